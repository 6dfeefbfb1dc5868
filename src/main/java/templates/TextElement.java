/*
 * Makes one of three text widgets, chosen by the template code passed at construction, and routes
 * slot values onto it through applyValue. build adds behaviour once the element has a
 * configuration: a click listener for a button, and for an input a text watcher that stores the
 * current text with keepValue and raises CHANGE. The showingValue flag is shared between
 * applyValue and the watcher, so text set from data is stored but not reported as a change.
 */
package templates;

import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.concurrent.ConcurrentHashMap;

import by.mts.client.R;
import ru.dortavo.configuration.proto.Configuration;
import ru.dortavo.configuration.proto.Dataset;
import ru.dortavo.configuration.proto.Element;
import ru.dortavo.configuration.proto.EventType;
import ru.dortavo.synnaps.utils.UtilDisplay;

/**
 * Templates TEXT, BUTTON and INPUT: a TextView, Button or EditText. Slot 0 text, 1 size in sp,
 * 2 colour; an input also takes slot 3 hint and 4 kind (text, number, phone, password, email),
 * answers what is typed as field 0 and sends CHANGE events as the text changes.
 */
class TextElement extends ExtElement {
    private final int template;
    private TextView text;
    /** Set while a slot's value is put in the input, so that only typing sends CHANGE. */
    private boolean showingValue;

    TextElement(ElementBuilder builder, Element element, Configuration configuration, ExtElement parent,
                ConcurrentHashMap<Integer, Dataset> poolDataset, ExtElement rowOwner, int template) {
        super(builder, element, configuration, parent, poolDataset, rowOwner);
        this.template = template;
    }

    @Override
    protected View createView() {
        int padding = UtilDisplay.dpToPx(context, 16);
        // Only plain text gets the title colour and padding; buttons and inputs keep their widget
        // defaults.
        if (template == ElementBuilder.BUTTON) {
            text = new Button(context);
        } else if (template == ElementBuilder.INPUT) {
            text = new EditText(context);
            text.setSingleLine(true);
        } else {
            text = new TextView(context);
            text.setTextColor(ContextCompat.getColor(context, R.color.text_title));
            text.setPadding(padding, padding / 2, padding, padding / 2);
        }
        return text;
    }

    @Override
    void build() {
        super.build();
        if (template == ElementBuilder.BUTTON && configuration != null) {
            // A button is tappable even before it has events.
            text.setOnClickListener(v -> event(EVENT_CLICK));
        }
        if (template == ElementBuilder.INPUT && configuration != null) {
            text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // This runs on every edit, including edits made from applyValue, so field 0
                    // follows the visible text.
                    keepValue(0, s.toString());
                    if (!showingValue) event(EventType.CHANGE);
                }
            });
        }
    }

    @Override
    protected void applyValue(int slot, String value) {
        switch (slot) {
            case 0:
                // What the user typed is not overwritten when the screen's data is shown again.
                if (template != ElementBuilder.INPUT || text.getText().length() == 0) {
                    // The flag brackets setText because the watcher runs synchronously inside it;
                    // if the flag were set only afterwards, the watcher would see false and send
                    // CHANGE.
                    showingValue = true;
                    text.setText(value != null ? value : "");
                    showingValue = false;
                }
                // This runs even when the typed text was kept, so field 0 holds the user's input
                // rather than the incoming value.
                if (template == ElementBuilder.INPUT) keepValue(0, text.getText().toString());
                break;
            case 1:
                // Size is in scaled pixels, so "18" gives 18 sp; null leaves the size unchanged.
                if (value != null) text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(value));
                break;
            case 2:
                // Accepts the forms Color.parseColor reads, such as "#RRGGBB" or "#AARRGGBB"; null
                // or empty keeps the current colour.
                if (value != null && !value.isEmpty()) text.setTextColor(Color.parseColor(value));
                break;
            case 3:
                text.setHint(value);
                break;
            case 4:
                // Other templates ignore the kind.
                if (template == ElementBuilder.INPUT) text.setInputType(inputType(value));
                break;
        }
    }

    private static int inputType(String kind) {
        // Null and unknown kinds fall back to plain text. Password and email combine the text
        // class with a variation flag, because Android variations belong to a class.
        if (kind == null) return InputType.TYPE_CLASS_TEXT;
        switch (kind) {
            case "number":
                return InputType.TYPE_CLASS_NUMBER;
            case "phone":
                return InputType.TYPE_CLASS_PHONE;
            case "password":
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            case "email":
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
            default:
                return InputType.TYPE_CLASS_TEXT;
        }
    }
}
