// Stand-in only (no such class in Google Fit, com.google.android.gms:play-services-fitness, which
// the Maven registry here does not serve): the step history that the device's sensors would
// record, set by a run or a test. HistoryClient reads it.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.List;

public final class FitnessHistory {

    private static final List<DataPoint> readings = new ArrayList<>();

    private FitnessHistory() {
    }

    /** Steps counted between two times (ms since the epoch) by an app on a device. */
    public static synchronized void recordSteps(String appPackageName, String manufacturer, String model,
                                                long startMillis, long endMillis, int steps) {
        readings.add(DataPoint.stepDelta(appPackageName, manufacturer, model, startMillis, endMillis, steps));
    }

    public static synchronized void clear() {
        readings.clear();
    }

    static synchronized List<DataPoint> readings(DataType type) {
        List<DataPoint> result = new ArrayList<>();
        for (DataPoint point : readings) {
            if (point.getDataType().getName().equals(type.getName())) result.add(point);
        }
        return result;
    }
}
