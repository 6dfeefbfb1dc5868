/*
 * Checks the chat screen against messages from both sides. openChat logs in, opens MainActivity
 * through the chat's deep link and waits for the content. It returns the controller so that a test
 * can destroy the activity and open the chat again. The row helpers search rvChat's laid-out rows
 * by message text or file name. send waits for its own row. The operator's messages, typing and
 * read marks are driven through WebimOperatorDesk's static calls, and the tests wait for their
 * effect on the rows.
 */
package ru.dortavo.screen.chat

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import by.mts.client.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.dortavo.mymts.MainActivity
import ru.dortavo.screen.RunningApp
import ru.webim.android.sdk.WebimOperatorDesk

/**
 * The support chat (job 32) from the program's start: a logged-in subscriber follows a deep link
 * to 2244 through MainActivity; the chat runs on the Webim stand-in, whose operator's side
 * (WebimOperatorDesk) the tests drive.
 */
@RunWith(RobolectricTestRunner::class)
class ChatTest {

    /**
     * A fresh RunningApp per test.
     */
    @get:Rule
    val run = RunningApp()
    private val app get() = run.app

    /** Logs the subscriber in as a finished login leaves it, then opens the chat's deep link. */
    private fun openChat(phone: String = "375291234567"): ActivityController<MainActivity> {
        // logIn stores the session without starting an activity; the deep link then starts
        // MainActivity.
        run.logIn(phone)
        run.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("mts-by://screen/2244")))
        // The description names what was awaited.
        run.waitFor("the chat") { run.activity.findViewById<View>(R.id.ccContent)?.visibility == View.VISIBLE }
        return run.controller
    }

    /**
     * Only laid-out children, so callers wait before searching.
     */
    private fun MainActivity.rows(): List<View> {
        val list = findViewById<RecyclerView>(R.id.rvChat)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Text and file rows are found the same way, by message body or file name; gives null when no
     * row matches.
     */
    private fun MainActivity.row(text: String): View? = rows().firstOrNull {
        it.findViewById<TextView>(R.id.tvMessageText)?.text?.toString() == text ||
            it.findViewById<TextView>(R.id.tvFilename)?.text?.toString() == text
    }

    private fun MainActivity.send(text: String) {
        findViewById<EditText>(R.id.etText).setText(text)
        findViewById<View>(R.id.btnSend).performClick()
        // Returns once the sent text has its own row.
        run.waitFor { row(text) != null }
    }

    /**
     * Fails with `!!` if the icon has no tint list.
     */
    private fun ImageView.tint(): Int = ImageViewCompat.getImageTintList(this)!!.defaultColor

    @Test
    fun sentTextShowsAsSentAndComesBackOnReopening() {
        val first = openChat()
        first.get().send("Where is my bonus?")

        val row = first.get().row("Where is my bonus?")!!
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.ivStatus).visibility)
        assertEquals(R.drawable.ic_chat_status_delivered,
            shadowOf(row.findViewById<ImageView>(R.id.ivStatus).drawable).createdFromResId)
        // The first activity is destroyed outright, so the reopened one must load the history
        // again.
        first.pause().stop().destroy()

        val again = openChat().get()
        run.waitFor { again.row("Where is my bonus?") != null }
    }

    @Test
    fun operatorsTypingMessageAndReadMarkShow() {
        val activity = openChat().get()
        activity.send("Hello")
        val status = activity.row("Hello")!!.findViewById<ImageView>(R.id.ivStatus)
        // A sent message that has not been read is tinted icons_unactive; after
        // readVisitorMessages the tint becomes icons_active.
        assertEquals(ContextCompat.getColor(app, R.color.icons_unactive), status.tint())

        WebimOperatorDesk.sendMessage("Olga", "Good afternoon, how can I help?")
        WebimOperatorDesk.setTyping(true)
        WebimOperatorDesk.readVisitorMessages()
        run.waitFor { activity.row("Good afternoon, how can I help?") != null }

        val answer = activity.row("Good afternoon, how can I help?")!!
        // An operator row's date line begins with the operator's name.
        assertTrue(answer.findViewById<TextView>(R.id.tvDate).text.startsWith("Olga, "))
        assertEquals(View.VISIBLE, answer.findViewById<View>(R.id.ivOperatorAvatar).visibility)
        val typing = activity.findViewById<TextView>(R.id.tvOperatorTyping)
        run.waitFor { typing.visibility == View.VISIBLE }
        assertEquals("Olga is typing…", typing.text.toString())
        run.waitFor { activity.row("Hello")!!.findViewById<ImageView>(R.id.ivStatus).tint() ==
            ContextCompat.getColor(app, R.color.icons_active) }
    }

    @Test
    fun fileMessageShowsTheFileItem() {
        val activity = openChat().get()
        // 3 × 1024 bytes, shown rounded as "3 kb".
        val pdf = File(app.filesDir, "tariffs.pdf").apply { writeBytes(ByteArray(3 * 1024)) }

        // The operator sends the file's URI and its length in bytes.
        WebimOperatorDesk.sendFile("Olga", "tariffs.pdf", Uri.fromFile(pdf).toString(), pdf.length())
        run.waitFor { activity.row("tariffs.pdf") != null }

        val row = activity.row("tariffs.pdf")!!
        assertEquals("3 kb", row.findViewById<TextView>(R.id.tvFileSize).text.toString())
        assertTrue(row.findViewById<TextView>(R.id.tvDate).text.startsWith("Olga, "))
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.ivAttach).visibility)
    }
}
