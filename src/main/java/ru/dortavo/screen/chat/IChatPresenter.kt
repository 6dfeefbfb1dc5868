/*
 * Binds a presenter type to ChatView through the MvpPresenter contract.
 */
package ru.dortavo.screen.chat

import ru.dortavo.components.mosby3.mvp.MvpPresenter

interface IChatPresenter : MvpPresenter<ChatView>
