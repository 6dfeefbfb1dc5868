/*
 * Builds and launches an email intent from five positional strings: mode, recipient, subject, body
 * and MIME type. It uses the activity held by the Logix singleton and runs only when that activity
 * is a SynnapsProvider. In "log" mode it attaches a zipped log file exposed through FileProvider,
 * showing a progress indicator while the file is prepared. If no app on the device can handle the
 * intent, it shows a toast on the UI thread whose language depends on the stored "lang" value.
 */
package ru.dortavo.synnaps.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import ru.dortavo.synnaps.SynnapsProvider;
import ru.dortavo.synnaps.network.logix.Logix;

public class Email {
    public static void send(String... params) {
        // The varargs must hold at least five entries in this order, or the array access throws
        // ArrayIndexOutOfBoundsException.
        String option = params[0];
        String emailAddress = params[1];
        String title = params[2];
        String text = params[3];
        String type = params[4];

        if (type == null || type.equals("")){
            type = "text/plain";
        }

        Logix logix = Logix.getInstance();

        FragmentActivity activity = logix.getActivity();
        // Every mode needs a SynnapsProvider activity, even though only the log attachment casts
        // to it; otherwise the method returns without doing anything.
        if (activity == null || !(activity instanceof SynnapsProvider)) return;

        Intent emailSelectorIntent = new Intent(Intent.ACTION_SENDTO);
        emailSelectorIntent.setData(Uri.parse("mailto:"));

        String[] to = {emailAddress};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // Указываем тему и получателя письма
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
        // The ACTION_SENDTO selector with a bare mailto: URI limits the resolved apps to email
        // clients, while the ACTION_SEND intent carries the subject, recipients and attachment.
        emailIntent.setSelector(emailSelectorIntent);

        // The progress indicator is hidden in finally, so it is dismissed even if zipping or
        // FileProvider lookup throws; a failure only drops the attachment and the email still goes
        // out.
        if(option.equals("log")) {
            logix.getScreenActionHandler().showProgress();
            try {
                if (LogCat.instance != null) {
                    Uri attachedUri = FileProvider.getUriForFile(logix.getContext(),
                            "by.mts.client.provider", ((SynnapsProvider) activity).getZippedLogFile(true));

                    // The URI permission flags let the receiving email app read the attached
                    // content URI.
                    emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    emailIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // Добавляем в письмо прикрепляемый файл
                    emailIntent.putExtra(Intent.EXTRA_STREAM, attachedUri);
                }
            }
            catch (Exception e) {
                Log.d("Email", "error while add file: " + e.getMessage());
            }
            finally {
                logix.getScreenActionHandler().hideProgress();
            }
        }
        // For HTML, newlines become <br> tags before Html.fromHtml so line breaks survive; other
        // types put the raw text in EXTRA_TEXT.
        if (type.equals("text/html")) {
            text = text.replaceAll("\n", "<br>");
            emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(text));
        }
        else {
            emailIntent.putExtra(Intent.EXTRA_TEXT, text);
        }
        // EXTRA_HTML_TEXT always receives the text, which is the <br>-converted form when the type
        // is text/html.
        emailIntent.putExtra(Intent.EXTRA_HTML_TEXT, text);

        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // указываем в каком приложении будет обрабатываться намерение
        if (emailIntent.resolveActivity(activity.getPackageManager()) != null) {
            //Запускаем активность
            activity.startActivity(emailIntent);
        } else {
            // Выбрасываем сообщение, если на устройстве не установлено подходящей программы
            Log.d("Email", "send: Device has no email app");
            // The toast is posted with runOnUiThread so it is shown on the UI thread regardless of
            // which thread called send; the Belarusian message replaces the Russian one only when
            // "lang" is "by".
            activity.runOnUiThread(() -> {
                String text2 = "Отсутствует почтовая программа";
                if ("by".equals(logix.getLocalStorage().getStringValue("lang"))) {
                    text2 = "Адсутнічае паштовая праграма";
                }
                Toast.makeText(Logix.getInstance().getContext(), text2,
                        Toast.LENGTH_LONG).show();
            });
        }
    }
}
