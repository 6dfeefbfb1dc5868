/*
 * Declares the Dagger component that assembles the app's object graph from the six listed modules
 * and hands those objects to Android classes, widgets and view templates that Dagger does not
 * construct itself. Each inject overload is a members-injection method: Dagger generates an
 * implementation that fills the @Inject-annotated fields and methods of the object passed in,
 * resolving every dependency through the modules' provider methods. The queueManager provision
 * method instead returns a QueueManager directly. Nothing is injected until a caller obtains the
 * generated component and calls the overload matching its own type.
 */
package ru.dortavo.di

import dagger.Component
import ru.dortavo.domain.glide.SslGlideModule
import ru.dortavo.mymts.FirebaseMessagingMasterService
import ru.dortavo.mymts.MainActivity
import ru.dortavo.mymts.RedirectActivity
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.repository.StepRepository
import ru.dortavo.screen.account.installment.details.InstallmentPaymentFragment
import ru.dortavo.screen.account.installment.main.InstallmentMainFragment
import ru.dortavo.screen.accountadd.AccountAddFragment
import ru.dortavo.screen.accounts.AccountsFragment
import ru.dortavo.screen.applications.ApplicationsFragment
import ru.dortavo.screen.authorize.phone.AuthorizeFragment
import ru.dortavo.screen.autopayment.cadrdetail.AutopaymentCardDetailFragment
import ru.dortavo.screen.autopayment.cards.AutopaymentCardsFragment
import ru.dortavo.screen.autopayment.details.AutoPaymentDetailsFragment
import ru.dortavo.screen.autopayment.main.AutoPaymentFragment
import ru.dortavo.screen.autopayment.modify.AutopaymentModifyFragment
import ru.dortavo.screen.bepaid.BepaidFragment
import ru.dortavo.screen.bonuses.bonusesOld.BonusesOldFragment
import ru.dortavo.screen.bonuses.details.BonusDetailsFragment
import ru.dortavo.screen.chat.ChatFragment
import ru.dortavo.screen.counters.details.CounterDetailsFragment
import ru.dortavo.screen.counters.main.CountersFragment
import ru.dortavo.screen.counters.openInet.OpenInternetFragment
import ru.dortavo.screen.expenses.ExpensesFragment
import ru.dortavo.screen.finance.FinanceFragment
import ru.dortavo.screen.foryou.ForYouFragment
import ru.dortavo.screen.foryouDetails.ForYouDetailsFragment
import ru.dortavo.screen.home.HomeFragment
import ru.dortavo.screen.more.MoreFragment
import ru.dortavo.screen.news.NewsFragment
import ru.dortavo.screen.newsDetails.NewsDetailsFragment
import ru.dortavo.screen.numberAgreemens.NumberAgreementsFragment
import ru.dortavo.screen.passwordChange.PasswordChangeFragment
import ru.dortavo.screen.payment.PaymentFragment
import ru.dortavo.screen.paymenthistory.PaymentHistoryFragment
import ru.dortavo.screen.pincode.PincodeCheckFragment
import ru.dortavo.screen.promisedpayment.PromisedPaymentFragment
import ru.dortavo.screen.promotionDetails.PromotionDetailsFragment
import ru.dortavo.screen.promotions.PromotionsFragment
import ru.dortavo.screen.registration.RegistrationFragment
import ru.dortavo.screen.search.SearchFragment
import ru.dortavo.screen.servicedetail.ServiceDetailFragment
import ru.dortavo.screen.services.ServiceFragment
import ru.dortavo.screen.settings.email.EmailFragment
import ru.dortavo.screen.shareBalance.ShareBalanceFragment
import ru.dortavo.screen.steps.StepsFragment
import ru.dortavo.screen.stepsactivation.StepActivationFragment
import ru.dortavo.screen.tariffdetails.TariffDetailsFragment
import ru.dortavo.screen.tariffs.TariffsNewFragment
import ru.dortavo.screen.tutorialplayer.TutorialPlayerFragment
import ru.dortavo.screen.unicef.UnicefFragment
import ru.dortavo.screen.videoplayer.VideoPlayerFragment
import ru.dortavo.screen.wrongpaymenttransfer.WrongPaymentTransferFragment
import ru.dortavo.ui.navigation.routing.Navigator
import ru.dortavo.ui.view.infinitePager.SasmaBannerFragment
import ru.dortavo.widget.ScreenWidgetLarge
import ru.dortavo.widget.ScreenWidgetMedium
import ru.dortavo.widget.ScreenWidgetMultiAccount
import ru.dortavo.widget.config.counters.WidgetCountersConfigActivity
import ru.dortavo.widget.config.multiacc.WidgetMultiAccConfigActivity
import ru.dortavo.widget.view.ListRemoteViewsFactory

import templates.DeviceInfo
import templates.MapV2
import templates.NavHeaderLayout

/**
 * Dagger merges the bindings of these modules into one graph, so a type may be bound only once
 * across all of them unless a qualifier tells the bindings apart. AppModule takes a Context in its
 * constructor, so the generated builder needs an instance passed in; InteractorModule and
 * LocationModule have no-argument constructors, so Dagger can create them itself. LocationModule
 * keeps a subject in a field, so the instance the component holds decides which subject the
 * location bindings share.
 */
@Component(
    modules = [
        AppModule::class,
        NetworkModule::class,
        InteractorModule::class,
        RepositoryModule::class,
        LocationModule::class,
        NavModule::class]
)
interface AppComponent {
    /**
     * SslGlideModule is handed in rather than built by the graph, so its injected members are set
     * only once some code passes it to this overload.
     */
    fun inject(target: SslGlideModule)

    fun inject(target: FirebaseMessagingMasterService)
    fun inject(target: MainActivity)
    fun inject(target: RedirectActivity)
    fun inject(target: MtsApplication)

    /**
     * StepRepository receives its dependencies by members injection, so they arrive only after the
     * instance exists and this overload has been called on it.
     */
    fun inject(target: StepRepository)

    /** The app's request queue, on which StepRepository sends the worker's steps. */
    fun queueManager(): ru.dortavo.synnaps.network.queuemanager.QueueManager

    fun inject(target: InstallmentPaymentFragment)
    fun inject(target: InstallmentMainFragment)
    fun inject(target: AccountAddFragment)
    fun inject(target: AccountsFragment)
    fun inject(target: ApplicationsFragment)
    fun inject(target: AuthorizeFragment)
    fun inject(target: AutopaymentCardDetailFragment)
    fun inject(target: AutopaymentCardsFragment)
    fun inject(target: AutoPaymentDetailsFragment)
    fun inject(target: AutoPaymentFragment)
    fun inject(target: AutopaymentModifyFragment)
    fun inject(target: BepaidFragment)
    fun inject(target: BonusesOldFragment)
    fun inject(target: BonusDetailsFragment)
    fun inject(target: ChatFragment)
    fun inject(target: CounterDetailsFragment)
    fun inject(target: CountersFragment)
    fun inject(target: OpenInternetFragment)
    fun inject(target: ExpensesFragment)
    fun inject(target: FinanceFragment)
    fun inject(target: ForYouFragment)
    fun inject(target: ForYouDetailsFragment)
    fun inject(target: HomeFragment)
    fun inject(target: MoreFragment)
    fun inject(target: NewsFragment)
    fun inject(target: NewsDetailsFragment)
    fun inject(target: NumberAgreementsFragment)
    fun inject(target: PasswordChangeFragment)
    fun inject(target: PaymentFragment)
    fun inject(target: PaymentHistoryFragment)
    fun inject(target: PincodeCheckFragment)
    fun inject(target: PromisedPaymentFragment)
    fun inject(target: PromotionDetailsFragment)
    fun inject(target: PromotionsFragment)
    fun inject(target: RegistrationFragment)
    fun inject(target: SearchFragment)
    fun inject(target: ServiceDetailFragment)
    fun inject(target: ServiceFragment)
    fun inject(target: EmailFragment)
    fun inject(target: ShareBalanceFragment)
    fun inject(target: StepsFragment)
    fun inject(target: StepActivationFragment)
    fun inject(target: TariffDetailsFragment)
    fun inject(target: TariffsNewFragment)
    fun inject(target: TutorialPlayerFragment)
    fun inject(target: UnicefFragment)
    fun inject(target: VideoPlayerFragment)
    fun inject(target: WrongPaymentTransferFragment)

    /**
     * Navigator is injected rather than provided, so the graph does not create it; whatever
     * instance is passed here receives its dependencies.
     */
    fun inject(navigator: Navigator)
    fun inject(target: SasmaBannerFragment)
    /**
     * App widget providers and the widget configuration activities are created outside the graph,
     * so each call fills the fields of that one instance only, and a later instance needs its own
     * call.
     */
    fun inject(target: ScreenWidgetLarge)
    fun inject(target: ScreenWidgetMedium)
    fun inject(target: ScreenWidgetMultiAccount)
    fun inject(target: WidgetCountersConfigActivity)
    fun inject(target: WidgetMultiAccConfigActivity)
    fun inject(target: ListRemoteViewsFactory)
    /**
     * DeviceInfo, MapV2 and NavHeaderLayout come from the templates package yet are filled from
     * the same graph, so they see the same bindings as every screen.
     */
    fun inject(target: DeviceInfo)
    fun inject(target: MapV2)
    fun inject(target: NavHeaderLayout)
}
