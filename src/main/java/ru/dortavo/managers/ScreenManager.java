/*
 * Drives screen navigation inside one FragmentActivity through a single shared instance.
 * showScreen pushes each screen ID with its flag onto a history stack and calls buildScreen, which
 * commits a fragment tagged with that ID into the main container. back and backUser pop the
 * history stack and the fragment back stack together. The flag chooses between adding with a
 * back-stack entry and replacing after clearing everything, and modal screens lock the navigation
 * drawer. The instance also builds the drawer menu once its datasets load, shows or hides progress
 * overlays, and forwards refresh and rebuild requests to BlankFragment screens. setActivity must
 * be called first, since most methods read the activity field.
 */
package ru.dortavo.managers;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import by.mts.client.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Stack;

import ru.dortavo.configuration.proto.Element;
import ru.dortavo.configuration.proto.EventType;
import ru.dortavo.fragment.BlankFragment;
import ru.dortavo.fragment.IBuilding;
import ru.dortavo.logix.Logix;
import ru.dortavo.screen.account.installment.InstallmentPaymentFragment;
import ru.dortavo.screen.bepaid.BepaidFragment;
import ru.dortavo.screen.bonuses.BonusesFragment;
import ru.dortavo.screen.services.ServiceFragment;
import ru.dortavo.screen.steps.StepsFragment;
import ru.dortavo.screen.stepsactivation.StepActivationFragment;
import ru.dortavo.screen.tariffs.TariffsFragment;
import ru.dortavo.screen.tutorialplayer.TutorialPlayerFragment;
import ru.dortavo.screen.videoplayer.VideoPlayerFragment;
import ru.dortavo.screenbuilder.DatasetCollector;
import ru.dortavo.utils.UtilDisplay;

import templates.ElementBuilder;
import templates.ExtElement;
import templates.ICallback;

public class ScreenManager implements IScreenManager {
    private static final String TAG = "ScreenManager";

    /**
     * Has no initializer, so its value is 0, which keeps the three flags distinct (0, 1 and 2);
     * callers' flags are compared to them by value.
     */
    public static int FLAG_ADD_TO_TASK;
    public static int FLAG_CLEAR_TASK = 1;
    public static int FLAG_SHOW_MODAL = 2;

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static ScreenManager screenManager;

    /**
     * Set by the first back press at the root and reset 2000 ms later; while it is true, the next
     * backUser call ends the process.
     */
    private boolean flagExit;

    /**
     * Mirrors the fragment back stack: showScreen pushes, back pops alongside popBackStack, and
     * FLAG_CLEAR_TASK clears it, so the top entry describes the screen on display.
     */
    private Stack<ScreenItem> history;

    /**
     * ID of the last screen shown; its string form is also the fragment tag that getTopFragment
     * looks up; it falls back to 0 when a failed build leaves the history empty.
     */
    private int currentScreenID = 0;

    /**
     * The delayed exit-reset runnable reaches the manager through this reference and skips the
     * reset if the reference has been cleared.
     */
    final WeakReference<ScreenManager> weakReference = new WeakReference<>(this);

    /**
     * Last lock mode requested; buildMenuSuccess reapplies it after rebuilding the drawer, so a
     * locked modal stays locked.
     */
    private MenuMode menuMode = MenuMode.UNLOCK;

    /**
     * One listener instance, so buildMenuSuccess can remove it before adding it again and never
     * registers it twice across rebuilds.
     */
    private DrawerLayout.DrawerListener drawerListener = new menuDrawerListener();

    private FragmentActivity activity;

    private Element menuElement;

    private ExtElement exElementMenu;

    /**
     * Non-null from buildMenu until the UI runnable in buildMenuSuccess finishes, which returns
     * early when it finds this null.
     */
    private DatasetCollector dc;

    /**
     * One history entry: the screen ID and the flag it was shown with, which back uses to restore
     * the drawer lock mode.
     */
    class ScreenItem {
        public int screenId;
        public int flag;

        public ScreenItem(int screenId, int flag) {
            this.screenId = screenId;
            this.flag = flag;
        }
    }


    /**
     * Shows the progress view only in the fragment that currently occupies the main container.
     */
    final Runnable lockScreen = new Runnable() {
        @Override
        public void run() {
            Fragment f = activity
                    .getSupportFragmentManager().findFragmentById(R.id.main_fragment);
            if(f != null){
                View v = f.getView() != null ? f.getView().findViewById(R.id.progress_view_servise) : null;
                if(v != null){
                    v.setVisibility(View.VISIBLE);
                    // Raises the overlay above its siblings in the same parent, so it covers the
                    // screen content.
                    v.getParent().bringChildToFront(v);
                    v.invalidate();
                }
            }
        }
    };

    /**
     * Hides the progress view in every attached fragment, so an overlay raised in an earlier
     * fragment is hidden too.
     */
    final Runnable unlockScreen = new Runnable() {
        @Override
        public void run() {
            for(Fragment f : activity
                    .getSupportFragmentManager().getFragments()) {
                View v = f.getView() != null ? f.getView().findViewById(R.id.progress_view_servise) : null;
                if(v != null) v.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Private, so instances come only from getInstance.
     */
    private ScreenManager() {
        this.flagExit = false;
        this.history = new Stack<>();
    }

    @Override
    public boolean isEmpty() {
        // True only when no fragment carries the current ID's tag and the history holds no
        // entries.
        return getTopFragment() == null && history.size() == 0;
    }

    @Override
    public void showScreen(final Integer screen_id, final Integer flag) {
        Log.d(TAG, "showScreen: " + screen_id);
        // Both Integer parameters are unboxed here, so neither may be null. Showing the current
        // screen again as a modal refreshes it in place through its screen's update() and pushes
        // no duplicate.
        if (screen_id == currentScreenID && FLAG_SHOW_MODAL == flag) {
            Fragment f = getCurrentScreen();
            if (f instanceof BlankFragment) {
                BlankFragment blankFragment = ((BlankFragment) f);
                if (blankFragment.getScreen() != null) {
                    blankFragment.getScreen().update();
                } else
                    Log.d(TAG, "can't find current screen");
            } else
                Log.d(TAG, "can't find current screen");
            return;
        }

        if (activity != null) {
            // A repeated ID is ignored unless the task is being cleared. With current screen 5,
            // showScreen(5, FLAG_ADD_TO_TASK) does nothing, while showScreen(5, FLAG_CLEAR_TASK)
            // rebuilds it.
            if (screen_id != currentScreenID || FLAG_CLEAR_TASK == flag) {
                // Fragment transactions and view lookups run on the UI thread, and the
                // top-fragment check is made at the moment the runnable runs.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Fragment currentFragment = getTopFragment();
                        // only proceed when nothing is shown, the shown screen finished building, or the task is cleared
                        if (currentFragment != null
                                && !(currentFragment instanceof IBuilding && !((IBuilding) currentFragment).isBuilding())
                                && FLAG_CLEAR_TASK != flag) {
                            return;
                        }
                        try {
                            // Removes the offline error view and closes the drawer before the new
                            // screen appears.
                            removeInternetConnectionFailError();

                            openMenu(false);

                            if (FLAG_CLEAR_TASK == flag && activity != null) {
                                // Popping with a null name and POP_BACK_STACK_INCLUSIVE removes
                                // every back-stack entry, so both stacks are empty before the new
                                // entry is pushed.
                                history.clear();
                                activity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            }

                            // The history entry and currentScreenID are set before the build; if
                            // the commit throws IllegalStateException, buildScreen pops this entry
                            // again.
                            ScreenManager.this.saveToHistory(screen_id, flag);
                            currentScreenID = screen_id;
                            ScreenManager.this.buildScreen(screen_id, flag);
                        } catch (IllegalStateException ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    private Fragment getTopFragment() {
        // Relies on buildScreen tagging each fragment with its screen ID string.
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(String.valueOf(currentScreenID));
        if (f != null)
            Log.d(TAG, "getTopFragment: " + f.getTag());
        return f;
    }

    /**
     * Creates the fragment for the ID, records the screen id and flag in its arguments, and
     * commits an add or a replace. Every path returns null. Flag values other than 0, 1 and 2 add
     * no fragment but still set the drawer mode and commit.
     */
    public BlankFragment buildScreen(Integer screenId, Integer flag) {
        Log.d(TAG, "buildScreen: screenId=" + (screenId));
        if (activity != null) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();

            Fragment fragment = getFragment(screenId);
            try {
                Bundle b;
                // Reuses the arguments getFragment may have set (video, tutorial or phone keys),
                // so those values survive next to the screen id and flag.
                if (fragment.getArguments() == null) {
                    b = new Bundle();
                } else {
                    b = fragment.getArguments();
                }
                b.putInt("screen id", screenId);
                b.putInt("flag", flag);
                fragment.setArguments(b);
                // For example, flag 2 with ID 7 adds a fragment tagged "7" over the current one
                // and names its back-stack entry "7"; the earlier fragment stays underneath.
                if (FLAG_ADD_TO_TASK == flag || FLAG_SHOW_MODAL == flag) {
                    transaction.add(R.id.main_fragment, fragment, screenId.toString());
                    transaction.addToBackStack(screenId.toString());
                } else if (FLAG_CLEAR_TASK == flag) {
                    transaction.replace(R.id.main_fragment, fragment, screenId.toString());
                    // A replace after the clear in showScreen leaves this as the only back-stack
                    // entry.
                    transaction.addToBackStack(null);
                }

                if (FLAG_SHOW_MODAL == flag) {
                    setMode(MenuMode.LOCK);
                } else {
                    setMode(MenuMode.UNLOCK);
                }

                // commit schedules the transaction and throws IllegalStateException if the
                // activity state has already been saved, which the catch below handles.
                transaction.commit();

                // Hides the logo view once a screen has been committed.
                View view = activity.findViewById(R.id.logo);
                if(view != null)
                    view.setVisibility(View.GONE);
            } catch (IllegalStateException e) {
                Log.d(TAG, "buildScreen: ");
                // Undoes the push from showScreen and points currentScreenID at the new top, or 0
                // when nothing is left.
                if (history.size() > 0) {
                    history.pop();
                }
                currentScreenID = history.size() > 0 ? history.peek().screenId : 0;
            } catch (Exception e) {
                e.printStackTrace();
            }


            return null;
        } else {
            return null;
        }
    }

    /**
     * Maps the ID through EnumScreen.convert. Named screens get their own fragment types and first
     * write a value to local storage; the video, tutorial and installment screens also get
     * arguments read from cookies. Every other ID gets a BlankFragment.
     */
    private Fragment getFragment(Integer id) {
        Fragment f = null;
        Bundle bundle = new Bundle();
        switch (EnumScreen.convert(id)) {
            case SCREEN_STEP:
                Logix.getInstance().getLocalStorage().setStringValue("local_pin_type", "4");
                return new StepsFragment();
            case SCREEN_STEP_REGISTER:
                Logix.getInstance().getLocalStorage().setStringValue("local_pin_type", "4");
                return new StepActivationFragment();
            case SCREEN_SERVICE:
                Logix.getInstance().getLocalStorage().setStringValue("local_pin_type", "4");
                return new ServiceFragment();
            case SCREEN_TARIFFS:
                Logix.getInstance().getLocalStorage().setStringValue("local_pin_type", "4");
                return new TariffsFragment();
            case SCREEN_BONUSES_ACTIVE_MEMBER:
            case SCREEN_BONUSES_NOT_ACTIVE_MEMBER:
                Logix.getInstance().getLocalStorage().setStringValue("local_pin_type", "4");
                return new BonusesFragment();
            case SCREEN_ACCOUNT_ADD:
                Logix.getInstance().getLocalStorage().setStringValue("local_pin_type", "4");
                return new BepaidFragment();
            case SCREEN_VIDEO_PLAYER:
                Logix.getInstance().getLocalStorage().setStringValue("local_pin_type", "4");
                f = new VideoPlayerFragment();
                bundle.putString("video_id", Logix.getInstance().getCookie("video_url"));
                f.setArguments(bundle);
                break;
            case SCREEN_TUTORIAL_PLAYER:
                Logix.getInstance().getLocalStorage().setStringValue("local_pin_type", "4");
                f = new TutorialPlayerFragment();
                bundle.putString("image set", Logix.getInstance().getCookie("tutorial_url"));
                bundle.putString("source", Logix.getInstance().getCookie("source"));
                f.setArguments(bundle);
                break;
            case SCREEN_INSTALLMENT:
                Logix.getInstance().getLocalStorage().setStringValue("local_pin_type", "4");
                f = new InstallmentPaymentFragment();
                bundle.putString("phone", Logix.getInstance().getCookie("phone"));
                f.setArguments(bundle);
                break;
            default:
                f = new BlankFragment();
                // Asks Logix for the element of this ID with a null callback.
                Logix.getInstance().getElement(id, null);
                break;
        }

        return f;
    }

    @Override
    public void backUser() {
        Log.d(TAG, "backUser");
        int id;
        int flag = -1;

        try {
            // The main screen ID comes from a cookie; a missing or non-numeric value gives -1.
            id = Integer.parseInt(Logix.getInstance().getCookie("local_mainscreenid"));
        } catch (Exception e) {
            id = -1;
        }


        int currentId;
        if (history.size() > 0) {
            currentId = history.lastElement().screenId;
            flag = history.lastElement().flag;
        } else {
            currentId = -1;
        }

        if (history.size() > 1 && flag != FLAG_SHOW_MODAL) {
            back();
        } else if (currentId != id && history.size() > 0 && flag != FLAG_SHOW_MODAL) {
            showScreen(id, FLAG_CLEAR_TASK);
        } else if (!flagExit) {
            flagExit = true;
            String exitMessage = "";
            // The cookie value is assigned inside the condition; a null or empty value falls
            // through to the built-in prompt text.
            if (!"".equals(exitMessage = Logix.getInstance().getCookie("local_exitmsg")) && exitMessage != null) {

            } else {
                exitMessage = "Нажмите ещё раз, чтобы выйти";
            }

            Toast.makeText(getActivity(), exitMessage, Toast.LENGTH_SHORT).show();
            // The Handler uses the calling thread's looper and clears flagExit after 2000 ms, so a
            // second press counts only within that window.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(weakReference.get() != null)
                        weakReference.get().flagExit = false;
                }
            }, 2000);
        } else {
            // Second press inside the window ends the process.
            System.exit(1);
        }
    }

    @Override
    public void back() {
        Log.d(TAG, "back");
        UtilDisplay.hideKeyboard(activity);
        if (history.size() > 1) {
            try {
                // popBackStack is asynchronous, but the history is updated right away, so the new
                // top entry describes the screen that the pop will reveal.
                activity.getSupportFragmentManager().popBackStack();
                history.pop();
                ScreenItem screenItem = history.get(history.size() - 1);
                currentScreenID = screenItem.screenId;

                if (screenItem.flag == FLAG_SHOW_MODAL) {
                    setMode(MenuMode.LOCK);
                } else {
                    setMode(MenuMode.UNLOCK);
                }
            } catch (Exception ex) {
                Log.d(TAG, "back error: " + ex.getMessage());
                ex.printStackTrace();
            }
        } else {
            int id;
            try {
                id = Integer.parseInt(Logix.getInstance().getCookie("local_mainscreenid"));
            } catch (Exception e) {
                id = -1;
            }
            showScreen(id, FLAG_CLEAR_TASK);
        }
    }

    @Override
    public void saveToHistory(int screenId, int flag) {
        // No duplicate check is made, so the same ID can sit in the history more than once.
        history.push(new ru.dortavo.managers.ScreenManager.ScreenItem(screenId, flag));
    }

    public static IScreenManager getInstance() {
        return screenManager != null ? screenManager : (screenManager = new ScreenManager());
    }

    @Override
    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public FragmentActivity getActivity() {
        return this.activity;
    }

    @Override
    public void buildMenu(Element element) {
        if (element == null) return;
        menuElement = element;
        dc = new DatasetCollector(menuElement) {
            @Override
            public void onLoad() {
                buildMenuSuccess();
            }
        };
    }

    @Override
    public void openMenu(boolean flag) {
        try {
            DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
            if (flag) {
                drawerLayout.openDrawer(Gravity.LEFT);
            } else {
                drawerLayout.closeDrawers();
            }
        } catch (Exception e) {
            Log.d(TAG, "openMenu error: " + e.getMessage());
        }
    }

    /**
     * On the UI thread, it replaces the navigation header with a view built from the menu element
     * and the collected datasets, then re-registers the drawer listener. If building gives no
     * view, the navigation view is hidden. Clearing dc at the end makes a second call return
     * early.
     */
    private void buildMenuSuccess() {
        Log.d(TAG, "buildMenuSuccess");
        if (activity == null) return;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dc == null) return;
                openMenu(false);

                DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
                NavigationView nvDrawer = (NavigationView) activity.findViewById(R.id.nvView);
                if (nvDrawer != null) {
                    // Headers are removed from the last index down, because each removal shifts
                    // later headers; with 3 headers it removes index 2, then 1, then 0.
                    int count = nvDrawer.getHeaderCount() - 1;
                    for (int i = count; i >= 0; i--) {
                        nvDrawer.removeHeaderView(nvDrawer.getHeaderView(i));
                    }

                    // The lock mode is saved here and reapplied at the end, so a rebuild does not
                    // change it.
                    MenuMode menuMode = ScreenManager.this.menuMode;
                    if (drawerLayout != null) {
                        ElementBuilder builder = new ElementBuilder(menuElement, activity);
                        builder.setPoolDataset(dc.getPoolDataset());
                        exElementMenu = builder.build();

                        if (exElementMenu != null && exElementMenu.getView() != null) {
                            nvDrawer.addHeaderView(exElementMenu.getView());
                            nvDrawer.setVisibility(View.VISIBLE);
                        } else {
                            nvDrawer.setVisibility(View.GONE);
                        }

                        drawerLayout.removeDrawerListener(drawerListener);
                        drawerLayout.addDrawerListener(drawerListener);
                    }
                    setMode(menuMode);
                }
                dc = null;
            }
        });
    }

    @Override
    public ExtElement getMenu() {
        return exElementMenu;
    }

    @Override
    public void buildMenu() {
        Logix.getInstance().getMenuItems(new ICallback() {
            @Override
            public void success(Object o) {
                buildMenu((Element) o);
            }

            @Override
            public void failure() {
                Log.e(TAG, "failure: buildMenu()");
            }
        });
    }

    @Override
    public void lockScreen() {
        if(activity != null)
            activity.runOnUiThread(lockScreen);
    }

    @Override
    public void unlockScreen() {
        if(activity != null)
            activity.runOnUiThread(unlockScreen);
    }

    @Override
    public void screenUpdate(UpdateScreen type) {
        Log.d(TAG, "screenUpdate type=" + type);
        FragmentManager m = (activity != null) ? activity.getSupportFragmentManager() : null;
        switch (type) {
            case ALL:
                if(m != null) {
                    for(Fragment f : m.getFragments()) {
                        if(f instanceof BlankFragment) {
                            BlankFragment b = (BlankFragment) f;
                            if(b.getScreen() != null){
                                b.getScreen().update();
                            }
                        }
                    }
                }
                break;
            case PREVIOUS:
                if(history.size() > 1) {
                    ScreenItem p = history.get(history.size() - 2);
                    Fragment f = m != null ? m.findFragmentByTag(Integer.toString(p.screenId)) : null;
                    if(f instanceof BlankFragment){
                        BlankFragment b = (BlankFragment) f;
                        if(b.getScreen() != null){
                            b.getScreen().update();
                        }
                    }
                }
                break;
            case REBUILD_PREVIOUS:
                if(history.size() > 1) {
                    ScreenItem p = history.get(history.size() - 2);
                    Fragment f = m != null ? m.findFragmentByTag(Integer.toString(p.screenId)) : null;
                    if(f instanceof BlankFragment){
                        BlankFragment b = (BlankFragment) f;
                        if(b.getScreen() != null){
                            b.rebuild();
                        }
                    }
                }
                break;
            case REBUILD:
                if(m != null) {
                    Fragment f = m.findFragmentById(R.id.main_fragment);
                    if(f instanceof BlankFragment){
                        BlankFragment b = (BlankFragment) f;
                        b.rebuild();
                    }
                }
                break;
        }
    }

    @Override
    public Fragment getCurrentScreen() {
        if(activity != null){
            try{
                return activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void setMode(MenuMode menuMode) {
        Log.d(TAG, "setMode: " + menuMode);
        this.menuMode = menuMode;
        DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        if (drawerLayout != null) {
            switch (menuMode) {
                case UNLOCK:
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    break;
                case LOCK:
                    // LOCK_MODE_LOCKED_CLOSED keeps the drawer closed and stops the user from
                    // opening it.
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    break;
            }
        }
    }

    /**
     * Looks up the error view through Logix's context, not the activity field, and detaches it
     * from its parent if it is present.
     */
    private void removeInternetConnectionFailError(){
        Log.d(TAG, "removeInternetConnectionFailError");
        if(Logix.getInstance().getContext() instanceof Activity){
            View v = ((Activity) Logix.getInstance().getContext()).findViewById(R.id.error_no_internet);
            if(v != null){
                ((ViewGroup)v.getParent()).removeView(v);
            }
        }
    }

    @Override
    public <T> ArrayList<T> findExtElement(Class<T> c) {
        ArrayList<T> list = new ArrayList<>();
        FragmentManager m = (activity != null) ? activity.getSupportFragmentManager() : null;
        if(m != null) {
            for(Fragment f : m.getFragments()) {
                if(f instanceof BlankFragment) {
                    BlankFragment b = (BlankFragment) f;
                    if(b.getScreen() != null){
                        findChildExtElement(c, b.getScreen(), list);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Depth-first search that matches the exact class through getClass(), so subclasses do not
     * match, and the children of a matched element are not searched.
     */
    private <T> void findChildExtElement(Class<T> c, ExtElement parentExtElement, ArrayList<T> list) {
        if (parentExtElement == null) return;
        for (ExtElement extElement : parentExtElement.getChildren()) {
            if (extElement == null) continue;
            if (extElement.getClass() == c) {
                list.add((T) extElement);
            } else if (extElement.getChildren() != null && extElement.getChildren().size() != 0) {
                findChildExtElement(c, extElement, list);
            }
        }
    }

    @Override
    public boolean isMenuVisible() {
        // Checks the drawer on the START side.
        DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        return drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START);
    }

    @Override
    public ExtElement getWidget() {
        return null;
    }

    /**
     * Sends a CHANGE event to the built menu element each time the drawer finishes opening or
     * closing; slide and state changes are ignored.
     */
    private class menuDrawerListener implements DrawerLayout.DrawerListener {

        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {

        }

        @Override
        public void onDrawerOpened(View drawerView) {
            exElementMenu.event(EventType.CHANGE);
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            exElementMenu.event(EventType.CHANGE);
        }

        @Override
        public void onDrawerStateChanged(int newState) {

        }
    }
}
