/*
 * Builds a mailto view intent from positional string arguments and opens it in a mail app through
 * the MainActivity held by the Logix screen manager. Subject and body go into the URI and into the
 * text extras, as plain text or as HTML depending on the text type argument. The "log" action also
 * tries to zip the log file while the screen is locked. If no app can handle the intent, a toast
 * in the stored language is shown on the UI thread.
 */
package ru.dortavo.external;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.widget.Toast;

import ru.dortavo.logix.Logix;
import ru.dortavo.mymts.MainActivity;
import ru.dortavo.synnaps.utils.LogCat;

public class Email {

    private static final String send_email_log = "log";
    private static final String TAG = "Email";

    /**
     * Positions are 0 action, 1 recipient, 2 subject, 3 body, 4 text type; a null or empty type
     * falls back to text/plain, so send("log", "a@b", "Hi", "x", "") sends plain text with the log
     * step.
     */
    public static void send(String... params) { // 0 - action, 1 - to, 2 - subject, 3 - text, 4 - text type

        String to = params[1];
        String subject = params[2];
        String text = params[3];

        String textType = "text/plain";
        if (params[4] != null && !(params[4].equals("")))
            textType = params[4];

        Logix.getInstance().getContext();

        // Nothing is sent when the screen manager has no activity; the cast needs the activity to
        // be a MainActivity.
        MainActivity activity = (MainActivity) Logix.getInstance().getScreenManager().getActivity();
        if (activity == null)
            return;

        // Subject and body are URI-encoded so spaces, '&' and '?' in them cannot break the query,
        // e.g. "a b&c" becomes "a%20b%26c"; the recipient is appended as given.
        String uriText = "mailto:" + to + "?subject=" + Uri.encode(subject) + "&body=" + Uri.encode(text);

        Intent emailIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriText));

        boolean attachLogs = false;

        switch (params[0]) {
            case send_email_log:
                attachLogs = true;
                break;
        }

        if (attachLogs) {
            // The lock taken here is released in both branches after the resolve check below.
            Logix.getInstance().getScreenManager().lockScreen();
            boolean logFileZipped = false;
            try {
                // Zipping is only tried when LogCat has a live static instance; any exception is
                // logged and leaves logFileZipped false.
                if (LogCat.instance != null) {
                    activity.getLogCat().getZippedLogFile(true);
                    logFileZipped = true;
                }
            } catch (Exception e) {
                Log.d(TAG, "error while add file: " + e.getMessage());
            }
            if (logFileZipped) {
                // attaching the zipped log file is not supported
                Log.d(TAG, "send: zipped log file is not attached");
            }
        }

        // Newlines become <br> so line breaks survive as HTML ("a\nb" gives "a<br>b"); EXTRA_TEXT
        // gets the Spanned form from Html.fromHtml for apps that read only plain text.
        if (textType.equals("text/html")) {

            String html = text;
            html = html.replaceAll("\n", "<br>");

            // EXTRA_HTML_TEXT exists only from API 16 (JELLY_BEAN).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                emailIntent.putExtra(Intent.EXTRA_HTML_TEXT, html);
            }
            emailIntent.putExtra(Intent.EXTRA_TEXT, android.text.Html.fromHtml(html));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                emailIntent.putExtra(Intent.EXTRA_HTML_TEXT, text);
            }
            emailIntent.putExtra(Intent.EXTRA_TEXT, text);
        }


        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Checking for a handler first keeps startActivity from throwing ActivityNotFoundException
        // on devices without a mail app.
        if (emailIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(emailIntent);
            Logix.getInstance().getScreenManager().unlockScreen();
        } else {
            Logix.getInstance().getScreenManager().unlockScreen();
            Log.d(TAG, "send: Device has no email app");
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    String toast;

                    // Calling equals on the literal still works when the stored "lang" value is
                    // null; only "by" picks the Belarusian text, anything else the Russian one.
                    if ("by".equals(Logix.getInstance().getLocalStorage().getStringValue("lang"))) {
                        toast = "Адсутнічае паштовая праграма";
                    } else {
                        toast = "Отсутсвует почтовая программа";
                    }

                    Toast.makeText(
                            Logix.getInstance().getContext(),
                            toast,
                            Toast.LENGTH_LONG
                    ).show();
                }
            });
        }
    }
}
