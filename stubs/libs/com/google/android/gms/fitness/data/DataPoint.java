// Stand-in for Google Fit (com.google.android.gms:play-services-fitness), which the Maven
// registry here does not serve. One reading: a time interval and a value per field of
// its data type, as FitnessHistory records it or the history client aggregates it.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public final class DataPoint {

    private final DataType dataType;
    private final DataSource dataSource;
    private final DataSource originalDataSource;
    private final long startNanos;
    private final long endNanos;
    private final Value[] values;

    DataPoint(DataType dataType, DataSource dataSource, DataSource originalDataSource,
              long startNanos, long endNanos, Value[] values) {
        this.dataType = dataType;
        this.dataSource = dataSource;
        this.originalDataSource = originalDataSource;
        this.startNanos = startNanos;
        this.endNanos = endNanos;
        this.values = values;
    }

    /** A step reading recorded by an app on a device (FitnessHistory). */
    public static DataPoint stepDelta(String appPackageName, String manufacturer, String model,
                                      long startMillis, long endMillis, int steps) {
        DataSource source = new DataSource(appPackageName, new Device(manufacturer, model), "step_count");
        return new DataPoint(DataType.TYPE_STEP_COUNT_DELTA, source, null,
                TimeUnit.MILLISECONDS.toNanos(startMillis), TimeUnit.MILLISECONDS.toNanos(endMillis),
                new Value[]{new Value(steps)});
    }

    /** The sum of readings over an interval, merged by Google Fit from this reading's source. */
    public DataPoint aggregate(long startMillis, long endMillis, int steps) {
        DataSource merged = new DataSource("com.google.android.gms", null, "merge_step_deltas");
        return new DataPoint(DataType.AGGREGATE_STEP_COUNT_DELTA, merged, getOriginalDataSource(),
                TimeUnit.MILLISECONDS.toNanos(startMillis), TimeUnit.MILLISECONDS.toNanos(endMillis),
                new Value[]{new Value(steps)});
    }

    public DataType getDataType() {
        return dataType;
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    /** The source the reading was first recorded by, before any merging. */
    public DataSource getOriginalDataSource() {
        return originalDataSource != null ? originalDataSource : dataSource;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startNanos, TimeUnit.NANOSECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endNanos, TimeUnit.NANOSECONDS);
    }

    /** The value of field, which must be one of the data type's fields. */
    public Value getValue(Field field) {
        int index = dataType.getFields().indexOf(field);
        if (index < 0) {
            throw new IllegalArgumentException(field.getName() + " is not a field of " + dataType.getName());
        }
        return values[index];
    }
}
