/*
 * Shows, as a vertical list of four text lines, the phone number, the app version, the device
 * value and the device UUID, each after an optional label. Values come from getField, so they are
 * read when drawn rather than from bindings. Labels come from slots 0 to 3 through applyValue.
 * Both creating the view and setting a label redraw every line through showLines, so a line
 * appears as soon as its value is non-empty.
 */
package templates;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.concurrent.ConcurrentHashMap;

import by.mts.client.R;
import javax.inject.Inject;

import ru.dortavo.configuration.proto.Configuration;
import ru.dortavo.configuration.proto.Dataset;
import ru.dortavo.configuration.proto.Element;
import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.mymts.application.MtsApplication;
import ru.dortavo.synnaps.utils.UtilDisplay;

/**
 * Template DEVICE_INFO: what support asks about the device, one line each: the phone number, the
 * app version, the device and the device id, each after the label in slot 0 to 3. Field i is the
 * value of line i (without its label), so a post can send them.
 */
public class DeviceInfo extends ExtElement {
    private static final int LINES = 4;
    @Inject
    IStorageProvider storage;
    private final TextView[] lines = new TextView[LINES];
    private final String[] labels = new String[LINES];

    DeviceInfo(ElementBuilder builder, Element element, Configuration configuration, ExtElement parent,
               ConcurrentHashMap<Integer, Dataset> poolDataset, ExtElement rowOwner) {
        super(builder, element, configuration, parent, poolDataset, rowOwner);
        // Injection happens only when the app component exists. Otherwise storage stays null,
        // fields 0, 2 and 3 answer null, and those lines stay hidden.
        if (MtsApplication.getAppComponent() != null) MtsApplication.getAppComponent().inject(this);
    }

    @Override
    protected View createView() {
        int padding = UtilDisplay.dpToPx(context, 16);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Padding is 16dp at the sides and half that, 8dp, at the top and bottom.
        layout.setPadding(padding, padding / 2, padding, padding / 2);
        for (int i = 0; i < LINES; i++) {
            lines[i] = new TextView(context);
            lines[i].setTextColor(ContextCompat.getColor(context, R.color.secondary));
            layout.addView(lines[i]);
        }
        // Lines are drawn once here before any label is bound, so each value first shows without a
        // label.
        showLines();
        return layout;
    }

    @Override
    protected void applyValue(int slot, String value) {
        // Slots past the fourth have no line, so their value is neither kept as a label nor shown.
        if (slot >= LINES) return;
        labels[slot] = value;
        showLines();
    }

    private void showLines() {
        for (int i = 0; i < LINES; i++) {
            String value = getField(i);
            // A line whose value is null or empty is hidden rather than shown with its label
            // alone.
            lines[i].setVisibility(value == null || value.isEmpty() ? View.GONE : View.VISIBLE);
            // For example, label "Phone:" and value V give "Phone: V". A null or empty label gives
            // V alone.
            lines[i].setText(labels[i] != null && !labels[i].isEmpty() ? labels[i] + " " + value : value);
        }
    }

    @Override
    public String getField(int index) {
        switch (index) {
            case 0:
                return storage != null ? storage.getPhone() : null;
            case 1:
                try {
                    // Reads versionName of the app's own package. If that package is not found,
                    // the value is null and the version line is hidden.
                    return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    return null;
                }
            case 2:
                return storage != null ? storage.getDeviceValue() : null;
            case 3:
                return storage != null ? storage.getDeviceUUIDValue() : null;
            default:
                // Indexes past 3 fall back to the values kept per slot by the base class.
                return super.getField(index);
        }
    }
}
