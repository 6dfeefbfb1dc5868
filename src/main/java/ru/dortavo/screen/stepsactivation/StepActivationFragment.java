/*
 * Runs the step-promo activation screen and relays what the user does to a presenter. The
 * presenter then drives the screen through the view methods below. Clicks, checkbox toggles and
 * the bonus radio choice become presenter calls. The presenter answers by enabling or relabelling
 * the action button, switching between the activation layout and the tariff layout, checking a
 * bonus, locking inputs, opening a URL or showing one of six prebuilt dialogs. Every view method
 * that touches widgets posts that work through runOnUiThread, so the presenter may call it from
 * any thread.
 */
package ru.dortavo.screen.stepsactivation;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import by.mts.client.R;

import ru.dortavo.components.fragment.dialogs.AlertDialogDelegate;
import ru.dortavo.data.model.BonusType;
import ru.dortavo.fragment.BaseBYFragment;
import ru.dortavo.fragment.ByDialogSettings;
import ru.dortavo.fragment.ByErrorCodeDelegate;
import ru.dortavo.mymts.application.MtsApplication;

/**
 * One instance serves as listener for view clicks, radio changes, checkbox toggles and dialog
 * buttons, so each callback below must work out its source from an id or a dialog reference.
 */
public class StepActivationFragment extends BaseBYFragment<StepActivationView, StepActivationPresenter> implements StepActivationView, View.OnClickListener, RadioGroup.OnCheckedChangeListener, DialogInterface.OnClickListener,
    CompoundButton.OnCheckedChangeListener {

    private AppCompatImageButton btnNavigation;
    private Button btnAction, btnTariff;
    private RadioGroup bonusRadio;
    private AppCompatCheckBox checkBoxOffer;
    private AppCompatCheckBox checkBoxPersonalData;
    private AppCompatTextView textViewOffer;
    private AppCompatTextView textViewPersonalData;
    /**
     * Built once per view creation in onViewCreated and kept, so each show call reuses the same
     * dialog and the shared dialog handler can match it by reference.
     */
    private AlertDialog successRegisterDialog, successGoogleFitDialog, negativeBalanceDialog, notSupportedDialog, successRegisterFitDialog, failureRegisterDialog;
    private RadioButton bonusRadioTraffic, bonusRadioMinutes;
    private AppCompatTextView bonusType;
    private AppCompatTextView textviewAboutPromo;
    private AppCompatTextView textviewTariffWarning;

    public StepActivationFragment() {
        // Hands the layout, error-code delegate, dialog delegate and dialog settings to the base
        // class, which inflates the layout and wires the presenter.
        super(R.layout.steps_activation_fragment, false, false, ByErrorCodeDelegate.INSTANCE, new AlertDialogDelegate(), ByDialogSettings.INSTANCE);
        // Injection runs in the constructor, so injected members are set before any lifecycle
        // callback, including the presenter attach in onViewCreated.
        MtsApplication.getAppComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("StepActivationFragment", "onCreate");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        Log.d("StepActivationFragment", "onViewCreated");

        btnNavigation = view.findViewById(R.id.button_navigation);
        btnAction = view.findViewById(R.id.action_step_promo);
        bonusRadio = view.findViewById(R.id.target_bonus_step_promo);
        checkBoxOffer = view.findViewById(R.id.checkbox_offer);
        checkBoxPersonalData = view.findViewById(R.id.checkbox_personal_data);
        textViewOffer = view.findViewById(R.id.textview_offer);
        textViewPersonalData = view.findViewById(R.id.textview_personal_data);
        bonusRadioTraffic = view.findViewById(R.id.bonus_radio_traffic);
        bonusRadioMinutes = view.findViewById(R.id.bonus_radio_minutes);
        bonusType = view.findViewById(R.id.bonus_type);
        btnTariff = view.findViewById(R.id.tariff_choose);
        textviewAboutPromo = view.findViewById(R.id.about_promo);
        textviewTariffWarning = view.findViewById(R.id.tariff_warning);

        // The offer text opens the offer through onClick, so it must accept taps even though it is
        // a plain text view.
        textViewOffer.setClickable(true);

        // From Android N the flag-taking fromHtml is used, because the one-argument form is
        // deprecated there; older devices still need the old form.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textViewOffer.setText(Html.fromHtml(getContext().getString(R.string.accept_offer), Html.FROM_HTML_MODE_COMPACT));
        } else {
            //noinspection deprecation
            textViewOffer.setText(Html.fromHtml(getContext().getString(R.string.accept_offer)));
        }

        // Listeners are registered only after every lookup above, since each callback reads these
        // fields.
        checkBoxOffer.setOnCheckedChangeListener(this);
        checkBoxPersonalData.setOnCheckedChangeListener(this);
        bonusRadio.setOnCheckedChangeListener(this);

        btnAction.setOnClickListener(this);
        btnTariff.setOnClickListener(this);
        btnNavigation.setOnClickListener(this);
        textViewOffer.setOnClickListener(this);
        textviewAboutPromo.setOnClickListener(this);

        // Not cancelable, so the user can only leave by a button and the presenter always hears
        // either ignore or accept.
        successRegisterDialog = new AlertDialog.Builder(getActivity())
            .setCancelable(false)
            .setMessage(getContext().getString(R.string.access_google_fit))
            .setNegativeButton(getContext().getString(R.string.later), this)
            .setPositiveButton(getContext().getString(R.string.ok), this)
            .create();

        successRegisterFitDialog = new AlertDialog.Builder(getActivity())
            .setCancelable(false)
            .setMessage(getContext().getString(R.string.msg_install_access_google_fit))
            .setNegativeButton(getContext().getString(R.string.later), this)
            .setPositiveButton(getContext().getString(R.string.yes), this)
            .create();

        // Only a positive button is set, so of the two branches for this dialog in the dialog
        // handler only acceptRegisterFailure can run.
        failureRegisterDialog = new AlertDialog.Builder(getActivity())
            .setCancelable(false)
            .setMessage(getContext().getString(R.string.msg_fail_reg))
            .setPositiveButton(getContext().getString(R.string.ok), this)
            .create();

        // Cancelable: back or an outside tap closes it without calling the click handler, so the
        // presenter's success call happens only when OK is pressed.
        successGoogleFitDialog = new AlertDialog.Builder(getActivity())
            .setCancelable(true)
            .setMessage(getContext().getString(R.string.msg_success_setting))
            .setPositiveButton(getContext().getString(R.string.ok), this)
            .create();

        negativeBalanceDialog = new AlertDialog.Builder(getActivity())
            .setCancelable(true)
            .setMessage(getContext().getString(R.string.msg_negative_balance))
            .setPositiveButton(getContext().getString(R.string.ok), this)
            .create();

        notSupportedDialog = new AlertDialog.Builder(getActivity())
            .setCancelable(true)
            .setMessage(getContext().getString(R.string.msg_not_supported))
            .setPositiveButton(getContext().getString(R.string.ok), this)
            .create();
        // The presenter attaches in super.onViewCreated and calls the view at once: after the lookups.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void enableStepsPromo(final boolean enable) {
        // runOnUiThread runs the task at once when already on the main thread and otherwise posts
        // it, so the captured flag must be final.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                btnAction.setEnabled(enable);
            }
        });
    }

    @Override
    public void openDrawer() {

    }

    @Override
    public void successRegisterDialog() {

        Log.d("StepActivationFragment", "successRegisterDialog: ");

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                successRegisterDialog.show();
            }
        });
    }

    @Override
    public void successRegisterFitDialog() {

        Log.d("StepActivationFragment", "successRegisterDialog: ");

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                successRegisterFitDialog.show();
            }
        });
    }

    @Override
    public void failureRegisterDialog(String message) {

        Log.d("StepActivationFragment", "failureRegisterDialog: " + message);

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                failureRegisterDialog.show();
            }
        });
    }

    @Override
    public void successGoogleFit() {

        Log.d("StepActivationFragment", "successGoogleFit: ");

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                successGoogleFitDialog.show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id; the navigation button has no case of its own and reaches
        // menuOpen through default, as would any other view given this listener.
        switch (v.getId()) {
            case R.id.action_step_promo: {
                getPresenter().actionStepPromo();
                break;
            }
            case R.id.textview_offer: {
                getPresenter().showOffer();
                break;
            }
            // The about-promo link and the offer text lead to the same presenter call.
            case R.id.about_promo: {
                getPresenter().showOffer();
                break;
            }
            case R.id.tariff_choose: {
                getPresenter().showStepTariffs();
                break;
            }
            default: {
                getPresenter().menuOpen();
                break;
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the two bonus ids map to a type; any other id, such as -1 after the group is
        // cleared, sends nothing.
        switch (checkedId) {
            case R.id.bonus_radio_traffic: {
                getPresenter().selectBonus(BonusType.TRAFFIC);
                break;
            }
            case R.id.bonus_radio_minutes: {
                getPresenter().selectBonus(BonusType.MINUTES);
                break;
            }
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dialogs are told apart by reference, since all six share this handler; `which` then
        // tells which button was pressed.
        if (successRegisterDialog == dialog) {
            switch (which) {
                case DialogInterface.BUTTON_NEGATIVE:
                    getPresenter().ignoreGoogleFit(getActivity());
                    break;
                case DialogInterface.BUTTON_POSITIVE:
                    getPresenter().acceptGoogleFit(getActivity());
                    break;
            }
        } else if (successRegisterFitDialog == dialog) {
            switch (which) {
                case DialogInterface.BUTTON_NEGATIVE:
                    getPresenter().ignoreGoogleFit(getActivity());
                    break;
                case DialogInterface.BUTTON_POSITIVE:
                    getPresenter().acceptInstallFit();
                    break;
            }
        } else if (dialog == successGoogleFitDialog) {
            // The button is not checked, because this dialog has only OK.
            getPresenter().successGoogleFit();
        } else if (dialog == failureRegisterDialog) {
            switch (which) {
                case DialogInterface.BUTTON_NEGATIVE:
                    getPresenter().ignoreRegisterFailure();
                    break;
                case DialogInterface.BUTTON_POSITIVE:
                    getPresenter().acceptRegisterFailure();
                    break;
            }
        }
    }

    @Override
    public void openUrl(final String url) {

        Log.d("StepActivationFragment", "openUrl: " + url);

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // ACTION_VIEW with the parsed URI lets the system choose the app that opens it.
                getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
    }

    @Override
    public void showNegativeBalance() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                negativeBalanceDialog.show();
            }
        });
    }

    @Override
    public void showNotSupported() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notSupportedDialog.show();
            }
        });
    }

    /**
     * Kept as fields so repeated progress calls reuse one task; it reads the view fields when it
     * runs, so it is valid only after onViewCreated.
     */
    private Runnable visibleProgress = new Runnable() {
            @Override
            public void run() {
                checkBoxOffer.setEnabled(false);
                checkBoxPersonalData.setEnabled(false);
                textViewOffer.setEnabled(false);
                textViewPersonalData.setEnabled(false);
                // Disabling a RadioGroup does not disable its children, so each radio button is
                // switched off as well.
                bonusRadio.setEnabled(false);
                bonusRadioTraffic.setEnabled(false);
                bonusRadioMinutes.setEnabled(false);
            }
    };

    /**
     * Mirrors visibleProgress, re-enabling the same seven widgets; the action button is left to
     * enableStepsPromo.
     */
    private Runnable invisibleProgress = new Runnable() {
        @Override
        public void run() {
            checkBoxOffer.setEnabled(true);
            checkBoxPersonalData.setEnabled(true);
            textViewOffer.setEnabled(true);
            textViewPersonalData.setEnabled(true);
            bonusRadio.setEnabled(true);
            bonusRadioTraffic.setEnabled(true);
            bonusRadioMinutes.setEnabled(true);
        }
    };

    @Override
    public void showProgress(boolean visible) {
        // Progress only locks or unlocks the agreement and bonus inputs here; no progress
        // indicator is touched.
        if (visible) {
            getActivity().runOnUiThread(visibleProgress);
        } else {
            getActivity().runOnUiThread(invisibleProgress);
        }
    }

    @Override
    public void setButtonText(final String text) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                btnAction.setText(text);
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        Log.d("StepActivationFragment", "onCheckedChanged: ");

        // Fires for user taps and for programmatic setChecked alike, and forwards the new state
        // for the two agreement checkboxes only.
        switch (buttonView.getId()) {
            case R.id.checkbox_offer: {
                getPresenter().acceptOffer(isChecked);
                break;
            }
            case R.id.checkbox_personal_data: {
                getPresenter().acceptPersonalData(isChecked);
                break;
            }
        }
    }

    @Override
    public void showTariff(final boolean tariff) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both branches set all ten views, so the result depends only on the flag: true
                // shows the tariff button, about-promo link and warning and hides the seven
                // activation widgets; false does the reverse.
                if(tariff) {
                    btnTariff.setVisibility(View.VISIBLE);
                    textviewAboutPromo.setVisibility(View.VISIBLE);
                    textviewTariffWarning.setVisibility(View.VISIBLE);
                    btnAction.setVisibility(View.GONE);
                    bonusRadio.setVisibility(View.GONE);
                    checkBoxOffer.setVisibility(View.GONE);
                    checkBoxPersonalData.setVisibility(View.GONE);
                    textViewOffer.setVisibility(View.GONE);
                    textViewPersonalData.setVisibility(View.GONE);
                    bonusType.setVisibility(View.GONE);
                } else {
                    btnAction.setVisibility(View.VISIBLE);
                    bonusRadio.setVisibility(View.VISIBLE);
                    checkBoxOffer.setVisibility(View.VISIBLE);
                    checkBoxPersonalData.setVisibility(View.VISIBLE);
                    textViewOffer.setVisibility(View.VISIBLE);
                    textViewPersonalData.setVisibility(View.VISIBLE);
                    bonusType.setVisibility(View.VISIBLE);
                    btnTariff.setVisibility(View.GONE);
                    textviewAboutPromo.setVisibility(View.GONE);
                    textviewTariffWarning.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void selectBonus(final BonusType bonusType) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Detaching first keeps the programmatic check from echoing back: presenter calls
                // selectBonus(TRAFFIC), setChecked would fire onCheckedChanged, which would call
                // presenter.selectBonus(TRAFFIC) again.
                bonusRadio.setOnCheckedChangeListener(null);
                switch (bonusType) {
                    case TRAFFIC: {
                        bonusRadioTraffic.setChecked(true);
                        break;
                    }
                    case MINUTES: {
                        bonusRadioMinutes.setChecked(true);
                        break;
                    }
                }
                // Re-registered after the change so later user taps still reach the presenter.
                bonusRadio.setOnCheckedChangeListener(StepActivationFragment.this);
            }
        });
    }
}
