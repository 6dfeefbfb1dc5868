package ru.dortavo.mymts

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Context

import java.util.Date

import ru.dortavo.logix.LocalStorage
import ru.dortavo.managers.IScreenManager
import ru.dortavo.managers.ScreenManager

class LockScreenObserver(context: Context) : LifecycleObserver {
    private val localStorage = LocalStorage.getInstance(context)
    val screenManager: IScreenManager
        get() = ScreenManager.getInstance()

    /**
     * При создании сбросим время блокировки
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun initListener() {
        // Clearing the pause time means the first resume can lock only through quick lock, never
        // through the timeout.
        resetPinCodeTimeout()
    }

    /**
     * При открытии возможно надо показать пин-код
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun connectListener() {
        if (needLock()) showPinCode()
    }

    /**
     * При закрытии запустим таймер отсчета блокировки и сохраним время ухода с экрана
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun disconnectListener() {
        startPinCodeTimeout()
        saveScreenName()
    }

    /**
     * Сохраним текущее время в секундах под ключом текущего экрана
     */
    private fun saveScreenName() {
        // Stores the current epoch time in seconds under this key, not a screen name.
        localStorage.setStringValue("local_current_screen", (Date().time / 1000).toString())
    }

    /**
     * Сбросим время блокировки. Оно равно пустой строке
     */
    private fun resetPinCodeTimeout() {
        localStorage.setStringValue("local_pause_time", "")
    }

    /**
     * Начнем отсчет блокировки экрана. Время равно текущему в секундах
     */
    private fun startPinCodeTimeout() {
        localStorage.setStringValue("local_pause_time", (Date().time / 1000).toString())
    }

    /**
     * Покажем экран пин-кода
     */
    private fun showPinCode() {
        // локальная команда на открытие пин-кода
        localStorage.setStringValue("local_pin_type", "4")

        // для удаления из истории между установкой пин-кода и его проверкой
        localStorage.setStringValue("local_uri_screen", "")

        // Запустим экран пин-кода модально
        screenManager.showScreen(2344, ScreenManager.FLAG_SHOW_MODAL)
    }

    /**
     * Текущий экран не должен быть экраном авторизации или пин-кода
     */
    private fun isScreenAuth(): Boolean {
        // Returns true when the current screen id is none of those listed; a missing id becomes ""
        // and also returns true.
        return when (screenManager.currentScreen?.arguments?.getString("screen id")?: "") {
            "1946",
            "2344",
            "2401",
            "2576",
            "3202",
            "3415" -> false
            else -> true
        }
    }


    /**
     * Покажем PIN только если пользователь авторизован
     */
    private fun isUserAuth(): Boolean = "0" != localStorage.getStringValue("user_authorized")

    /**
     * Пользователь должен быть авторизован, а текущий экран не должен быть экраном авторизации
     * Если пин-кода нет, то не нужно блокировать
     * Если в настройке быстрой блокировки указано что-то кроме "0", то блокируем сразу
     * Иначе блокируем, если прошло больше 5 минут с момента паузы
     */
    private fun needLock(): Boolean {
        if (isUserAuth() && isScreenAuth()) {
            if (localStorage.getStringValue("local_pin").isEmpty())
                return false
            val s1 = localStorage.getStringValue("local_settings_quick_lock")
            // Quick lock locks at once for any non-empty value except "0".
            if ("0" != s1)
                if (s1.isNotEmpty())
                    return true
            // An empty or unparsable pause time, as left by the reset, never locks.
            val s2 = localStorage.getStringValue("local_pause_time").toLongOrNull() ?: return false
            // Strictly more than 300 seconds: paused at 1000 s, resume at 1301 s locks, at 1300 s
            // does not.
            if (Date().time / 1000 - s2 > 5 * 60)
                return true
        }
        return false
    }
}
