/*
 * Drives a step-promo activation screen as an MVP presenter. On attach it resets the view,
 * defaults the bonus to TRAFFIC and asks the step repository for the registration status, whose
 * string then sets button text, enablement and navigation. The main button runs register or
 * restore through one shared callback; on success it caches a registered status, shows a dialog
 * and starts the periodic steps worker. checkPromoCond enables the button from the status, the
 * in-flight flag, both consents and the bonus, and re-runs whenever one changes. The
 * fitness-permission flow adds keyed listeners on Logix, which detachView removes.
 */
package ru.dortavo.screen.stepsactivation;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import by.mts.client.R;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Date;

import ru.dortavo.components.mosby3.mvp.MvpBasePresenter;
import ru.dortavo.components.screen.routing.MTSRouter;
import ru.dortavo.data.model.BonusType;
import ru.dortavo.data.model.DatasetRegisterPromoStep;
import ru.dortavo.repository.GoogleFit;
import ru.dortavo.repository.IGenCallback;
import ru.dortavo.repository.IStepRepository;
import ru.dortavo.repository.StepRepository;
import ru.dortavo.synnaps.network.logix.Logix;
import ru.dortavo.worker.StepsWorker;

public class StepActivationPresenter extends MvpBasePresenter<StepActivationView> {
	@NonNull
	private final Context mContext;
	@NonNull
	private final IStepRepository mStepRepository;
	@NonNull
	private final GoogleFit mGoogleFit;


	/**
	 * Used only for root-screen navigation by numeric screen id.
	 */
	private MTSRouter router;
	private BonusType mBonusType = BonusType.NONE;
	@Nullable
	private DatasetRegisterPromoStep status;

	/**
	 * Both consent flags must be true before checkPromoCond enables the promo button.
	 */
	private boolean acceptOffer = false;
	private boolean acceptPersonalData = false;

	/**
	 * True from the moment register or restore is issued until registerCallback clears it on
	 * success or failure, keeping checkPromoCond from re-enabling the button mid-request.
	 */
	private boolean mProgress = false;

	/**
	 * The repository comes from a shared getInstance, so its cached status outlives this
	 * presenter.
	 */
	public StepActivationPresenter(Context context, MTSRouter router) {
		this.router = router;
		this.mContext = context;
		mStepRepository = StepRepository.getInstance(context);
		mGoogleFit = new GoogleFit();
		status = new DatasetRegisterPromoStep();
	}

	@Override
	public void attachView(final StepActivationView view) {
		super.attachView(view);
		view.enableStepsPromo(false);
		view.showProgress(false);
		view.selectBonus(BonusType.TRAFFIC);
		selectBonus(BonusType.TRAFFIC);
		mStepRepository.getStatus(new IGenCallback<DatasetRegisterPromoStep, String>() {
			@Override
			public void onSuccess(DatasetRegisterPromoStep value) {
				setStatus(value);
			}

			@Override
			public void onFailure(@Nullable String failure) {
				statusFailure(failure);
			}
		});
	}

	@Override
	public void detachView() {
		super.detachView();
		Logix.getInstance().removeActivityResultListener("StepActivationPresenter");
		Logix.getInstance().removePermissionRequestListener("StepActivationPresenter");
	}

  /**
   * Maps the status string onto the view: for example "financial_blocked" gives connect text, a
   * disabled button and the negative-balance message, "registered" navigates to screen 3667
   * without touching the button, and any unlisted string shows not-supported.
   */
  public void setStatus(@Nullable final DatasetRegisterPromoStep status) {
		this.status = status;
		ifViewAttached(new ViewAction<StepActivationView>() {
			@Override
			public void run(@NonNull StepActivationView view) {
				if (status != null) {
					switch (status.getRegistered()) {
						case "device already registered":
							view.setButtonText(mContext.getResources().getString(R.string.using_step));
							view.enableStepsPromo(false);
							break;
						case "not registered":
							view.setButtonText(mContext.getResources().getString(R.string.connect));
							view.enableStepsPromo(true);
							break;
						case "msisdn_already registered":
						case "cancel":
							view.setButtonText(mContext.getResources().getString(R.string.restore_step));
							view.enableStepsPromo(true);
							break;
						case "registered":
							router.newRootScreenById(3667);
							break;
						case "financial_blocked":
							view.setButtonText(mContext.getResources().getString(R.string.connect));
							view.enableStepsPromo(false);
							view.showNegativeBalance();
							break;
						case "tarif_not_supported":
							view.showTariff(true);
							break;
						default:
							view.showNotSupported();
							view.enableStepsPromo(false);
							break;
					}
					// Runs after every branch, including the navigating one, so the view's bonus
					// always follows the loaded status.
					view.selectBonus(status.getBonusType());
				}
			}
		});
		// This runs whether or not a view is attached or status is null, so every status load
		// sets the presenter's bonus to the status bonus (TRAFFIC when status is null or has
		// none) and re-checks the button.
		selectBonus(status != null && status.getBonusType() != BonusType.NONE ? status.getBonusType() : BonusType.TRAFFIC);
	}

	private void statusFailure(String s) {
		Log.d("StepActivationPresenter", "statusFailure: " + s);
	}

	/**
	 * Only "not registered" and null status start a registration, and the two restore strings
	 * start a restore; every other status leaves the tap without effect. The button is disabled
	 * and progress shown before the call so it stays off while the request runs.
	 */
	void actionStepPromo() {
		Log.d("StepActivationPresenter", "actionStepPromo: ");
		ifViewAttached(new ViewAction<StepActivationView>() {
			@Override
			public void run(@NonNull StepActivationView view) {
				if (status != null) {
					switch (status.getRegistered()) {
						case "device already registered":
							break;
						case "not registered":
							view.enableStepsPromo(false);
							view.showProgress(true);
							mProgress = true;
							mStepRepository.register(mBonusType, registerCallback);
							break;
						case "msisdn_already registered":
						case "cancel":
							view.enableStepsPromo(false);
							view.showProgress(true);
							mProgress = true;
							mStepRepository.restore(mBonusType, registerCallback);
							break;
						case "registered":
						case "financial_blocked":
							break;
						case "tarif_not_supported":
							break;
						default:
					}
				} else {
					view.enableStepsPromo(false);
					view.showProgress(true);
					mProgress = true;
					mStepRepository.register(mBonusType, registerCallback);
				}
			}
		});
	}

	/**
	 * Shared by register and restore. mProgress is cleared outside ifViewAttached, so the flag
	 * resets even when no view is attached.
	 */
	private IGenCallback registerCallback =
			new IGenCallback<Void, String>() {
				@Override
				public void onSuccess(Void value) {
					Log.d("StepActivationPresenter", "onSuccess: actionStepPromo");
					successRegister();
				}

				@Override
				public void onFailure(String failure) {
					// Progress is hidden first, then errorResponse picks the view reaction from
					// the failure code.
					Log.d("StepActivationPresenter", "onFailure: actionStepPromo " + failure);
					ifViewAttached(new ViewAction<StepActivationView>() {
						@Override
						public void run(@NonNull StepActivationView view) {
							view.showProgress(false);
							errorResponse(failure);
						}
					});
					mProgress = false;
				}
			};

	/**
	 * Marks the status registered locally with the current date and caches it instead of reloading
	 * it. The worker start and flag reset run whether or not a view is attached.
	 */
	private void successRegister() {
		if (status == null) status = new DatasetRegisterPromoStep();
		status.setRegistered("registered");
		status.setDate(new Date());
		mStepRepository.cacheStatus(status);
		ifViewAttached(new ViewAction<StepActivationView>() {
			@Override
			public void run(@NonNull StepActivationView view) {
				// Which success dialog appears depends on the package check against the view's
				// context.
				if (mGoogleFit.checkPackage(view.getContext())) {
					view.successRegisterDialog();
				} else {
					view.successRegisterFitDialog();
				}
				view.enableStepsPromo(true);
				view.showProgress(false);
			}
		});
		StepsWorker.startPeriodicWorker();
		mProgress = false;
	}

	/**
	 * The parameter shadows the field; the assignment stores it, then the button check is re-run
	 * with the new bonus.
	 */
	void selectBonus(BonusType mBonusType) {
		Log.d("StepActivationPresenter", "selectBonus: " + mBonusType);
		this.mBonusType = mBonusType;
		checkPromoCond();
	}

	/**
	 * Touches the view only for statuses that allow registering or restoring (or an empty string);
	 * for others the button stays as setStatus left it. Example: status "not registered", offer
	 * accepted, personal data not yet, TRAFFIC chosen gives disabled; acceptPersonalData(true)
	 * with no request running then enables it.
	 */
	private void checkPromoCond() {
		if (status != null &&
				(status.getRegistered().equals("not registered") ||
						status.getRegistered().equals("cancel") ||
						status.getRegistered().isEmpty() ||
						status.getRegistered().equals("msisdn_already registered"))) {
			ifViewAttached(new ViewAction<StepActivationView>() {
				@Override
				public void run(@NonNull StepActivationView view) {
					view.enableStepsPromo(!mProgress && acceptOffer &&
							acceptPersonalData && mBonusType != BonusType.NONE);
				}
			});
		}
	}

	private void errorResponse(final String failure) {
		ifViewAttached(new ViewAction<StepActivationView>() {
			@Override
			public void run(@NonNull StepActivationView view) {
				// Codes 1104 to 1107 reuse the reactions setStatus gives to "tarif_not_supported",
				// "device already registered", the restore statuses and "financial_blocked"; any
				// other code opens the failure dialog with the raw string.
				switch (failure) {
					case "1104":
						view.showTariff(true);
						break;
					case "1105":
						view.setButtonText(
								mContext.getResources().getString(R.string.using_step));
						view.enableStepsPromo(false);
						break;
					case "1106":
						view.setButtonText(
								mContext.getResources().getString(R.string.restore_step));
						view.enableStepsPromo(true);
						break;
					case "1107":
						view.setButtonText(
								mContext.getResources().getString(R.string.connect));
						view.enableStepsPromo(false);
						view.showNegativeBalance();
						break;
					default:
						view.failureRegisterDialog(failure);
				}
			}
		});
	}

	/**
	 * Both listeners are registered before signIn so a result cannot arrive before anything
	 * listens. Either path shows successGoogleFit when permissions are granted and otherwise
	 * navigates to screen 3667.
	 */
	void acceptGoogleFit(FragmentActivity activity) {
		Log.d("StepActivationPresenter", "acceptGoogleFit: ");
		Logix.getInstance().addPermissionRequestListener("StepActivationPresenter",
				new ActivityCompat.OnRequestPermissionsResultCallback() {
					@Override
					public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
						Log.d("StepActivationPresenter", "onRequestPermissionsResult: ");
						// The permission listener removes itself on its first result, whatever the
						// request code.
						Logix.getInstance().removePermissionRequestListener("StepActivationPresenter");
						if (mGoogleFit.grantedPermsissions(mContext)) {
							ifViewAttached(new ViewAction<StepActivationView>() {
								@Override
								public void run(@NonNull StepActivationView view) {
									view.successGoogleFit();
								}
							});
						} else {
							router.newRootScreenById(3667);
						}
					}
				});

		Logix.getInstance().addActivityResultListener("StepActivationPresenter", new PreferenceManager.OnActivityResultListener() {
			@Override
			public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
				Log.d("StepActivationPresenter", "onRequestPermissionsResult: ");
				// Only request code 4097 is handled and unregisters the listener; other codes
				// leave it registered, yet true is still returned.
				if (requestCode == 4097) {
					Logix.getInstance().removeActivityResultListener("StepActivationPresenter");
					if (mGoogleFit.grantedPermsissions(mContext)) {
						ifViewAttached(new ViewAction<StepActivationView>() {
							@Override
							public void run(@NonNull StepActivationView view) {
								view.successGoogleFit();
							}
						});
					} else {
						router.newRootScreenById(3667);
					}
				}
				return true;
			}
		});
		mGoogleFit.signIn(activity);
	}

	void showStepTariffs() {
		Log.d("StepActivationPresenter", "showStepTariffs: ");
		// Navigates to a different root screen from the post-registration and Google-Fit paths,
		// which use 3667.
		router.newRootScreenById(4056);
	}

	void menuOpen() {
		ifViewAttached(new ViewAction<StepActivationView>() {
			@Override
			public void run(@NonNull StepActivationView view) {
				view.openDrawer();
			}
		});
	}

	void ignoreGoogleFit(FragmentActivity activity) {
		Log.d("StepActivationPresenter", "ignoreGoogleFit: ");
		// Navigation waits for the sign-out task to complete but does not check whether it
		// succeeded.
		mGoogleFit.signOut(activity, new OnCompleteListener<Void>() {
			@Override
			public void onComplete(@NonNull Task<Void> task) {
				router.newRootScreenById(3667);
			}
		});
	}

	void successGoogleFit() {
		Log.d("StepActivationPresenter", "successGoogleFit: ");
		router.newRootScreenById(3667);
	}

	/**
	 * Both failure-dialog answers only re-enable the button, leaving status and consents
	 * unchanged.
	 */
	public void acceptRegisterFailure() {
		ifViewAttached(new ViewAction<StepActivationView>() {
			@Override
			public void run(@NonNull StepActivationView view) {
				view.enableStepsPromo(true);
			}
		});
	}

	public void ignoreRegisterFailure() {
		ifViewAttached(new ViewAction<StepActivationView>() {
			@Override
			public void run(@NonNull StepActivationView view) {
				view.enableStepsPromo(true);
			}
		});
	}

	/**
	 * Each consent change re-runs checkPromoCond, so unchecking a box disables the button at once
	 * when the status allows registration.
	 */
	public void acceptOffer(boolean b) {
		Log.d("StepActivationPresenter", "acceptOffer: ");
		acceptOffer = b;
		checkPromoCond();
	}

	public void acceptPersonalData(boolean b) {
		Log.d("StepActivationPresenter", "acceptPersonalData: ");
		acceptPersonalData = b;
		checkPromoCond();
	}

	/**
	 * Opens a market URI for the fitness app through the view.
	 */
	public void acceptInstallFit() {
		ifViewAttached(new ViewAction<StepActivationView>() {
			@Override
			public void run(@NonNull StepActivationView view) {
				view.openUrl("market://details?id=com.google.android.apps.fitness");
			}
		});
	}

	/**
	 * The promo terms URL comes from a string resource resolved with the view's context.
	 */
	public void showOffer() {
		ifViewAttached(new ViewAction<StepActivationView>() {
			@Override
			public void run(@NonNull StepActivationView view) {
				view.openUrl(view.getContext().getString(R.string.url_promo_step));
			}
		});
	}
}
