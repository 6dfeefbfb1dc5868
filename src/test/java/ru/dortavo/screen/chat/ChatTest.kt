package ru.dortavo.screen.chat

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import by.mts.client.R
import java.io.File
import java.nio.file.Paths
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import ru.dortavo.mymts.MainActivity
import ru.dortavo.replacementserver.ReplacementServer
import ru.webim.android.sdk.WebimOperatorDesk

/**
 * The support chat (job 32) from the program's start: a logged-in subscriber follows a deep link
 * to 2244 through MainActivity; the chat runs on the Webim stand-in, whose operator's side
 * (WebimOperatorDesk) the tests drive.
 */
@RunWith(RobolectricTestRunner::class)
class ChatTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Logs the subscriber in as a finished login leaves it, then opens the chat's deep link. */
    private fun openChat(phone: String = "375291234567"): ActivityController<MainActivity> {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        app.getSharedPreferences("preferences", 0).edit()
            .putString("tutorial_passed", "1")
            .putString("session_id", server.data().openSession(phone))
            .putString("user_authorized", "1")
            .putString("phone", phone)
            .commit()
        val controller = Robolectric.buildActivity(
            MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("mts-by://screen/2244"))
        ).setup()
        waitFor { controller.get().findViewById<View>(R.id.ccContent)?.visibility == View.VISIBLE }
        return controller
    }

    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 150) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(100)
        }
        throw AssertionError("condition not met in time")
    }

    private fun MainActivity.rows(): List<View> {
        val list = findViewById<RecyclerView>(R.id.rvChat)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun MainActivity.row(text: String): View? = rows().firstOrNull {
        it.findViewById<TextView>(R.id.tvMessageText)?.text?.toString() == text ||
            it.findViewById<TextView>(R.id.tvFilename)?.text?.toString() == text
    }

    private fun MainActivity.send(text: String) {
        findViewById<EditText>(R.id.etText).setText(text)
        findViewById<View>(R.id.btnSend).performClick()
        waitFor { row(text) != null }
    }

    private fun ImageView.tint(): Int = ImageViewCompat.getImageTintList(this)!!.defaultColor

    @Test
    fun sentTextShowsAsSentAndComesBackOnReopening() {
        val first = openChat()
        first.get().send("Where is my bonus?")

        val row = first.get().row("Where is my bonus?")!!
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.ivStatus).visibility)
        assertEquals(R.drawable.ic_chat_status_delivered,
            shadowOf(row.findViewById<ImageView>(R.id.ivStatus).drawable).createdFromResId)
        first.pause().stop().destroy()

        val again = openChat().get()
        waitFor { again.row("Where is my bonus?") != null }
    }

    @Test
    fun operatorsTypingMessageAndReadMarkShow() {
        val activity = openChat().get()
        activity.send("Hello")
        val status = activity.row("Hello")!!.findViewById<ImageView>(R.id.ivStatus)
        assertEquals(ContextCompat.getColor(app, R.color.icons_unactive), status.tint())

        WebimOperatorDesk.sendMessage("Olga", "Good afternoon, how can I help?")
        WebimOperatorDesk.setTyping(true)
        WebimOperatorDesk.readVisitorMessages()
        waitFor { activity.row("Good afternoon, how can I help?") != null }

        val answer = activity.row("Good afternoon, how can I help?")!!
        assertTrue(answer.findViewById<TextView>(R.id.tvDate).text.startsWith("Olga, "))
        assertEquals(View.VISIBLE, answer.findViewById<View>(R.id.ivOperatorAvatar).visibility)
        val typing = activity.findViewById<TextView>(R.id.tvOperatorTyping)
        waitFor { typing.visibility == View.VISIBLE }
        assertEquals("Olga is typing…", typing.text.toString())
        waitFor { activity.row("Hello")!!.findViewById<ImageView>(R.id.ivStatus).tint() ==
            ContextCompat.getColor(app, R.color.icons_active) }
    }

    @Test
    fun fileMessageShowsTheFileItem() {
        val activity = openChat().get()
        val pdf = File(app.filesDir, "tariffs.pdf").apply { writeBytes(ByteArray(3 * 1024)) }

        WebimOperatorDesk.sendFile("Olga", "tariffs.pdf", Uri.fromFile(pdf).toString(), pdf.length())
        waitFor { activity.row("tariffs.pdf") != null }

        val row = activity.row("tariffs.pdf")!!
        assertEquals("3 kb", row.findViewById<TextView>(R.id.tvFileSize).text.toString())
        assertTrue(row.findViewById<TextView>(R.id.tvDate).text.startsWith("Olga, "))
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.ivAttach).visibility)
    }

    companion object {
        private lateinit var server: ReplacementServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ReplacementServer(0, Paths.get("stubs/server/data.json"))
            System.setProperty("ws.url", "ws://127.0.0.1:${server.startAndWait()}/ws/")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop(1000)
            System.clearProperty("ws.url")
        }
    }
}
