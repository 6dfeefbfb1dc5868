// Stand-in for Google Fit (com.google.android.gms:play-services-fitness), which the Maven
// registry here does not serve. Reads the fitness history of an account. No fitness
// service is reachable here, so the history is empty: a read succeeds with one bucket per bucket
// interval of the requested range, each holding an empty data set of the aggregated type.
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Bucket;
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
            // A one-hour range in 10-minute buckets gives 6 buckets.
            for (long from = start; from < end; from += step) {
                buckets.add(new Bucket(Collections.singletonList(DataSet.empty(request.getAggregateOutputType()))));
            }
        }
        return Tasks.forResult(new DataReadResponse(Status.RESULT_SUCCESS, buckets));
    }
}
