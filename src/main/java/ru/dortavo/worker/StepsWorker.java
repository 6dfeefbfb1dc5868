/*
 * Background WorkManager job that reads step data from Google Fit for the time since the last
 * successful upload and posts it to the server through the step repository. doWork checks the
 * cached registration status and clamps the period so that it starts no earlier than the
 * registration date, spans at most seven days and ends ten minutes ago. It then converts non-zero
 * data points into Steps and waits for the asynchronous send. The last-update mark advances only
 * when the send succeeds. Static helpers schedule the four-hourly periodic job, run or query a
 * one-time job, and cancel by tag.
 */
package ru.dortavo.worker;

import android.content.Context;
import android.util.Log;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import ru.dortavo.data.model.DatasetRegisterPromoStep;
import ru.dortavo.data.model.Steps;
import ru.dortavo.repository.GoogleFit;
import ru.dortavo.repository.IGenCallback;
import ru.dortavo.repository.IStepRepository;
import ru.dortavo.repository.StepRepository;
import ru.dortavo.synnaps.ICallback;
import ru.dortavo.synnaps.utils.ReportUtil;

public class StepsWorker extends Worker {
    /**
     * Static, so runs of this worker in the same process go through the body of doWork one at a
     * time and do not read and send overlapping periods.
     */
    private final static Object lock = new Object();
    public static final TimeUnit REPEAT_INTERVAL_TIME_UNIT = TimeUnit.HOURS;

    private final IStepRepository stepRepository;
    private final GoogleFit mGoogleFit;

    /**
     * Cached registration status, read again at the start of each doWork; its date is the earliest
     * point from which steps are read.
     */
    private DatasetRegisterPromoStep status;

    public StepsWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
        Log.d("StepsWorker", "StepsWorker: ");
        stepRepository = StepRepository.getInstance(appContext);
        mGoogleFit = new GoogleFit();
    }

    @Override
    public Result doWork() {
        status = stepRepository.getCacheStatus();
        ReportUtil.sendReport(getTag(), "dowork + " + stepRepository.getPhone());
        // Only a cached status that exists and reports not registered ends the run here.
        if (status != null && !status.isRegistered()) {
            ReportUtil.sendReport(getTag(), "exit not registered");
            return Result.success();
        }

        synchronized (lock) {
            Date fromDate = new Date(stepRepository.getLastUpdate());
            long fromMills = fromDate.getTime();
            Date endDate = new Date(new Date().getTime() - 60000 * 10);
            long endMills = endDate.getTime();

            // A mark before the registration date, or later than the end point, is replaced by the
            // registration date.
            if (fromMills < status.getDate().getTime() || fromMills > endMills) {
                // если первая загрузка или предидущяя некорректная
                fromDate = status.getDate();
                fromMills = fromDate.getTime();
            }
            long diff = endMills - fromMills;

            if (diff < 60000 * 10) {// если перод меньше 10 минут то не отправляем
                ReportUtil.sendReport(getTag(), "exit small period");
                return Result.success();
            }

            // если период больше 7 дней нужно обнулить из начало периода
            long ms = 7 * 24 * 60 * 60 * 1000;
            // Example: a mark ten days back gives a diff above 604800000 ms, so the start moves to
            // exactly seven days before the end and older steps are skipped.
            if (diff > ms) {
                fromMills = endMills - ms;
                fromDate = new Date(fromMills);
            }
            List<DataSet> dataSets = mGoogleFit.readSteps(getApplicationContext(), fromMills, endMills);

            // When no data comes back, the run ends without moving the last-update mark.
            if (dataSets == null) {
                ReportUtil.sendReport(getTag(), "exit google fit empty from " + fromMills + " to " + endMills);
                return Result.success();
            }

            // Здесь происходит конвертация шагов в список
            List<Steps> stepsList = new ArrayList<>();
            for (DataSet dataSet : dataSets) {
                Log.d("StepsWorker", "doWork: foreach dataset");
                for (DataPoint dp : dataSet.getDataPoints()) {
                    Log.d("StepsWorker", "doWork: foreach datapoint");
                    // Data points with no original source, failed conversions and zero counts are
                    // all dropped.
                    if (dp.getOriginalDataSource() != null) {
                        Log.d("StepsWorker", "doWork: extract steps");
                        Steps steps = StepsConverter.INSTANCE.fromDp(dp, getApplicationContext());
                        if (steps != null && steps.getSteps() != 0) {
                            stepsList.add(steps);
                            // Holds the end time of the last kept data point, which becomes the
                            // new last-update mark after a successful send.
                            fromDate = new Date(dp.getEndTime(TimeUnit.MILLISECONDS));
                        }
                    }
                }
            }

            Log.d("StepsWorker", "doWork: send post request");
            // Асинхронная передача списка шагов на сервер
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            try {
                if (stepsList.size() > 0) {
                    // Запускается здесь чтобы в замыкании можно будет использовать объект Date для параметра lastUpdate
                    final Date toDate = fromDate;
                    stepRepository.sendStepsList(stepsList, new ICallback() {
                        @Override
                        public void success(Object response) {
                            stepRepository.setLastUpdate(toDate);
                            countDownLatch.countDown();
                        }

                        @Override
                        public void failure() {
                            countDownLatch.countDown();
                        }
                    });
                    // Waits at most 45000 ms for either callback; on timeout the run still ends,
                    // and the mark moves only if the success callback runs.
                    countDownLatch.await(10000 * 4 + 5000, TimeUnit.MILLISECONDS);
                    ReportUtil.sendReport(getTag(), "send period from " + fromMills + " to " + endMills + " count datastep " + stepsList.size());
                } else {
                    ReportUtil.sendReport(getTag(), "steps from " + fromMills + " to " + endMills + " empty");
                }
            } catch (Exception e) {
                e.printStackTrace();
                countDownLatch.countDown();
            }

            // Every path reports success, so WorkManager never retries; a period that was not sent
            // is read again on the next run.
            return Result.success();
        }
    }


    /**
     * Метод для запуска периодического воркера
     */
    public static void startPeriodicWorker() {
        Constraints.Builder builder = new Constraints.Builder();
        Constraints constraints = builder.build();

        // Repeats every four hours with no constraints, tagged so that stopWorker can cancel it.
        PeriodicWorkRequest workRequest = new PeriodicWorkRequest
                .Builder(StepsWorker.class, 4, REPEAT_INTERVAL_TIME_UNIT)
                .addTag(getTag())
                .build();
        // KEEP leaves a periodic job already enqueued under this name in place.
        WorkManager.getInstance().enqueueUniquePeriodicWork("periodic_step_worker", ExistingPeriodicWorkPolicy.KEEP, workRequest);
    }

    /**
     * Blocks up to one second for the state of the one-time unique work only; a timeout or a
     * lookup error goes to onFailure.
     */
    public static void isStepWorkerEnqueued(IGenCallback<List<WorkInfo>, Exception> callback) {
        Future<List<WorkInfo>> workInfos = WorkManager.getInstance().getWorkInfosForUniqueWork("one_time_step_worker");
        try {
            callback.onSuccess(workInfos.get(1000, TimeUnit.MILLISECONDS));
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(e);
        }
    }

    /**
     * Однократный запуск воркера, заменяющий уже поставленный в очередь
     */
    public static void startWorker() {
        OneTimeWorkRequest oneTimeWorkRequest =
                new OneTimeWorkRequest.Builder(StepsWorker.class)
                        .addTag("one_time_step_worker")
                        .build();
        // REPLACE cancels any pending or running one-time job with the same name before this one
        // is enqueued.
        WorkManager.getInstance().beginUniqueWork("one_time_step_worker", ExistingWorkPolicy.REPLACE, oneTimeWorkRequest)
                .enqueue();
    }


    public static void stopWorker() {
        // Cancels work tagged "StepsWorker", which the periodic request carries; the one-time
        // request is tagged only with its unique name.
        WorkManager.getInstance().cancelAllWorkByTag(getTag());
    }

    public static String getTag() {
        return "StepsWorker";
    }
}
