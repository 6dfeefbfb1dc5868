/*
 * Builds and holds the app's object graph. A Builder collects module objects, and AppComponentImpl
 * turns each module's factory into a Provider field. The inject methods then push the resulting
 * objects into activities, fragments, widgets, views and services. Most providers are wrapped in
 * DoubleCheck, so an object is created lazily on its first get() and then shared by every later
 * consumer, while screen presenters are built fresh on each injection from those shared parts.
 * Wiring happens in initialize and then initialize2, in dependency order, because each factory
 * captures the provider fields handed to it at that moment.
 */
package ru.dortavo.di;

import android.content.Context;

import com.github.terrakok.cicerone.Cicerone;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;
import com.google.firebase.messaging.FirebaseMessaging;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;

import ru.dortavo.broadcastproviders.IBroadcastProvider;
import ru.dortavo.components.cookies.ICookies;
import ru.dortavo.components.deeplink.IUriHandler;
import ru.dortavo.components.fragment.dialogs.DialogDelegate;
import ru.dortavo.components.fragment.dialogs.data.AlertDialogSettings;
import ru.dortavo.components.network.TLSProvider;
import ru.dortavo.components.network.info.NetworkInfoProvider;
import ru.dortavo.components.network.websocket.WebSocketClient;
import ru.dortavo.components.network.websocket.WebSocketInterceptor;
import ru.dortavo.components.screen.ScreenFactory;
import ru.dortavo.components.screen.routing.MTSRouter;
import ru.dortavo.components.screen.routing.ScreenHistoryHolder;
import ru.dortavo.components.utils.cacheBox.CookieModel;
import ru.dortavo.components.utils.calendar.Period;
import ru.dortavo.components.utils.file.InternalFoldersProvider;
import ru.dortavo.components.utils.location.LocalizationProvider;
import ru.dortavo.components.utils.location.LocationData;
import ru.dortavo.components.utils.location.LocationHelper;
import ru.dortavo.components.utils.location.LocationServiceConnection;
import ru.dortavo.components.utils.metrica.CompositeReporter;
import ru.dortavo.domain.glide.SslGlideModule;
import ru.dortavo.domain.specialoffer.ISpecialOfferMenuUseCase;
import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.fragment.BaseBYFragment_MembersInjector;
import ru.dortavo.fragment.IAccessRestrictionUseCase;
import ru.dortavo.mymts.FirebaseMessagingMasterService;
import ru.dortavo.mymts.FirebaseMessagingMasterService_MembersInjector;
import ru.dortavo.mymts.IAuthUserStateUseCase;
import ru.dortavo.mymts.IMainInteractor;
import ru.dortavo.mymts.IMainPresenter;
import ru.dortavo.mymts.MainActivity;
import ru.dortavo.mymts.MainActivity_MembersInjector;
import ru.dortavo.mymts.RedirectActivity;
import ru.dortavo.mymts.RedirectActivity_MembersInjector;
import ru.dortavo.mymts.application.MtsApplication;
import ru.dortavo.mymts.application.MtsApplication_MembersInjector;
import ru.dortavo.mymts.initnavigationusecase.IInitNavigationUseCase;
import ru.dortavo.mymts.updateTokensUseCases.IUpdateTokenUseCase;
import ru.dortavo.network.ApiClient;
import ru.dortavo.network.BelApi;
import ru.dortavo.repository.IAccountsRepository;
import ru.dortavo.repository.IApplicationsRepository;
import ru.dortavo.repository.ICounterDetailsRepository;
import ru.dortavo.repository.ICountersRepository;
import ru.dortavo.repository.IFinanceRepository;
import ru.dortavo.repository.IForYouDetailsReposiroty;
import ru.dortavo.repository.IForYouRepository;
import ru.dortavo.repository.IHomeRepository;
import ru.dortavo.repository.IImageRepository;
import ru.dortavo.repository.IInstallmentMainRepository;
import ru.dortavo.repository.IMetricaRepository;
import ru.dortavo.repository.IMoreRepository;
import ru.dortavo.repository.IPincodeRepository;
import ru.dortavo.repository.IPromisedPaymentRepository;
import ru.dortavo.repository.IPromoRepository;
import ru.dortavo.repository.IPromotionDetailsRepository;
import ru.dortavo.repository.IRatingModel;
import ru.dortavo.repository.ISasmaRepository;
import ru.dortavo.repository.ISearchRepository;
import ru.dortavo.repository.ITariffDetailsRepository;
import ru.dortavo.repository.ITariffsRepository;
import ru.dortavo.repository.ITransferHistoryRepository;
import ru.dortavo.repository.IUserRepository;
import ru.dortavo.repository.IWidgetConfigRepository;
import ru.dortavo.repository.IWidgetRepository;
import ru.dortavo.repository.IWrongPaymentTransferRepository;
import ru.dortavo.repository.StepRepository;
import ru.dortavo.repository.StepRepository_MembersInjector;
import ru.dortavo.screen.account.installment.details.IInstallmentPaymentInteractor;
import ru.dortavo.screen.account.installment.details.InstallmentPaymentFragment;
import ru.dortavo.screen.account.installment.details.InstallmentPaymentInteractor;
import ru.dortavo.screen.account.installment.details.InstallmentPaymentInteractor_Factory;
import ru.dortavo.screen.account.installment.details.InstallmentPaymentPresenter;
import ru.dortavo.screen.account.installment.main.IInstallmentMainInteractor;
import ru.dortavo.screen.account.installment.main.IInstallmentMainPresenter;
import ru.dortavo.screen.account.installment.main.InstallmentMainFragment;
import ru.dortavo.screen.account.installment.main.di.InstallmentMainModule;
import ru.dortavo.screen.account.installment.main.di.InstallmentMainModule_InteractorFactory;
import ru.dortavo.screen.account.installment.main.di.InstallmentMainModule_PresenterFactory;
import ru.dortavo.screen.account.installment.main.di.InstallmentMainRepositoryModule;
import ru.dortavo.screen.account.installment.main.di.InstallmentMainRepositoryModule_RepositoryFactory;
import ru.dortavo.screen.accountadd.AccountAddFragment;
import ru.dortavo.screen.accountadd.IAccountAddInteractor;
import ru.dortavo.screen.accountadd.IAccountAddPresenter;
import ru.dortavo.screen.accountadd.di.AccountAddModule;
import ru.dortavo.screen.accountadd.di.AccountAddModule_InteractorFactory;
import ru.dortavo.screen.accountadd.di.AccountAddModule_PresenterFactory;
import ru.dortavo.screen.accounts.AccountsFragment;
import ru.dortavo.screen.accounts.IAccountsInteractor;
import ru.dortavo.screen.accounts.IAccountsPresenter;
import ru.dortavo.screen.applications.ApplicationsFragment;
import ru.dortavo.screen.applications.IApplicationsInteractor;
import ru.dortavo.screen.applications.IApplicationsPresenter;
import ru.dortavo.screen.applications.di.ApplicationsModule;
import ru.dortavo.screen.applications.di.ApplicationsModule_InteractorFactory;
import ru.dortavo.screen.applications.di.ApplicationsModule_PresenterFactory;
import ru.dortavo.screen.applications.di.ApplicationsModule_RepositoryFactory;
import ru.dortavo.screen.authorize.IAuthRepository;
import ru.dortavo.screen.authorize.di.AuthModule;
import ru.dortavo.screen.authorize.di.AuthModule_AuthPresenterFactory;
import ru.dortavo.screen.authorize.di.AuthModule_InteractorFactory;
import ru.dortavo.screen.authorize.di.AuthModule_RegInteractorFactory;
import ru.dortavo.screen.authorize.di.AuthModule_RegPresenterFactory;
import ru.dortavo.screen.authorize.di.AuthModule_RepoFactory;
import ru.dortavo.screen.authorize.di.AuthModule_ValidatorRegistrationFactory;
import ru.dortavo.screen.authorize.phone.AuthorizeFragment;
import ru.dortavo.screen.authorize.phone.AuthorizePresenter;
import ru.dortavo.screen.authorize.phone.IAuthInteractor;
import ru.dortavo.screen.autopayment.IAutoPaymentRepository;
import ru.dortavo.screen.autopayment.IAutoPaymentsSettingsCache;
import ru.dortavo.screen.autopayment.cadrdetail.AutopaymentCardDetailFragment;
import ru.dortavo.screen.autopayment.cadrdetail.AutopaymentCardDetailPresenter;
import ru.dortavo.screen.autopayment.cards.AutopaymentCardsFragment;
import ru.dortavo.screen.autopayment.cards.AutopaymentCardsInteractor;
import ru.dortavo.screen.autopayment.cards.AutopaymentCardsInteractor_Factory;
import ru.dortavo.screen.autopayment.cards.AutopaymentCardsPresenter;
import ru.dortavo.screen.autopayment.cards.IAutopaymentCardsInteractor;
import ru.dortavo.screen.autopayment.details.AutoPaymentDetailsFragment;
import ru.dortavo.screen.autopayment.details.IAutoPaymentDetailsInteractor;
import ru.dortavo.screen.autopayment.details.IAutoPaymentDetailsPresenter;
import ru.dortavo.screen.autopayment.details.di.AutoPaymentDetailsModule;
import ru.dortavo.screen.autopayment.details.di.AutoPaymentDetailsModule_InteractorFactory;
import ru.dortavo.screen.autopayment.details.di.AutoPaymentDetailsModule_PresenterFactory;
import ru.dortavo.screen.autopayment.main.AutoPaymentFragment;
import ru.dortavo.screen.autopayment.main.IAutoPaymentInteractor;
import ru.dortavo.screen.autopayment.main.IAutoPaymentPresenter;
import ru.dortavo.screen.autopayment.main.di.AutoPaymentModule;
import ru.dortavo.screen.autopayment.main.di.AutoPaymentModule_InteractorFactory;
import ru.dortavo.screen.autopayment.main.di.AutoPaymentModule_PresenterFactory;
import ru.dortavo.screen.autopayment.main.di.AutoPaymentModule_RepositoryFactory;
import ru.dortavo.screen.autopayment.main.di.AutoPaymentModule_SettingsCacheFactory;
import ru.dortavo.screen.autopayment.modify.AutopaymentModifyFragment;
import ru.dortavo.screen.autopayment.modify.AutopaymentModifyInteractor;
import ru.dortavo.screen.autopayment.modify.AutopaymentModifyInteractor_Factory;
import ru.dortavo.screen.autopayment.modify.AutopaymentModifyPresenter;
import ru.dortavo.screen.autopayment.modify.IAutopaymentModifyInteractor;
import ru.dortavo.screen.autopayment.modify.domain.AutopaymentsFormValidator;
import ru.dortavo.screen.autopayment.modify.domain.AutopaymentsFormValidatorImp;
import ru.dortavo.screen.autopayment.modify.domain.AutopaymentsFormValidatorImp_Factory;
import ru.dortavo.screen.bepaid.BepaidFragment;
import ru.dortavo.screen.bepaid.BepaidInteractor;
import ru.dortavo.screen.bepaid.BepaidInteractor_Factory;
import ru.dortavo.screen.bepaid.BepaidPresenter;
import ru.dortavo.screen.bepaid.IBepaidInteractor;
import ru.dortavo.screen.bepaid.di.BepaidModule_Companion_BepaidFactory;
import ru.dortavo.screen.bonuses.bonusesOld.BonusesOldFragment;
import ru.dortavo.screen.bonuses.bonusesOld.IBonusesOldInteractor;
import ru.dortavo.screen.bonuses.bonusesOld.IBonusesOldPresenter;
import ru.dortavo.screen.bonuses.bonusesOld.IBonusesOldRepository;
import ru.dortavo.screen.bonuses.bonusesOld.di.BonusesOldModule;
import ru.dortavo.screen.bonuses.bonusesOld.di.BonusesOldModule_InteractorFactory;
import ru.dortavo.screen.bonuses.bonusesOld.di.BonusesOldModule_PresenterFactory;
import ru.dortavo.screen.bonuses.bonusesOld.di.BonusesOldModule_RepositoryFactory;
import ru.dortavo.screen.bonuses.details.BonusDetailsFragment;
import ru.dortavo.screen.bonuses.details.IBonusDetailsInteractor;
import ru.dortavo.screen.bonuses.details.IBonusDetailsPresenter;
import ru.dortavo.screen.bonuses.details.IBonusDetailsRepository;
import ru.dortavo.screen.bonuses.details.di.BonusDetailsModule;
import ru.dortavo.screen.bonuses.details.di.BonusDetailsModule_InteractorFactory;
import ru.dortavo.screen.bonuses.details.di.BonusDetailsModule_PresenterFactory;
import ru.dortavo.screen.bonuses.details.di.BonusDetailsModule_RepositoryFactory;
import ru.dortavo.screen.bonuses.main.IBonusesInteractor;
import ru.dortavo.screen.bonuses.main.IBonusesRepository;
import ru.dortavo.screen.bonuses.main.adapter.IBonusesExpandableUseCase;
import ru.dortavo.screen.bonuses.main.di.BonusesModule;
import ru.dortavo.screen.bonuses.main.di.BonusesModule_ExpandableFormatFactory;
import ru.dortavo.screen.bonuses.main.di.BonusesModule_InteractorFactory;
import ru.dortavo.screen.bonuses.main.di.BonusesModule_RepositoryFactory;
import ru.dortavo.screen.bonuseshistory.IBonusesHistoryInteractor;
import ru.dortavo.screen.bonuseshistory.IBonusesHistoryRepository;
import ru.dortavo.screen.bonuseshistory.di.BonusesHistoryModule;
import ru.dortavo.screen.bonuseshistory.di.BonusesHistoryModule_InteractorFactory;
import ru.dortavo.screen.bonuseshistory.di.BonusesHistoryModule_RepositoryFactory;
import ru.dortavo.screen.chat.ChatFragment;
import ru.dortavo.screen.chat.IChatInteractor;
import ru.dortavo.screen.chat.IChatPresenter;
import ru.dortavo.screen.chat.data.IChatRepository;
import ru.dortavo.screen.chat.data.WebimSessionDirector;
import ru.dortavo.screen.chat.di.ChatModule;
import ru.dortavo.screen.chat.di.ChatModule_InteractorFactory;
import ru.dortavo.screen.chat.di.ChatModule_PresenterFactory;
import ru.dortavo.screen.chat.di.ChatModule_RepositoryFactory;
import ru.dortavo.screen.chat.di.ChatModule_SessionBuilderFactory;
import ru.dortavo.screen.chat.di.ChatModule_SessionFactory;
import ru.dortavo.screen.counters.details.CounterDetailsFragment;
import ru.dortavo.screen.counters.details.ICounterDetailsInteractor;
import ru.dortavo.screen.counters.details.ICounterDetailsPresenter;
import ru.dortavo.screen.counters.details.di.CounterDetailsModule;
import ru.dortavo.screen.counters.details.di.CounterDetailsModule_CounterDetailsInteractorFactory;
import ru.dortavo.screen.counters.details.di.CounterDetailsModule_CounterDetailsPresenterFactory;
import ru.dortavo.screen.counters.details.di.CounterDetailsModule_CounterDetailsRepositoryFactory;
import ru.dortavo.screen.counters.main.CountersFragment;
import ru.dortavo.screen.counters.main.ICountersInteractor;
import ru.dortavo.screen.counters.main.ICountersPresenter;
import ru.dortavo.screen.counters.main.module.CountersModule;
import ru.dortavo.screen.counters.main.module.CountersModule_CountersInteractorFactory;
import ru.dortavo.screen.counters.main.module.CountersModule_CountersRepositoryFactory;
import ru.dortavo.screen.counters.main.module.CountersModule_ProvideCountersFactory;
import ru.dortavo.screen.counters.openInet.IOpenInternetInteractor;
import ru.dortavo.screen.counters.openInet.IOpenInternetPresenter;
import ru.dortavo.screen.counters.openInet.IOpenInternetRepository;
import ru.dortavo.screen.counters.openInet.OpenInternetFragment;
import ru.dortavo.screen.counters.openInet.di.OpenInternetModule;
import ru.dortavo.screen.counters.openInet.di.OpenInternetModule_InteractorFactory;
import ru.dortavo.screen.counters.openInet.di.OpenInternetModule_PresenterFactory;
import ru.dortavo.screen.counters.openInet.di.OpenInternetModule_RepositoryFactory;
import ru.dortavo.screen.expenses.ExpensesFragment;
import ru.dortavo.screen.expenses.IExpensesInteractor;
import ru.dortavo.screen.expenses.IExpensesPresenter;
import ru.dortavo.screen.expenses.IExpensesRepository;
import ru.dortavo.screen.expenses.di.ExpensesModule;
import ru.dortavo.screen.expenses.di.ExpensesModule_DefaultPeriodFactory;
import ru.dortavo.screen.expenses.di.ExpensesModule_ExpensesFactory;
import ru.dortavo.screen.expenses.di.ExpensesModule_InteractorFactory;
import ru.dortavo.screen.expenses.di.ExpensesModule_RepositoryFactory;
import ru.dortavo.screen.finance.FinanceFragment;
import ru.dortavo.screen.finance.IFinanceInteractor;
import ru.dortavo.screen.finance.IFinancePresenter;
import ru.dortavo.screen.foryou.ForYouFragment;
import ru.dortavo.screen.foryou.IForYouInteractor;
import ru.dortavo.screen.foryou.IForYouPresenter;
import ru.dortavo.screen.foryouDetails.ForYouDetailsFragment;
import ru.dortavo.screen.foryouDetails.IForYouDetailsInteractor;
import ru.dortavo.screen.foryouDetails.IForYouDetailsPresenter;
import ru.dortavo.screen.home.HomeFragment;
import ru.dortavo.screen.home.IHomeInteractor;
import ru.dortavo.screen.home.IHomePresenter;
import ru.dortavo.screen.home.di.HomeModule;
import ru.dortavo.screen.home.di.HomeModule_InteractorFactory;
import ru.dortavo.screen.home.di.HomeModule_PresenterFactory;
import ru.dortavo.screen.home.di.HomeModule_RepositoryFactory;
import ru.dortavo.screen.more.IMoreInteractor;
import ru.dortavo.screen.more.IMorePresenter;
import ru.dortavo.screen.more.MoreFragment;
import ru.dortavo.screen.news.INewsInteractor;
import ru.dortavo.screen.news.INewsPresenter;
import ru.dortavo.screen.news.INewsRepository;
import ru.dortavo.screen.news.NewsFragment;
import ru.dortavo.screen.news.di.NewsModule;
import ru.dortavo.screen.news.di.NewsModule_InteractorFactory;
import ru.dortavo.screen.news.di.NewsModule_PresenterFactory;
import ru.dortavo.screen.news.di.NewsRepoModule;
import ru.dortavo.screen.news.di.NewsRepoModule_RepositoryFactory;
import ru.dortavo.screen.newsDetails.INewsDetailsInteractor;
import ru.dortavo.screen.newsDetails.INewsDetailsPresenter;
import ru.dortavo.screen.newsDetails.NewsDetailsFragment;
import ru.dortavo.screen.newsDetails.di.NewsDetailsModule;
import ru.dortavo.screen.newsDetails.di.NewsDetailsModule_InteractorFactory;
import ru.dortavo.screen.newsDetails.di.NewsDetailsModule_PresenterFactory;
import ru.dortavo.screen.numberAgreemens.INumberAgreementsInteractor;
import ru.dortavo.screen.numberAgreemens.INumberAgreementsPresenter;
import ru.dortavo.screen.numberAgreemens.NumberAgreementsFragment;
import ru.dortavo.screen.numberAgreemens.di.NumberAgreementsModule;
import ru.dortavo.screen.numberAgreemens.di.NumberAgreementsModule_InteractorFactory;
import ru.dortavo.screen.numberAgreemens.di.NumberAgreementsModule_PresenterFactory;
import ru.dortavo.screen.passwordChange.IPasswordChangeInteractor;
import ru.dortavo.screen.passwordChange.IPasswordChangePresenter;
import ru.dortavo.screen.passwordChange.IPasswordChangeRepository;
import ru.dortavo.screen.passwordChange.PasswordChangeFragment;
import ru.dortavo.screen.passwordChange.di.PasswordChangeModule;
import ru.dortavo.screen.passwordChange.di.PasswordChangeModule_InteractorFactory;
import ru.dortavo.screen.passwordChange.di.PasswordChangeModule_PresenterFactory;
import ru.dortavo.screen.passwordChange.di.PasswordChangeModule_RepositoryFactory;
import ru.dortavo.screen.passwordChange.di.PasswordChangeModule_ValidatorFactory;
import ru.dortavo.screen.passwordChange.domain.IPasswordChangeValidator;
import ru.dortavo.screen.payment.IPaymentPresenter;
import ru.dortavo.screen.payment.PaymentFragment;
import ru.dortavo.screen.paymenthistory.IPaymentHistoryInteractor;
import ru.dortavo.screen.paymenthistory.IPaymentHistoryPresenter;
import ru.dortavo.screen.paymenthistory.PaymentHistoryFragment;
import ru.dortavo.screen.paymenthistory.adapter.ITransferHistoryConverterUseCase;
import ru.dortavo.screen.paymenthistory.di.PaymentHistoryModule;
import ru.dortavo.screen.paymenthistory.di.PaymentHistoryModule_ConverterFactory;
import ru.dortavo.screen.paymenthistory.di.PaymentHistoryModule_InteractorFactory;
import ru.dortavo.screen.paymenthistory.di.PaymentHistoryModule_PresenterFactory;
import ru.dortavo.screen.paymenthistory.di.PaymentHistoryModule_RepositoryFactory;
import ru.dortavo.screen.pincode.IPincodeCheckInteractor;
import ru.dortavo.screen.pincode.IPincodeCheckPresenter;
import ru.dortavo.screen.pincode.PincodeCheckFragment;
import ru.dortavo.screen.pincode.PincodeCheckFragment_MembersInjector;
import ru.dortavo.screen.pincode.PincodeMode;
import ru.dortavo.screen.pincode.biometric.PinBiometricUseCase;
import ru.dortavo.screen.pincode.di.PinTouchModule;
import ru.dortavo.screen.pincode.di.PinTouchModule_FingerprintUseCaseFactory;
import ru.dortavo.screen.pincode.di.PinTouchModule_InteractorFactory;
import ru.dortavo.screen.pincode.di.PinTouchModule_PresenterFactory;
import ru.dortavo.screen.pincode.di.PinTouchRepoModule;
import ru.dortavo.screen.pincode.di.PinTouchRepoModule_RepoFactory;
import ru.dortavo.screen.promisedpayment.IPromisedPaymentInteractor;
import ru.dortavo.screen.promisedpayment.IPromisedPaymentPresenter;
import ru.dortavo.screen.promisedpayment.PromisedPaymentFragment;
import ru.dortavo.screen.promisedpayment.di.PromisedPaymentModule;
import ru.dortavo.screen.promisedpayment.di.PromisedPaymentModule_PromisedPaymentInteractorFactory;
import ru.dortavo.screen.promisedpayment.di.PromisedPaymentModule_PromisedPaymentPresenterFactory;
import ru.dortavo.screen.promisedpayment.di.PromisedPaymentModule_PromisedPaymentRepositoryFactory;
import ru.dortavo.screen.promisedpayment.di.PromisedPaymentModule_ValidatorFactory;
import ru.dortavo.screen.promisedpayment.validator.IPromisedPaymentValidator;
import ru.dortavo.screen.promotionDetails.IPromotionDetailsInteractor;
import ru.dortavo.screen.promotionDetails.IPromotionDetailsPresenter;
import ru.dortavo.screen.promotionDetails.PromotionDetailsFragment;
import ru.dortavo.screen.promotions.PromotionsFragment;
import ru.dortavo.screen.promotions.PromotionsPresenter;
import ru.dortavo.screen.promotions.domain.IPromotionsInteractor;
import ru.dortavo.screen.promotions.domain.PromotionsInteractorLegacy;
import ru.dortavo.screen.promotions.domain.PromotionsInteractorLegacy_Factory;
import ru.dortavo.screen.promotions.repository.IPromotionsRepositoryLegacy;
import ru.dortavo.screen.promotions.repository.PromotionsRepositoryLegacy;
import ru.dortavo.screen.promotions.repository.PromotionsRepositoryLegacy_Factory;
import ru.dortavo.screen.registration.IRegistrationInteractor;
import ru.dortavo.screen.registration.RegistrationFragment;
import ru.dortavo.screen.registration.RegistrationPresenter;
import ru.dortavo.screen.roaming.IRoamingInteractor;
import ru.dortavo.screen.roaming.IRoamingRepository;
import ru.dortavo.screen.roaming.di.RoamingModule;
import ru.dortavo.screen.roaming.di.RoamingModule_InteractorFactory;
import ru.dortavo.screen.roaming.di.RoamingModule_RepositoryFactory;
import ru.dortavo.screen.search.ISearchInteractor;
import ru.dortavo.screen.search.ISearchPresenter;
import ru.dortavo.screen.search.SearchFragment;
import ru.dortavo.screen.search.di.SearchModule;
import ru.dortavo.screen.search.di.SearchModule_InteractorFactory;
import ru.dortavo.screen.search.di.SearchModule_PresenterFactory;
import ru.dortavo.screen.search.di.SearchModule_RepositoryFactory;
import ru.dortavo.screen.servicedetail.ServiceDetailFragment;
import ru.dortavo.screen.servicedetail.di.ServiceDetailModule;
import ru.dortavo.screen.servicedetail.di.ServiceDetailModule_InteractorFactory;
import ru.dortavo.screen.servicedetail.di.ServiceDetailModule_PresenterFactory;
import ru.dortavo.screen.servicedetail.di.ServiceDetailModule_RepositoryFactory;
import ru.dortavo.screen.servicedetail.legacySources.IServiceDetailInteractor;
import ru.dortavo.screen.servicedetail.legacySources.IServiceDetailPresenter;
import ru.dortavo.screen.servicedetail.legacySources.IServiceDetailRepository;
import ru.dortavo.screen.services.ServiceFragment;
import ru.dortavo.screen.services.ServicePresenter;
import ru.dortavo.screen.services.legacy.IServiceInteractorLegacy;
import ru.dortavo.screen.services.legacy.IServiceRepositoryLegacy;
import ru.dortavo.screen.services.legacy.ServiceInteractorLegacy;
import ru.dortavo.screen.services.legacy.ServiceInteractorLegacy_Factory;
import ru.dortavo.screen.services.legacy.ServiceRepositoryLegacy;
import ru.dortavo.screen.services.legacy.ServiceRepositoryLegacy_Factory;
import ru.dortavo.screen.settings.email.EmailFragment;
import ru.dortavo.screen.settings.email.IEmailInteractor;
import ru.dortavo.screen.settings.email.IEmailPresenter;
import ru.dortavo.screen.settings.email.IEmailRepository;
import ru.dortavo.screen.settings.email.di.EmailModule;
import ru.dortavo.screen.settings.email.di.EmailModule_InteractorFactory;
import ru.dortavo.screen.settings.email.di.EmailModule_PresenterFactory;
import ru.dortavo.screen.settings.email.di.EmailModule_RepositoryFactory;
import ru.dortavo.screen.shareBalance.IShareBalanceInteractor;
import ru.dortavo.screen.shareBalance.IShareBalancePresenter;
import ru.dortavo.screen.shareBalance.IShareBalanceRepository;
import ru.dortavo.screen.shareBalance.ShareBalanceFragment;
import ru.dortavo.screen.shareBalance.di.ShareBalanceModule;
import ru.dortavo.screen.shareBalance.di.ShareBalanceModule_InteractorFactory;
import ru.dortavo.screen.shareBalance.di.ShareBalanceModule_PresenterFactory;
import ru.dortavo.screen.shareBalance.di.ShareBalanceModule_RepositoryFactory;
import ru.dortavo.screen.shareBalance.di.ShareBalanceModule_ValidatorFactory;
import ru.dortavo.screen.shareBalance.domain.ISharedBalanceValidator;
import ru.dortavo.screen.speedtest.ISpeedTestInteractor;
import ru.dortavo.screen.speedtest.ISpeedTestRepository;
import ru.dortavo.screen.speedtest.di.SpeedTestModule;
import ru.dortavo.screen.speedtest.di.SpeedTestModule_ImeiProviderFactory;
import ru.dortavo.screen.speedtest.di.SpeedTestModule_InteractorFactory;
import ru.dortavo.screen.speedtest.di.SpeedTestModule_ManagerFactory;
import ru.dortavo.screen.speedtest.di.SpeedTestModule_PingProviderFactory;
import ru.dortavo.screen.speedtest.di.SpeedTestModule_RepositoryFactory;
import ru.dortavo.screen.steps.StepsFragment;
import ru.dortavo.screen.steps.StepsPresenter;
import ru.dortavo.screen.stepsactivation.StepActivationFragment;
import ru.dortavo.screen.stepsactivation.StepActivationPresenter;
import ru.dortavo.screen.tariffdetails.ITariffDetailsInteractor;
import ru.dortavo.screen.tariffdetails.ITariffDetailsPresenter;
import ru.dortavo.screen.tariffdetails.TariffDetailsFragment;
import ru.dortavo.screen.tariffs.TariffsNewFragment;
import ru.dortavo.screen.tariffs.di.TariffsModule;
import ru.dortavo.screen.tariffs.di.TariffsModule_InteractorFactory;
import ru.dortavo.screen.tariffs.di.TariffsModule_PresenterFactory;
import ru.dortavo.screen.tariffs.di.TariffsModule_RepositoryFactory;
import ru.dortavo.screen.tariffs.legacySources.ITariffsNewInteractor;
import ru.dortavo.screen.tariffs.legacySources.ITariffsNewPresenter;
import ru.dortavo.screen.tutorialplayer.ITutorialPlayerInteractor;
import ru.dortavo.screen.tutorialplayer.ITutorialPlayerPresenter;
import ru.dortavo.screen.tutorialplayer.TutorialPlayerFragment;
import ru.dortavo.screen.unicef.IUnicefPresenter;
import ru.dortavo.screen.unicef.UnicefFragment;
import ru.dortavo.screen.videoplayer.IVideoPlayerInteractor;
import ru.dortavo.screen.videoplayer.IVideoPlayerPresenter;
import ru.dortavo.screen.videoplayer.VideoPlayerFragment;
import ru.dortavo.screen.wrongpaymenttransfer.IWrongPaymentTransferInteractor;
import ru.dortavo.screen.wrongpaymenttransfer.IWrongPaymentTransferPresenter;
import ru.dortavo.screen.wrongpaymenttransfer.WrongPaymentTransferFragment;
import ru.dortavo.screen.wrongpaymenttransfer.di.WrongPaymentTransferModule;
import ru.dortavo.screen.wrongpaymenttransfer.di.WrongPaymentTransferModule_InteractorFactory;
import ru.dortavo.screen.wrongpaymenttransfer.di.WrongPaymentTransferModule_PresenterFactory;
import ru.dortavo.screen.wrongpaymenttransfer.di.WrongPaymentTransferModule_RepositoryFactory;
import ru.dortavo.screen.wrongpaymenttransfer.di.WrongPaymentTransferModule_ValidatorFactory;
import ru.dortavo.screen.wrongpaymenttransfer.domain.IWrongPaymentValidator;
import ru.dortavo.screens.speedtest.measurements.INetSpeedManager;
import ru.dortavo.storage.Cookies;
import ru.dortavo.synnaps.network.cache.CacheManager;
import ru.dortavo.synnaps.network.logix.Logix;
import ru.dortavo.synnaps.network.queuemanager.QueueManager;
import ru.dortavo.managers.IActionManager;
import ru.dortavo.synnaps.ui.managers.screen.ScreenActionHandler;
import ru.dortavo.ui.navigation.menu.Menu;
import ru.dortavo.ui.navigation.routing.Navigator;
import ru.dortavo.ui.navigation.routing.Navigator_MembersInjector;
import ru.dortavo.ui.view.infinitePager.SasmaBannerFragment;
import ru.dortavo.ui.view.infinitePager.SasmaBannerFragment_MembersInjector;
import ru.dortavo.utils.bepaidHandler.IBepaid;
import ru.dortavo.widget.IWidgetInteractor;
import ru.dortavo.widget.ScreenWidgetLarge;
import ru.dortavo.widget.ScreenWidgetMedium;
import ru.dortavo.widget.ScreenWidgetMultiAccount;
import ru.dortavo.widget.WidgetStorage;
import ru.dortavo.widget.config.IWidgetConfigInteractor;
import ru.dortavo.widget.config.base.BaseWidgetConfigActivity_MembersInjector;
import ru.dortavo.widget.config.counters.IWidgetCountersConfigPresenter;
import ru.dortavo.widget.config.counters.WidgetCountersConfigActivity;
import ru.dortavo.widget.config.multiacc.IWidgetMultiAccConfigPresenter;
import ru.dortavo.widget.config.multiacc.WidgetMultiAccConfigActivity;
import ru.dortavo.widget.dataloader.IWidgetDataLoader;
import ru.dortavo.widget.providers.ScreenWidget_MembersInjector;
import ru.dortavo.widget.view.ListRemoteViewsFactory;
import ru.dortavo.widget.view.ListRemoteViewsFactory_MembersInjector;
import ru.webim.android.sdk.Webim;

import templates.DeviceInfo;
import templates.DeviceInfo_MembersInjector;
import templates.MapV2;
import templates.MapV2_MembersInjector;
import templates.NavHeaderLayout;
import templates.NavHeaderLayout_MembersInjector;

/**
 * Unchecked warnings are silenced for the raw Provider casts below, which let a provider of a
 * concrete class be stored in a field typed by the interface it implements.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent {
  /**
   * Entry point for creating the component: set the required modules on the returned Builder, then
   * call build(). The Builder constructor is private, so this method is the only way to obtain
   * one.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Gathers module objects before any provider exists; every field starts null. Only appModule,
   * networkModule and repositoryModule have setters, so each other module is always created in
   * build() with its no-argument constructor.
   */
  public static final class Builder {
    private AppModule appModule;

    private NetworkModule networkModule;

    private NavModule navModule;

    /**
     * Module that supplies the Menu binding; with no setter it is always the default instance made
     * in build().
     */
    private Visible visible;

    private InteractorModule interactorModule;

    private RepositoryModule repositoryModule;

    private PresenterModule presenterModule;

    private CountersModule countersModule;

    private PromisedPaymentModule promisedPaymentModule;

    private InstallmentMainModule installmentMainModule;

    private InstallmentMainRepositoryModule installmentMainRepositoryModule;

    private LocationModule locationModule;

    private CounterDetailsModule counterDetailsModule;

    private ApplicationsModule applicationsModule;

    private PinTouchModule pinTouchModule;

    private PinTouchRepoModule pinTouchRepoModule;

    private HomeModule homeModule;

    private TariffsModule tariffsModule;

    private AuthModule authModule;

    private NewsRepoModule newsRepoModule;

    private SearchModule searchModule;

    private NewsDetailsModule newsDetailsModule;

    private NewsModule newsModule;

    private ChatModule chatModule;

    private WrongPaymentTransferModule wrongPaymentTransferModule;

    private BonusesModule bonusesModule;

    private NumberAgreementsModule numberAgreementsModule;

    private ExpensesModule expensesModule;

    private EmailModule emailModule;

    private PasswordChangeModule passwordChangeModule;

    private BonusDetailsModule bonusDetailsModule;

    private PaymentHistoryModule paymentHistoryModule;

    private BonusesHistoryModule bonusesHistoryModule;

    private ShareBalanceModule shareBalanceModule;

    private AccountAddModule accountAddModule;

    private OpenInternetModule openInternetModule;

    private SpeedTestModule speedTestModule;

    private RoamingModule roamingModule;

    private WidgetModule widgetModule;

    private AutoPaymentModule autoPaymentModule;

    private AutoPaymentDetailsModule autoPaymentDetailsModule;

    private BonusesOldModule bonusesOldModule;

    private ServiceDetailModule serviceDetailModule;

    /**
     * Private so that instances come only from DaggerAppComponent.builder().
     */
    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on a null argument, so a missing
     * module fails here at the call site instead of later in build(). Returning this lets setter
     * calls be chained, and a second call simply replaces the earlier module.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Same contract as appModule(): null is rejected immediately and a later call overwrites an
     * earlier one. This module is the source of the cookie store, TLS setup, web socket client,
     * OkHttp clients, Retrofit and the ApiClient used by most repositories.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Same null check and chaining as the other setters. RepositoryModule is required: the image,
     * Sasma, widget, finance, user, accounts, promo, tariff and other repositories come from it.
     */
    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    /**
     * Validates the module set, fills in defaults, then creates the component. For example
     * builder().appModule(a).build() throws IllegalStateException naming NetworkModule before any
     * provider is made. Calling build() twice on one Builder reuses the same module objects but
     * yields two components with separate cached singletons.
     */
    public AppComponent build() {
      // checkBuilderRequirement throws IllegalStateException with the module class name when the
      // field is still null; the order of these checks decides which missing module is reported
      // first: AppModule, then NetworkModule, then RepositoryModule.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
      // This null test always succeeds because navModule has no setter, so routing, screen
      // history, share-data streams and pin streams always come from a default NavModule.
      if (navModule == null) {
        this.navModule = new NavModule();
      }
      if (visible == null) {
        this.visible = new Visible();
      }
      if (interactorModule == null) {
        this.interactorModule = new InteractorModule();
      }
      // RepositoryModule is checked after the first defaults are assigned; if it is missing,
      // build() throws but the defaults already created stay on this Builder for a later attempt.
      Preconditions.checkBuilderRequirement(repositoryModule, RepositoryModule.class);
      if (presenterModule == null) {
        this.presenterModule = new PresenterModule();
      }
      if (countersModule == null) {
        this.countersModule = new CountersModule();
      }
      if (promisedPaymentModule == null) {
        this.promisedPaymentModule = new PromisedPaymentModule();
      }
      if (installmentMainModule == null) {
        this.installmentMainModule = new InstallmentMainModule();
      }
      if (installmentMainRepositoryModule == null) {
        this.installmentMainRepositoryModule = new InstallmentMainRepositoryModule();
      }
      // LocationModule is default-constructed like the other screen and feature modules; it later
      // yields the localization provider, location service connection, location helper and
      // location stream.
      if (locationModule == null) {
        this.locationModule = new LocationModule();
      }
      if (counterDetailsModule == null) {
        this.counterDetailsModule = new CounterDetailsModule();
      }
      if (applicationsModule == null) {
        this.applicationsModule = new ApplicationsModule();
      }
      if (pinTouchModule == null) {
        this.pinTouchModule = new PinTouchModule();
      }
      if (pinTouchRepoModule == null) {
        this.pinTouchRepoModule = new PinTouchRepoModule();
      }
      if (homeModule == null) {
        this.homeModule = new HomeModule();
      }
      if (tariffsModule == null) {
        this.tariffsModule = new TariffsModule();
      }
      if (authModule == null) {
        this.authModule = new AuthModule();
      }
      if (newsRepoModule == null) {
        this.newsRepoModule = new NewsRepoModule();
      }
      if (searchModule == null) {
        this.searchModule = new SearchModule();
      }
      if (newsDetailsModule == null) {
        this.newsDetailsModule = new NewsDetailsModule();
      }
      if (newsModule == null) {
        this.newsModule = new NewsModule();
      }
      if (chatModule == null) {
        this.chatModule = new ChatModule();
      }
      if (wrongPaymentTransferModule == null) {
        this.wrongPaymentTransferModule = new WrongPaymentTransferModule();
      }
      if (bonusesModule == null) {
        this.bonusesModule = new BonusesModule();
      }
      if (numberAgreementsModule == null) {
        this.numberAgreementsModule = new NumberAgreementsModule();
      }
      if (expensesModule == null) {
        this.expensesModule = new ExpensesModule();
      }
      if (emailModule == null) {
        this.emailModule = new EmailModule();
      }
      if (passwordChangeModule == null) {
        this.passwordChangeModule = new PasswordChangeModule();
      }
      if (bonusDetailsModule == null) {
        this.bonusDetailsModule = new BonusDetailsModule();
      }
      if (paymentHistoryModule == null) {
        this.paymentHistoryModule = new PaymentHistoryModule();
      }
      if (bonusesHistoryModule == null) {
        this.bonusesHistoryModule = new BonusesHistoryModule();
      }
      if (shareBalanceModule == null) {
        this.shareBalanceModule = new ShareBalanceModule();
      }
      if (accountAddModule == null) {
        this.accountAddModule = new AccountAddModule();
      }
      if (openInternetModule == null) {
        this.openInternetModule = new OpenInternetModule();
      }
      if (speedTestModule == null) {
        this.speedTestModule = new SpeedTestModule();
      }
      if (roamingModule == null) {
        this.roamingModule = new RoamingModule();
      }
      if (widgetModule == null) {
        this.widgetModule = new WidgetModule();
      }
      if (autoPaymentModule == null) {
        this.autoPaymentModule = new AutoPaymentModule();
      }
      if (autoPaymentDetailsModule == null) {
        this.autoPaymentDetailsModule = new AutoPaymentDetailsModule();
      }
      if (bonusesOldModule == null) {
        this.bonusesOldModule = new BonusesOldModule();
      }
      if (serviceDetailModule == null) {
        this.serviceDetailModule = new ServiceDetailModule();
      }
      // Every module, required or defaulted, is passed in the order of the AppComponentImpl
      // constructor; all module types differ, so a swapped argument fails to compile rather than
      // wiring the wrong module.
      return new AppComponentImpl(appModule, networkModule, navModule, visible, interactorModule, repositoryModule, presenterModule, countersModule, promisedPaymentModule, installmentMainModule, installmentMainRepositoryModule, locationModule, counterDetailsModule, applicationsModule, pinTouchModule, pinTouchRepoModule, homeModule, tariffsModule, authModule, newsRepoModule, searchModule, newsDetailsModule, newsModule, chatModule, wrongPaymentTransferModule, bonusesModule, numberAgreementsModule, expensesModule, emailModule, passwordChangeModule, bonusDetailsModule, paymentHistoryModule, bonusesHistoryModule, shareBalanceModule, accountAddModule, openInternetModule, speedTestModule, roamingModule, widgetModule, autoPaymentModule, autoPaymentDetailsModule, bonusesOldModule, serviceDetailModule);
    }
  }

  /**
   * Holds one Provider field per binding and implements every AppComponent injection method. Some
   * modules are kept as fields because the presenter methods call them on each injection; others,
   * such as NetworkModule, RepositoryModule and LocationModule, are only passed through to
   * initialize and initialize2 and are not kept.
   */
  private static final class AppComponentImpl implements AppComponent {
    private final AccountAddModule accountAddModule;

    private final AppComponentImpl appComponentImpl = this;

    private final AppModule appModule;

    private final ApplicationsModule applicationsModule;

    private final AuthModule authModule;

    private final AutoPaymentDetailsModule autoPaymentDetailsModule;

    private final AutoPaymentModule autoPaymentModule;

    private final BonusDetailsModule bonusDetailsModule;

    private final BonusesHistoryModule bonusesHistoryModule;

    private final BonusesModule bonusesModule;

    private final BonusesOldModule bonusesOldModule;

    private final ChatModule chatModule;

    private final CounterDetailsModule counterDetailsModule;

    private final CountersModule countersModule;

    private final EmailModule emailModule;

    private final ExpensesModule expensesModule;

    private final HomeModule homeModule;

    private final InstallmentMainModule installmentMainModule;

    private final NavModule navModule;

    private final NewsDetailsModule newsDetailsModule;

    private final NewsModule newsModule;

    private final NumberAgreementsModule numberAgreementsModule;

    private final OpenInternetModule openInternetModule;

    private final PasswordChangeModule passwordChangeModule;

    private final PaymentHistoryModule paymentHistoryModule;

    private final PinTouchModule pinTouchModule;

    private final PresenterModule presenterModule;

    private final PromisedPaymentModule promisedPaymentModule;

    private final RoamingModule roamingModule;

    private final SearchModule searchModule;

    private final ServiceDetailModule serviceDetailModule;

    private final ShareBalanceModule shareBalanceModule;

    private final SpeedTestModule speedTestModule;

    private final TariffsModule tariffsModule;

    private final WidgetModule widgetModule;

    private final WrongPaymentTransferModule wrongPaymentTransferModule;

    /**
     * Shared record of opened screens; it feeds the router chain, the screen action handler, the
     * URI handler, the navigation use case, the old bonuses interactor, the main presenter and the
     * autopayment presenters.
     */
    private Provider<ScreenHistoryHolder> screenHistoryProvider;

    private Provider<ScreenFactory> screenFactoryProvider;

    /**
     * Router wrapper handed to most presenters. It is built from originalRouterProvider, and so is
     * the Cicerone navigator holder, so both drive the same cached Router.
     */
    private Provider<MTSRouter> mtsRouterProvider;

    private Provider<Menu> menuProvider;

    /**
     * Application context from AppModule; the device id, network info, TLS provider, web socket
     * manager, location, chat session, speed-test and widget storage factories read it.
     */
    private Provider<Context> provideContextProvider;

    private Provider<Request> requestProvider;

    /**
     * Cached device id; the cookie store, the base Request and the web socket manager all receive
     * this provider, so they see the same value.
     */
    private Provider<String> deviceIdProvider;

    private Provider<Cookies> provideSharedPreferenceProvider;

    /**
     * BehaviorSubject of CookieModel given to the cookie store, the web socket manager and the
     * main presenter; because it is cached, all three hold the same subject object.
     */
    private Provider<BehaviorSubject<CookieModel>> cookiesEmitterProvider;

    private Provider<ICookies> iCookiesProvider;

    /**
     * Storage facade layered on iCookiesProvider; it is the most widely shared dependency here,
     * passed to most interactors and to several members injectors directly.
     */
    private Provider<IStorageProvider> iStorageProvider;

    private Provider<NetworkInfoProvider> networkInfoProvider;

    private Provider<HostnameVerifier> hostnameVerifierProvider;

    private Provider<TLSProvider> tlsProvider;

    private Provider<SSLSocketFactory> sslSocketFactoryProvider;

    private Provider<X509TrustManager> trustManagerProvider;

    /**
     * OkHttp client used only to build the web socket manager; it is configured from the hostname
     * verifier, socket factory and trust manager providers.
     */
    private Provider<OkHttpClient> okHttpClientWebSocketProvider;

    /**
     * Single WebSocketClient. The main OkHttp client reaches it through
     * webSocketInterceptorProvider, so the first get() of any API-backed object also creates this
     * client.
     */
    private Provider<WebSocketClient> webSocketManagerProvider;

    private Provider<WebSocketInterceptor> webSocketInterceptorProvider;

    /**
     * Main HTTP client, built only from the web socket interceptor; Retrofit, BelApi and ApiClient
     * are stacked on top of it in that order.
     */
    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<BelApi> apiProvider;

    private Provider<Retrofit> retrofitProvider;

    /**
     * ApiClient that combines cookies, network info and BelApi; nearly every repository factory
     * takes this provider.
     */
    private Provider<ApiClient> apiClientProvider;

    private Provider<InternalFoldersProvider> folderProvider;

    private Provider<OkHttpClient> okHttpClientUnsafeProvider;

    private Provider<IImageRepository> imageRepositoryProvider;

    private Provider<ISasmaRepository> sasmaRepositoryProvider;

    /**
     * Broadcast provider built on widgetStorageProvider. It is cached, so every interactor, use
     * case and widget that takes it shares one instance even though WidgetStorage itself is not
     * cached.
     */
    private Provider<IBroadcastProvider> mainBroadcastProvider;

    private Provider<IMainInteractor> mainInteractorProvider;

    private Provider<FirebaseMessaging> provideFirebaseInstanceIdProvider;

    private Provider<IUpdateTokenUseCase> provideFirebaseTokenProvider;

    private Provider<IUpdateTokenUseCase> provideYandexPushTokenProvider;

    private Provider<CompositeReporter> reportUtilProvider;

    /**
     * BehaviorSubject of Integer injected as tabItemSubject into every BaseBYFragment and also
     * given to the main presenter; since it is cached, they all share one subject.
     */
    private Provider<BehaviorSubject<Integer>> navigateItemNotificatorProvider;

    private Provider<ISpecialOfferMenuUseCase> specialOfferUseCseProvider;

    private Provider<IActionManager> actionManagerProvider;

    private Provider<QueueManager> queueManagerProvider;

    private Provider<CacheManager> cacheManagerProvider;

    private Provider<ScreenActionHandler> screenActionProvider;

    private Provider<Logix> logixProvider;

    /**
     * Underlying Router created from screen history and screen factory; mtsRouterProvider and
     * ciceroneProvider both wrap this one cached instance.
     */
    private Provider<Router> originalRouterProvider;

    private Provider<Cicerone<Router>> ciceroneProvider;

    private Provider<NavigatorHolder> navigatorHolderProvider;

    private Provider<IUriHandler> uriHandlerProvider;

    private Provider<LocalizationProvider> localizationProvider;

    private Provider<LocationServiceConnection> locationServiceProvider;

    private Provider<DialogDelegate> alertDialogProvider;

    private Provider<AlertDialogSettings> provideAlertSettingsProvider;

    private Provider<LocationHelper> locationHelperProvider;

    /**
     * Observable of PincodeMode read by the navigation use case; the observer used by the pincode
     * presenter comes from a separate NavModule factory in pinClosedObserverProvider.
     */
    private Provider<Observable<PincodeMode>> pinClosedObservableProvider;

    private Provider<IAuthRepository> repoProvider;

    private Provider<IInitNavigationUseCase> navUseCaseProvider;

    private Provider<IWidgetConfigRepository> widgetConfigProvider;

    /**
     * Assigned without DoubleCheck, so each get() runs the AppModule factory again instead of
     * returning a cached WidgetStorage.
     */
    private Provider<WidgetStorage> widgetStorageProvider;

    private Provider<IWidgetConfigInteractor> widgetConfigProvider2;

    private Provider<IMetricaRepository> metricaRepositoryProvider;

    private Provider<IWidgetRepository> widgetProvider;

    private Provider<IWidgetInteractor> widgetProvider2;

    private Provider<IFinanceRepository> financeRepositoryProvider;

    private Provider<IUserRepository> userRepositoryProvider;

    /**
     * Cached auth-state use case passed to almost every screen presenter; it is built from the API
     * client, storage, router and broadcast provider.
     */
    private Provider<IAuthUserStateUseCase> authUserStateUseCaseProvider;

    /**
     * Cached use case injected into every BaseBYFragment; it is built from storage and the router.
     */
    private Provider<IAccessRestrictionUseCase> accessRestrictionUseCaseProvider;

    private Provider<IHomeRepository> repositoryProvider;

    private Provider<IRatingModel> ratingProvider;

    private Provider<IHomeInteractor> interactorProvider;

    private Provider<IInstallmentMainRepository> repositoryProvider2;

    /**
     * Uncached factory for the concrete interactor; the code reads it only through
     * interactorProvider2, which caches it under the interface type.
     */
    private Provider<InstallmentPaymentInteractor> installmentPaymentInteractorProvider;

    private Provider<IInstallmentPaymentInteractor> interactorProvider2;

    private Provider<IAuthInteractor> interactorProvider3;

    private Provider<BepaidInteractor> bepaidInteractorProvider;

    private Provider<IBepaidInteractor> bepaidInteractorProvider2;

    private Provider<IBepaid> bepaidProvider;

    private Provider<IPromoRepository> promoMaterialsRepositoryProvider;

    private Provider<ITutorialPlayerInteractor> tutorialPlayerInteractorProvider;

    private Provider<IVideoPlayerInteractor> videoPlayerInteractorProvider;

    private Provider<ServiceRepositoryLegacy> serviceRepositoryLegacyProvider;

    private Provider<IServiceRepositoryLegacy> repoProvider2;

    private Provider<ServiceInteractorLegacy> serviceInteractorLegacyProvider;

    private Provider<IServiceInteractorLegacy> interactorProvider4;

    private Provider<IPincodeRepository> repoProvider3;

    private Provider<IPincodeCheckInteractor> interactorProvider5;

    private Provider<Observer<PincodeMode>> pinClosedObserverProvider;

    private Provider<PinBiometricUseCase> fingerprintUseCaseProvider;

    private Provider<IRegistrationInteractor> regInteractorProvider;

    private Provider<IAccountsRepository> accountsRepositoryProvider;

    private Provider<IAccountsInteractor> accountsInteractorProvider;

    private Provider<PromotionsRepositoryLegacy> promotionsRepositoryLegacyProvider;

    private Provider<IPromotionsRepositoryLegacy> repoProvider4;

    private Provider<PromotionsInteractorLegacy> promotionsInteractorLegacyProvider;

    private Provider<IPromotionsInteractor> interactorProvider6;

    private Provider<IBonusesOldRepository> repositoryProvider3;

    private Provider<IBonusesOldInteractor> interactorProvider7;

    private Provider<IFinanceInteractor> provideFinanceProvider;

    private Provider<IMoreRepository> moreRepositoryProvider;

    private Provider<IMoreInteractor> provideMoreProvider;

    private Provider<IForYouInteractor> forYouInteractorProvider;

    private Provider<IForYouRepository> forYouRepositoryProvider;

    private Provider<IForYouDetailsInteractor> specialOfferDetailsInteractorProvider;

    private Provider<IForYouDetailsReposiroty> specialOfferDetailsRepositoryProvider;

    private Provider<ITariffsRepository> repositoryProvider4;

    private Provider<ITariffsNewInteractor> interactorProvider8;

    private Provider<IPromotionDetailsInteractor> promotionDetailsInteractorProvider;

    private Provider<IPromotionDetailsRepository> promoDetailsRepositoryProvider;

    private Provider<ITariffDetailsInteractor> provideTariffDetailsProvider2;

    private Provider<ITariffDetailsRepository> provideTariffDetailsProvider;

    private Provider<IServiceDetailInteractor> interactorProvider9;

    private Provider<IServiceDetailRepository> repositoryProvider5;

    private Provider<ICountersInteractor> countersInteractorProvider;

    private Provider<ICountersRepository> countersRepositoryProvider;

    private Provider<IPromisedPaymentInteractor> promisedPaymentInteractorProvider;

    private Provider<IPromisedPaymentRepository> promisedPaymentRepositoryProvider;

    private Provider<IPromisedPaymentValidator> validatorProvider;

    private Provider<IInstallmentMainInteractor> interactorProvider10;

    private Provider<Observable<LocationData>> locationSubscriberProvider;

    private Provider<ICounterDetailsInteractor> counterDetailsInteractorProvider;

    private Provider<ICounterDetailsRepository> counterDetailsRepositoryProvider;

    private Provider<IApplicationsInteractor> interactorProvider11;

    private Provider<IApplicationsRepository> repositoryProvider6;

    private Provider<ISearchInteractor> interactorProvider12;

    private Provider<ISearchRepository> repositoryProvider7;

    private Provider<INewsInteractor> interactorProvider13;

    private Provider<INewsRepository> repositoryProvider8;

    private Provider<INewsDetailsInteractor> interactorProvider14;

    /**
     * Holds a WebimSessionDirector built from storage; sessionProvider then combines it with the
     * context to produce a Webim.SessionBuilder for the chat repository.
     */
    private Provider<WebimSessionDirector> sessionBuilderProvider;

    private Provider<Webim.SessionBuilder> sessionProvider;

    private Provider<IChatInteractor> interactorProvider15;

    private Provider<IChatRepository> repositoryProvider9;

    private Provider<IWrongPaymentTransferInteractor> interactorProvider16;

    private Provider<IWrongPaymentTransferRepository> repositoryProvider10;

    private Provider<IWrongPaymentValidator> validatorProvider2;

    private Provider<INumberAgreementsInteractor> interactorProvider17;

    private Provider<IExpensesRepository> repositoryProvider11;

    /**
     * Cached default Period shared by the expenses interactor and the expenses presenter, so both
     * receive the same object.
     */
    private Provider<Period> defaultPeriodProvider;

    private Provider<IExpensesInteractor> interactorProvider18;

    private Provider<IEmailInteractor> interactorProvider19;

    private Provider<IEmailRepository> repositoryProvider12;

    private Provider<IPasswordChangeInteractor> interactorProvider20;

    private Provider<IPasswordChangeRepository> repositoryProvider13;

    private Provider<IPasswordChangeValidator> validatorProvider3;

    private Provider<IBonusDetailsInteractor> interactorProvider21;

    private Provider<IBonusDetailsRepository> repositoryProvider14;

    private Provider<IPaymentHistoryInteractor> interactorProvider22;

    private Provider<ITransferHistoryRepository> repositoryProvider15;

    private Provider<ITransferHistoryConverterUseCase> converterProvider;

    private Provider<IBonusesHistoryInteractor> interactorProvider23;

    private Provider<IBonusesHistoryRepository> repositoryProvider16;

    private Provider<IShareBalanceInteractor> interactorProvider24;

    private Provider<IShareBalanceRepository> repositoryProvider17;

    private Provider<ISharedBalanceValidator> validatorProvider4;

    private Provider<IBonusesInteractor> interactorProvider25;

    private Provider<IBonusesRepository> repositoryProvider18;

    private Provider<IBonusesExpandableUseCase> expandableFormatProvider;

    private Provider<IOpenInternetInteractor> interactorProvider26;

    private Provider<IOpenInternetRepository> repositoryProvider19;

    private Provider<IAccountAddInteractor> interactorProvider27;

    private Provider<ISpeedTestInteractor> interactorProvider28;

    private Provider<ISpeedTestRepository> repositoryProvider20;

    private Provider<INetSpeedManager> managerProvider;

    /**
     * IMEI and ping sources are plain factories without DoubleCheck; only the speed-test
     * interactor that combines them is cached.
     */
    private Provider<Single<String>> imeiProvider;

    private Provider<Single<Integer>> pingProvider;

    private Provider<IRoamingInteractor> interactorProvider29;

    private Provider<IRoamingRepository> repositoryProvider21;

    private Provider<IAutoPaymentInteractor> interactorProvider30;

    private Provider<IAutoPaymentRepository> repositoryProvider22;

    private Provider<AutopaymentCardsInteractor> autopaymentCardsInteractorProvider;

    private Provider<IAutopaymentCardsInteractor> bindInteractorProvider;

    private Provider<AutopaymentModifyInteractor> autopaymentModifyInteractorProvider;

    private Provider<IAutopaymentModifyInteractor> interactorProvider31;

    private Provider<IAutoPaymentsSettingsCache> settingsCacheProvider;

    private Provider<AutopaymentsFormValidatorImp> autopaymentsFormValidatorImpProvider;

    private Provider<AutopaymentsFormValidator> validatorProvider5;

    private Provider<IAutoPaymentDetailsInteractor> interactorProvider32;

    /**
     * Stores the modules read after construction, then runs initialize and initialize2 in that
     * order. The second half reads providers such as apiClientProvider, repositoryProvider4 and
     * repoProvider that the first half assigns, so swapping the calls would hand factories null
     * fields. DoubleCheck defers object creation to the first get().
     */
    private AppComponentImpl(AppModule appModuleParam, NetworkModule networkModuleParam,
        NavModule navModuleParam, Visible visibleParam, InteractorModule interactorModuleParam,
        RepositoryModule repositoryModuleParam, PresenterModule presenterModuleParam,
        CountersModule countersModuleParam, PromisedPaymentModule promisedPaymentModuleParam,
        InstallmentMainModule installmentMainModuleParam,
        InstallmentMainRepositoryModule installmentMainRepositoryModuleParam,
        LocationModule locationModuleParam, CounterDetailsModule counterDetailsModuleParam,
        ApplicationsModule applicationsModuleParam, PinTouchModule pinTouchModuleParam,
        PinTouchRepoModule pinTouchRepoModuleParam, HomeModule homeModuleParam,
        TariffsModule tariffsModuleParam, AuthModule authModuleParam,
        NewsRepoModule newsRepoModuleParam, SearchModule searchModuleParam,
        NewsDetailsModule newsDetailsModuleParam, NewsModule newsModuleParam,
        ChatModule chatModuleParam, WrongPaymentTransferModule wrongPaymentTransferModuleParam,
        BonusesModule bonusesModuleParam, NumberAgreementsModule numberAgreementsModuleParam,
        ExpensesModule expensesModuleParam, EmailModule emailModuleParam,
        PasswordChangeModule passwordChangeModuleParam, BonusDetailsModule bonusDetailsModuleParam,
        PaymentHistoryModule paymentHistoryModuleParam,
        BonusesHistoryModule bonusesHistoryModuleParam, ShareBalanceModule shareBalanceModuleParam,
        AccountAddModule accountAddModuleParam, OpenInternetModule openInternetModuleParam,
        SpeedTestModule speedTestModuleParam, RoamingModule roamingModuleParam,
        WidgetModule widgetModuleParam, AutoPaymentModule autoPaymentModuleParam,
        AutoPaymentDetailsModule autoPaymentDetailsModuleParam,
        BonusesOldModule bonusesOldModuleParam, ServiceDetailModule serviceDetailModuleParam) {
      // Module fields are assigned before initialize runs; the presenter methods below read these
      // fields rather than the constructor parameters.
      this.presenterModule = presenterModuleParam;
      this.navModule = navModuleParam;
      this.widgetModule = widgetModuleParam;
      this.homeModule = homeModuleParam;
      this.appModule = appModuleParam;
      this.authModule = authModuleParam;
      this.pinTouchModule = pinTouchModuleParam;
      this.bonusesOldModule = bonusesOldModuleParam;
      this.tariffsModule = tariffsModuleParam;
      this.serviceDetailModule = serviceDetailModuleParam;
      this.countersModule = countersModuleParam;
      this.promisedPaymentModule = promisedPaymentModuleParam;
      this.installmentMainModule = installmentMainModuleParam;
      this.counterDetailsModule = counterDetailsModuleParam;
      this.applicationsModule = applicationsModuleParam;
      this.searchModule = searchModuleParam;
      this.newsModule = newsModuleParam;
      this.newsDetailsModule = newsDetailsModuleParam;
      this.chatModule = chatModuleParam;
      this.wrongPaymentTransferModule = wrongPaymentTransferModuleParam;
      this.numberAgreementsModule = numberAgreementsModuleParam;
      this.expensesModule = expensesModuleParam;
      this.emailModule = emailModuleParam;
      this.passwordChangeModule = passwordChangeModuleParam;
      this.bonusDetailsModule = bonusDetailsModuleParam;
      this.paymentHistoryModule = paymentHistoryModuleParam;
      this.bonusesHistoryModule = bonusesHistoryModuleParam;
      this.shareBalanceModule = shareBalanceModuleParam;
      this.bonusesModule = bonusesModuleParam;
      this.openInternetModule = openInternetModuleParam;
      this.accountAddModule = accountAddModuleParam;
      this.speedTestModule = speedTestModuleParam;
      this.roamingModule = roamingModuleParam;
      this.autoPaymentModule = autoPaymentModuleParam;
      this.autoPaymentDetailsModule = autoPaymentDetailsModuleParam;
      // Passes every module, including ones not kept as fields, so the factories created inside
      // can capture them.
      initialize(appModuleParam, networkModuleParam, navModuleParam, visibleParam, interactorModuleParam, repositoryModuleParam, presenterModuleParam, countersModuleParam, promisedPaymentModuleParam, installmentMainModuleParam, installmentMainRepositoryModuleParam, locationModuleParam, counterDetailsModuleParam, applicationsModuleParam, pinTouchModuleParam, pinTouchRepoModuleParam, homeModuleParam, tariffsModuleParam, authModuleParam, newsRepoModuleParam, searchModuleParam, newsDetailsModuleParam, newsModuleParam, chatModuleParam, wrongPaymentTransferModuleParam, bonusesModuleParam, numberAgreementsModuleParam, expensesModuleParam, emailModuleParam, passwordChangeModuleParam, bonusDetailsModuleParam, paymentHistoryModuleParam, bonusesHistoryModuleParam, shareBalanceModuleParam, accountAddModuleParam, openInternetModuleParam, speedTestModuleParam, roamingModuleParam, widgetModuleParam, autoPaymentModuleParam, autoPaymentDetailsModuleParam, bonusesOldModuleParam, serviceDetailModuleParam);
      initialize2(appModuleParam, networkModuleParam, navModuleParam, visibleParam, interactorModuleParam, repositoryModuleParam, presenterModuleParam, countersModuleParam, promisedPaymentModuleParam, installmentMainModuleParam, installmentMainRepositoryModuleParam, locationModuleParam, counterDetailsModuleParam, applicationsModuleParam, pinTouchModuleParam, pinTouchRepoModuleParam, homeModuleParam, tariffsModuleParam, authModuleParam, newsRepoModuleParam, searchModuleParam, newsDetailsModuleParam, newsModuleParam, chatModuleParam, wrongPaymentTransferModuleParam, bonusesModuleParam, numberAgreementsModuleParam, expensesModuleParam, emailModuleParam, passwordChangeModuleParam, bonusDetailsModuleParam, paymentHistoryModuleParam, bonusesHistoryModuleParam, shareBalanceModuleParam, accountAddModuleParam, openInternetModuleParam, speedTestModuleParam, roamingModuleParam, widgetModuleParam, autoPaymentModuleParam, autoPaymentDetailsModuleParam, bonusesOldModuleParam, serviceDetailModuleParam);
    }

    /**
     * Builds a new main presenter on each call from cached providers; injectMainActivity is its
     * only caller. The router, menu, cookie subject, token use cases, tab subject, screen history
     * and special-offer use case are the same instances other consumers get, so the presenter
     * shares navigation and tab state objects with the screens.
     */
    private IMainPresenter iMainPresenter() {
      return PresenterModule_MainPresenterFactory.mainPresenter(presenterModule, mtsRouterProvider.get(), menuProvider.get(), mainInteractorProvider.get(), cookiesEmitterProvider.get(), iStorageProvider.get(), provideFirebaseTokenProvider.get(), provideYandexPushTokenProvider.get(), reportUtilProvider.get(), navigateItemNotificatorProvider.get(), screenHistoryProvider.get(), specialOfferUseCseProvider.get());
    }

    /**
     * New presenter per call over the single cached widget config interactor; the counters config
     * presenter below is built from that same interactor instance.
     */
    private IWidgetMultiAccConfigPresenter iWidgetMultiAccConfigPresenter() {
      return PresenterModule_MultiAccConfigFactory.multiAccConfig(presenterModule, widgetConfigProvider2.get());
    }

    /**
     * Same construction as the multi-account variant, but through the counters config factory
     * method of PresenterModule.
     */
    private IWidgetCountersConfigPresenter iWidgetCountersConfigPresenter() {
      return PresenterModule_CountersConfigFactory.countersConfig(presenterModule, widgetConfigProvider2.get());
    }

    /**
     * Calls the WidgetModule method directly with the context and the cached widget interactor;
     * nothing caches the result, so each of the three widget injections asks the module for its
     * loader again.
     */
    private IWidgetDataLoader iWidgetDataLoader() {
      return WidgetModule_WidgetLoaderFactory.widgetLoader(widgetModule, provideContextProvider.get(), widgetProvider2.get());
    }

    /**
     * Combines the finance and user repositories directly, without an interactor, with the router,
     * reporter and auth-state use case.
     */
    private IUnicefPresenter iUnicefPresenter() {
      return PresenterModule_UnicefPresenterFactory.unicefPresenter(presenterModule, mtsRouterProvider.get(), financeRepositoryProvider.get(), userRepositoryProvider.get(), reportUtilProvider.get(), authUserStateUseCaseProvider.get());
    }

    /**
     * The language value and the share-data observable are fetched straight from appModule and
     * navModule on every call rather than through a cached provider, so whether they are shared
     * objects is up to those modules.
     */
    private IHomePresenter iHomePresenter() {
      return HomeModule_PresenterFactory.presenter(homeModule, mtsRouterProvider.get(), interactorProvider.get(), ratingProvider.get(), AppModule_ProvideLanguageFactory.provideLanguage(appModule), menuProvider.get(), NavModule_ObservableShareDataFactory.observableShareData(navModule), reportUtilProvider.get(), specialOfferUseCseProvider.get());
    }

    /**
     * Constructed directly instead of through a module method. Its interactor comes from
     * interactorProvider2, so every installment payment screen shares one interactor while each
     * screen gets its own presenter.
     */
    private InstallmentPaymentPresenter installmentPaymentPresenter() {
      return new InstallmentPaymentPresenter(mtsRouterProvider.get(), interactorProvider2.get(), reportUtilProvider.get(), authUserStateUseCaseProvider.get());
    }

    /**
     * The navigation use case it receives is the same cached instance MainActivity gets; the
     * interactor is the cached auth interactor built on the shared auth repository.
     */
    private AuthorizePresenter authorizePresenter() {
      return AuthModule_AuthPresenterFactory.authPresenter(authModule, interactorProvider3.get(), mtsRouterProvider.get(), menuProvider.get(), reportUtilProvider.get(), navUseCaseProvider.get());
    }

    /**
     * Pairs the cached Bepaid interactor with the cached IBepaid helper and the observer side of
     * the share-data channel, fetched from navModule on this call; screens such as home and more
     * get the observable side instead.
     */
    private BepaidPresenter bepaidPresenter() {
      return new BepaidPresenter(bepaidInteractorProvider2.get(), mtsRouterProvider.get(), reportUtilProvider.get(), bepaidProvider.get(), NavModule_ObserverShareDataFactory.observerShareData(navModule), authUserStateUseCaseProvider.get());
    }

    /**
     * New payment presenter per injection; unlike most presenters it takes an HTTP client directly
     * instead of an interactor.
     */
    private IPaymentPresenter iPaymentPresenter() {
      return PresenterModule_PaymentPresenterFactory.paymentPresenter(presenterModule, mtsRouterProvider.get(), okHttpClientUnsafeProvider.get(), reportUtilProvider.get(), authUserStateUseCaseProvider.get());
    }

    /**
     * Tutorial and video player presenters are built alike, each with its own cached interactor;
     * both interactors were created from one shared promo materials repository.
     */
    private ITutorialPlayerPresenter iTutorialPlayerPresenter() {
      return PresenterModule_TutorialPlayerPresenterFactory.tutorialPlayerPresenter(presenterModule, mtsRouterProvider.get(), reportUtilProvider.get(), tutorialPlayerInteractorProvider.get(), menuProvider.get(), okHttpClientUnsafeProvider.get());
    }

    /**
     * Its interactor, videoPlayerInteractorProvider, reads the same cached
     * promoMaterialsRepositoryProvider as the tutorial player's interactor.
     */
    private IVideoPlayerPresenter iVideoPlayerPresenter() {
      return PresenterModule_VideoPlayerPresenterFactory.videoPlayerPresenter(presenterModule, mtsRouterProvider.get(), reportUtilProvider.get(), videoPlayerInteractorProvider.get(), menuProvider.get(), okHttpClientUnsafeProvider.get());
    }

    /**
     * Constructed directly; interactorProvider4 is the cached interface view of the legacy service
     * interactor, whose repository is cached as repoProvider2.
     */
    private ServicePresenter servicePresenter() {
      return new ServicePresenter(mtsRouterProvider.get(), interactorProvider4.get(), reportUtilProvider.get(), authUserStateUseCaseProvider.get());
    }

    /**
     * Receives the observer end of the pin-closed stream, while the navigation use case reads
     * pinClosedObservableProvider. The fingerprint use case is not passed here; it is injected
     * into the fragment separately.
     */
    private IPincodeCheckPresenter iPincodeCheckPresenter() {
      return PinTouchModule_PresenterFactory.presenter(pinTouchModule, interactorProvider5.get(), mtsRouterProvider.get(), menuProvider.get(), NavModule_ObserverShareDataFactory.observerShareData(navModule), pinClosedObserverProvider.get());
    }

    /**
     * Step activation and steps presenters need only the context and the router, so building them
     * does not touch the network chain.
     */
    private StepActivationPresenter stepActivationPresenter() {
      return PresenterModule_StepActivationPresenterFactory.stepActivationPresenter(presenterModule, provideContextProvider.get(), mtsRouterProvider.get());
    }

    private StepsPresenter stepsPresenter() {
      return PresenterModule_StepsPresenterFactory.stepsPresenter(presenterModule, provideContextProvider.get(), mtsRouterProvider.get());
    }

    /**
     * The registration validator is taken from authModule on each call without caching, while the
     * registration interactor is shared through regInteractorProvider.
     */
    private RegistrationPresenter registrationPresenter() {
      return AuthModule_RegPresenterFactory.regPresenter(authModule, regInteractorProvider.get(), mtsRouterProvider.get(), reportUtilProvider.get(), AuthModule_ValidatorRegistrationFactory.validatorRegistration(authModule));
    }

    /**
     * Receives both ends of the share-data channel from navModule, plus the same cached menu and
     * special-offer use case given to the main and home presenters.
     */
    private IAccountsPresenter iAccountsPresenter() {
      return PresenterModule_AccountsFactory.accounts(presenterModule, accountsInteractorProvider.get(), menuProvider.get(), mtsRouterProvider.get(), NavModule_ObserverShareDataFactory.observerShareData(navModule), NavModule_ObservableShareDataFactory.observableShareData(navModule), specialOfferUseCseProvider.get(), authUserStateUseCaseProvider.get());
    }

    /**
     * Direct, uncached call to the AppModule method; its only caller is
     * injectListRemoteViewsFactory. widgetStorageProvider wraps the same factory for the providers
     * in initialize.
     */
    private WidgetStorage widgetStorage() {
      return AppModule_WidgetStorageFactory.widgetStorage(appModule, provideContextProvider.get(), iStorageProvider.get());
    }

    /**
     * Constructed directly; interactorProvider6 exposes the cached legacy promotions interactor,
     * which reads storage, the legacy promotions repository and the Sasma repository.
     */
    private PromotionsPresenter promotionsPresenter() {
      return new PromotionsPresenter(interactorProvider6.get(), mtsRouterProvider.get(), reportUtilProvider.get(), authUserStateUseCaseProvider.get());
    }

    /**
     * The old-bonuses interactor behind it also receives screen history, in addition to its
     * repository, storage and image repository.
     */
    private IBonusesOldPresenter iBonusesOldPresenter() {
      return BonusesOldModule_PresenterFactory.presenter(bonusesOldModule, mtsRouterProvider.get(), interactorProvider7.get(), reportUtilProvider.get(), authUserStateUseCaseProvider.get());
    }

    /**
     * provideFinanceProvider holds the finance interactor, which reads the installment repository
     * factory repositoryProvider2, the finance and image repositories, storage and the main
     * interactor.
     */
    private IFinancePresenter iFinancePresenter() {
      return PresenterModule_ProvideFinanceFactory.provideFinance(presenterModule, mtsRouterProvider.get(), provideFinanceProvider.get(), reportUtilProvider.get(), authUserStateUseCaseProvider.get());
    }

    /**
     * Takes the cached more interactor, menu, router, the share-data observable and the auth-state
     * use case; it is one of the presenters that does not take the reporter.
     */
    private IMorePresenter iMorePresenter() {
      return PresenterModule_ProvideMoreFactory.provideMore(presenterModule, provideMoreProvider.get(), menuProvider.get(), mtsRouterProvider.get(), NavModule_ObservableShareDataFactory.observableShareData(navModule), authUserStateUseCaseProvider.get());
    }

    /**
     * Built without the router: only its interactor and the auth-state use case are passed.
     */
    private IForYouPresenter iForYouPresenter() {
      return PresenterModule_ForYouPresenterFactory.forYouPresenter(presenterModule, forYouInteractorProvider.get(), authUserStateUseCaseProvider.get());
    }

    /**
     * Its interactor comes from specialOfferDetailsInteractorProvider, which is built on
     * specialOfferDetailsRepositoryProvider and storage.
     */
    private IForYouDetailsPresenter iForYouDetailsPresenter() {
      return PresenterModule_SpecialOfferDetailsPresenterFactory.specialOfferDetailsPresenter(presenterModule, specialOfferDetailsInteractorProvider.get(), mtsRouterProvider.get(), authUserStateUseCaseProvider.get());
    }

    /**
     * interactorProvider8 is assigned in initialize2 from the tariffs repository set at the end of
     * initialize, plus the image repository and storage.
     */
    private ITariffsNewPresenter iTariffsNewPresenter() {
      return TariffsModule_PresenterFactory.presenter(tariffsModule, mtsRouterProvider.get(), reportUtilProvider.get(), NavModule_ObservableShareDataFactory.observableShareData(navModule), interactorProvider8.get(), authUserStateUseCaseProvider.get());
    }

    /**
     * Promotion details interactor wraps only its repository; no storage is involved in that
     * chain.
     */
    private IPromotionDetailsPresenter iPromotionDetailsPresenter() {
      return PresenterModule_PromoDetailsPresenterFactory.promoDetailsPresenter(presenterModule, promotionDetailsInteractorProvider.get(), mtsRouterProvider.get(), authUserStateUseCaseProvider.get());
    }

    /**
     * provideTariffDetailsProvider2 is the interactor and provideTariffDetailsProvider the
     * repository; that same repository is also read by the number agreements interactor.
     */
    private ITariffDetailsPresenter iTariffDetailsPresenter() {
      return PresenterModule_ProvideTariffDetailsFactory.provideTariffDetails(presenterModule, provideTariffDetailsProvider2.get(), mtsRouterProvider.get(), NavModule_ObserverShareDataFactory.observerShareData(navModule), reportUtilProvider.get());
    }

    /**
     * Service detail interactor interactorProvider9 combines its repository with storage.
     */
    private IServiceDetailPresenter iServiceDetailPresenter() {
      return ServiceDetailModule_PresenterFactory.presenter(serviceDetailModule, mtsRouterProvider.get(), interactorProvider9.get(), reportUtilProvider.get(), authUserStateUseCaseProvider.get());
    }

    /**
     * The argument order here is fixed by the CountersModule factory method and differs from most
     * presenters: interactor, share-data observer, router, then auth state.
     */
    private ICountersPresenter iCountersPresenter() {
      return CountersModule_ProvideCountersFactory.provideCounters(countersModule, countersInteractorProvider.get(), NavModule_ObserverShareDataFactory.observerShareData(navModule), mtsRouterProvider.get(), authUserStateUseCaseProvider.get());
    }

    /**
     * The validator comes from a cached provider, so every promised payment presenter reuses one
     * validator instance.
     */
    private IPromisedPaymentPresenter iPromisedPaymentPresenter() {
      return PromisedPaymentModule_PromisedPaymentPresenterFactory.promisedPaymentPresenter(promisedPaymentModule, promisedPaymentInteractorProvider.get(), mtsRouterProvider.get(), validatorProvider.get(), authUserStateUseCaseProvider.get());
    }

    /**
     * Its interactor, interactorProvider10, is built from repositoryProvider2, the uncached
     * installment repository factory that the installment payment and finance interactors also
     * read.
     */
    private IInstallmentMainPresenter iInstallmentMainPresenter() {
      return InstallmentMainModule_PresenterFactory.presenter(installmentMainModule, mtsRouterProvider.get(), interactorProvider10.get(), authUserStateUseCaseProvider.get());
    }

    /**
     * Counter details interactor sits on its repository and storage.
     */
    private ICounterDetailsPresenter iCounterDetailsPresenter() {
      return CounterDetailsModule_CounterDetailsPresenterFactory.counterDetailsPresenter(counterDetailsModule, counterDetailsInteractorProvider.get(), mtsRouterProvider.get(), authUserStateUseCaseProvider.get());
    }

    /**
     * Applications interactor sits on its repository and the image repository.
     */
    private IApplicationsPresenter iApplicationsPresenter() {
      return ApplicationsModule_PresenterFactory.presenter(applicationsModule, interactorProvider11.get(), mtsRouterProvider.get(), authUserStateUseCaseProvider.get());
    }

    /**
     * Search interactor wraps only its repository.
     */
    private ISearchPresenter iSearchPresenter() {
      return SearchModule_PresenterFactory.presenter(searchModule, mtsRouterProvider.get(), interactorProvider12.get(), authUserStateUseCaseProvider.get());
    }

    /**
     * News and news details interactors both read repositoryProvider8, which is not cached.
     */
    private INewsPresenter iNewsPresenter() {
      return NewsModule_PresenterFactory.presenter(newsModule, mtsRouterProvider.get(), interactorProvider13.get(), authUserStateUseCaseProvider.get());
    }

    private INewsDetailsPresenter iNewsDetailsPresenter() {
      return NewsDetailsModule_PresenterFactory.presenter(newsDetailsModule, mtsRouterProvider.get(), interactorProvider14.get(), authUserStateUseCaseProvider.get());
    }

    /**
     * The chat interactor sits on the cached chat repository, which is built from network info and
     * the Webim session builder chain.
     */
    private IChatPresenter iChatPresenter() {
      return ChatModule_PresenterFactory.presenter(chatModule, interactorProvider15.get(), mtsRouterProvider.get(), menuProvider.get(), authUserStateUseCaseProvider.get());
    }

    /**
     * Validator and interactor are both cached, so repeated screens share them.
     */
    private IWrongPaymentTransferPresenter iWrongPaymentTransferPresenter() {
      return WrongPaymentTransferModule_PresenterFactory.presenter(wrongPaymentTransferModule, interactorProvider16.get(), mtsRouterProvider.get(), validatorProvider2.get(), authUserStateUseCaseProvider.get());
    }

    /**
     * Gets the share-data observer and the reporter besides its interactor, router and auth-state
     * use case.
     */
    private INumberAgreementsPresenter iNumberAgreementsPresenter() {
      return NumberAgreementsModule_PresenterFactory.presenter(numberAgreementsModule, interactorProvider17.get(), mtsRouterProvider.get(), NavModule_ObserverShareDataFactory.observerShareData(navModule), reportUtilProvider.get(), authUserStateUseCaseProvider.get());
    }

    /**
     * Receives the cached default Period also used to build the expenses interactor.
     */
    private IExpensesPresenter iExpensesPresenter() {
      return ExpensesModule_ExpensesFactory.expenses(expensesModule, interactorProvider18.get(), mtsRouterProvider.get(), defaultPeriodProvider.get(), authUserStateUseCaseProvider.get());
    }

    private IEmailPresenter iEmailPresenter() {
      return EmailModule_PresenterFactory.presenter(emailModule, mtsRouterProvider.get(), interactorProvider19.get(), authUserStateUseCaseProvider.get());
    }

    /**
     * Password change validator comes from a cached provider, like the share-balance and
     * wrong-payment validators.
     */
    private IPasswordChangePresenter iPasswordChangePresenter() {
      return PasswordChangeModule_PresenterFactory.presenter(passwordChangeModule, interactorProvider20.get(), mtsRouterProvider.get(), validatorProvider3.get(), authUserStateUseCaseProvider.get());
    }

    private IBonusDetailsPresenter iBonusDetailsPresenter() {
      return BonusDetailsModule_PresenterFactory.presenter(bonusDetailsModule, mtsRouterProvider.get(), interactorProvider21.get(), authUserStateUseCaseProvider.get());
    }

    /**
     * The converter from converterProvider is cached and shared across payment history screens.
     */
    private IPaymentHistoryPresenter iPaymentHistoryPresenter() {
      return PaymentHistoryModule_PresenterFactory.presenter(paymentHistoryModule, interactorProvider22.get(), mtsRouterProvider.get(), converterProvider.get(), authUserStateUseCaseProvider.get());
    }

    /**
     * Router comes before the interactor in this module's factory order.
     */
    private IShareBalancePresenter iShareBalancePresenter() {
      return ShareBalanceModule_PresenterFactory.presenter(shareBalanceModule, mtsRouterProvider.get(), interactorProvider24.get(), validatorProvider4.get(), authUserStateUseCaseProvider.get());
    }

    private IOpenInternetPresenter iOpenInternetPresenter() {
      return OpenInternetModule_PresenterFactory.presenter(openInternetModule, interactorProvider26.get(), mtsRouterProvider.get(), authUserStateUseCaseProvider.get());
    }

    /**
     * Gets the special-offer use case, shared with the main, home and accounts presenters.
     */
    private IAccountAddPresenter iAccountAddPresenter() {
      return AccountAddModule_PresenterFactory.presenter(accountAddModule, interactorProvider27.get(), mtsRouterProvider.get(), specialOfferUseCseProvider.get(), authUserStateUseCaseProvider.get());
    }

    /**
     * Takes both the autopayment interactor and bindInteractorProvider, the cached card interactor
     * that the modify, card list and card detail presenters also get, so these screens share one
     * card interactor.
     */
    private IAutoPaymentPresenter iAutoPaymentPresenter() {
      return AutoPaymentModule_PresenterFactory.presenter(autoPaymentModule, interactorProvider30.get(), bindInteractorProvider.get(), mtsRouterProvider.get(), NavModule_ObservableShareDataFactory.observableShareData(navModule), authUserStateUseCaseProvider.get());
    }

    /**
     * Constructed directly with eight dependencies. The settings cache is the same cached instance
     * used to build the autopayment interactor and the form validator.
     */
    private AutopaymentModifyPresenter autopaymentModifyPresenter() {
      return new AutopaymentModifyPresenter(interactorProvider31.get(), mtsRouterProvider.get(), validatorProvider5.get(), settingsCacheProvider.get(), bindInteractorProvider.get(), screenHistoryProvider.get(), NavModule_ObserverShareDataFactory.observerShareData(navModule), authUserStateUseCaseProvider.get());
    }

    /**
     * Details interactor interactorProvider32 reads the shared autopayment repository and storage.
     */
    private IAutoPaymentDetailsPresenter iAutoPaymentDetailsPresenter() {
      return AutoPaymentDetailsModule_PresenterFactory.presenter(autoPaymentDetailsModule, interactorProvider32.get(), mtsRouterProvider.get(), NavModule_ObservableShareDataFactory.observableShareData(navModule), authUserStateUseCaseProvider.get());
    }

    /**
     * Constructed directly; gets the shared card interactor, screen history and share-data
     * observable.
     */
    private AutopaymentCardsPresenter autopaymentCardsPresenter() {
      return new AutopaymentCardsPresenter(bindInteractorProvider.get(), mtsRouterProvider.get(), screenHistoryProvider.get(), NavModule_ObservableShareDataFactory.observableShareData(navModule), authUserStateUseCaseProvider.get());
    }

    /**
     * Constructed directly; gets the share-data observer rather than the observable.
     */
    private AutopaymentCardDetailPresenter autopaymentCardDetailPresenter() {
      return new AutopaymentCardDetailPresenter(mtsRouterProvider.get(), bindInteractorProvider.get(), NavModule_ObserverShareDataFactory.observerShareData(navModule), authUserStateUseCaseProvider.get());
    }

    /**
     * First half of the wiring. Each line passes already assigned provider fields into a factory,
     * so a line must stay below every field it reads; moving it above a dependency would pass a
     * field that is still null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModuleParam, final NetworkModule networkModuleParam,
        final NavModule navModuleParam, final Visible visibleParam,
        final InteractorModule interactorModuleParam, final RepositoryModule repositoryModuleParam,
        final PresenterModule presenterModuleParam, final CountersModule countersModuleParam,
        final PromisedPaymentModule promisedPaymentModuleParam,
        final InstallmentMainModule installmentMainModuleParam,
        final InstallmentMainRepositoryModule installmentMainRepositoryModuleParam,
        final LocationModule locationModuleParam, final CounterDetailsModule counterDetailsModuleParam,
        final ApplicationsModule applicationsModuleParam,
        final PinTouchModule pinTouchModuleParam, final PinTouchRepoModule pinTouchRepoModuleParam,
        final HomeModule homeModuleParam, final TariffsModule tariffsModuleParam,
        final AuthModule authModuleParam, final NewsRepoModule newsRepoModuleParam,
        final SearchModule searchModuleParam, final NewsDetailsModule newsDetailsModuleParam,
        final NewsModule newsModuleParam, final ChatModule chatModuleParam,
        final WrongPaymentTransferModule wrongPaymentTransferModuleParam,
        final BonusesModule bonusesModuleParam, final NumberAgreementsModule numberAgreementsModuleParam,
        final ExpensesModule expensesModuleParam, final EmailModule emailModuleParam,
        final PasswordChangeModule passwordChangeModuleParam,
        final BonusDetailsModule bonusDetailsModuleParam,
        final PaymentHistoryModule paymentHistoryModuleParam,
        final BonusesHistoryModule bonusesHistoryModuleParam,
        final ShareBalanceModule shareBalanceModuleParam, final AccountAddModule accountAddModuleParam,
        final OpenInternetModule openInternetModuleParam, final SpeedTestModule speedTestModuleParam,
        final RoamingModule roamingModuleParam, final WidgetModule widgetModuleParam,
        final AutoPaymentModule autoPaymentModuleParam,
        final AutoPaymentDetailsModule autoPaymentDetailsModuleParam,
        final BonusesOldModule bonusesOldModuleParam, final ServiceDetailModule serviceDetailModuleParam) {
      // Screen history and screen factory come first because the router chain right below needs
      // both.
      this.screenHistoryProvider = DoubleCheck.provider(NavModule_ScreenHistoryFactory.create(navModuleParam));
      this.screenFactoryProvider = DoubleCheck.provider(NavModule_ScreenFactoryFactory.create(navModuleParam));
      // Wraps the two providers just set; mtsRouter wraps this next, and ciceroneProvider later
      // wraps the same cached Router.
      this.originalRouterProvider = DoubleCheck.provider(NavModule_OriginalRouterFactory.create(navModuleParam, screenHistoryProvider, screenFactoryProvider));
      this.mtsRouterProvider = DoubleCheck.provider(NavModule_MtsRouterFactory.create(navModuleParam, originalRouterProvider));
      // The only binding taken from the Visible module.
      this.menuProvider = DoubleCheck.provider(Visible_MenuFactory.create(visibleParam));
      this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModuleParam));
      // The cookie subject needs no inputs, so it can precede deviceId and the cookie store that
      // read it.
      this.cookiesEmitterProvider = DoubleCheck.provider(NetworkModule_CookiesEmitterFactory.create(networkModuleParam));
      this.deviceIdProvider = DoubleCheck.provider(NetworkModule_DeviceIdFactory.create(networkModuleParam, provideContextProvider));
      // The cookie store needs both the subject and deviceId; iCookies and iStorage are then
      // stacked on it in that order.
      this.provideSharedPreferenceProvider = DoubleCheck.provider(NetworkModule_ProvideSharedPreferenceFactory.create(networkModuleParam, cookiesEmitterProvider, deviceIdProvider));
      this.iCookiesProvider = DoubleCheck.provider(AppModule_ICookiesFactory.create(appModuleParam, provideSharedPreferenceProvider));
      this.iStorageProvider = DoubleCheck.provider(AppModule_IStorageFactory.create(appModuleParam, iCookiesProvider));
      this.networkInfoProvider = DoubleCheck.provider(NetworkModule_NetworkInfoProviderFactory.create(networkModuleParam, provideContextProvider));
      this.hostnameVerifierProvider = DoubleCheck.provider(NetworkModule_HostnameVerifierFactory.create(networkModuleParam));
      // tlsProvider feeds both the socket factory and trust manager lines below; since it is
      // cached, both come from one TLSProvider.
      this.tlsProvider = DoubleCheck.provider(NetworkModule_TlsProviderFactory.create(networkModuleParam, provideContextProvider));
      this.sslSocketFactoryProvider = DoubleCheck.provider(NetworkModule_SslSocketFactoryFactory.create(networkModuleParam, tlsProvider));
      this.trustManagerProvider = DoubleCheck.provider(NetworkModule_TrustManagerFactory.create(networkModuleParam, tlsProvider));
      // Needs the hostname verifier, socket factory and trust manager, so it follows all three.
      this.okHttpClientWebSocketProvider = DoubleCheck.provider(NetworkModule_OkHttpClientWebSocketFactory.create(networkModuleParam, hostnameVerifierProvider, sslSocketFactoryProvider, trustManagerProvider));
      // The base Request is built from deviceId; nothing above reads it, so it can be assigned
      // this late.
      this.requestProvider = DoubleCheck.provider(NetworkModule_RequestFactory.create(networkModuleParam, deviceIdProvider));
      // The web socket manager gathers the cookie subject, its OkHttp client, the request,
      // deviceId and context, so it waits for all five.
      this.webSocketManagerProvider = DoubleCheck.provider(NetworkModule_WebSocketManagerFactory.create(networkModuleParam, cookiesEmitterProvider, okHttpClientWebSocketProvider, requestProvider, deviceIdProvider, provideContextProvider));
      this.webSocketInterceptorProvider = DoubleCheck.provider(NetworkModule_WebSocketInterceptorFactory.create(networkModuleParam, webSocketManagerProvider));
      // The main OkHttp client depends on the interceptor, which depends on the web socket
      // manager; this is why the web socket chain is wired before Retrofit.
      this.okHttpClientProvider = DoubleCheck.provider(NetworkModule_OkHttpClientFactory.create(networkModuleParam, webSocketInterceptorProvider));
      this.retrofitProvider = DoubleCheck.provider(NetworkModule_RetrofitFactory.create(networkModuleParam, okHttpClientProvider));
      this.apiProvider = DoubleCheck.provider(NetworkModule_ApiFactory.create(networkModuleParam, retrofitProvider));
      // ApiClient also needs iCookies and networkInfo, both assigned earlier; BelApi comes from
      // the Retrofit line just above.
      this.apiClientProvider = DoubleCheck.provider(NetworkModule_ApiClientFactory.create(networkModuleParam, iCookiesProvider, networkInfoProvider, apiProvider));
      this.folderProvider = DoubleCheck.provider(AppModule_FolderProviderFactory.create(appModuleParam));
      this.okHttpClientUnsafeProvider = DoubleCheck.provider(NetworkModule_OkHttpClientUnsafeFactory.create(networkModuleParam));
      // The image repository reads the API client, the folder provider, storage and the OkHttp
      // client from the previous line.
      this.imageRepositoryProvider = DoubleCheck.provider(RepositoryModule_ImageRepositoryFactory.create(repositoryModuleParam, apiClientProvider, folderProvider, iStorageProvider, okHttpClientUnsafeProvider));
      this.sasmaRepositoryProvider = DoubleCheck.provider(RepositoryModule_SasmaRepositoryFactory.create(repositoryModuleParam, apiClientProvider));
      // Left without DoubleCheck, so each consumer's get() reruns the AppModule factory;
      // mainBroadcastProvider below caches its own result.
      this.widgetStorageProvider = AppModule_WidgetStorageFactory.create(appModuleParam, provideContextProvider, iStorageProvider);
      this.mainBroadcastProvider = DoubleCheck.provider(AppModule_MainBroadcastProviderFactory.create(appModuleParam, widgetStorageProvider));
      // Needs the storage, image, Sasma and broadcast providers, all assigned above.
      this.mainInteractorProvider = DoubleCheck.provider(InteractorModule_MainInteractorFactory.create(interactorModuleParam, iStorageProvider, imageRepositoryProvider, sasmaRepositoryProvider, mainBroadcastProvider));
      this.provideFirebaseInstanceIdProvider = DoubleCheck.provider(RepositoryModule_ProvideFirebaseInstanceIdFactory.create(repositoryModuleParam));
      // The Firebase token use case reads context, the FirebaseMessaging instance from the
      // previous line, storage and the API client.
      this.provideFirebaseTokenProvider = DoubleCheck.provider(AppModule_ProvideFirebaseTokenFactory.create(appModuleParam, provideContextProvider, provideFirebaseInstanceIdProvider, iStorageProvider, apiClientProvider));
      this.provideYandexPushTokenProvider = DoubleCheck.provider(AppModule_ProvideYandexPushTokenFactory.create(appModuleParam, iStorageProvider, apiClientProvider));
      this.reportUtilProvider = DoubleCheck.provider(AppModule_ReportUtilFactory.create(appModuleParam));
      this.navigateItemNotificatorProvider = DoubleCheck.provider(NavModule_NavigateItemNotificatorFactory.create(navModuleParam));
      // Special-offer use case combines storage, the menu and the Sasma repository.
      this.specialOfferUseCseProvider = DoubleCheck.provider(AppModule_SpecialOfferUseCseFactory.create(appModuleParam, iStorageProvider, menuProvider, sasmaRepositoryProvider));
      // The action manager is built on the router; Logix below depends on it.
      this.actionManagerProvider = DoubleCheck.provider(AppModule_ActionManagerFactory.create(appModuleParam, mtsRouterProvider));
      // Built on the web socket manager and fed into the cache manager next; queueManager()
      // returns this same cached instance.
      this.queueManagerProvider = DoubleCheck.provider(NetworkModule_QueueManagerFactory.create(networkModuleParam, webSocketManagerProvider));
      this.cacheManagerProvider = DoubleCheck.provider(NetworkModule_CacheManagerFactory.create(networkModuleParam, queueManagerProvider, iCookiesProvider));
      this.screenActionProvider = DoubleCheck.provider(NavModule_ScreenActionFactory.create(navModuleParam, screenHistoryProvider));
      // Last of its group because it needs the action manager, cookies, cache manager and screen
      // action handler set above.
      this.logixProvider = DoubleCheck.provider(AppModule_LogixFactory.create(appModuleParam, actionManagerProvider, iCookiesProvider, cacheManagerProvider, screenActionProvider));
      this.ciceroneProvider = DoubleCheck.provider(NavModule_CiceroneFactory.create(navModuleParam, originalRouterProvider));
      // The navigator holder comes from the cached Cicerone, which wraps originalRouterProvider,
      // the same Router behind mtsRouterProvider.
      this.navigatorHolderProvider = DoubleCheck.provider(NavModule_NavigatorHolderFactory.create(navModuleParam, ciceroneProvider));
      // The URI handler reads storage, router, screen factory and screen history.
      this.uriHandlerProvider = DoubleCheck.provider(AppModule_UriHandlerFactory.create(appModuleParam, iStorageProvider, mtsRouterProvider, screenFactoryProvider, screenHistoryProvider));
      // Not cached, so the location helper factory below may ask it for a new
      // LocalizationProvider.
      this.localizationProvider = LocationModule_LocalizationProviderFactory.create(locationModuleParam, provideContextProvider);
      this.locationServiceProvider = DoubleCheck.provider(LocationModule_LocationServiceFactory.create(locationModuleParam, provideContextProvider));
      this.alertDialogProvider = DoubleCheck.provider(AppModule_AlertDialogFactory.create(appModuleParam));
      this.provideAlertSettingsProvider = DoubleCheck.provider(AppModule_ProvideAlertSettingsFactory.create(appModuleParam));
      // The location helper needs localization, the location service connection, the dialog
      // delegate and dialog settings, all assigned on the lines above.
      this.locationHelperProvider = DoubleCheck.provider(LocationModule_LocationHelperFactory.create(locationModuleParam, localizationProvider, locationServiceProvider, alertDialogProvider, provideAlertSettingsProvider));
      this.pinClosedObservableProvider = DoubleCheck.provider(NavModule_PinClosedObservableFactory.create(navModuleParam));
      // Auth repository; it is later reused by the navigation use case, the auth and registration
      // interactors, the more interactor and the account-add interactor.
      this.repoProvider = DoubleCheck.provider(AuthModule_RepoFactory.create(authModuleParam, apiClientProvider));
      // Needs the auth repository from the previous line, so repoProvider is assigned here rather
      // than further down with the other auth bindings.
      this.navUseCaseProvider = DoubleCheck.provider(NavModule_NavUseCaseFactory.create(navModuleParam, iStorageProvider, uriHandlerProvider, screenHistoryProvider, mtsRouterProvider, pinClosedObservableProvider, mainBroadcastProvider, repoProvider));
      this.widgetConfigProvider = DoubleCheck.provider(RepositoryModule_WidgetConfigFactory.create(repositoryModuleParam, apiClientProvider));
      // Config interactor built from the config repository above and the uncached widget storage
      // provider.
      this.widgetConfigProvider2 = DoubleCheck.provider(WidgetModule_WidgetConfigFactory.create(widgetModuleParam, widgetConfigProvider, widgetStorageProvider));
      this.metricaRepositoryProvider = DoubleCheck.provider(RepositoryModule_MetricaRepositoryFactory.create(repositoryModuleParam));
      this.widgetProvider = DoubleCheck.provider(RepositoryModule_WidgetFactory.create(repositoryModuleParam, apiClientProvider));
      // Widget interactor combining the widget repository, the image repository and widget
      // storage.
      this.widgetProvider2 = DoubleCheck.provider(WidgetModule_WidgetFactory.create(widgetModuleParam, widgetProvider, imageRepositoryProvider, widgetStorageProvider));
      this.financeRepositoryProvider = DoubleCheck.provider(RepositoryModule_FinanceRepositoryFactory.create(repositoryModuleParam, apiClientProvider));
      // The user repository reads storage only, no network.
      this.userRepositoryProvider = DoubleCheck.provider(RepositoryModule_UserRepositoryFactory.create(repositoryModuleParam, iStorageProvider));
      // Needs the API client, storage, router and broadcast provider; every screen presenter that
      // takes the auth-state use case shares this instance.
      this.authUserStateUseCaseProvider = DoubleCheck.provider(AppModule_AuthUserStateUseCaseFactory.create(appModuleParam, apiClientProvider, iStorageProvider, mtsRouterProvider, mainBroadcastProvider));
      this.accessRestrictionUseCaseProvider = DoubleCheck.provider(AppModule_AccessRestrictionUseCaseFactory.create(appModuleParam, iStorageProvider, mtsRouterProvider));
      this.repositoryProvider = DoubleCheck.provider(HomeModule_RepositoryFactory.create(homeModuleParam, apiClientProvider, iStorageProvider));
      this.ratingProvider = DoubleCheck.provider(RepositoryModule_RatingFactory.create(repositoryModuleParam));
      // The home interactor takes eight providers, including the main interactor, so it must
      // follow all of them.
      this.interactorProvider = DoubleCheck.provider(HomeModule_InteractorFactory.create(homeModuleParam, repositoryProvider, iStorageProvider, imageRepositoryProvider, sasmaRepositoryProvider, ratingProvider, reportUtilProvider, mainBroadcastProvider, mainInteractorProvider));
      // Built on BelApi directly rather than ApiClient, and not cached; the installment payment,
      // installment main and finance interactors all read this provider.
      this.repositoryProvider2 = InstallmentMainRepositoryModule_RepositoryFactory.create(installmentMainRepositoryModuleParam, apiProvider);
      this.installmentPaymentInteractorProvider = InstallmentPaymentInteractor_Factory.create(repositoryProvider2, iStorageProvider);
      // The concrete factory is cast to a raw Provider so that the DoubleCheck result can be
      // stored under the interface type; the unchecked warning this raises is suppressed on the
      // method.
      this.interactorProvider2 = DoubleCheck.provider((Provider) this.installmentPaymentInteractorProvider);
      // Auth interactor built on storage and the shared auth repository.
      this.interactorProvider3 = DoubleCheck.provider(AuthModule_InteractorFactory.create(authModuleParam, iStorageProvider, repoProvider));
      this.bepaidInteractorProvider = BepaidInteractor_Factory.create(iStorageProvider);
      // Same raw-cast pattern: a cached interface view over the uncached concrete Bepaid
      // interactor factory.
      this.bepaidInteractorProvider2 = DoubleCheck.provider((Provider) this.bepaidInteractorProvider);
      // The Bepaid helper comes from a companion factory that needs no module object, only
      // context, reporter and the OkHttp client.
      this.bepaidProvider = DoubleCheck.provider(BepaidModule_Companion_BepaidFactory.create(provideContextProvider, reportUtilProvider, okHttpClientUnsafeProvider));
      this.promoMaterialsRepositoryProvider = DoubleCheck.provider(RepositoryModule_PromoMaterialsRepositoryFactory.create(repositoryModuleParam, apiClientProvider, iStorageProvider));
      this.tutorialPlayerInteractorProvider = DoubleCheck.provider(InteractorModule_TutorialPlayerInteractorFactory.create(interactorModuleParam, promoMaterialsRepositoryProvider));
      this.videoPlayerInteractorProvider = DoubleCheck.provider(InteractorModule_VideoPlayerInteractorFactory.create(interactorModuleParam, promoMaterialsRepositoryProvider));
      this.serviceRepositoryLegacyProvider = ServiceRepositoryLegacy_Factory.create(apiClientProvider);
      // Two-step binding: the legacy repository is cached as repoProvider2, and the legacy
      // interactor factory reads that cached provider, so every service interactor shares one
      // repository.
      this.repoProvider2 = DoubleCheck.provider((Provider) this.serviceRepositoryLegacyProvider);
      this.serviceInteractorLegacyProvider = ServiceInteractorLegacy_Factory.create(repoProvider2, imageRepositoryProvider);
      this.interactorProvider4 = DoubleCheck.provider((Provider) this.serviceInteractorLegacyProvider);
      // The pin repository is built on iCookies rather than iStorage.
      this.repoProvider3 = DoubleCheck.provider(PinTouchRepoModule_RepoFactory.create(pinTouchRepoModuleParam, iCookiesProvider));
      this.interactorProvider5 = DoubleCheck.provider(PinTouchModule_InteractorFactory.create(pinTouchModuleParam, iStorageProvider, repoProvider3));
      // Observer side of the pin-closed channel, given to the pincode presenter.
      this.pinClosedObserverProvider = DoubleCheck.provider(NavModule_PinClosedObserverFactory.create(navModuleParam));
      this.fingerprintUseCaseProvider = DoubleCheck.provider(PinTouchModule_FingerprintUseCaseFactory.create(pinTouchModuleParam));
      this.regInteractorProvider = DoubleCheck.provider(AuthModule_RegInteractorFactory.create(authModuleParam, iStorageProvider, repoProvider));
      this.accountsRepositoryProvider = DoubleCheck.provider(RepositoryModule_AccountsRepositoryFactory.create(repositoryModuleParam, apiClientProvider, iStorageProvider));
      // The accounts interactor reads the accounts, image and broadcast providers and storage.
      this.accountsInteractorProvider = DoubleCheck.provider(InteractorModule_AccountsInteractorFactory.create(interactorModuleParam, accountsRepositoryProvider, imageRepositoryProvider, mainBroadcastProvider, iStorageProvider));
      this.promotionsRepositoryLegacyProvider = PromotionsRepositoryLegacy_Factory.create(apiClientProvider);
      // Legacy promotions repository cached under its interface type, then fed into the legacy
      // interactor factory next.
      this.repoProvider4 = DoubleCheck.provider((Provider) this.promotionsRepositoryLegacyProvider);
      // The legacy interactor takes storage first, then the cached repository and the Sasma
      // repository.
      this.promotionsInteractorLegacyProvider = PromotionsInteractorLegacy_Factory.create(iStorageProvider, repoProvider4, sasmaRepositoryProvider);
      this.interactorProvider6 = DoubleCheck.provider((Provider) this.promotionsInteractorLegacyProvider);
      this.repositoryProvider3 = DoubleCheck.provider(BonusesOldModule_RepositoryFactory.create(bonusesOldModuleParam, apiClientProvider));
      // The old-bonuses interactor also receives screen history.
      this.interactorProvider7 = DoubleCheck.provider(BonusesOldModule_InteractorFactory.create(bonusesOldModuleParam, repositoryProvider3, iStorageProvider, imageRepositoryProvider, screenHistoryProvider));
      // The finance interactor reuses the uncached installment repository factory alongside the
      // cached finance and image repositories.
      this.provideFinanceProvider = DoubleCheck.provider(InteractorModule_ProvideFinanceFactory.create(interactorModuleParam, repositoryProvider2, financeRepositoryProvider, imageRepositoryProvider, iStorageProvider, mainInteractorProvider));
      this.moreRepositoryProvider = DoubleCheck.provider(RepositoryModule_MoreRepositoryFactory.create(repositoryModuleParam, apiClientProvider, iStorageProvider));
      this.provideMoreProvider = DoubleCheck.provider(InteractorModule_ProvideMoreFactory.create(interactorModuleParam, iStorageProvider, imageRepositoryProvider, moreRepositoryProvider, repoProvider, mainBroadcastProvider));
      // Repository is assigned before the interactor that reads it, although the fields are
      // declared in the reverse order; assignment order is what matters.
      this.forYouRepositoryProvider = DoubleCheck.provider(RepositoryModule_ForYouRepositoryFactory.create(repositoryModuleParam, apiClientProvider));
      this.forYouInteractorProvider = DoubleCheck.provider(InteractorModule_ForYouInteractorFactory.create(interactorModuleParam, forYouRepositoryProvider, iStorageProvider));
      this.specialOfferDetailsRepositoryProvider = DoubleCheck.provider(RepositoryModule_SpecialOfferDetailsRepositoryFactory.create(repositoryModuleParam, apiClientProvider));
      this.specialOfferDetailsInteractorProvider = DoubleCheck.provider(InteractorModule_SpecialOfferDetailsInteractorFactory.create(interactorModuleParam, specialOfferDetailsRepositoryProvider, iStorageProvider));
      // Last binding of this half; interactorProvider8 in initialize2 reads it.
      this.repositoryProvider4 = DoubleCheck.provider(TariffsModule_RepositoryFactory.create(tariffsModuleParam, apiClientProvider));
    }

    /**
     * Second half of the wiring, called right after initialize. It may read any provider assigned
     * there, such as apiClientProvider, iStorageProvider and repositoryProvider4, but nothing in
     * initialize may read a field assigned here.
     */
    @SuppressWarnings("unchecked")
    private void initialize2(final AppModule appModuleParam, final NetworkModule networkModuleParam,
        final NavModule navModuleParam, final Visible visibleParam,
        final InteractorModule interactorModuleParam, final RepositoryModule repositoryModuleParam,
        final PresenterModule presenterModuleParam, final CountersModule countersModuleParam,
        final PromisedPaymentModule promisedPaymentModuleParam,
        final InstallmentMainModule installmentMainModuleParam,
        final InstallmentMainRepositoryModule installmentMainRepositoryModuleParam,
        final LocationModule locationModuleParam, final CounterDetailsModule counterDetailsModuleParam,
        final ApplicationsModule applicationsModuleParam,
        final PinTouchModule pinTouchModuleParam, final PinTouchRepoModule pinTouchRepoModuleParam,
        final HomeModule homeModuleParam, final TariffsModule tariffsModuleParam,
        final AuthModule authModuleParam, final NewsRepoModule newsRepoModuleParam,
        final SearchModule searchModuleParam, final NewsDetailsModule newsDetailsModuleParam,
        final NewsModule newsModuleParam, final ChatModule chatModuleParam,
        final WrongPaymentTransferModule wrongPaymentTransferModuleParam,
        final BonusesModule bonusesModuleParam, final NumberAgreementsModule numberAgreementsModuleParam,
        final ExpensesModule expensesModuleParam, final EmailModule emailModuleParam,
        final PasswordChangeModule passwordChangeModuleParam,
        final BonusDetailsModule bonusDetailsModuleParam,
        final PaymentHistoryModule paymentHistoryModuleParam,
        final BonusesHistoryModule bonusesHistoryModuleParam,
        final ShareBalanceModule shareBalanceModuleParam, final AccountAddModule accountAddModuleParam,
        final OpenInternetModule openInternetModuleParam, final SpeedTestModule speedTestModuleParam,
        final RoamingModule roamingModuleParam, final WidgetModule widgetModuleParam,
        final AutoPaymentModule autoPaymentModuleParam,
        final AutoPaymentDetailsModule autoPaymentDetailsModuleParam,
        final BonusesOldModule bonusesOldModuleParam, final ServiceDetailModule serviceDetailModuleParam) {
      // Reads repositoryProvider4 from the end of initialize, plus the image repository and
      // storage.
      this.interactorProvider8 = DoubleCheck.provider(TariffsModule_InteractorFactory.create(tariffsModuleParam, repositoryProvider4, imageRepositoryProvider, iStorageProvider));
      this.promoDetailsRepositoryProvider = DoubleCheck.provider(RepositoryModule_PromoDetailsRepositoryFactory.create(repositoryModuleParam, apiClientProvider));
      this.promotionDetailsInteractorProvider = DoubleCheck.provider(InteractorModule_PromotionDetailsInteractorFactory.create(interactorModuleParam, promoDetailsRepositoryProvider));
      // Repository first, because the interactor on the next line and the number agreements
      // interactor further down both read it.
      this.provideTariffDetailsProvider = DoubleCheck.provider(RepositoryModule_ProvideTariffDetailsFactory.create(repositoryModuleParam, apiClientProvider));
      this.provideTariffDetailsProvider2 = DoubleCheck.provider(InteractorModule_ProvideTariffDetailsFactory.create(interactorModuleParam, provideTariffDetailsProvider, iStorageProvider, imageRepositoryProvider, sasmaRepositoryProvider));
      this.repositoryProvider5 = DoubleCheck.provider(ServiceDetailModule_RepositoryFactory.create(serviceDetailModuleParam, apiClientProvider));
      this.interactorProvider9 = DoubleCheck.provider(ServiceDetailModule_InteractorFactory.create(serviceDetailModuleParam, repositoryProvider5, iStorageProvider));
      // The counters repository precedes its interactor, which also reads the image repository and
      // storage.
      this.countersRepositoryProvider = DoubleCheck.provider(CountersModule_CountersRepositoryFactory.create(countersModuleParam, apiClientProvider));
      this.countersInteractorProvider = DoubleCheck.provider(CountersModule_CountersInteractorFactory.create(countersModuleParam, countersRepositoryProvider, imageRepositoryProvider, iStorageProvider));
      this.promisedPaymentRepositoryProvider = DoubleCheck.provider(PromisedPaymentModule_PromisedPaymentRepositoryFactory.create(promisedPaymentModuleParam, apiClientProvider));
      this.promisedPaymentInteractorProvider = DoubleCheck.provider(PromisedPaymentModule_PromisedPaymentInteractorFactory.create(promisedPaymentModuleParam, promisedPaymentRepositoryProvider));
      // The validator needs no inputs besides its module.
      this.validatorProvider = DoubleCheck.provider(PromisedPaymentModule_ValidatorFactory.create(promisedPaymentModuleParam));
      // Reads repositoryProvider2 from initialize, the same uncached installment repository
      // factory the payment interactor uses.
      this.interactorProvider10 = DoubleCheck.provider(InstallmentMainModule_InteractorFactory.create(installmentMainModuleParam, repositoryProvider2));
      // The location stream's only readers are the speed-test interactor below and the MapV2
      // injection.
      this.locationSubscriberProvider = DoubleCheck.provider(LocationModule_LocationSubscriberFactory.create(locationModuleParam));
      this.counterDetailsRepositoryProvider = DoubleCheck.provider(CounterDetailsModule_CounterDetailsRepositoryFactory.create(counterDetailsModuleParam, apiClientProvider));
      this.counterDetailsInteractorProvider = DoubleCheck.provider(CounterDetailsModule_CounterDetailsInteractorFactory.create(counterDetailsModuleParam, counterDetailsRepositoryProvider, iStorageProvider));
      this.repositoryProvider6 = DoubleCheck.provider(ApplicationsModule_RepositoryFactory.create(applicationsModuleParam, apiClientProvider));
      this.interactorProvider11 = DoubleCheck.provider(ApplicationsModule_InteractorFactory.create(applicationsModuleParam, repositoryProvider6, imageRepositoryProvider));
      this.repositoryProvider7 = DoubleCheck.provider(SearchModule_RepositoryFactory.create(searchModuleParam, apiClientProvider));
      this.interactorProvider12 = DoubleCheck.provider(SearchModule_InteractorFactory.create(searchModuleParam, repositoryProvider7));
      // Not cached; the news and news details interactors on the next two lines each take this
      // provider.
      this.repositoryProvider8 = NewsRepoModule_RepositoryFactory.create(newsRepoModuleParam, apiClientProvider);
      this.interactorProvider13 = DoubleCheck.provider(NewsModule_InteractorFactory.create(newsModuleParam, repositoryProvider8));
      this.interactorProvider14 = DoubleCheck.provider(NewsDetailsModule_InteractorFactory.create(newsDetailsModuleParam, repositoryProvider8));
      // Chat chain runs session director, session builder, repository, interactor; each step reads
      // the previous cached provider.
      this.sessionBuilderProvider = DoubleCheck.provider(ChatModule_SessionBuilderFactory.create(chatModuleParam, iStorageProvider));
      this.sessionProvider = DoubleCheck.provider(ChatModule_SessionFactory.create(chatModuleParam, provideContextProvider, sessionBuilderProvider));
      // The chat repository also needs network info from initialize.
      this.repositoryProvider9 = DoubleCheck.provider(ChatModule_RepositoryFactory.create(chatModuleParam, networkInfoProvider, sessionProvider));
      this.interactorProvider15 = DoubleCheck.provider(ChatModule_InteractorFactory.create(chatModuleParam, repositoryProvider9));
      this.repositoryProvider10 = DoubleCheck.provider(WrongPaymentTransferModule_RepositoryFactory.create(wrongPaymentTransferModuleParam, apiClientProvider));
      this.interactorProvider16 = DoubleCheck.provider(WrongPaymentTransferModule_InteractorFactory.create(wrongPaymentTransferModuleParam, repositoryProvider10));
      // The wrong-payment validator needs no inputs besides its module.
      this.validatorProvider2 = DoubleCheck.provider(WrongPaymentTransferModule_ValidatorFactory.create(wrongPaymentTransferModuleParam));
      // Reuses the tariff details repository assigned earlier in this method, together with
      // storage and the Sasma repository.
      this.interactorProvider17 = DoubleCheck.provider(NumberAgreementsModule_InteractorFactory.create(numberAgreementsModuleParam, provideTariffDetailsProvider, iStorageProvider, sasmaRepositoryProvider));
      this.repositoryProvider11 = DoubleCheck.provider(ExpensesModule_RepositoryFactory.create(expensesModuleParam, apiClientProvider));
      // The default period is assigned before the expenses interactor that reads it.
      this.defaultPeriodProvider = DoubleCheck.provider(ExpensesModule_DefaultPeriodFactory.create(expensesModuleParam));
      this.interactorProvider18 = DoubleCheck.provider(ExpensesModule_InteractorFactory.create(expensesModuleParam, repositoryProvider11, iStorageProvider, defaultPeriodProvider));
      this.repositoryProvider12 = DoubleCheck.provider(EmailModule_RepositoryFactory.create(emailModuleParam, apiClientProvider));
      this.interactorProvider19 = DoubleCheck.provider(EmailModule_InteractorFactory.create(emailModuleParam, repositoryProvider12, iStorageProvider));
      this.repositoryProvider13 = DoubleCheck.provider(PasswordChangeModule_RepositoryFactory.create(passwordChangeModuleParam, apiClientProvider));
      this.interactorProvider20 = DoubleCheck.provider(PasswordChangeModule_InteractorFactory.create(passwordChangeModuleParam, repositoryProvider13, iStorageProvider));
      // The password validator has no dependencies besides its module.
      this.validatorProvider3 = DoubleCheck.provider(PasswordChangeModule_ValidatorFactory.create(passwordChangeModuleParam));
      this.repositoryProvider14 = DoubleCheck.provider(BonusDetailsModule_RepositoryFactory.create(bonusDetailsModuleParam, apiClientProvider));
      this.interactorProvider21 = DoubleCheck.provider(BonusDetailsModule_InteractorFactory.create(bonusDetailsModuleParam, repositoryProvider14, iStorageProvider));
      this.repositoryProvider15 = DoubleCheck.provider(PaymentHistoryModule_RepositoryFactory.create(paymentHistoryModuleParam, apiClientProvider));
      this.interactorProvider22 = DoubleCheck.provider(PaymentHistoryModule_InteractorFactory.create(paymentHistoryModuleParam, repositoryProvider15, iStorageProvider));
      // The converter has no dependencies besides its module and is shared by every payment
      // history presenter.
      this.converterProvider = DoubleCheck.provider(PaymentHistoryModule_ConverterFactory.create(paymentHistoryModuleParam));
      this.repositoryProvider16 = DoubleCheck.provider(BonusesHistoryModule_RepositoryFactory.create(bonusesHistoryModuleParam, apiClientProvider));
      this.interactorProvider23 = DoubleCheck.provider(BonusesHistoryModule_InteractorFactory.create(bonusesHistoryModuleParam, repositoryProvider16));
      this.repositoryProvider17 = DoubleCheck.provider(ShareBalanceModule_RepositoryFactory.create(shareBalanceModuleParam, apiClientProvider));
      this.interactorProvider24 = DoubleCheck.provider(ShareBalanceModule_InteractorFactory.create(shareBalanceModuleParam, repositoryProvider17, iStorageProvider));
      // The share-balance validator has no dependencies besides its module.
      this.validatorProvider4 = DoubleCheck.provider(ShareBalanceModule_ValidatorFactory.create(shareBalanceModuleParam));
      this.repositoryProvider18 = DoubleCheck.provider(BonusesModule_RepositoryFactory.create(bonusesModuleParam, apiClientProvider));
      this.interactorProvider25 = DoubleCheck.provider(BonusesModule_InteractorFactory.create(bonusesModuleParam, repositoryProvider18, iStorageProvider));
      // The expandable-format use case needs only its module.
      this.expandableFormatProvider = DoubleCheck.provider(BonusesModule_ExpandableFormatFactory.create(bonusesModuleParam));
      this.repositoryProvider19 = DoubleCheck.provider(OpenInternetModule_RepositoryFactory.create(openInternetModuleParam, apiClientProvider));
      this.interactorProvider26 = DoubleCheck.provider(OpenInternetModule_InteractorFactory.create(openInternetModuleParam, repositoryProvider19, iStorageProvider));
      // The account-add interactor reuses the auth repository from initialize.
      this.interactorProvider27 = DoubleCheck.provider(AccountAddModule_InteractorFactory.create(accountAddModuleParam, repoProvider, iStorageProvider));
      this.repositoryProvider20 = DoubleCheck.provider(SpeedTestModule_RepositoryFactory.create(speedTestModuleParam, apiClientProvider));
      // Manager, IMEI and ping sources stay uncached; only the interactor that combines them with
      // the repository and the location stream is cached.
      this.managerProvider = SpeedTestModule_ManagerFactory.create(speedTestModuleParam, provideContextProvider);
      this.imeiProvider = SpeedTestModule_ImeiProviderFactory.create(speedTestModuleParam, provideContextProvider);
      this.pingProvider = SpeedTestModule_PingProviderFactory.create(speedTestModuleParam);
      this.interactorProvider28 = DoubleCheck.provider(SpeedTestModule_InteractorFactory.create(speedTestModuleParam, repositoryProvider20, managerProvider, imeiProvider, pingProvider, locationSubscriberProvider));
      // The roaming repository reads storage besides the API client.
      this.repositoryProvider21 = DoubleCheck.provider(RoamingModule_RepositoryFactory.create(roamingModuleParam, apiClientProvider, iStorageProvider));
      this.interactorProvider29 = DoubleCheck.provider(RoamingModule_InteractorFactory.create(roamingModuleParam, repositoryProvider21));
      // The autopayment repository and settings cache come first because the interactor, card
      // interactor, modify interactor, form validator and details interactor below read one or
      // both.
      this.repositoryProvider22 = DoubleCheck.provider(AutoPaymentModule_RepositoryFactory.create(autoPaymentModuleParam, apiClientProvider));
      this.settingsCacheProvider = DoubleCheck.provider(AutoPaymentModule_SettingsCacheFactory.create(autoPaymentModuleParam));
      this.interactorProvider30 = DoubleCheck.provider(AutoPaymentModule_InteractorFactory.create(autoPaymentModuleParam, repositoryProvider22, financeRepositoryProvider, settingsCacheProvider));
      this.autopaymentCardsInteractorProvider = AutopaymentCardsInteractor_Factory.create(repositoryProvider22);
      // Cached card interactor under its interface type; the autopayment, modify, card list and
      // card detail presenters all get this one instance.
      this.bindInteractorProvider = DoubleCheck.provider((Provider) this.autopaymentCardsInteractorProvider);
      this.autopaymentModifyInteractorProvider = AutopaymentModifyInteractor_Factory.create(iStorageProvider, repositoryProvider22);
      // The modify interactor reads storage and the shared autopayment repository.
      this.interactorProvider31 = DoubleCheck.provider((Provider) this.autopaymentModifyInteractorProvider);
      this.autopaymentsFormValidatorImpProvider = AutopaymentsFormValidatorImp_Factory.create(settingsCacheProvider);
      // The form validator is built from the shared settings cache and cached under its interface
      // type.
      this.validatorProvider5 = DoubleCheck.provider((Provider) this.autopaymentsFormValidatorImpProvider);
      this.interactorProvider32 = DoubleCheck.provider(AutoPaymentDetailsModule_InteractorFactory.create(autoPaymentDetailsModuleParam, repositoryProvider22, iStorageProvider));
    }

    /**
     * Public entry points required by AppComponent; each delegates to a private method that sets
     * the members, and these void overrides discard the returned instance.
     */
    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    @Override
    public void inject(WidgetMultiAccConfigActivity activity) {
      injectWidgetMultiAccConfigActivity(activity);
    }

    @Override
    public void inject(WidgetCountersConfigActivity activity) {
      injectWidgetCountersConfigActivity(activity);
    }

    @Override
    public void inject(NavHeaderLayout navHeaderLayout) {
      injectNavHeaderLayout(navHeaderLayout);
    }

    @Override
    public void inject(Navigator navigator) {
      injectNavigator(navigator);
    }

    /**
     * Injecting the application sets only the metrica repository, which needs no other provider,
     * so it does not build the network stack.
     */
    @Override
    public void inject(MtsApplication mtsApplication) {
      injectMtsApplication(mtsApplication);
    }

    @Override
    public void inject(ScreenWidgetMedium screenWidgetMedium) {
      injectScreenWidgetMedium(screenWidgetMedium);
    }

    @Override
    public void inject(ScreenWidgetLarge screenWidgetLarge) {
      injectScreenWidgetLarge(screenWidgetLarge);
    }

    @Override
    public void inject(ScreenWidgetMultiAccount screenWidgetMultiAccount) {
      injectScreenWidgetMultiAccount(screenWidgetMultiAccount);
    }

    @Override
    public void inject(UnicefFragment unicefFragment) {
      injectUnicefFragment(unicefFragment);
    }

    /**
     * The body is empty, so calling this sets nothing on the Glide module.
     */
    @Override
    public void inject(SslGlideModule sslGlideModule) {
    }

    @Override
    public void inject(FirebaseMessagingMasterService firebaseMessagingMasterService) {
      injectFirebaseMessagingMasterService(firebaseMessagingMasterService);
    }

    /**
     * RedirectActivity is injected with storage and BelApi only.
     */
    @Override
    public void inject(RedirectActivity autoauth) {
      injectRedirectActivity(autoauth);
    }

    @Override
    public void inject(HomeFragment homeFragment) {
      injectHomeFragment(homeFragment);
    }

    @Override
    public void inject(InstallmentPaymentFragment installmentPaymentFragment) {
      injectInstallmentPaymentFragment(installmentPaymentFragment);
    }

    @Override
    public void inject(AuthorizeFragment authorizeFragment) {
      injectAuthorizeFragment(authorizeFragment);
    }

    @Override
    public void inject(BepaidFragment bepaidFragment) {
      injectBepaidFragment(bepaidFragment);
    }

    @Override
    public void inject(PaymentFragment paymentFragment) {
      injectPaymentFragment(paymentFragment);
    }

    @Override
    public void inject(TutorialPlayerFragment tutorialPlayerFragment) {
      injectTutorialPlayerFragment(tutorialPlayerFragment);
    }

    @Override
    public void inject(VideoPlayerFragment videoPlayerFragment) {
      injectVideoPlayerFragment(videoPlayerFragment);
    }

    @Override
    public void inject(ServiceFragment serviceFragment) {
      injectServiceFragment(serviceFragment);
    }

    @Override
    public void inject(PincodeCheckFragment pincodeFragment) {
      injectPincodeCheckFragment(pincodeFragment);
    }

    @Override
    public void inject(StepActivationFragment stepActivationFragment) {
      injectStepActivationFragment(stepActivationFragment);
    }

    @Override
    public void inject(StepsFragment stepsFragment) {
      injectStepsFragment(stepsFragment);
    }

    @Override
    public void inject(RegistrationFragment registrationFragment) {
      injectRegistrationFragment(registrationFragment);
    }

    @Override
    public void inject(AccountsFragment accountsFragment) {
      injectAccountsFragment(accountsFragment);
    }

    @Override
    public void inject(ListRemoteViewsFactory listRemoteViewsFactory) {
      injectListRemoteViewsFactory(listRemoteViewsFactory);
    }

    @Override
    public void inject(DeviceInfo deviceInfo) {
      injectDeviceInfo(deviceInfo);
    }

    @Override
    public void inject(StepRepository stepRepository) {
      injectStepRepository(stepRepository);
    }

    /**
     * Returns the single cached QueueManager, the same instance the cache manager and Logix were
     * built around; the first call builds the web socket chain if nothing has yet.
     */
    @Override
    public QueueManager queueManager() {
      return queueManagerProvider.get();
    }

    @Override
    public void inject(PromotionsFragment promotionsFragment) {
      injectPromotionsFragment(promotionsFragment);
    }

    @Override
    public void inject(BonusesOldFragment bonusesOldFragment) {
      injectBonusesOldFragment(bonusesOldFragment);
    }

    @Override
    public void inject(FinanceFragment financeFragment) {
      injectFinanceFragment(financeFragment);
    }

    @Override
    public void inject(MoreFragment moreFragment) {
      injectMoreFragment(moreFragment);
    }

    @Override
    public void inject(ForYouFragment fragment) {
      injectForYouFragment(fragment);
    }

    @Override
    public void inject(ForYouDetailsFragment fragment) {
      injectForYouDetailsFragment(fragment);
    }

    @Override
    public void inject(TariffsNewFragment tariffsNewFragment) {
      injectTariffsNewFragment(tariffsNewFragment);
    }

    @Override
    public void inject(PromotionDetailsFragment promotionDetailsFragment) {
      injectPromotionDetailsFragment(promotionDetailsFragment);
    }

    @Override
    public void inject(TariffDetailsFragment tariffDetailsFragment) {
      injectTariffDetailsFragment(tariffDetailsFragment);
    }

    @Override
    public void inject(ServiceDetailFragment serviceDetailFragment) {
      injectServiceDetailFragment(serviceDetailFragment);
    }

    @Override
    public void inject(CountersFragment countersFragment) {
      injectCountersFragment(countersFragment);
    }

    @Override
    public void inject(PromisedPaymentFragment promisedPaymentFragment) {
      injectPromisedPaymentFragment(promisedPaymentFragment);
    }

    @Override
    public void inject(InstallmentMainFragment installmentMainFragment) {
      injectInstallmentMainFragment(installmentMainFragment);
    }

    /**
     * MapV2 receives only location bindings and no presenter.
     */
    @Override
    public void inject(MapV2 mapV2) {
      injectMapV2(mapV2);
    }

    @Override
    public void inject(CounterDetailsFragment counterDetailsFragment) {
      injectCounterDetailsFragment(counterDetailsFragment);
    }

    @Override
    public void inject(ApplicationsFragment applicationsFragment) {
      injectApplicationsFragment(applicationsFragment);
    }

    @Override
    public void inject(SearchFragment searchFragment) {
      injectSearchFragment(searchFragment);
    }

    /**
     * SasmaBannerFragment gets repositories directly instead of a presenter.
     */
    @Override
    public void inject(SasmaBannerFragment sasmaBannerFragment) {
      injectSasmaBannerFragment(sasmaBannerFragment);
    }

    @Override
    public void inject(NewsFragment newsFragment) {
      injectNewsFragment(newsFragment);
    }

    @Override
    public void inject(NewsDetailsFragment newsDetailsFragment) {
      injectNewsDetailsFragment(newsDetailsFragment);
    }

    @Override
    public void inject(ChatFragment chatFragment) {
      injectChatFragment(chatFragment);
    }

    @Override
    public void inject(WrongPaymentTransferFragment wrongPaymentTransferFragment) {
      injectWrongPaymentTransferFragment(wrongPaymentTransferFragment);
    }

    @Override
    public void inject(NumberAgreementsFragment numberAgreementsFragment) {
      injectNumberAgreementsFragment(numberAgreementsFragment);
    }

    @Override
    public void inject(ExpensesFragment expensesFragment) {
      injectExpensesFragment(expensesFragment);
    }

    @Override
    public void inject(EmailFragment emailFragment) {
      injectEmailFragment(emailFragment);
    }

    @Override
    public void inject(PasswordChangeFragment fragment) {
      injectPasswordChangeFragment(fragment);
    }

    @Override
    public void inject(BonusDetailsFragment bonusDetailsFragment) {
      injectBonusDetailsFragment(bonusDetailsFragment);
    }

    @Override
    public void inject(PaymentHistoryFragment paymentHistoryFragment) {
      injectPaymentHistoryFragment(paymentHistoryFragment);
    }

    @Override
    public void inject(ShareBalanceFragment shareBalanceFragment) {
      injectShareBalanceFragment(shareBalanceFragment);
    }

    @Override
    public void inject(OpenInternetFragment openInternetFragment) {
      injectOpenInternetFragment(openInternetFragment);
    }

    @Override
    public void inject(AccountAddFragment accountAddFragment) {
      injectAccountAddFragment(accountAddFragment);
    }

    @Override
    public void inject(AutoPaymentFragment autoPaymentFragment) {
      injectAutoPaymentFragment(autoPaymentFragment);
    }

    @Override
    public void inject(AutopaymentModifyFragment autopaymentModifyFragment) {
      injectAutopaymentModifyFragment(autopaymentModifyFragment);
    }

    @Override
    public void inject(AutoPaymentDetailsFragment autoPaymentDetailsFragment) {
      injectAutoPaymentDetailsFragment(autoPaymentDetailsFragment);
    }

    @Override
    public void inject(AutopaymentCardsFragment autopaymentCardsFragment) {
      injectAutopaymentCardsFragment(autopaymentCardsFragment);
    }

    @Override
    public void inject(AutopaymentCardDetailFragment autopaymentCardsDetailFragment) {
      injectAutopaymentCardDetailFragment(autopaymentCardsDetailFragment);
    }

    /**
     * Sets the activity's members one after another. iMainPresenter() runs in the middle; if no
     * earlier injection touched them, it triggers creation of the network, storage and navigation
     * singletons.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectScreenHistory(instance, screenHistoryProvider.get());
      MainActivity_MembersInjector.injectScreenFactory(instance, screenFactoryProvider.get());
      MainActivity_MembersInjector.injectMenu(instance, menuProvider.get());
      MainActivity_MembersInjector.injectMPresenter(instance, iMainPresenter());
      // The reporter and the composite reporter both receive the single cached CompositeReporter.
      MainActivity_MembersInjector.injectReporter(instance, reportUtilProvider.get());
      MainActivity_MembersInjector.injectCompositeReporter(instance, reportUtilProvider.get());
      // The navigator holder here and the router given to presenters both trace back to
      // originalRouterProvider.
      MainActivity_MembersInjector.injectMNavigatorHolder(instance, navigatorHolderProvider.get());
      MainActivity_MembersInjector.injectCookies(instance, iStorageProvider.get());
      MainActivity_MembersInjector.injectScreenActionHandler(instance, screenActionProvider.get());
      MainActivity_MembersInjector.injectLocationHelper(instance, locationHelperProvider.get());
      MainActivity_MembersInjector.injectUriHandler(instance, uriHandlerProvider.get());
      MainActivity_MembersInjector.injectLogix(instance, logixProvider.get());
      MainActivity_MembersInjector.injectInitNavigationUseCase(instance, navUseCaseProvider.get());
      MainActivity_MembersInjector.injectWebSocketClient(instance, webSocketManagerProvider.get());
      // The share-data observable is fetched from navModule on this call, not from a cached
      // provider.
      MainActivity_MembersInjector.injectShareDataObservableForSynnaps(instance, NavModule_ObservableShareDataFactory.observableShareData(navModule));
      return instance;
    }

    /**
     * Both widget config activities get a fresh presenter but share the cached iCookies and web
     * socket client instances.
     */
    private WidgetMultiAccConfigActivity injectWidgetMultiAccConfigActivity(
        WidgetMultiAccConfigActivity instance) {
      BaseWidgetConfigActivity_MembersInjector.injectMPresenter(instance, iWidgetMultiAccConfigPresenter());
      BaseWidgetConfigActivity_MembersInjector.injectLocalStorage(instance, iCookiesProvider.get());
      BaseWidgetConfigActivity_MembersInjector.injectWebSocketClient(instance, webSocketManagerProvider.get());
      return instance;
    }

    private WidgetCountersConfigActivity injectWidgetCountersConfigActivity(
        WidgetCountersConfigActivity instance) {
      BaseWidgetConfigActivity_MembersInjector.injectMPresenter(instance, iWidgetCountersConfigPresenter());
      BaseWidgetConfigActivity_MembersInjector.injectLocalStorage(instance, iCookiesProvider.get());
      BaseWidgetConfigActivity_MembersInjector.injectWebSocketClient(instance, webSocketManagerProvider.get());
      return instance;
    }

    /**
     * A view that needs only the router.
     */
    private NavHeaderLayout injectNavHeaderLayout(NavHeaderLayout instance) {
      NavHeaderLayout_MembersInjector.injectRouter(instance, mtsRouterProvider.get());
      return instance;
    }

    /**
     * The navigator gets storage and the menu; the menu is the same cached instance as
     * MainActivity's.
     */
    private Navigator injectNavigator(Navigator instance) {
      Navigator_MembersInjector.injectCookies(instance, iStorageProvider.get());
      Navigator_MembersInjector.injectMenu(instance, menuProvider.get());
      return instance;
    }

    private MtsApplication injectMtsApplication(MtsApplication instance) {
      MtsApplication_MembersInjector.injectMetrica(instance, metricaRepositoryProvider.get());
      return instance;
    }

    /**
     * The three widget sizes are injected identically: the cached widget interactor, a loader from
     * iWidgetDataLoader(), and the shared broadcast provider.
     */
    private ScreenWidgetMedium injectScreenWidgetMedium(ScreenWidgetMedium instance) {
      ScreenWidget_MembersInjector.injectInteractor(instance, widgetProvider2.get());
      ScreenWidget_MembersInjector.injectLoader(instance, iWidgetDataLoader());
      ScreenWidget_MembersInjector.injectBroadcastProvider(instance, mainBroadcastProvider.get());
      return instance;
    }

    private ScreenWidgetLarge injectScreenWidgetLarge(ScreenWidgetLarge instance) {
      ScreenWidget_MembersInjector.injectInteractor(instance, widgetProvider2.get());
      ScreenWidget_MembersInjector.injectLoader(instance, iWidgetDataLoader());
      ScreenWidget_MembersInjector.injectBroadcastProvider(instance, mainBroadcastProvider.get());
      return instance;
    }

    private ScreenWidgetMultiAccount injectScreenWidgetMultiAccount(
        ScreenWidgetMultiAccount instance) {
      ScreenWidget_MembersInjector.injectInteractor(instance, widgetProvider2.get());
      ScreenWidget_MembersInjector.injectLoader(instance, iWidgetDataLoader());
      ScreenWidget_MembersInjector.injectBroadcastProvider(instance, mainBroadcastProvider.get());
      return instance;
    }

    /**
     * Each BaseBYFragment gets three members: a presenter new to this call, the shared tab subject
     * and the shared access-restriction use case.
     */
    private UnicefFragment injectUnicefFragment(UnicefFragment instance) {
      BaseBYFragment_MembersInjector.injectInjectPresenter(instance, iUnicefPresenter());
      BaseBYFragment_MembersInjector.injectTabItemSubject(instance, navigateItemNotificatorProvider.get());
      BaseBYFragment_MembersInjector.injectAccessRestrictionUseCase(instance, accessRestrictionUseCaseProvider.get());
      return instance;
    }

    /**
     * The messaging service receives storage and the ApiClient wrapper.
     */
    private FirebaseMessagingMasterService injectFirebaseMessagingMasterService(
        FirebaseMessagingMasterService instance) {
      FirebaseMessagingMasterService_MembersInjector.injectMStorage(instance, iStorageProvider.get());
      FirebaseMessagingMasterService_MembersInjector.injectApi(instance, apiClientProvider.get());
      return instance;
    }

    /**
     * Receives BelApi from apiProvider instead of the ApiClient wrapper that the messaging service
     * gets.
     */
    private RedirectActivity injectRedirectActivity(RedirectActivity instance) {
      RedirectActivity_MembersInjector.injectStorage(instance, iStorageProvider.get());
      RedirectActivity_MembersInjector.injectApiClient(instance, apiProvider.get());
      return instance;
    }

    /**
     * Every home fragment gets its own presenter but the same cached home interactor, rating model
     * and router.
     */
    private HomeFragment injectHomeFragment(HomeFragment instance) {
      BaseBYFragment_MembersInjector.injectInjectPresenter(instance, iHomePresenter());
      BaseBYFragment_MembersInjector.injectTabItemSubject(instance, navigateItemNotificatorProvider.get());
      BaseBYFragment_MembersInjector.injectAccessRestrictionUseCase(instance, accessRestrictionUseCaseProvider.get());
      return instance;
    }

    private InstallmentPaymentFragment injectInstallmentPaymentFragment(
        InstallmentPaymentFragment instance) {
      BaseBYFragment_MembersInjector.injectInjectPresenter(instance, installmentPaymentPresenter());
      BaseBYFragment_MembersInjector.injectTabItemSubject(instance, navigateItemNotificatorProvider.get());
      BaseBYFragment_MembersInjector.injectAccessRestrictionUseCase(instance, accessRestrictionUseCaseProvider.get());
      return instance;
    }

    private AuthorizeFragment injectAuthorizeFragment(AuthorizeFragment instance) {
      BaseBYFragment_MembersInjector.injectInjectPresenter(instance, authorizePresenter());
      BaseBYFragment_MembersInjector.injectTabItemSubject(instance, navigateItemNotificatorProvider.get());
      BaseBYFragment_MembersInjector.injectAccessRestrictionUseCase(instance, accessRestrictionUseCaseProvider.get());
      return instance;
    }

    private BepaidFragment injectBepaidFragment(BepaidFragment instance) {
      BaseBYFragment_MembersInjector.injectInjectPresenter(instance, bepaidPresenter());
      BaseBYFragment_MembersInjector.injectTabItemSubject(instance, navigateItemNotificatorProvider.get());
      BaseBYFragment_MembersInjector.injectAccessRestrictionUseCase(instance, accessRestrictionUseCaseProvider.get());
      return instance;
    }

    private PaymentFragment injectPaymentFragment(PaymentFragment instance) {
      BaseBYFragment_MembersInjector.injectInjectPresenter(instance, iPaymentPresenter());
      BaseBYFragment_MembersInjector.injectTabItemSubject(instance, navigateItemNotificatorProvider.get());
      BaseBYFragment_MembersInjector.injectAccessRestrictionUseCase(instance, accessRestrictionUseCaseProvider.get());
      return instance;
    }

    private TutorialPlayerFragment injectTutorialPlayerFragment(TutorialPlayerFragment instance) {
      BaseBYFragment_MembersInjector.injectInjectPresenter(instance, iTutorialPlayerPresenter());
      BaseBYFragment_MembersInjector.injectTabItemSubject(instance, navigateItemNotificatorProvider.get());
      BaseBYFragment_MembersInjector.injectAccessRestrictionUseCase(instance, accessRestrictionUseCaseProvider.get());
      return instance;
    }

    private VideoPlayerFragment injectVideoPlayerFragment(VideoPlayerFragment instance) {
      BaseBYFragment_MembersInjector.injectInjectPresenter(instance, iVideoPlayerPresenter());
      BaseBYFragment_MembersInjector.injectTabItemSubject(instance, navigateItemNotificatorProvider.get());
      BaseBYFragment_MembersInjector.injectAccessRestrictionUseCase(instance, accessRestrictionUseCaseProvider.get());
      return instance;
    }

    private ServiceFragment injectServiceFragment(ServiceFragment instance) {
      BaseBYFragment_MembersInjector.injectInjectPresenter(instance, servicePresenter());
      BaseBYFragment_MembersInjector.injectTabItemSubject(instance, navigateItemNotificatorProvider.get());
      BaseBYFragment_MembersInjector.injectAccessRestrictionUseCase(instance, accessRestrictionUseCaseProvider.get());
      return instance;
    }

    /**
     * After the three base members, the fragment also gets the cached fingerprint use case, which
     * the presenter does not receive.
     */
    private PincodeCheckFragment injectPincodeCheckFragment(PincodeCheckFragment instance) {
      BaseBYFragment_MembersInjector.injectInjectPresenter(instance, iPincodeCheckPresenter());
      BaseBYFragment_MembersInjector.injectTabItemSubject(instance, navigateItemNotificatorProvider.get());
      BaseBYFragment_MembersInjector.injectAccessRestrictionUseCase(instance, accessRestrictionUseCaseProvider.get());
      PincodeCheckFragment_MembersInjector.injectBiometricUseCase(instance, fingerprintUseCaseProvider.get());
      return instance;
    }

    private StepActivationFragment injectStepActivationFragment(StepActivationFragment instance) {
      BaseBYFragment_MembersInjector.injectInjectPresenter(instance, stepActivationPresenter());
      BaseBYFragment_MembersInjector.injectTabItemSubject(instance, navigateItemNotificatorProvider.get());
      BaseBYFragment_MembersInjector.injectAccessRestrictionUseCase(instance, accessRestrictionUseCaseProvider.get());
      return instance;
    }

    private StepsFragment injectStepsFragment(StepsFragment instance) {
      BaseBYFragment_MembersInjector.injectInjectPresenter(instance, stepsPresenter());
      BaseBYFragment_MembersInjector.injectTabItemSubject(instance, navigateItemNotificatorProvider.get());
      BaseBYFragment_MembersInjector.injectAccessRestrictionUseCase(instance, accessRestrictionUseCaseProvider.get());
      return instance;
    }

    private RegistrationFragment injectRegistrationFragment(RegistrationFragment instance) {
      BaseBYFragment_MembersInjector.injectInjectPresenter(instance, registrationPresenter());
      BaseBYFragment_MembersInjector.injectTabItemSubject(instance, navigateItemNotificatorProvider.get());
      BaseBYFragment_MembersInjector.injectAccessRestrictionUseCase(instance, accessRestrictionUseCaseProvider.get());
      return instance;
    }

    private AccountsFragment injectAccountsFragment(AccountsFragment instance) {
      BaseBYFragment_MembersInjector.injectInjectPresenter(instance, iAccountsPresenter());
      BaseBYFragment_MembersInjector.injectTabItemSubject(instance, navigateItemNotificatorProvider.get());
      BaseBYFragment_MembersInjector.injectAccessRestrictionUseCase(instance, accessRestrictionUseCaseProvider.get());
      return instance;
    }

    /**
     * The storage comes from the uncached widgetStorage() method, so each injection calls the
     * AppModule factory again.
     */
    private ListRemoteViewsFactory injectListRemoteViewsFactory(ListRemoteViewsFactory instance) {
      ListRemoteViewsFactory_MembersInjector.injectStorage(instance, widgetStorage());
      return instance;
    }

    /**
     * DeviceInfo receives only the shared storage.
     */
    private DeviceInfo injectDeviceInfo(DeviceInfo instance) {
      DeviceInfo_MembersInjector.injectStorage(instance, iStorageProvider.get());
      return instance;
    }

    /**
     * StepRepository receives only the shared storage provider's instance.
     */
    private StepRepository injectStepRepository(StepRepository instance) {
      StepRepository_MembersInjector.injectStorageProvider(instance, iStorageProvider.get());
      return instance;
    }

    private PromotionsFragment injectPromotionsFragment(PromotionsFragment instance) {
      BaseBYFragment_MembersInjector.injectInjectPresenter(instance, promotionsPresenter());
      BaseBYFragment_MembersInjector.injectTabItemSubject(instance, navigateItemNotificatorProvider.get());
      BaseBYFragment_MembersInjector.injectAccessRestrictionUseCase(instance, accessRestrictionUseCaseProvider.get());
      return instance;
    }

    private BonusesOldFragment injectBonusesOldFragment(BonusesOldFragment instance) {
      BaseBYFragment_MembersInjector.injectInjectPresenter(instance, iBonusesOldPresenter());
      BaseBYFragment_MembersInjector.injectTabItemSubject(instance, navigateItemNotificatorProvider.get());
      BaseBYFragment_MembersInjector.injectAccessRestrictionUseCase(instance, accessRestrictionUseCaseProvider.get());
      return instance;
    }

    private FinanceFragment injectFinanceFragment(FinanceFragment instance) {
      BaseBYFragment_MembersInjector.injectInjectPresenter(instance, iFinancePresenter());
      BaseBYFragment_MembersInjector.injectTabItemSubject(instance, navigateItemNotificatorProvider.get());
      BaseBYFragment_MembersInjector.injectAccessRestrictionUseCase(instance, accessRestrictionUseCaseProvider.get());
      return instance;
    }

    private MoreFragment injectMoreFragment(MoreFragment instance) {
      BaseBYFragment_MembersInjector.injectInjectPresenter(instance, iMorePresenter());
      BaseBYFragment_MembersInjector.injectTabItemSubject(instance, navigateItemNotificatorProvider.get());
      BaseBYFragment_MembersInjector.injectAccessRestrictionUseCase(instance, accessRestrictionUseCaseProvider.get());
      return instance;
    }

    private ForYouFragment injectForYouFragment(ForYouFragment instance) {
      BaseBYFragment_MembersInjector.injectInjectPresenter(instance, iForYouPresenter());
      BaseBYFragment_MembersInjector.injectTabItemSubject(instance, navigateItemNotificatorProvider.get());
      BaseBYFragment_MembersInjector.injectAccessRestrictionUseCase(instance, accessRestrictionUseCaseProvider.get());
      return instance;
    }

    private ForYouDetailsFragment injectForYouDetailsFragment(ForYouDetailsFragment instance) {
      BaseBYFragment_MembersInjector.injectInjectPresenter(instance, iForYouDetailsPresenter());
      BaseBYFragment_MembersInjector.injectTabItemSubject(instance, navigateItemNotificatorProvider.get());
      BaseBYFragment_MembersInjector.injectAccessRestrictionUseCase(instance, accessRestrictionUseCaseProvider.get());
      return instance;
    }

    private TariffsNewFragment injectTariffsNewFragment(TariffsNewFragment instance) {
      BaseBYFragment_MembersInjector.injectInjectPresenter(instance, iTariffsNewPresenter());
      BaseBYFragment_MembersInjector.injectTabItemSubject(instance, navigateItemNotificatorProvider.get());
      BaseBYFragment_MembersInjector.injectAccessRestrictionUseCase(instance, accessRestrictionUseCaseProvider.get());
      return instance;
    }

    private PromotionDetailsFragment injectPromotionDetailsFragment(
        PromotionDetailsFragment instance) {
      BaseBYFragment_MembersInjector.injectInjectPresenter(instance, iPromotionDetailsPresenter());
      BaseBYFragment_MembersInjector.injectTabItemSubject(instance, navigateItemNotificatorProvider.get());
      BaseBYFragment_MembersInjector.injectAccessRestrictionUseCase(instance, accessRestrictionUseCaseProvider.get());
      return instance;
    }

    private TariffDetailsFragment injectTariffDetailsFragment(TariffDetailsFragment instance) {
      BaseBYFragment_MembersInjector.injectInjectPresenter(instance, iTariffDetailsPresenter());
      BaseBYFragment_MembersInjector.injectTabItemSubject(instance, navigateItemNotificatorProvider.get());
      BaseBYFragment_MembersInjector.injectAccessRestrictionUseCase(instance, accessRestrictionUseCaseProvider.get());
      return instance;
    }

    private ServiceDetailFragment injectServiceDetailFragment(ServiceDetailFragment instance) {
      BaseBYFragment_MembersInjector.injectInjectPresenter(instance, iServiceDetailPresenter());
      BaseBYFragment_MembersInjector.injectTabItemSubject(instance, navigateItemNotificatorProvider.get());
      BaseBYFragment_MembersInjector.injectAccessRestrictionUseCase(instance, accessRestrictionUseCaseProvider.get());
      return instance;
    }

    private CountersFragment injectCountersFragment(CountersFragment instance) {
      BaseBYFragment_MembersInjector.injectInjectPresenter(instance, iCountersPresenter());
      BaseBYFragment_MembersInjector.injectTabItemSubject(instance, navigateItemNotificatorProvider.get());
      BaseBYFragment_MembersInjector.injectAccessRestrictionUseCase(instance, accessRestrictionUseCaseProvider.get());
      return instance;
    }

    private PromisedPaymentFragment injectPromisedPaymentFragment(PromisedPaymentFragment instance) {
      BaseBYFragment_MembersInjector.injectInjectPresenter(instance, iPromisedPaymentPresenter());
      BaseBYFragment_MembersInjector.injectTabItemSubject(instance, navigateItemNotificatorProvider.get());
      BaseBYFragment_MembersInjector.injectAccessRestrictionUseCase(instance, accessRestrictionUseCaseProvider.get());
      return instance;
    }

    private InstallmentMainFragment injectInstallmentMainFragment(
        InstallmentMainFragment instance) {
      BaseBYFragment_MembersInjector.injectInjectPresenter(instance, iInstallmentMainPresenter());
      BaseBYFragment_MembersInjector.injectTabItemSubject(instance, navigateItemNotificatorProvider.get());
      BaseBYFragment_MembersInjector.injectAccessRestrictionUseCase(instance, accessRestrictionUseCaseProvider.get());
      return instance;
    }

    /**
     * Receives the cached location stream and location helper; the helper is the same one
     * MainActivity gets.
     */
    private MapV2 injectMapV2(MapV2 instance) {
      MapV2_MembersInjector.injectLocationSubscriber(instance, locationSubscriberProvider.get());
      MapV2_MembersInjector.injectLocationHelper(instance, locationHelperProvider.get());
      return instance;
    }

    private CounterDetailsFragment injectCounterDetailsFragment(CounterDetailsFragment instance) {
      BaseBYFragment_MembersInjector.injectInjectPresenter(instance, iCounterDetailsPresenter());
      BaseBYFragment_MembersInjector.injectTabItemSubject(instance, navigateItemNotificatorProvider.get());
      BaseBYFragment_MembersInjector.injectAccessRestrictionUseCase(instance, accessRestrictionUseCaseProvider.get());
      return instance;
    }

    private ApplicationsFragment injectApplicationsFragment(ApplicationsFragment instance) {
      BaseBYFragment_MembersInjector.injectInjectPresenter(instance, iApplicationsPresenter());
      BaseBYFragment_MembersInjector.injectTabItemSubject(instance, navigateItemNotificatorProvider.get());
      BaseBYFragment_MembersInjector.injectAccessRestrictionUseCase(instance, accessRestrictionUseCaseProvider.get());
      return instance;
    }

    private SearchFragment injectSearchFragment(SearchFragment instance) {
      BaseBYFragment_MembersInjector.injectInjectPresenter(instance, iSearchPresenter());
      BaseBYFragment_MembersInjector.injectTabItemSubject(instance, navigateItemNotificatorProvider.get());
      BaseBYFragment_MembersInjector.injectAccessRestrictionUseCase(instance, accessRestrictionUseCaseProvider.get());
      return instance;
    }

    /**
     * Gets the cached Sasma repository and storage directly, with no presenter or base fragment
     * members.
     */
    private SasmaBannerFragment injectSasmaBannerFragment(SasmaBannerFragment instance) {
      SasmaBannerFragment_MembersInjector.injectSasmaRepo(instance, sasmaRepositoryProvider.get());
      SasmaBannerFragment_MembersInjector.injectStorage(instance, iStorageProvider.get());
      return instance;
    }

    private NewsFragment injectNewsFragment(NewsFragment instance) {
      BaseBYFragment_MembersInjector.injectInjectPresenter(instance, iNewsPresenter());
      BaseBYFragment_MembersInjector.injectTabItemSubject(instance, navigateItemNotificatorProvider.get());
      BaseBYFragment_MembersInjector.injectAccessRestrictionUseCase(instance, accessRestrictionUseCaseProvider.get());
      return instance;
    }

    private NewsDetailsFragment injectNewsDetailsFragment(NewsDetailsFragment instance) {
      BaseBYFragment_MembersInjector.injectInjectPresenter(instance, iNewsDetailsPresenter());
      BaseBYFragment_MembersInjector.injectTabItemSubject(instance, navigateItemNotificatorProvider.get());
      BaseBYFragment_MembersInjector.injectAccessRestrictionUseCase(instance, accessRestrictionUseCaseProvider.get());
      return instance;
    }

    private ChatFragment injectChatFragment(ChatFragment instance) {
      BaseBYFragment_MembersInjector.injectInjectPresenter(instance, iChatPresenter());
      BaseBYFragment_MembersInjector.injectTabItemSubject(instance, navigateItemNotificatorProvider.get());
      BaseBYFragment_MembersInjector.injectAccessRestrictionUseCase(instance, accessRestrictionUseCaseProvider.get());
      return instance;
    }

    private WrongPaymentTransferFragment injectWrongPaymentTransferFragment(
        WrongPaymentTransferFragment instance) {
      BaseBYFragment_MembersInjector.injectInjectPresenter(instance, iWrongPaymentTransferPresenter());
      BaseBYFragment_MembersInjector.injectTabItemSubject(instance, navigateItemNotificatorProvider.get());
      BaseBYFragment_MembersInjector.injectAccessRestrictionUseCase(instance, accessRestrictionUseCaseProvider.get());
      return instance;
    }

    private NumberAgreementsFragment injectNumberAgreementsFragment(
        NumberAgreementsFragment instance) {
      BaseBYFragment_MembersInjector.injectInjectPresenter(instance, iNumberAgreementsPresenter());
      BaseBYFragment_MembersInjector.injectTabItemSubject(instance, navigateItemNotificatorProvider.get());
      BaseBYFragment_MembersInjector.injectAccessRestrictionUseCase(instance, accessRestrictionUseCaseProvider.get());
      return instance;
    }

    private ExpensesFragment injectExpensesFragment(ExpensesFragment instance) {
      BaseBYFragment_MembersInjector.injectInjectPresenter(instance, iExpensesPresenter());
      BaseBYFragment_MembersInjector.injectTabItemSubject(instance, navigateItemNotificatorProvider.get());
      BaseBYFragment_MembersInjector.injectAccessRestrictionUseCase(instance, accessRestrictionUseCaseProvider.get());
      return instance;
    }

    private EmailFragment injectEmailFragment(EmailFragment instance) {
      BaseBYFragment_MembersInjector.injectInjectPresenter(instance, iEmailPresenter());
      BaseBYFragment_MembersInjector.injectTabItemSubject(instance, navigateItemNotificatorProvider.get());
      BaseBYFragment_MembersInjector.injectAccessRestrictionUseCase(instance, accessRestrictionUseCaseProvider.get());
      return instance;
    }

    private PasswordChangeFragment injectPasswordChangeFragment(PasswordChangeFragment instance) {
      BaseBYFragment_MembersInjector.injectInjectPresenter(instance, iPasswordChangePresenter());
      BaseBYFragment_MembersInjector.injectTabItemSubject(instance, navigateItemNotificatorProvider.get());
      BaseBYFragment_MembersInjector.injectAccessRestrictionUseCase(instance, accessRestrictionUseCaseProvider.get());
      return instance;
    }

    private BonusDetailsFragment injectBonusDetailsFragment(BonusDetailsFragment instance) {
      BaseBYFragment_MembersInjector.injectInjectPresenter(instance, iBonusDetailsPresenter());
      BaseBYFragment_MembersInjector.injectTabItemSubject(instance, navigateItemNotificatorProvider.get());
      BaseBYFragment_MembersInjector.injectAccessRestrictionUseCase(instance, accessRestrictionUseCaseProvider.get());
      return instance;
    }

    private PaymentHistoryFragment injectPaymentHistoryFragment(PaymentHistoryFragment instance) {
      BaseBYFragment_MembersInjector.injectInjectPresenter(instance, iPaymentHistoryPresenter());
      BaseBYFragment_MembersInjector.injectTabItemSubject(instance, navigateItemNotificatorProvider.get());
      BaseBYFragment_MembersInjector.injectAccessRestrictionUseCase(instance, accessRestrictionUseCaseProvider.get());
      return instance;
    }

    private ShareBalanceFragment injectShareBalanceFragment(ShareBalanceFragment instance) {
      BaseBYFragment_MembersInjector.injectInjectPresenter(instance, iShareBalancePresenter());
      BaseBYFragment_MembersInjector.injectTabItemSubject(instance, navigateItemNotificatorProvider.get());
      BaseBYFragment_MembersInjector.injectAccessRestrictionUseCase(instance, accessRestrictionUseCaseProvider.get());
      return instance;
    }

    private OpenInternetFragment injectOpenInternetFragment(OpenInternetFragment instance) {
      BaseBYFragment_MembersInjector.injectInjectPresenter(instance, iOpenInternetPresenter());
      BaseBYFragment_MembersInjector.injectTabItemSubject(instance, navigateItemNotificatorProvider.get());
      BaseBYFragment_MembersInjector.injectAccessRestrictionUseCase(instance, accessRestrictionUseCaseProvider.get());
      return instance;
    }

    private AccountAddFragment injectAccountAddFragment(AccountAddFragment instance) {
      BaseBYFragment_MembersInjector.injectInjectPresenter(instance, iAccountAddPresenter());
      BaseBYFragment_MembersInjector.injectTabItemSubject(instance, navigateItemNotificatorProvider.get());
      BaseBYFragment_MembersInjector.injectAccessRestrictionUseCase(instance, accessRestrictionUseCaseProvider.get());
      return instance;
    }

    /**
     * The autopayment, modify, card list and card detail fragments each get a new presenter, but
     * all four presenters share the cached card interactor.
     */
    private AutoPaymentFragment injectAutoPaymentFragment(AutoPaymentFragment instance) {
      BaseBYFragment_MembersInjector.injectInjectPresenter(instance, iAutoPaymentPresenter());
      BaseBYFragment_MembersInjector.injectTabItemSubject(instance, navigateItemNotificatorProvider.get());
      BaseBYFragment_MembersInjector.injectAccessRestrictionUseCase(instance, accessRestrictionUseCaseProvider.get());
      return instance;
    }

    private AutopaymentModifyFragment injectAutopaymentModifyFragment(
        AutopaymentModifyFragment instance) {
      // The modify presenter also receives the settings cache and screen history.
      BaseBYFragment_MembersInjector.injectInjectPresenter(instance, autopaymentModifyPresenter());
      BaseBYFragment_MembersInjector.injectTabItemSubject(instance, navigateItemNotificatorProvider.get());
      BaseBYFragment_MembersInjector.injectAccessRestrictionUseCase(instance, accessRestrictionUseCaseProvider.get());
      return instance;
    }

    private AutoPaymentDetailsFragment injectAutoPaymentDetailsFragment(
        AutoPaymentDetailsFragment instance) {
      BaseBYFragment_MembersInjector.injectInjectPresenter(instance, iAutoPaymentDetailsPresenter());
      BaseBYFragment_MembersInjector.injectTabItemSubject(instance, navigateItemNotificatorProvider.get());
      BaseBYFragment_MembersInjector.injectAccessRestrictionUseCase(instance, accessRestrictionUseCaseProvider.get());
      return instance;
    }

    private AutopaymentCardsFragment injectAutopaymentCardsFragment(
        AutopaymentCardsFragment instance) {
      BaseBYFragment_MembersInjector.injectInjectPresenter(instance, autopaymentCardsPresenter());
      BaseBYFragment_MembersInjector.injectTabItemSubject(instance, navigateItemNotificatorProvider.get());
      BaseBYFragment_MembersInjector.injectAccessRestrictionUseCase(instance, accessRestrictionUseCaseProvider.get());
      return instance;
    }

    private AutopaymentCardDetailFragment injectAutopaymentCardDetailFragment(
        AutopaymentCardDetailFragment instance) {
      BaseBYFragment_MembersInjector.injectInjectPresenter(instance, autopaymentCardDetailPresenter());
      BaseBYFragment_MembersInjector.injectTabItemSubject(instance, navigateItemNotificatorProvider.get());
      BaseBYFragment_MembersInjector.injectAccessRestrictionUseCase(instance, accessRestrictionUseCaseProvider.get());
      return instance;
    }
  }
}
