package templates;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import by.mts.client.R;
import ru.dortavo.synnaps.utils.UtilDisplay;

/**
 * The texts the screen engine shows on its own, in the app's language (the string resources
 * follow the language LocaleHelper sets from the "lang" cookie).
 */
public class LanguageConstants {
    private static final String ERROR_TAG = "LanguageConstants.error";
    private static LanguageConstants instance;

    public static synchronized LanguageConstants getInstance() {
        if (instance == null) instance = new LanguageConstants();
        return instance;
    }

    /** Puts the "could not be loaded" message into parent (once) where the screen failed to load. */
    public void setError(ViewGroup parent) {
        if (parent == null || parent.findViewWithTag(ERROR_TAG) != null) return;
        TextView message = new TextView(parent.getContext());
        message.setTag(ERROR_TAG);
        message.setGravity(Gravity.CENTER);
        int padding = UtilDisplay.dpToPx(parent.getContext(), 24);
        message.setPadding(padding, padding, padding, padding);
        message.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.text_title));
        message.setText(R.string.msg_error_1000);
        parent.addView(message, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
