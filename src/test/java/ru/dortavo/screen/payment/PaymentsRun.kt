package ru.dortavo.screen.payment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import by.mts.client.R
import java.net.HttpURLConnection
import java.net.URL
import ru.dortavo.components.views.bottom_dialog.CustomBottomDialog
import ru.dortavo.screen.RunningApp

/** What the payment tests add to RunningApp: the top-up dialog and the checkout page. */

/** Home's top-up button, then the dialog's row with this title. */
fun RunningApp.chooseTopUpMethod(title: Int) {
    tap(activity.findViewById<View>(R.id.header).findViewById(R.id.clAddBalance))
    chooseInBottomDialog(title)
}

/** The row with this title in the bottom dialog that shows. */
fun RunningApp.chooseInBottomDialog(title: Int) {
    val row = waitFor("the bottom dialog's row") {
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<CustomBottomDialog>().lastOrNull()
        val rows = dialog?.view?.findViewById<RecyclerView>(R.id.rvItems)
        rows?.let { (0 until it.childCount).map { i -> it.getChildAt(i) } }
            ?.firstOrNull { it.findViewById<TextView>(R.id.tvModalItem).text == activity.getString(title) }
    }
    row.findViewById<View>(R.id.llModalItem).performClick()
}

/**
 * The WebView's part (Robolectric's WebView loads no pages): opens the checkout page the app
 * loaded, pays there with a card and returns the return link the page sends the payer to.
 */
fun RunningApp.payOnCheckoutPage(url: String): String {
    checkoutPage = (URL(url).openConnection() as HttpURLConnection).inputStream.use { String(it.readAllBytes()) }
    check(checkoutPage.contains("<form")) { checkoutPage }
    val post = URL(url).openConnection() as HttpURLConnection
    post.instanceFollowRedirects = false
    post.requestMethod = "POST"
    post.doOutput = true
    post.outputStream.use { it.write("number=4111111111111111&expiry=1230&cvc=123&holder=ANNA".toByteArray()) }
    check(post.responseCode == 302)
    return post.getHeaderField("Location")
}
