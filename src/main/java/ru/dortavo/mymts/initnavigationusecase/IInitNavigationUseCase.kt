/*
 * Declares the lifecycle and login callbacks that an activity passes to its start-up navigation
 * logic.
 */
package ru.dortavo.mymts.initnavigationusecase

import ru.dortavo.components.deeplink.DeepLinkUriWrapper

interface IInitNavigationUseCase {
    fun onCreate(onCreateIntentUri: DeepLinkUriWrapper?)
    fun onNewIntent(onNewIntentUri: DeepLinkUriWrapper?)
    fun onLogin()
    fun onResume()
    fun onStop()
    fun onDestroy()
}
