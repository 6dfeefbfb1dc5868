/*
 * Wraps Google sign-in and the Fitness history API to read step counts. A caller can test for the
 * fitness app with checkPackage, then call init or signIn to request step-count permissions for
 * the Activity. It then calls readSteps for a time range, which returns step totals aggregated
 * into 10-minute buckets. The permission request uses code 4097, so its outcome reaches the
 * Activity's onActivityResult rather than any callback here. readSteps blocks on the Fitness task,
 * so it must run off the main thread.
 */
package ru.dortavo.repository;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.yandex.metrica.YandexMetrica;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ru.dortavo.synnaps.utils.ReportUtil;

public class GoogleFit {
    /**
     * Covers both cumulative and delta step counts; the permission check and every permission
     * request use this same set.
     */
    private FitnessOptions fitnessOptions = FitnessOptions
            .builder()
            .addDataType(DataType.TYPE_STEP_COUNT_CUMULATIVE)
            .addDataType(DataType.TYPE_STEP_COUNT_DELTA)
            .build();


    private GoogleSignInClient mGoogleSignInClient;

    /**
     * Default sign-in plus email and profile; every getClient call below is built from these
     * options.
     */
    private GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestProfile()
            .build();
    /**
     * Filled lazily by getAccount and never cleared in this class, so it keeps the first account
     * found even after signOut.
     */
    private GoogleSignInAccount googleAccount;

    public boolean checkPackage(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // A NameNotFoundException means the package is not installed, which maps to false.
            return pm.getPackageInfo("com.google.android.apps.fitness", PackageManager.GET_ACTIVITIES) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public GoogleSignInAccount getAccount(Context context) {
        // A null lookup is not cached, so a later call tries again; once an account is found it is
        // returned from then on.
        if (googleAccount == null) googleAccount = GoogleSignIn.getLastSignedInAccount(context);
        return googleAccount;
    }

    public boolean grantedPermsissions(Context context) {
        // Reads the last signed-in account afresh instead of the cached googleAccount.
        return GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(context), fitnessOptions);
    }

    public void signIn(Activity context) {
        Log.d("GoogleFit", "signin: ");
        mGoogleSignInClient = GoogleSignIn.getClient(context, gso);
        // The permission request happens only after this sign-out succeeds; if sign-out fails,
        // only a log line is written and no request is made.
        Task<Void> task = mGoogleSignInClient.signOut();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void unused) {
                Log.d("GoogleFit", "signOut onSuccess: ");
                GoogleSignIn.requestPermissions(
                        context,
                        4097,
                        GoogleSignIn.getLastSignedInAccount(context),
                        fitnessOptions);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.d("GoogleFit", "signOut onFailure: ");
            }
        });
    }

    public void signOut(FragmentActivity context, OnCompleteListener<Void> onCompleteListener) {
        // A new client is built each time; the caller's listener receives the sign-out task
        // whether it succeeded or failed.
        mGoogleSignInClient = GoogleSignIn.getClient(context, gso);
        mGoogleSignInClient
                .signOut()
                .addOnCompleteListener(
                        onCompleteListener);
    }

    public boolean init(Activity context, IGenCallback<Void, Void> callback) {
        Log.d("GoogleFit", "init: ");
        mGoogleSignInClient = GoogleSignIn.getClient(context, gso);

        // When permissions are missing, the request is launched and the callback is not called
        // here; the result comes back through the Activity. When they are granted, onSuccess runs
        // at once. The method returns true in both cases.
        if (!grantedPermsissions(context)) {
            GoogleSignIn.requestPermissions(
                    context,
                    4097,
                    GoogleSignIn.getLastSignedInAccount(context),
                    fitnessOptions);
        } else {
            callback.onSuccess(null);
        }

        return true;
    }

    private void dumpDataSet(DataSet dataSet) {
        Log.i("GoogleFit", "Data returned for Data type: " + dataSet.getDataType().getName());
        DateFormat dateFormat = DateFormat.getTimeInstance();

        for (DataPoint dp : dataSet.getDataPoints()) {
            Log.i("GoogleFit", "Data point:");
            Log.i("GoogleFit", "\tType: " + dp.getDataType().getName());
            // Any exception from the data-source lookups is swallowed so that start, end and field
            // values are still logged for the point.
            try {
                Log.i("GoogleFit", "\tDevice original: " + dp.getOriginalDataSource().getDevice());
                Log.i("GoogleFit", "\tDevice: " + dp.getDataSource().getDevice());
                Log.i("GoogleFit", "\tAppName original: " + dp.getOriginalDataSource().getAppPackageName());
                Log.i("GoogleFit", "\tAppName: " + dp.getDataSource().getAppPackageName());
                Log.i("GoogleFit", "\tName original: " + dp.getOriginalDataSource().getStreamName());
                Log.i("GoogleFit", "\tName: " + dp.getDataSource().getStreamName());
            } catch (Exception ignore) {
            }

            Log.i("GoogleFit", "\tStart: " + dateFormat.format(dp.getStartTime(TimeUnit.MILLISECONDS)));
            Log.i("GoogleFit", "\tEnd: " + dateFormat.format(dp.getEndTime(TimeUnit.MILLISECONDS)));
            for (Field field : dp.getDataType().getFields()) {
                Log.i("GoogleFit", "\tField: " + field.getName() + " Value: " + dp.getValue(field));
            }
        }
    }

    /**
     * Returns null if the request cannot be built, no account is found, the await fails, or the
     * status is not a success. Otherwise it returns every bucket's data sets in one flat list. For
     * example, a one-hour range yields six 10-minute buckets.
     */
    public List<DataSet> readSteps(Context context, long startDate, long endDate) {
        Log.d("GoogleFit", "readSteps: " + startDate);

        DataReadRequest.Builder readRequestBuilder = new DataReadRequest.Builder();
        DataReadRequest readRequest;
        try {
            // Any exception from building the request is reported to metrics and turns into a null
            // result.
            readRequest = readRequestBuilder
                    .bucketByTime(10, TimeUnit.MINUTES)
                    .setTimeRange(startDate, endDate, TimeUnit.MILLISECONDS)
                    .aggregate(DataType.TYPE_STEP_COUNT_DELTA, DataType.AGGREGATE_STEP_COUNT_DELTA)
                    .build();
        } catch (Exception e) {
            YandexMetrica.reportError("GoogleFit", e);
            e.printStackTrace();
            return null;
        }

        Log.d("GoogleFit", "readSteps: " + startDate + " to " + endDate);
        if (getAccount(context) == null) {
            ReportUtil.sendReport("GoogleFit", "empty account");
            return null;
        }

        Task<DataReadResponse> response = Fitness.getHistoryClient(context, getAccount(context))
                .readData(readRequest);
        DataReadResponse resp = null;
        try {
            // Tasks.await blocks until the read finishes and throws if called on the main thread;
            // any exception leaves resp null, which leads to the failure branch.
            resp = Tasks.await(response);
        } catch (Exception e) {
            e.printStackTrace();
            YandexMetrica.reportError("GoogleFit", e);
        }

        if (resp != null && resp.getStatus().isSuccess()) {
            Log.d("GoogleFit", "readSteps: buckets");
            List<DataSet> lds = new ArrayList<>();

            for (Bucket bucket : resp.getBuckets()) {
                for (DataSet ds : bucket.getDataSets()) {
                    dumpDataSet(ds);
                }
                // Buckets without data sets add nothing, so a range with no steps gives an empty
                // list rather than null.
                if (bucket.getDataSets().size() > 0) {
                    lds.addAll(bucket.getDataSets());
                }
            }
            return lds;
        } else {
            Log.d("GoogleFit", "readSteps: failure");
            return null;
        }
    }
}
