/*
 * Builds an alert dialog from a list of bindings read by position. Each binding is resolved
 * through ExtElement.getData into a title, message, button label, font, text size or placeholder
 * value. The constructor applies every binding first and only then configures the builder, because
 * the button labels must be known when the buttons are added. The yes and no buttons send
 * EventType.YES and EventType.NO back to the element. show creates and displays a dialog on the
 * main looper, and dismiss and isShowing act on the last dialog created.
 */
package ru.dortavo.synnaps.ui;

import android.app.AlertDialog;
import android.app.Dialog;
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
import ru.dortavo.synnaps.utils.FontBuilder;

import templates.ExtElement;

public class MainDialog {
    /**
     * Each show call creates a new AlertDialog from this builder and stores it in alert.
     */
    private AlertDialog.Builder dialogBuilder;
    private AlertDialog alert;
    /**
     * The title view is attached only when a no-button label is bound, as the dialog's custom
     * title.
     */
    private TextView textViewTitle, textViewMsg;

    /**
     * These stay null until a binding at the matching position sets them.
     */
    private String title = null;
    private String message = null;
    private String buttonYesTitle = null;
    private String buttonNoTitle = null;

    /**
     * Supplies the binding values and receives the button events.
     */
    private ExtElement element;
    /**
     * The position in this list selects what each binding sets, as described in setBindingValue.
     */
    private List<Binding> bindings;
    private Context curContext;
    public MainDialog(List<Binding> bindings, ExtElement element, Context curContext) {
        this.element = element;
        this.bindings = bindings;
        this.curContext = curContext;
        init();
    }

    private void init(){
        dialogBuilder = new AlertDialog.Builder(curContext);

        textViewTitle = new TextView(curContext);
        // setPadding takes pixels, so the padding is 40 px on every side, whatever the screen
        // density.
        textViewTitle.setPadding(40, 40, 40, 40);
        // Only the title is forced to black; the message keeps its default text color.
        textViewTitle.setTextColor(Color.parseColor("#000000"));

        textViewMsg = new TextView(curContext);
        textViewMsg.setPadding(40, 40, 40, 40);


        // Bindings must be applied before initDialog, because the builder reads the button labels
        // when the buttons are added; bindings applied later would not change the buttons.
        fillBindigs();
        initDialog();
    }

    private void initDialog(){
        // The message view is the dialog's content, and the dialog can be cancelled without
        // pressing either button.
        dialogBuilder.setView(textViewMsg)
                .setCancelable(true)
                .setPositiveButton(buttonYesTitle, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        element.event(EventType.YES);
                    }
                });


        // A dialog with no binding at position 3 gets no title view and no negative button.
        if(buttonNoTitle!=null) dialogBuilder.setCustomTitle(textViewTitle)
                                                    .setNegativeButton(buttonNoTitle, new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int id) {
                                                        element.event(EventType.NO);
                                                        }
                                                    });
    }

    /**
     * Positions map as follows: 0 title, 1 message, 2 yes label, 3 no label, 6 and 7 title font
     * and size, 8 and 9 message font and size, 10 to 12 placeholder values. Positions 4, 5 and
     * anything above 12 are resolved but ignored.
     */
    private void setBindingValue(int key, Binding binding){
        // The value is resolved for every position, including the ignored ones.
        String value = element.getData(binding);
        // Any exception is swallowed for this single binding, so the remaining bindings are still
        // applied.
        try {
            switch (key) {
                case 0:{ setTitle(value); break; }
                case 1:{ setMessage(value); break; }
                case 2:{ setButtonYesTitle(value); break; }
                case 3: { setButtonNoTitle(value); break; }
                // main title
                case 6:{
                    Typeface font = FontBuilder.load(value, curContext);
                    textViewTitle.setTypeface(font); break; }
                // The size is in sp; a value that is not a number throws NumberFormatException,
                // which the catch below swallows, so the size stays unchanged.
                case 7:{ textViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(value)); break; }
                // main message
                case 8:{
                    Typeface font = FontBuilder.load(value, curContext);
                    textViewMsg.setTypeface(font);
                    break;
                }
                case 9:{ textViewMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(value)); break; }
                // Parameter data-tag in title and msg
                case 10: {
                    // Works only when the title or message was bound earlier in the list. For
                    // example, message "Balance {parameter-1}" with the value "5" becomes "Balance
                    // 5".
                    if (title != null && !title.equals("")) {
                        title = title.replace("{parameter-1}", value);
                        setTitle(title);
                    }
                    if (message != null && !message.equals("")) {
                        message = message.replace("{parameter-1}", value);
                        setMessage(message);
                    }
                    break;
                }
                case 11: {
                    // Same as position 10, but for the second placeholder.
                    if (title != null && !title.equals("")) {
                        title = title.replace("{parameter-2}", value);
                        setTitle(title);
                    }
                    if (message != null && !message.equals("")) {
                        message = message.replace("{parameter-2}", value);
                        setMessage(message);
                    }
                    break;
                }
                case 12: {
                    // Same as position 10, but for the third placeholder.
                    if (title != null && !title.equals("")) {
                        title = title.replace("{parameter-3}", value);
                        setTitle(title);
                    }
                    if (message != null && !message.equals("")) {
                        message = message.replace("{parameter-3}", value);
                        setMessage(message);
                    }
                    break;
                }
            }
        }catch (Exception e){}
    }

    /**
     * Keeps the field in step with the view, so later placeholder replacements work on the current
     * text.
     */
    private void setTitle(String value){
        title = value;
        textViewTitle.setText(value);
        textViewTitle.invalidate();
    }

    private void setMessage(String value){
        message = value;
        textViewMsg.setText(value);
        textViewMsg.invalidate();
    }

    private void setButtonYesTitle(String value){
        buttonYesTitle = value;
    }
    private void setButtonNoTitle(String value){
        buttonNoTitle = value;
    }

    /**
     * The dialog is created and shown on the main looper. Any exception from alert.show is
     * ignored, and the alert field is replaced on every call.
     */
    public void show() {
        try {
            new Handler(curContext.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    alert = dialogBuilder.create();
                    try {
                        alert.show();
                    } catch (Exception e){ }
                }
            });
        } catch (Exception e) {
            Log.d("MainDialog", e.getMessage());
        }
    }

    public void dismiss(){
        try{
            // Acts on the dialog from the most recent show; before any show has run, nothing
            // happens.
            Dialog alert = this.alert;
            if(alert!=null && alert.isShowing()) this.alert.dismiss();
        }catch(Exception e){ Log.d("ERR", e.getMessage()); }
    }

    /**
     * The counter follows the list position, so each binding's index becomes its key in
     * setBindingValue.
     */
    private void fillBindigs(){
        try{
            if(bindings != null){
                int i = 0;
                for (Binding binding: bindings) {
                    setBindingValue(i, binding);
                    i++;
                }
            }
        }catch(Exception e){
            Log.d("BINDING SHOW_DIALOG", "Error in binding data");
        }
    }

    /**
     * Stays false until the runnable posted by show has actually run.
     */
    public boolean isShowing(){
        return (alert != null && alert.isShowing());
    }
}
