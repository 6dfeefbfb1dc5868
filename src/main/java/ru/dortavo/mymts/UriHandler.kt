/*
 * Turns a deep link into navigation, based on whether the user is authorized and on the current
 * screen history. Authorized users with an empty history, or with screen 2344 on top, get a new
 * root chain that starts at 1973. Otherwise the router moves to the target on the existing stack.
 * Unauthorized users get a root chain that starts at 3415 or 3359, depending on the tutorial flag,
 * and the target is added only if its fragment allows it.
 */
package ru.dortavo.mymts

import ru.dortavo.components.deeplink.BaseUriHandler
import ru.dortavo.components.deeplink.DeepLinkUriWrapper
import ru.dortavo.components.screen.ScreenFactory
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.components.screen.routing.ScreenHistoryHolder
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.fragment.BaseBYFragment

class UriHandler(
    private val storage: IStorageProvider,
    private val router: MTSRouter,
    private val screenFactory: ScreenFactory,
    private val historyHolder: ScreenHistoryHolder
)  : BaseUriHandler() {

    override fun handle(uri: DeepLinkUriWrapper, addMain: Boolean) {
        // Links that map to no screen id are ignored with no navigation.
        val screenId = getScreenIdByDeepLink(uri) ?: return
        val chain = mutableListOf<Int>()
        var createMainScreenInChain = addMain
        val params = uri.toUri().getParametersAsMap()

        if (storage.isAuthorized) {
            // E.g. screenId 500 and addMain true give [1973, 500, 2344]; screenId 1973 gives
            // [1973, 2344], so 1973 is not repeated.
            if (historyHolder.isEmpty() || historyHolder.currentScreenID == 2344) {
                chain.add(1973)
                if (screenId != 1973) {
                    chain.add(screenId)
                }
                if (addMain) {
                    chain.add(2344)
                }
            } else {
                // Query parameters become vararg pairs; the value is null when the uri yields no
                // parameter map.
                val kvmap = params?.map { Pair(it.key, it.value) }?.toTypedArray()
                val isCurrentScreen = historyHolder.currentScreenID == screenId
                // A target already on top is replaced, not pushed; the four branches cover every
                // null and match combination.
                when {
                    kvmap == null && isCurrentScreen -> router.replaceScreenById(screenId)
                    kvmap != null && isCurrentScreen -> router.replaceScreenById(screenId, *kvmap)
                    kvmap == null && !isCurrentScreen -> router.navigateById(screenId)
                    kvmap != null && !isCurrentScreen -> router.navigateById(screenId, 0, *kvmap)
                }
                return
            }
        } else {
            chain.add(
                if (storage.isTutorialPassed) {
                    3415
                } else {
                    3359
                }
            )
            chain.apply {
                if (isFragmentVisibleOnAuthScreen(screenId)) {
                    add(screenId)
                }
            }
            // addMain is overridden here, so unauthorized chains never ask the router for the
            // extra screen.
            createMainScreenInChain = false
        }
        router.newRootChain(chain.toIntArray(), params, createMainScreenInChain)
    }

    private fun isFragmentVisibleOnAuthScreen(screenId: Int): Boolean {
        // A screen whose fragment is not a BaseBYFragment counts as not visible.
        return (screenFactory.getById(screenId).fragment as? BaseBYFragment<*, *>)?.isVisibleUnauthorized == true
    }
}
