// Stand-in for Google Fit (com.google.android.gms:play-services-fitness), which the Maven
// registry here does not serve. A history read: a time range, the data types to
// aggregate and the bucket length.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.concurrent.TimeUnit;

public final class DataReadRequest {

    private final long startMillis;
    private final long endMillis;
    private final DataType aggregateInput;
    private final DataType aggregateOutput;
    private final long bucketMillis;

    private DataReadRequest(Builder builder) {
        startMillis = builder.startMillis;
        endMillis = builder.endMillis;
        aggregateInput = builder.aggregateInput;
        aggregateOutput = builder.aggregateOutput;
        bucketMillis = builder.bucketMillis;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    /** The type the aggregated buckets hold, or null when nothing is aggregated. */
    public DataType getAggregateOutputType() {
        return aggregateOutput;
    }

    /** Bucket length in ms, 0 when the data is not bucketed. */
    public long getBucketDuration(TimeUnit unit) {
        return unit.convert(bucketMillis, TimeUnit.MILLISECONDS);
    }

    public static final class Builder {
        private long startMillis;
        private long endMillis;
        private DataType aggregateInput;
        private DataType aggregateOutput;
        private long bucketMillis;

        public Builder setTimeRange(long start, long end, TimeUnit unit) {
            startMillis = unit.toMillis(start);
            endMillis = unit.toMillis(end);
            return this;
        }

        /** Aggregates the input type's data into the output type. */
        public Builder aggregate(DataType inputType, DataType outputType) {
            aggregateInput = inputType;
            aggregateOutput = outputType;
            return this;
        }

        public Builder bucketByTime(int duration, TimeUnit unit) {
            if (duration <= 0) throw new IllegalArgumentException("Must specify a valid minimum duration for an activity segment: " + duration);
            bucketMillis = unit.toMillis(duration);
            return this;
        }

        /** Throws IllegalStateException when the time range is missing or backwards. */
        public DataReadRequest build() {
            if (startMillis <= 0 || endMillis <= startMillis) {
                throw new IllegalStateException("Invalid start time: " + startMillis + ", end time: " + endMillis);
            }
            if (aggregateInput == null || aggregateOutput == null) {
                throw new IllegalStateException("Must add at least one data source (aggregated or detailed)");
            }
            return new DataReadRequest(this);
        }
    }
}
