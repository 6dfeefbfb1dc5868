// Stand-in for Google Fit (com.google.android.gms:play-services-fitness), which the Maven
// registry here does not serve. The data points of one data type.
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DataSet {

    private final DataType dataType;
    private final List<DataPoint> dataPoints = new ArrayList<>();

    DataSet(DataType dataType) {
        this.dataType = dataType;
    }

    /** An empty data set of dataType. */
    public static DataSet empty(DataType dataType) {
        return new DataSet(dataType);
    }

    public DataType getDataType() {
        return dataType;
    }

    /** Adds a point (the stand-in history client fills its buckets so). */
    public void add(DataPoint point) {
        dataPoints.add(point);
    }

    public List<DataPoint> getDataPoints() {
        return Collections.unmodifiableList(dataPoints);
    }
}
