// Stand-in for RedMadRobot input-mask-android (com.redmadrobot:input-mask-android), which the
// Maven registry here does not serve. A TextWatcher that keeps an EditText's text formatted by a
// mask (format: see helper.Mask). Among the primary and affine formats, the one whose result fits
// the typed text best by the affinity strategy is used (the primary one on a tie).
package com.redmadrobot.inputmask;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy;
import com.redmadrobot.inputmask.helper.Mask;

import java.util.ArrayList;
import java.util.List;

public class MaskedTextChangedListener implements TextWatcher {

    /** Told the extracted value and formatted text after each change. */
    public interface ValueListener {
        void onTextChanged(boolean maskFilled, String extractedValue, String formattedValue);
    }

    private final EditText field;
    private final List<Mask> masks = new ArrayList<>();
    private final AffinityCalculationStrategy strategy;
    private final ValueListener valueListener;
    private boolean formatting;
    private boolean deleting;
    private int caret;

    public MaskedTextChangedListener(String primaryFormat, List<String> affineFormats,
                                     AffinityCalculationStrategy strategy, EditText field,
                                     ValueListener valueListener) {
        this.field = field;
        this.strategy = strategy == null ? AffinityCalculationStrategy.PREFIX : strategy;
        this.valueListener = valueListener;
        masks.add(new Mask(primaryFormat));
        if (affineFormats != null) {
            for (String format : affineFormats) {
                if (format != null && !format.equals(primaryFormat)) masks.add(new Mask(format));
            }
        }
    }

    /** Creates the listener and adds it to field as a text watcher. */
    public static MaskedTextChangedListener installOn(EditText field, String primaryFormat,
                                                      List<String> affineFormats,
                                                      AffinityCalculationStrategy strategy,
                                                      ValueListener valueListener) {
        MaskedTextChangedListener listener =
                new MaskedTextChangedListener(primaryFormat, affineFormats, strategy, field, valueListener);
        field.addTextChangedListener(listener);
        return listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (formatting) return;
        // Only a pure removal counts as deleting; replacing text (e.g. setText) is typing.
        deleting = before > 0 && count == 0;
        caret = start + count;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) return;
        String text = s.toString();
        int caretPos = Math.min(caret, text.length());
        // Inserted characters are only completed while typing at the end, never when deleting or
        // when the field is emptied.
        boolean autocomplete = !deleting && !text.isEmpty() && caretPos == text.length();
        Mask.Result best = null;
        int bestAffinity = Integer.MIN_VALUE;
        for (Mask mask : masks) {
            Mask.Result result = mask.apply(text, caretPos, autocomplete);
            int affinity = strategy.calculateAffinity(text, result);
            if (affinity > bestAffinity) {
                best = result;
                bestAffinity = affinity;
            }
        }
        if (best == null) return;
        formatting = true;
        try {
            if (!best.formattedText.equals(text)) s.replace(0, s.length(), best.formattedText);
            if (field.getText() == s) field.setSelection(Math.min(best.caretPosition, s.length()));
        } finally {
            formatting = false;
        }
        if (valueListener != null) {
            valueListener.onTextChanged(best.complete, best.extractedValue, best.formattedText);
        }
    }
}
