// Stand-in for Google Fit (com.google.android.gms:play-services-fitness), which the Maven
// registry here does not serve. One reading: a time interval and a value per field of
// its data type. The stand-in history client returns none.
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
