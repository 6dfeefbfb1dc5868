// Stand-in for Google Fit (com.google.android.gms:play-services-fitness), which the Maven
// registry here does not serve. Reads the fitness history of an account from the readings that
// FitnessHistory holds: a read gives one bucket per bucket interval of the requested range, each
// holding a data set of the aggregated type with one point (the bucket's interval and the sum of
// the readings that start in it, from the first reading's source) when it has any steps.
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HistoryClient {

    private final GoogleSignInAccount account;

    HistoryClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public Task<DataReadResponse> readData(DataReadRequest request) {
        List<Bucket> buckets = new ArrayList<>();
        long start = request.getStartTime(TimeUnit.MILLISECONDS);
        long end = request.getEndTime(TimeUnit.MILLISECONDS);
        long step = request.getBucketDuration(TimeUnit.MILLISECONDS);
        if (request.getAggregateOutputType() != null && step > 0) {
            List<DataPoint> readings = FitnessHistory.readings(request.getAggregateOutputType());
            // A one-hour range in 10-minute buckets gives 6 buckets.
            for (long from = start; from < end; from += step) {
                long to = Math.min(from + step, end);
                DataPoint first = null;
                int steps = 0;
                for (DataPoint reading : readings) {
                    long at = reading.getStartTime(TimeUnit.MILLISECONDS);
                    if (at >= from && at < to) {
                        if (first == null) first = reading;
                        steps += reading.getValue(reading.getDataType().getFields().get(0)).asInt();
                    }
                }
                DataSet set = DataSet.empty(request.getAggregateOutputType());
                if (first != null) set.add(first.aggregate(from, to, steps));
                buckets.add(new Bucket(Collections.singletonList(set)));
            }
        }
        return Tasks.forResult(new DataReadResponse(Status.RESULT_SUCCESS, buckets));
    }
}
