/*
 * Applies Cicerone navigation commands to fragments in one container while keeping localStackCopy
 * as a mirror of the named back stack entries. Each batch first flushes pending transactions and
 * rebuilds the mirror, then decides once whether open animations play, then runs the commands in
 * order. Each command updates the mirror along with its transaction. Screen keys must have the
 * form KEY_PREFIX plus a number, because setAnimations parses that number to look up an
 * AnimationType through screenFactory. Subclasses can change behavior through the open methods.
 */
package ru.dortavo.components.screen.animations

import android.content.Intent
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.github.terrakok.cicerone.Back
import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.Replace
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.dortavo.components.screen.BaseIdentifiableScreen
import ru.dortavo.components.screen.ScreenFactory
import ru.dortavo.components.screen.animations.commands.NewRootScreen
import java.util.LinkedList

open class SupportAppNavigatorCustom(
    private val activity: FragmentActivity,
    private val screenFactory: ScreenFactory,
    @IdRes private val containerId: Int = 0
) : Navigator {

    private val fragmentManager: FragmentManager = activity.supportFragmentManager
    /**
     * Commits are scheduled rather than run at once, so within one batch the FragmentManager's
     * stack lags behind. Later commands read this mirror instead to see the effect of earlier
     * ones.
     */
    private val localStackCopy: LinkedList<String> = LinkedList()

    override fun applyCommands(commands: Array<out Command>) {
        // Runs earlier commits first, so the copy below matches the real back stack.
        fragmentManager.executePendingTransactions()
        copyStackToLocal()
        val openAnimationNeeded = needAnimation(commands)
        for (command in commands) applyCommand(command, openAnimationNeeded)
    }

    /**
     * Returns false if any adjacent pair is Forward then Forward, or NewRootScreen then Forward.
     * For example, [NewRootScreen, Forward, Forward] gives false and [Back, Forward] gives true. A
     * single command, or an empty array, gives true.
     */
    private fun needAnimation(commands: Array<out Command>): Boolean {
        commands.forEachIndexed { i: Int, currentCommand: Command ->
            if (i != commands.lastIndex && !needToAddOpenAnimations(currentCommand, commands[i + 1])) {
                return false
            }
        }
        return true
    }

    private fun needToAddOpenAnimations(currentCommand: Command, nextCommand: Command): Boolean {
        val forwardAndForward = currentCommand is Forward && nextCommand is Forward
        val nwsAndForward = currentCommand is NewRootScreen && nextCommand is Forward
        return !forwardAndForward && !nwsAndForward
    }

    /**
     * Copy the current stack of fragments to a local stack of screen keys
     */
    private fun copyStackToLocal() {
        localStackCopy.clear()
        val stackSize = fragmentManager.backStackEntryCount
        for (i in 0 until stackSize) {
            // Entries without a name are skipped, so the mirror can be shorter than the real back
            // stack.
            fragmentManager.getBackStackEntryAt(i).name?.let {
                localStackCopy.add(it)
            }
        }
    }

    private fun applyCommand(command: Command, needAnimation: Boolean) {
        // Command types not listed here are ignored.
        when (command) {
            is Forward -> fragmentForward(command, needAnimation)
            is Replace -> fragmentReplace(command)
            is BackTo -> backTo(command)
            is Back -> fragmentBack()
            is NewRootScreen -> newRootScreen(command, needAnimation)
        }
    }

    /**
     * Uses add, not replace, so the current fragment stays under the new one. The back stack entry
     * is named by the screen key so backTo can pop to it by name. setupFragmentTransaction runs
     * before the animations and the add are set.
     */
    protected open fun fragmentForward(command: Forward, needAnimation: Boolean) {
        val screen = command.screen as FragmentScreen

        val nextFragment = createFragment(screen)
        val currentFragment = fragmentManager.findFragmentById(containerId)
        val transaction = fragmentManager
            .beginTransaction()
            .apply { setupFragmentTransaction(command, currentFragment, nextFragment, this) }
            .setAnimations(command.screen.screenKey, needAnimation)
            .add(containerId, nextFragment)
            .addToBackStack(screen.screenKey)
        transaction.commit()
        localStackCopy.add(screen.screenKey)
    }

    private fun getScreenIdFromString(string: String): Int {
        // For example, "SynnapsScreen-12" gives 12. A key without a numeric suffix makes toInt
        // throw NumberFormatException.
        return string.removePrefix(BaseIdentifiableScreen.KEY_PREFIX).toInt()
    }

    private fun setAnimation(transaction: FragmentTransaction, screenId: Int): FragmentTransaction {
        val animationType = screenFactory.getById(screenId).animationType
        // Arguments are enter, exit, popEnter and popExit, so popping replays the same pair.
        return transaction.setCustomAnimations(
            animationType.inAnimation,
            animationType.outAnimation,
            animationType.inAnimation,
            animationType.outAnimation
        )
    }

    private fun setOnlyCloseAnimation(transaction: FragmentTransaction, screenId: Int): FragmentTransaction {
        val animationType = screenFactory.getById(screenId).animationType
        // A zero resource means no animation, so only the exiting fragment animates, both on push
        // and on pop.
        return transaction.setCustomAnimations(
            0,
            animationType.outAnimation,
            0,
            animationType.outAnimation
        )
    }

    protected open fun fragmentBack() {
        // The mirror counts only named entries; when it is empty the whole activity is closed
        // instead.
        if (localStackCopy.size > 0) {
            fragmentManager.popBackStack()
            localStackCopy.removeLast()
        } else {
            activityBack()
        }
    }

    protected open fun activityBack() {
        activity.finish()
    }

    /**
     * Always passes false to setAnimations, so only the exit animation plays.
     */
    protected open fun fragmentReplace(command: Replace) {
        val screen = command.screen as FragmentScreen
        val nextFragment = createFragment(screen)
        val currentFragment = fragmentManager.findFragmentById(containerId)

        val transaction = fragmentManager
            .beginTransaction()
            .apply { setupFragmentTransaction(command, currentFragment, nextFragment, this) }
            .setAnimations(command.screen.screenKey, false)
            .replace(containerId, nextFragment)

        // With a non-empty mirror, the top entry is popped and the new one pushed, so stack depth
        // stays the same. With an empty mirror, the replace is not added to the back stack.
        if (localStackCopy.size > 0) {
            fragmentManager.popBackStack()
            localStackCopy.removeLast()
            transaction.addToBackStack(screen.screenKey)
        }
        transaction.commit()
        localStackCopy.add(screen.screenKey)
    }

    /**
     * Pops everything first. Then executePendingTransactions makes the popped fragments leave
     * fragmentManager.fragments before createTransactionForReplace reads that list. The replace is
     * not added to the back stack.
     */
    private fun newRootScreen(command: NewRootScreen, needAnimation: Boolean) {
        backToRoot()
        fragmentManager.executePendingTransactions()
        val transaction = createTransactionForReplace()
        val nextFragment = createFragment(command.screen as FragmentScreen)
        transaction
            .setAnimations(command.screen.screenKey, needAnimation)
            .replace(containerId, nextFragment)
            .commit()
        // Records the fragment's class name rather than the screen key, using EMPTY when the class
        // has no canonical name.
        localStackCopy.add(nextFragment::class.java.canonicalName ?: EMPTY)
    }

    private fun FragmentTransaction.setAnimations(screenKey: String, needAnimation: Boolean): FragmentTransaction {
        // For example, key "SynnapsScreen-3" looks up screenFactory.getById(3) for its
        // AnimationType.
        val animationId: Int = getScreenIdFromString(screenKey)
        return if (needAnimation) {
            setAnimation(this, animationId)
        } else setOnlyCloseAnimation(this, animationId)
    }

    private fun createTransactionForReplace(): FragmentTransaction {
        val transaction = fragmentManager.beginTransaction()
        // Keeps the last fragment in the list and every fragment of the same class, and removes
        // all the others in the transaction; an empty list gives a plain transaction.
        val currentFragment: Fragment? = fragmentManager.fragments.lastOrNull()
        if (currentFragment != null) {
            fragmentManager.fragments.forEach { fragment ->
                if (fragment::class.java != currentFragment::class.java) {
                    transaction.remove(fragment)
                }
            }
        }
        return transaction
    }

    protected open fun backTo(command: BackTo) {
        // A null screen means back to the root.
        val key = command.screen?.screenKey

        if (key == null) {
            backToRoot()
            return
        }

        val index: Int = localStackCopy.indexOf(key)
        val size: Int = localStackCopy.size

        if (index != -1) {
            // Removes size - index - 1 entries so the key ends on top. For example, mirror [A, B,
            // C, D] and key B (index 1, size 4) removes two entries, leaving [A, B]. Flag 0 keeps
            // the entry named key and pops those above it.
            for (i in 1 until size - index) localStackCopy.removeLast()
            fragmentManager.popBackStack(key, 0)
        } else backToUnexisting(command.screen as FragmentScreen)
    }

    private fun backToRoot() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry.
        fragmentManager.popBackStack(
            null,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        localStackCopy.clear()
    }

    private fun checkAndStartActivity(screen: FragmentScreen, activityIntent: Intent) {
        // Check if we can start activity
        if (activityIntent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(activityIntent)
        } else {
            unexistingActivity(screen, activityIntent)
        }
    }

    protected open fun createFragment(screen: FragmentScreen): Fragment {
        // Screens built on BaseIdentifiableScreen ignore this factory and return their cached
        // fragment.
        val fragmentFactory = activity.supportFragmentManager.fragmentFactory
        return screen.createFragment(fragmentFactory)
    }

    /**
     * Called when there is no such screen in the stack
     * @param screen to back
     */
    protected open fun backToUnexisting(screen: FragmentScreen) {
        // By default, a missing target clears the whole stack.
        backToRoot()
    }

    /**
     * Called when there is no activity to open screen
     * @param screen screen
     * @param activityIntent intent
     */
    protected open fun unexistingActivity(screen: FragmentScreen, activityIntent: Intent) {
    }

    /**
     * Override this method if you want to add custom flags/actions to fragment transaction for forward and replace commands.
     * @param command current navigation command. Will be only forward or replace command.
     * @param currentFragment current fragment in container. Can be null if the container is empty.
     * @param nextFragment next screen fragment.
     * @param transaction fragment transaction. Add your flags/actions here.
     */
    protected open fun setupFragmentTransaction(
        command: Command,
        currentFragment: Fragment?,
        nextFragment: Fragment,
        transaction: FragmentTransaction
    ) {
    }

    companion object {
        /**
         * Used as the mirror entry when a root fragment's class has no canonical name.
         */
        private const val EMPTY = ""
    }
}
