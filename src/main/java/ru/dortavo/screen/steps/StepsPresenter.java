/*
 * Drives the steps screen for a user registered in the step promo. On attach it reads the cached
 * registration status; an unregistered user is sent to root screen 13667, while a registered one
 * gets the cached data drawn at once, a fresh status request and the periodic worker. Every status
 * result goes through setStatus, which fills in steps, bonus type, achievement banner and deadline
 * text, then runs the Google Fit permission chain. The status field is shared by almost every
 * method, and banner and changeBonus hold values between calls. View updates go through
 * ifViewAttached.
 */
package ru.dortavo.screen.steps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.work.WorkInfo;

import by.mts.client.R;

import com.yandex.metrica.YandexMetrica;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import ru.dortavo.components.mosby3.mvp.MvpBasePresenter;
import ru.dortavo.components.screen.routing.MTSRouter;
import ru.dortavo.data.model.AchieveStep;
import ru.dortavo.data.model.BonusType;
import ru.dortavo.data.model.DatasetRegisterPromoStep;
import ru.dortavo.repository.GoogleFit;
import ru.dortavo.repository.IGenCallback;
import ru.dortavo.repository.IStepRepository;
import ru.dortavo.repository.StepRepository;
import ru.dortavo.synnaps.network.logix.Logix;
import ru.dortavo.worker.StepsWorker;

/**
 * Implements the Void callback so it can be passed to mGoogleFit.init; both of its methods only
 * log.
 */
public class StepsPresenter extends MvpBasePresenter<StepsView> implements IGenCallback<Void, Void> {
    private GoogleFit mGoogleFit;
    private MTSRouter router;
    private DatasetRegisterPromoStep status;
    private AchieveStep banner;
    private BonusType changeBonus;
    private IStepRepository mStepRepository;
    /**
     * Lets the battery-optimization dialog appear at most once per presenter instance, since
     * nothing sets it back to true.
     */
    private boolean flagBattery = true;


    public StepsPresenter(Context context, MTSRouter router) {
        this.router = router;
        mGoogleFit = new GoogleFit();
        mGoogleFit.getAccount(context);
        mStepRepository = StepRepository.getInstance(context);
        // Both prefixes are read once here so setStatus can build the deadline text without a
        // Context.
        warningText = context.getResources().getString(R.string.step_warning);
        winnerText = context.getResources().getString(R.string.step_winner);
    }

    @Override
    public void attachView(StepsView view) {
        super.attachView(view);
        Log.d("StepsPresenter", "attachView: ");
        // The cached status is read synchronously so the screen can be drawn before the network
        // answers; when it is not registered, no request is made and no worker starts.
        this.status = mStepRepository.getCacheStatus();
        if (!this.status.isRegistered()) {
            router.newRootScreenById(13667);

        } else {
            view.startProgress();
            // getStatus answers later through statusCallback, so setStatus below first draws the
            // cached copy and the callback then replaces it.
            mStepRepository.getStatus(statusCallback);
            StepsWorker.startPeriodicWorker();
            setStatus(status);
        }
    }

    /**
     * The persisted flag is set right after showing, so the push dialog appears once across
     * launches, and only for a registered user with the fitness app installed and permissions
     * granted.
     */
    private void handlePushDialog() {
        ifViewAttached(view -> {
            if (!mStepRepository.getFlagPushDialog() && this.status.isRegistered() &&
                    mGoogleFit.checkPackage(view.getContext()) &&
                    mGoogleFit.grantedPermsissions(view.getContext())) {
                view.showPushDialog();
                mStepRepository.setFlagPushDialog(true);
            }
        });
    }

    /**
     * Adds days to the status date and clears hour, minute and second, then formats in the default
     * locale with a leading space so it joins the prefix directly; e.g. a date of the 1st with
     * days 6 gives " 07 " plus the month name.
     */
    private String getEndPromo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(status.getDate());
        calendar.add(Calendar.DATE, days);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        DateFormat format = new SimpleDateFormat(" dd MMMM");
        format.format(calendar.getTime());
        return format.format(calendar.getTime());
    }

    private final String warningText;
    private final String winnerText;

    private boolean checkPermissions() {
        Log.d("StepsPresenter", "checkPermissions: ");
        // A one-element array lets the lambda hand back a result; if the lambda does not run, the
        // default false is returned.
        boolean[] result = new boolean[1];
        ifViewAttached(view -> {
            if (!mGoogleFit.checkPackage(view.getContext())) {
                view.showGoogleFitDialog();
                result[0] = false;
            } else if (!mGoogleFit.grantedPermsissions(view.getContext())) {
                view.showPermissionDialog();
                result[0] = false;
            } else {
                // From API 23 the battery check runs instead of handlePushDialog; below it, the
                // push dialog check runs directly. The result is true either way, even when the
                // battery dialog is shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PowerManager powerManager = (PowerManager) view.getContext().getSystemService(Context.POWER_SERVICE);
                    if (!powerManager.isIgnoringBatteryOptimizations(view.getContext().getPackageName())) {
                        if (flagBattery) {
                            flagBattery = false;
                            view.showBatteryDialog();
                        }
                    }
                } else {
                    handlePushDialog();
                }
                result[0] = true;
            }
        });
        return result[0];
    }

    /**
     * Shared by attachView and refresh so every status load ends in setStatus or statusFailure.
     */
    private IGenCallback<DatasetRegisterPromoStep, String> statusCallback = new IGenCallback<DatasetRegisterPromoStep, String>() {
        @Override
        public void onSuccess(DatasetRegisterPromoStep data) {
            setStatus(data);
        }

        @Override
        public void onFailure(String error) {
            statusFailure(error);
        }
    };

    private void statusFailure(String error) {
        Log.d("StepsPresenter", "statusFailure: " + error);
        // On failure the last known registered status is redrawn; without one the view only gets
        // zero steps.
        if (status != null && status.isRegistered()) {
            setStatus(status);
        } else {
            ifViewAttached(view -> view.setSteps(0));
        }
    }


    private void setStatus(DatasetRegisterPromoStep status) {
        Log.d("StepsPresenter", "setStatus: ");
        this.status = status;

        // getRegistered() must be non-null here, as toLowerCase is called on it directly; any
        // value other than "registered" in any case sends the user to screen 13667.
        switch (status.getRegistered().toLowerCase()) {
            case "registered":
                ifViewAttached(view -> {
                    view.showCancel(true);
                    setAchieve(this.status.getStepsSummary(), mStepRepository.getAchievements());
                    view.setBonusType(this.status.getBonusType());
                    // A negative summary is shown as 0.
                    view.setSteps((this.status.getStepsSummary() >= 0) ? this.status.getStepsSummary() : 0);
                    checkPermissions();
                    // 60000 steps or more picks the winner prefix with a date seven days after the
                    // status date; 59999 picks the warning prefix with six days.
                    if (this.status.getStepsSummary() >= 60000) {
                        view.setWarningText(winnerText + getEndPromo(7));
                    } else {
                        view.setWarningText(warningText + getEndPromo(6));
                    }
                    // Started on every draw, in addition to the start in attachView.
                    StepsWorker.startPeriodicWorker();
                });
                break;
            default:
                router.newRootScreenById(13667);
                break;
        }
    }

    // Picks the first achievement not yet reached; past the final goal the last one is shown.
    private void setAchieve(int currentStep, List<AchieveStep> mAchievements) {
        // The loop takes the first entry in list order whose steps exceed currentStep, so it gives
        // the next goal only if the list is sorted ascending; e.g. goals 10000, 30000, 60000 with
        // 25000 steps give 30000, and 70000 steps take the last entry through the check below.
        AchieveStep target = null;
        for (AchieveStep achievement : mAchievements) {
            if (achievement.getSteps() > currentStep) {
                target = achievement;
                break;
            }
        }
        if (currentStep > 60000 && mAchievements.size() > 0) {
            target = mAchievements.get(mAchievements.size() - 1);
        }
        // Kept so share() can attach the same bitmap.
        banner = target;
        if (target != null) {
            ifViewAttached(stepsView -> stepsView.setAchieveBitmap(banner.getBitmap()));
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        // Drops the listener added in acceptPermissionsGoogleFit, so a late result cannot call
        // checkPermissions on this presenter.
        Logix.getInstance().removeActivityResultListener("StepsPresenter");
    }


    void clickCancel() {
        ifViewAttached(view -> {
            view.showCancelDialog();
        });
    }

    @Override
    public void onSuccess(Void data) {
        Log.d("StepsPresenter", "google fit onSuccess: ");
    }

    @Override
    public void onFailure(Void data) {
        Log.d("StepsPresenter", "google fit onFailure: ");
    }

    void unregister() {
        // The worker stops before the request is sent; the cancel button is hidden at once below
        // and shown again with an error dialog on failure.
        StepsWorker.stopWorker();
        mStepRepository.unregister(new IGenCallback<Void, String>() {
            @Override
            public void onSuccess(Void data) {
                router.newRootScreenById(13667);
            }

            @Override
            public void onFailure(String error) {
                ifViewAttached(stepsView -> {
                    stepsView.showCancel(true);
                    stepsView.showErrorDialog();
                });
            }
        });
        ifViewAttached(view -> {
            view.showCancel(false);
        });
    }

    void share() {
        ifViewAttached(view -> {
            // Nothing is shared before a status exists; without a chosen achievement the bitmap
            // passed is null.
            if (status != null) {
                view.share(status.getStepsSummary(), banner != null ? banner.getBitmap() : null);
            }
        });
    }

    void clickToolbar() {
        ifViewAttached(view -> {
            view.openDrawer();
        });
    }

    void selectBonus(BonusType bonusType) {
        Log.d("StepsPresenter", "selectBonus: " + bonusType);
        ifViewAttached(view -> view.showBonusDialog());
        // Only stores the choice and asks for confirmation; acceptChangeBonus sends it and
        // restoreBonus reverts the view.
        changeBonus = bonusType;
    }

    void acceptInstallGoogleFit(FragmentActivity activity) {
        Log.d("StepsPresenter", "acceptInstallGoogleFit: ");
        // If no app can handle the market link, the exception goes to the metrics library instead
        // of crashing the screen.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.apps.fitness")));
        } catch (Exception e) {
            e.printStackTrace();
            YandexMetrica.reportError("StepsPresenter", e);

        }
    }

    void acceptPermissionsGoogleFit(FragmentActivity activity) {
        Log.d("StepsPresenter", "acceptPermissionsGoogleFit: ");
        // Registered before init starts the permission flow so the result is caught; it removes
        // itself only for request code 4097, re-checks permissions only on RESULT_OK and returns
        // true for every result.
        Logix.getInstance().addActivityResultListener("StepsPresenter", new PreferenceManager.OnActivityResultListener() {
            @Override
            public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                Log.d("StepsPresenter", "onRequestPermissionsResult: ");
                if (requestCode == 4097) {
                    Logix.getInstance().removeActivityResultListener("StepsPresenter");
                    if (resultCode == Activity.RESULT_OK) {
                        checkPermissions();
                    }
                }
                return true;
            }
        });
        if (activity != null) {
            mGoogleFit.init(activity, this);
        }
    }

    void acceptChangeBonus() {
        ifViewAttached(view -> {
            // The selector is locked until the request ends, so a second change cannot start
            // meanwhile.
            view.lockBonus(true);
        });
        mStepRepository.changeBonusStep(changeBonus, new IGenCallback<Void, String>() {
            @Override
            public void onSuccess(Void data) {
                // Only after the server accepts is the local status changed and cached, so the
                // cache never holds an unconfirmed bonus.
                status.setBonusType(changeBonus);
                mStepRepository.cacheStatus(status);

                ifViewAttached(view -> {
                    view.lockBonus(false);
                });
            }

            @Override
            public void onFailure(String error) {
                ifViewAttached(view -> {
                    view.lockBonus(false);
                });
                restoreBonus();
            }
        });
    }

    void restoreBonus() {
        Log.d("StepsPresenter", "restoreBonus: ");
        ifViewAttached(view -> {
            view.setBonusType(status.getBonusType());
        });
    }


    void refresh() {
        // Runs only when checkPermissions passes and the repository reports no update in progress.
        if (checkPermissions() && !mStepRepository.isStatusUpdate()) {
            ifViewAttached(view -> {
                view.startProgress();
            });
            mStepRepository.getStatus(statusCallback);
            StepsWorker.isStepWorkerEnqueued(new IGenCallback<List<WorkInfo>, Exception>() {
                @Override
                public void onSuccess(List<WorkInfo> data) {
                    // The one-off worker is started only when every listed work item has finished;
                    // an empty list also counts as finished and starts it. A failed query is
                    // ignored.
                    boolean isAllFinished = true;
                    for (WorkInfo workInfo : data) {
                        if (!workInfo.getState().isFinished()) {
                            isAllFinished = false;
                            break;
                        }
                    }
                    if (isAllFinished) {
                        StepsWorker.startWorker();
                    }
                }

                @Override
                public void onFailure(Exception error) {

                }
            });
        }
    }

    void clickAbout() {
        ifViewAttached(view -> {
            // The link comes from string resources, so the view's context is needed to read it.
            view.openUrl(view.getContext().getString(R.string.url_promo_step));
        });
    }

    void approvePush() {
        Log.d("StepsPresenter", "approvePush: ");
        ifViewAttached(view -> {
            // Follows the push dialog shown by handlePushDialog.
            view.openPushSettings();
        });
    }
}
