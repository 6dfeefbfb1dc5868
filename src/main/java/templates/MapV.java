// Stand-in for the map view of Yandex MapKit, which the Maven registry here does not serve: a
// plain placeholder panel that shows the map's title and the device position as text, since there
// is no map engine to draw tiles.
package templates;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Locale;

import by.mts.client.R;
import ru.dortavo.components.utils.location.LocationData;
import ru.dortavo.synnaps.utils.UtilDisplay;

public class MapV extends FrameLayout {
    private final TextView label;
    private String title = "";
    private LocationData location;

    public MapV(Context context) {
        super(context);
        setBackgroundColor(ContextCompat.getColor(context, R.color.bkg_light_primary));
        setMinimumHeight(UtilDisplay.dpToPx(context, 200));
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(ContextCompat.getColor(context, R.color.text_title));
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setTitle(String title) {
        this.title = title != null ? title : "";
        show();
    }

    /** The device position to mark; a position without coordinates clears the mark. */
    public void setUserLocation(LocationData location) {
        this.location = location;
        show();
    }

    private void show() {
        StringBuilder text = new StringBuilder(title);
        if (location != null && location.getLatitude() != null && location.getLongitude() != null) {
            if (text.length() > 0) text.append('\n');
            text.append(String.format(Locale.US, "%.5f, %.5f", location.getLatitude(), location.getLongitude()));
        }
        label.setText(text);
    }
}
