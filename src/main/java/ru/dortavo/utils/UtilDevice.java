/*
 * Lazily created singleton that reads the battery charge as a whole percentage.
 */
package ru.dortavo.utils;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import ru.dortavo.mymts.application.MtsApplication;

public class UtilDevice {
    private static UtilDevice single = null;
    private Intent batteryStatus;
    private IntentFilter ifilter;

    private UtilDevice() {
        single = this;
        ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
    }

    public static UtilDevice getInstance() {
        if (null == single) {
            single = new UtilDevice();
        }
        return single;
    }

    public int getBattery() {
        // Registering a null receiver just returns the last sticky battery-changed Intent.
        this.batteryStatus = MtsApplication.getInstance().registerReceiver(null, this.ifilter);
        try {
            int level = this.batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = this.batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            if (level == -1 || scale == -1) {
                return -1;
            }
            // Integer division truncates: level 37 on a scale of 50 gives 74. A missing extra, or
            // any exception such as a null Intent, yields -1.
            return (level * 100) / scale;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
}
