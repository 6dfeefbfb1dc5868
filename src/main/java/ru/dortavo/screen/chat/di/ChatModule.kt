package ru.dortavo.screen.chat.di

import android.content.Context
import io.reactivex.schedulers.Schedulers
import ru.dortavo.components.network.info.NetworkInfoProvider
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.mymts.IAuthUserStateUseCase
import ru.dortavo.screen.chat.ChatInteractor
import ru.dortavo.screen.chat.ChatPresenter
import ru.dortavo.screen.chat.IChatInteractor
import ru.dortavo.screen.chat.IChatPresenter
import ru.dortavo.screen.chat.data.IChatRepository
import ru.dortavo.screen.chat.data.WebimChatRepository
import ru.dortavo.screen.chat.data.WebimSessionDirector
import ru.dortavo.ui.navigation.menu.Menu
import ru.webim.android.sdk.Webim

/**
 * The chat screen's graph: the director fills a Webim session builder from the stored subscriber,
 * the repository opens sessions with it, the interactor runs the repository's work on io.
 */
class ChatModule {

    fun presenter(
        interactor: IChatInteractor,
        router: MTSRouter,
        menu: Menu,
        authenticationUseCase: IAuthUserStateUseCase
    ): IChatPresenter = ChatPresenter(interactor, router, menu, authenticationUseCase)

    fun interactor(repo: IChatRepository): IChatInteractor = ChatInteractor(repo, Schedulers.io())

    /**
     * The repository also receives the session's fatal errors.
     */
    fun repository(networkInfo: NetworkInfoProvider, sessionProvider: Webim.SessionBuilder): IChatRepository =
        WebimChatRepository(sessionProvider, networkInfo).also { sessionProvider.setFatalErrorHandler(it) }

    fun sessionBuilder(sp: IStorageProvider): WebimSessionDirector = WebimSessionDirector(sp)

    fun session(c: Context, director: WebimSessionDirector): Webim.SessionBuilder =
        director.make(Webim.newSessionBuilder().setContext(c))
}
