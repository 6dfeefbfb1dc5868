/*
 * Displays a step-count promo screen and forwards user actions to the presenter. StepsPresenter
 * drives it through the StepsView callbacks. onViewCreated looks up every view, wires the
 * listeners and builds six reusable dialogs before calling super, so callbacks arriving during
 * attachment already find their fields set. User input (button clicks, bonus radio changes,
 * pull-to-refresh, dialog buttons and cancels) becomes presenter calls. Most presenter callbacks
 * are wrapped in runOnUiThread, so they can be called from a background thread.
 */
package ru.dortavo.screen.steps;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import by.mts.client.R;

import com.yandex.metrica.YandexMetrica;

import java.io.File;
import java.io.FileOutputStream;

import ru.dortavo.components.fragment.dialogs.AlertDialogDelegate;
import ru.dortavo.data.model.BonusType;
import ru.dortavo.fragment.BaseBYFragment;
import ru.dortavo.fragment.ByDialogSettings;
import ru.dortavo.fragment.ByErrorCodeDelegate;
import ru.dortavo.mymts.application.MtsApplication;
import ru.dortavo.synnaps.ui.views.progressbar.CircleProgressBar;

/**
 * Фрагмент. UI интерфейс для взаимодействия с пользователем <br>
 *
 */

public class StepsFragment extends BaseBYFragment<StepsView, StepsPresenter> implements StepsView, View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, DialogInterface.OnClickListener, DialogInterface.OnCancelListener, SwipeRefreshLayout.OnRefreshListener {

    private Button btnCancel;
    private AppCompatTextView tvwShare;
    private AppCompatImageButton btnNavigation;

    private RadioGroup bonusRadio;
    private RadioButton radioTraffic;
    private RadioButton radioMinutes;
    private AppCompatTextView textViewWarning;

    private CircleProgressBar stepProgress;
    /**
     * Each dialog is built once per view creation and shown again on demand; the dialog onClick
     * and onCancel handlers tell them apart by reference, so these fields must keep the same
     * instances the dialogs were created as.
     */
    private AlertDialog installGoogleFit;
    private AlertDialog permissionGoogleFit;
    private AlertDialog changeBonus;
    private AlertDialog backendError;
    private AlertDialog approveCancel;
    private AlertDialog approvePush;

    private AppCompatTextView stepsCounter;
    private AppCompatTextView stepsDesc;

    private AppCompatImageView picture;
    private SwipeRefreshLayout swipe;

    private AppCompatTextView aboutPromo;

    /**
     * Dependencies are injected through the application component as soon as the fragment is
     * constructed, so they are in place before any lifecycle callback runs.
     */
    public StepsFragment() {
        super(R.layout.steps_fragment, false, false, ByErrorCodeDelegate.INSTANCE, new AlertDialogDelegate(), ByDialogSettings.INSTANCE);
        MtsApplication.getAppComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Log.d("StepsFragment", "onViewCreated");

        btnCancel = view.findViewById(R.id.button_cancel);
        tvwShare = view.findViewById(R.id.share_view);
        btnNavigation = view.findViewById(R.id.button_navigation);

        bonusRadio = view.findViewById(R.id.target_bonus_step_promo);
        radioTraffic = view.findViewById(R.id.bonus_radio_traffic);
        radioMinutes = view.findViewById(R.id.bonus_radio_minutes);
        textViewWarning = view.findViewById(R.id.warning);


        stepProgress = view.findViewById(R.id.step_progress);
        stepsCounter = view.findViewById(R.id.steps_count_view);
        stepsDesc = view.findViewById(R.id.steps_count_desc);

        picture = view.findViewById(R.id.picture);
        swipe = view.findViewById(R.id.swipe_refresh);
        aboutPromo = view.findViewById(R.id.about_promo);

        // The fragment itself is the listener for clicks, radio changes and refresh; the matching
        // handlers below branch on view id.
        btnCancel.setOnClickListener(this);
        tvwShare.setOnClickListener(this);
        btnNavigation.setOnClickListener(this);
        stepProgress.setOnClickListener(this);
        bonusRadio.setOnCheckedChangeListener(this);
        swipe.setOnRefreshListener(this);
        aboutPromo.setOnClickListener(this);

        // Every dialog uses this fragment as both button listener and cancel listener, so all
        // results go through onClick(DialogInterface, int) and onCancel.
        installGoogleFit = new AlertDialog.Builder(getActivity())
                .setCancelable(true)
                .setMessage(getContext().getString(R.string.install_google_fit))
                .setNegativeButton(getContext().getString(R.string.cancel), this)
                .setPositiveButton(getContext().getString(R.string.ok), this)
                .setOnCancelListener(this)
                .create();

        permissionGoogleFit = new AlertDialog.Builder(getActivity())
                .setCancelable(true)
                .setMessage(getContext().getString(R.string.access_reg_google_fit))
                .setNegativeButton(getContext().getString(R.string.later), this)
                .setPositiveButton(getContext().getString(R.string.yes), this)
                .setOnCancelListener(this)
                .create();

        changeBonus = new AlertDialog.Builder(getActivity())
                .setCancelable(true)
                .setMessage(getContext().getString(R.string.change_bonus_approve))
                .setNegativeButton(getContext().getString(R.string.cancel), this)
                .setPositiveButton(getContext().getString(R.string.ok), this)
                .setOnCancelListener(this)
                .create();

        backendError = new AlertDialog.Builder(getActivity())
                .setCancelable(true)
                .setMessage("Хм, произошла ошибка. Пожалуйста, попробуйте позже.")
                .setPositiveButton(getContext().getString(R.string.ok), this)
                .setOnCancelListener(this)
                .create();

        approveCancel = new AlertDialog.Builder(getActivity())
                .setCancelable(true)
                .setMessage(getContext().getString(R.string.msg_approve_cancel))
                .setPositiveButton(getContext().getString(R.string.yes), this)
                .setNegativeButton(getContext().getString(R.string.cancel), this)
                .setOnCancelListener(this)
                .create();

        approvePush = new AlertDialog.Builder(getActivity())
                .setCancelable(true)
                .setMessage(getContext().getString(R.string.msg_approve_push))
                .setPositiveButton(getContext().getString(R.string.ok), this)
                .setNegativeButton(getContext().getString(R.string.cancel), this)
                .setOnCancelListener(this)
                .create();

        // The presenter attaches in super.onViewCreated and calls the view at once: after the lookups.
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Maps the clicked view id to a single presenter call; an id with no case is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_cancel:
                getPresenter().clickCancel();
                break;

            case R.id.button_navigation:
                getPresenter().clickToolbar();
                break;

            case R.id.share_view:
                getPresenter().share();
                break;

            case R.id.about_promo:
                getPresenter().clickAbout();
                break;


        }
    }

    /**
     * A true argument enables the cancel button and false disables it; the view stays visible
     * either way.
     */
    @Override
    public void showCancel(boolean visibility) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                btnCancel.setEnabled(visibility);
            }
        });
    }

    /**
     * Fires for user taps and for programmatic checks alike, which is why setBonusType detaches
     * this listener while it updates the radios.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.bonus_radio_minutes:
                getPresenter().selectBonus(BonusType.MINUTES);
                break;

            case R.id.bonus_radio_traffic:
                getPresenter().selectBonus(BonusType.TRAFFIC);
                break;


        }
    }

    /**
     * runOnUiThread runs at once on the main thread and otherwise posts, so the presenter may call
     * this from a worker.
     */
    @Override
    public void showGoogleFitDialog() {
        Log.d("StepsFragment", "showGoogleFitDialog: ");
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                installGoogleFit.show();
            }
        });
    }

    @Override
    public void showPermissionDialog() {
        Log.d("StepsFragment", "showGoogleFitDialog: ");
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                permissionGoogleFit.show();
            }
        });
    }

    @Override
    public void showErrorDialog() {
        Log.d("StepsFragment", "showErrorDialog: ");
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                backendError.show();
            }
        });
    }

    @Override
    public void showCancelDialog() {
        Log.d("StepsFragment", "showCancelDialog: ");
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                approveCancel.show();
            }
        });
    }

    @Override
    public void openDrawer() {

    }

    /**
     * which is a DialogInterface button constant: -1 is the positive button and -2 the negative
     * one. Most dialogs act only on the positive button.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.d("StepsFragment", "onClick: ");
        // For the install and permission dialogs the activity is passed on so the presenter can
        // start the install or permission flow from it.
        if (installGoogleFit == dialog) {
            if (which == -1)
                getPresenter().acceptInstallGoogleFit(getActivity());
        } else if (permissionGoogleFit == dialog) {
            if (which == -1)
                getPresenter().acceptPermissionsGoogleFit(getActivity());
        } else if (changeBonus == dialog) {
            // The bonus-change dialog is the only one that reports both answers: the negative
            // button reverts the radio choice and the positive one confirms it.
            switch (which) {
                case -2: //Отмена
                    getPresenter().restoreBonus();
                    break;

                case -1: //ok
                    getPresenter().acceptChangeBonus();
                    break;

            }
        } else if (backendError == dialog) {

        } else if (approveCancel == dialog) {
            if (which == -1)
                getPresenter().unregister();
        } else if (approvePush == dialog) {
            if (which == -1)
                getPresenter().approvePush();
        }

    }

    /**
     * Dismissing the bonus dialog (back key or outside tap) is treated like pressing its negative
     * button, so the radio selection reverts to the stored bonus. Cancelling any other dialog does
     * nothing.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        Log.d("StepsFragment", "onCancel: ");
        if (installGoogleFit == dialog) {

        } else if (permissionGoogleFit == dialog) {

        } else if (changeBonus == dialog) {
            getPresenter().restoreBonus();
        }
    }

    /**
     * A pull is forwarded only while stepProgress reports no animation. The swipe spinner is
     * hidden at once in every case, because stepProgress itself shows progress.
     */
    @Override
    public void onRefresh() {
        if (!stepProgress.isAnimated())
            getPresenter().refresh();
        swipe.setRefreshing(false);
    }

    /**
     * The argument is inverted: true locks the bonus choice by disabling the group and both radio
     * buttons, and false unlocks them.
     */
    @Override
    public void lockBonus(boolean visibility) {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bonusRadio.setEnabled(!visibility);
                radioTraffic.setEnabled(!visibility);
                radioMinutes.setEnabled(!visibility);
            }
        });
    }

    /**
     * A null bitmap leaves the current picture in place instead of clearing it.
     */
    @Override
    public void setAchieveBitmap(@Nullable Bitmap bitmap) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (bitmap != null)
                    picture.setImageBitmap(bitmap);
            }
        });
    }

    /**
     * The address is parsed as-is into an ACTION_VIEW intent, so the system picks the handler, for
     * example a browser for an http URL.
     */
    @Override
    public void openUrl(String address) {
        getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
    }

    @Override
    public void showPushDialog() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                approvePush.show();
            }
        });
    }

    /**
     * Opens the system notification settings for this app. The package name goes under both the
     * legacy "app_package" key and the provider extra key, along with the app uid, so settings
     * screens that read either form can find the app.
     */
    @Override
    public void openPushSettings() {
        Intent i = new Intent();
        i.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        i.putExtra("app_package", getContext().getPackageName());
        i.putExtra("app_uid", getContext().getApplicationInfo().uid);
        i.putExtra("android.provider.extra.APP_PACKAGE", getContext().getPackageName());
        startActivity(i);
    }

    /**
     * Asks the system to exempt the app from battery optimisation by launching the request screen
     * for this package.
     */
    @Override
    public void showBatteryDialog() {
        Log.d("StepsFragment", "showBatteryDialog: ");
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS exists only from API 23 (M); on
                // older devices nothing is shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Intent intent = new Intent();
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    Uri uri = Uri.parse("package:" + getContext().getPackageName());
                    intent.setData(uri);

                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        YandexMetrica.reportError("StepsFragment", e);
                    }
                }
            }
        });
    }

    @Override
    public void showBonusDialog() {
        changeBonus.show();
    }

    /**
     * Updates the radios to match the presenter's bonus without it counting as a user choice.
     */
    @Override
    public void setBonusType(BonusType bonus) {
        Log.d("StepsFragment", "setBonusType: ");

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Removing the listener keeps the setChecked calls below from reaching
                // onCheckedChanged and calling selectBonus again. It is put back after the update.
                bonusRadio.setOnCheckedChangeListener(null);

                // Only MINUTES and TRAFFIC change the radios; any other BonusType leaves the
                // current check as it is.
                switch (bonus) {
                    case MINUTES:
                        radioMinutes.setChecked(true);
                        radioTraffic.setChecked(false);
                        break;

                    case TRAFFIC:
                        radioMinutes.setChecked(false);
                        radioTraffic.setChecked(true);
                        break;

                }

                bonusRadio.setOnCheckedChangeListener(StepsFragment.this);
            }
        });

    }

    @Override
    public void setWarningText(final String text) {
        Log.d("StepsFragment", "setWarningText: " + text);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                textViewWarning.setText(text);
            }
        });
    }

    /**
     * Sends the achievement picture and a text about the step count to an app chosen by the user.
     */
    @Override
    public void share(int steps, Bitmap bitmap) {
        Log.d("StepsFragment", "share: ");

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");

        try {
            // The file goes to the app's external Pictures directory under a name built from the
            // bitmap's hash code, so sharing the same Bitmap object again overwrites the same
            // file.
            File tmp = new File(getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), bitmap.hashCode() + "_step_promo.jpg");
            FileOutputStream out = new FileOutputStream(tmp);

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();

            // getUriForFile needs a FileProvider declared with the authority "<package>.provider"
            // that covers this directory. If that or the file write fails, the exception is
            // printed and the intent is sent without EXTRA_STREAM.
            Uri localUri = FileProvider.getUriForFile(getContext(), getContext().getApplicationContext().getPackageName() + ".provider", tmp);

            shareIntent.putExtra(Intent.EXTRA_STREAM, localUri);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The title combines the count with the matching noun form. For 23 steps, getStepsDesc
        // returns steps_little, so the format gets 23 and that string.
        String title = String.format(getContext().getString(R.string.share_step_title), steps, getContext().getString(getStepsDesc(steps)));

        shareIntent.putExtra(Intent.EXTRA_TITLE, title);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        shareIntent.putExtra(Intent.EXTRA_TEXT, title + "\n" + getContext().getString(R.string.share_step_desc));

        // Lets the receiving app read the content URI; without this flag it could not open the
        // shared image.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, title));
    }

    /**
     * Starts the ring's progress and fades the counter and description out over 1000 ms.
     * setFillAfter keeps them invisible until setSteps fades them back in.
     */
    @Override
    public void startProgress() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                stepProgress.startProgress();

                // One Animation instance drives both text views, so they fade in step.
                Animation animation = new AlphaAnimation(1.0f, 0.0f);
                animation.setDuration(1000);
                animation.setFillAfter(true);
                stepsCounter.startAnimation(animation);
                stepsDesc.startAnimation(animation);
            }
        });
    }

    /**
     * Shows the step count as a fraction of a 60,000-step target, along with the number and its
     * noun form, then fades the texts back in.
     */
    @Override
    public void setSteps(int steps) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {


                try {
                    // Counts of 60,000 or more are capped at a full ring (1). Below that the
                    // fraction is proportional, for example 15,000 steps gives 0.25. Any exception
                    // from setValue is swallowed so the texts still update.
                    if (steps >= 60_000) {
                        stepProgress.setValue(1);
                    } else {
                        stepProgress.setValue(steps / 60_000f);
                    }

                } catch (Exception e) {

                }

                stepsCounter.setText(String.valueOf(steps));

                stepsDesc.setText(getStepsDesc(steps));

                Animation animation = new AlphaAnimation(0.0f, 1.0f);
                animation.setDuration(1000);
                animation.setFillAfter(true);
                stepsCounter.startAnimation(animation);
                stepsDesc.startAnimation(animation);
            }
        });
    }

    /**
     * Picks the plural-form string resource for a count from its last one and two digits.
     */
    private int getStepsDesc(final int steps) {
        int desc;
        int mod = steps % 10;

        // A last digit of 1 gives steps_one unless the count ends in 11 (21 gives one, 11 and 111
        // give more). A last digit of 2–4 gives steps_little unless the count ends in 12–14 (23
        // gives little, 13 gives more). Everything else, including 0, 5–9 and negative counts
        // (whose Java remainder is negative), gives steps_more.
        if (mod == 1 && steps % 100 != 11)
            desc = R.string.steps_one;
        else if (mod > 1 && mod <= 4 && (steps % 100 < 12 || steps % 100 > 14))
            desc = R.string.steps_little;
        else
            desc = R.string.steps_more;

        return desc;
    }
}
