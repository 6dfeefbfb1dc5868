/*
 * Builds an AlertDialog whose texts, fonts and text sizes come from a list of bindings, and
 * forwards yes/no button clicks to the element as YES and NO events. The constructor reads each
 * binding's value through element.getData and applies it according to the binding's position in
 * the list, then configures the builder. show creates a new dialog from that builder on the main
 * thread, and dismiss cancels a pending show or closes the visible dialog, the two coordinating
 * through dismissRequested under the object's lock.
 */
package ru.dortavo.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.List;

import ru.dortavo.configuration.proto.Binding;
import ru.dortavo.configuration.proto.EventType;
import ru.dortavo.utils.FontBuilder;

import templates.ExtElement;

public class MainDialog {
    private String title = null;
    private String message = null;
    private String buttonYesTitle = null;
    private String buttonNoTitle = null;
    private Context curContext;
    private ExtElement element;

    /**
     * Volatile because dismiss and isShowing read it without the lock while the main-thread
     * runnable assigns it.
     */
    private volatile AlertDialog alert;
    private boolean dismissRequested;
    private AlertDialog.Builder dialogBuilder;

    private TextView textViewTitle;
    private TextView textViewMsg;

    private List<Binding> bindings;

    public MainDialog(List<Binding> bindings, ExtElement element, Context context) {
        this.element = element;
        this.bindings = bindings;
        this.curContext = context;
        init();
    }

    /**
     * The text views must exist before fillBindigs, which sets their fonts and sizes, and
     * fillBindigs must run before initDialog, which reads the button titles.
     */
    private void init() {
        dialogBuilder = new android.app.AlertDialog.Builder(curContext);
        textViewTitle = new TextView(curContext);
        textViewTitle.setPadding(40, 40, 40, 40);
        textViewTitle.setTextColor(Color.parseColor("#000000"));
        textViewMsg = new TextView(curContext);
        textViewMsg.setPadding(40, 40, 40, 40);
        fillBindigs();
        initDialog();
    }

    private void initDialog() {
        // Button titles are handed to the builder here once, so they must already hold their bound
        // values.
        dialogBuilder.setView(textViewMsg)
                .setCancelable(true)
                .setPositiveButton(buttonYesTitle, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        element.event(EventType.YES);
                    }
                });
        // the custom title is only used when a negative button is configured
        if (buttonNoTitle != null) {
            dialogBuilder.setCustomTitle(textViewTitle)
                    .setNegativeButton(buttonNoTitle, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            element.event(EventType.NO);
                        }
                    });
        }

    }

    /**
     * A binding's role comes only from its list index: 0 title, 1 message, 2 yes and 3 no button
     * titles, 4 and 5 ignored, 6 and 7 title font and size, 8 and 9 message font and size, 10 to
     * 12 placeholder values. Each case swallows its own exception, leaving that property
     * unchanged.
     */
    private void setBindingValue(int indx, Binding binding) {
        String val = element.getData(binding);
        switch (indx) {
            case 0:
                try {
                    this.setTitle(val);
                } catch (Exception err) {

                }
                break;


            case 1:
                try {
                    this.setMessage(val);
                } catch (Exception err) {

                }
                break;


            case 2:
                try {
                    this.setButtonYesTitle(val);
                } catch (Exception err) {

                }
                break;

            case 3:
                try {
                    this.setButtonNoTitle(val);
                } catch (Exception err) {

                }
                break;

            case 4:
                break;

            case 5:
                break;

            case 6:
                try { //textViewTitle
                    Typeface typeface = FontBuilder.load(val, curContext);
                    textViewTitle.setTypeface(typeface);
                } catch (Exception err) {

                }
                break;

            case 7:
                // Parsed as sp, e.g. "18" gives 18sp; a non-numeric value throws
                // NumberFormatException and keeps the default size.
                try {
                    //textViewTitle
                    textViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(val));
                } catch (Exception err) {

                }
                break;


            case 8:
                try {//textViewMsg
                    Typeface typeface3 = FontBuilder.load(val, curContext);
                    textViewMsg.setTypeface(typeface3);
                } catch (Exception ex) {

                }
                break;

            case 9:
                try {
                    //textViewMsg
                    textViewMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(val));
                } catch (Exception err) {

                }
                break;

            case 10:
                try { //title
                    // Rewrites every "{parameter-1}" in the title and message already set by
                    // indexes 0 and 1; e.g. "Total {parameter-1}" with value "42" becomes "Total
                    // 42". A null or empty text is skipped.
                    if (title != null && !title.equals("")) {
                        title = title.replace("{parameter-1}", val);
                        this.setTitle(title);
                    }
                    // message
                    if (message != null && !message.equals("")) {
                        message = message.replace("{parameter-1}", val);
                        this.setMessage(message);
                    }

                } catch (Exception err) {

                }
                break;

            case 11:
                try { //title
                    if (title != null && !title.equals("")) {
                        // Same substitution for "{parameter-2}", applied to text already changed
                        // by index 10.
                        title = title.replace("{parameter-2}", val);
                        this.setTitle(title);
                    }
                    // message
                    if (message != null && !message.equals("")) {
                        message = message.replace("{parameter-2}", val);
                        this.setMessage(message);
                    }
                } catch (Exception err) {

                }
                break;

            case 12:
                try { //title
                    if (title != null && !title.equals("")) {
                        title = title.replace("{parameter-3}", val);
                        this.setTitle(title);
                    }
                    // message
                    if (message != null && !message.equals("")) {
                        message = message.replace("{parameter-3}", val);
                        this.setMessage(message);
                    }
                } catch (Exception err) {

                }
                break;
        }
    }

    /**
     * Keeps the field equal to the shown text so cases 10 to 12 rewrite the current value.
     */
    private void setTitle(String title) {
        this.title = title;
        // title
        textViewTitle.setText(title);
        textViewTitle.invalidate();
    }

    private void setMessage(String message) {
        this.message = message;
        textViewMsg.setText(message);
        textViewMsg.invalidate();
    }

    private void setButtonYesTitle(String title) {
        this.buttonYesTitle = title;
    }

    private void setButtonNoTitle(String title) {
        this.buttonNoTitle = title;
    }

    public void show() {
        try {

            // Posting to the main looper lets show be called from any thread. Until the runnable
            // runs, alert stays null and isShowing returns false; a dismiss before then cancels
            // the pending show.
            synchronized (this) {
                dismissRequested = false;
            }
            Handler mainHandler = new Handler(curContext.getMainLooper());
            Runnable myRunnable = new Runnable() {
                @Override
                public void run() {
                    synchronized (MainDialog.this) {
                        if (dismissRequested)
                            return;
                        // Each show builds a fresh AlertDialog from the shared builder and
                        // replaces the stored reference.
                        alert = dialogBuilder.create();
                        try {
                            alert.show();
                        } catch (Exception err) {

                        }
                    }
                }
            };
            mainHandler.post(myRunnable);

        } catch (Exception err) {
            Log.d("MainDialog", err.getMessage());
        }
    }

    public void dismiss() {
        try {
            synchronized (this) {
                // Once set, the flag stays set until the next show, so any runnable still queued
                // returns without creating a dialog.
                dismissRequested = true;
            }
            if (alert != null && alert.isShowing())
                alert.dismiss();
        } catch (Exception err) {
            Log.d("ERR", err.getMessage());
        }
    }

    /**
     * The index counts every binding, including the ignored ones, so position fixes role; entries
     * past index 12 match no case. An exception outside the per-case handlers, such as from
     * getData, stops the loop and leaves later bindings unapplied.
     */
    private void fillBindigs() {
        try {
            int indx = 0;
            if (this.bindings != null)
                for (Binding curBinding : this.bindings) {
                    setBindingValue(indx++, curBinding);
                }
        } catch (Exception err) {
            Log.d("BINDING SHOW_DIALOG", "Error in binding data");
        }
    }

    /**
     * True only after the posted runnable has created and shown the dialog, and until it is
     * dismissed.
     */
    public boolean isShowing() {
        if (alert != null && alert.isShowing())
            return true;
        return false;
    }
}
