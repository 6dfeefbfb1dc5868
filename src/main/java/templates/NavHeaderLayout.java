/*
 * Builds a tappable header block of two white text lines on the brand-coloured background.
 * applyValue fills the lines from slots 0 and 1 and stores slot 2 as a screen id, which the tap
 * listener reads only when the header is tapped. The router comes from member injection in the
 * constructor and only when the application component exists, so it may stay null. The tap still
 * raises the click event in that case.
 */
package templates;

import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.concurrent.ConcurrentHashMap;

import by.mts.client.R;
import javax.inject.Inject;

import ru.dortavo.components.screen.routing.MTSRouter;
import ru.dortavo.configuration.proto.Configuration;
import ru.dortavo.configuration.proto.Dataset;
import ru.dortavo.configuration.proto.Element;
import ru.dortavo.mymts.application.MtsApplication;
import ru.dortavo.synnaps.utils.UtilDisplay;

/**
 * Template NAV_HEADER: the header of a menu, a title (slot 0, e.g. the account's name) over a
 * subtitle (slot 1, e.g. the number); a tap opens the screen whose id slot 2 holds, on top of the
 * current one, and runs the element's tap events.
 */
public class NavHeaderLayout extends ExtElement {
    @Inject
    MTSRouter router;
    private TextView title;
    private TextView subtitle;
    private int screenId;

    NavHeaderLayout(ElementBuilder builder, Element element, Configuration configuration, ExtElement parent,
                    ConcurrentHashMap<Integer, Dataset> poolDataset, ExtElement rowOwner) {
        super(builder, element, configuration, parent, poolDataset, rowOwner);
        // When the component is absent, router stays null; the click listener checks for that
        // before navigating.
        if (MtsApplication.getAppComponent() != null) MtsApplication.getAppComponent().inject(this);
    }

    @Override
    protected View createView() {
        // 16 dp is converted to pixels once and used for all four sides of the block.
        int padding = UtilDisplay.dpToPx(context, 16);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(ContextCompat.getColor(context, R.color.main_brand));
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        title.setTextColor(ContextCompat.getColor(context, R.color.white));
        subtitle = new TextView(context);
        subtitle.setTextColor(ContextCompat.getColor(context, R.color.white));
        layout.addView(title);
        layout.addView(subtitle);
        layout.setOnClickListener(v -> {
            // Until slot 2 supplies a positive id, screenId is 0, so the tap skips navigation; the
            // click event is raised either way.
            if (screenId > 0 && router != null) router.navigateById(screenId, 0);
            event(EVENT_CLICK);
        });
        return layout;
    }

    @Override
    protected void applyValue(int slot, String value) {
        switch (slot) {
            case 0:
                title.setText(value);
                break;
            case 1:
                subtitle.setText(value);
                break;
            case 2:
                // The listener reads this field at tap time, so a later slot 2 value changes where
                // the tap goes without rebuilding the view.
                screenId = toInt(value, 0);
                break;
        }
    }
}
