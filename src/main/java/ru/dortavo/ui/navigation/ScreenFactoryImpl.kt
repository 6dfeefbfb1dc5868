/*
 * Maps integer screen ids to MtsScreen objects that pair a fragment factory with an entry
 * animation. getById chooses, for each id, the fragment class, the AnimationType and, for pincode
 * screens, bundle arguments. It then hands them to newScreen, which wraps them in an anonymous
 * MtsScreen. No fragment is built until a caller reads the screen's fragment property, and each
 * read constructs a fresh fragment and applies the stored bundle block to it. Several ids share
 * one fragment class, and any id without a branch still yields a screen.
 */
package ru.dortavo.ui.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import ru.dortavo.components.screen.MtsScreen
import ru.dortavo.components.screen.ScreenFactory
import ru.dortavo.components.screen.animations.AnimationType
import ru.dortavo.screen.accountadd.AccountAddFragment
import ru.dortavo.screen.accounts.AccountsFragment
import ru.dortavo.screen.account.installment.details.InstallmentPaymentFragment
import ru.dortavo.screen.account.installment.main.InstallmentMainFragment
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
import ru.dortavo.screen.payment.PaymentFragment
import ru.dortavo.screen.paymenthistory.PaymentHistoryFragment
import ru.dortavo.screen.pincode.PincodeCheckFragment
import ru.dortavo.screen.pincode.PincodeMode
import ru.dortavo.screen.passwordChange.PasswordChangeFragment
import ru.dortavo.screen.promisedpayment.PromisedPaymentFragment
import ru.dortavo.screen.promotionDetails.PromotionDetailsFragment
import ru.dortavo.screen.promotions.PromotionsFragment
import ru.dortavo.screen.registration.RegistrationFragment
import ru.dortavo.screen.search.SearchFragment
import ru.dortavo.screen.services.ServiceFragment
import ru.dortavo.screen.servicedetail.ServiceDetailFragment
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
import ru.dortavo.synnaps.ui.BlankFragment

/**
 * This singleton holds no state, so getById can be called from anywhere and returns a new
 * MtsScreen on every call, with nothing cached.
 */
object ScreenFactoryImpl : ScreenFactory {

  /**
   * Resolves the id in a single when expression, and an id with no branch falls back to
   * BlankFragment with ALPHA animation instead of failing. Branches that name no animation get
   * AnimationType.DEFAULT from newScreen. Ids listed together reuse one fragment class, but each
   * screen still carries the id it was asked for.
   */
  override fun getById(id: Int): MtsScreen = when (id) {
    1032 -> newScreen(id, { BepaidFragment() })
    1189 -> newScreen(id, { ExpensesFragment() })
    1209 -> newScreen(id, { PaymentHistoryFragment() })
    1419 -> newScreen(id, { InstallmentPaymentFragment() })
    1451 -> newScreen(id, { PromisedPaymentFragment() })
    1480 -> newScreen(id, { CountersFragment() })
    1492 -> newScreen(id, { InstallmentMainFragment() })
    1516 -> newScreen(id, { ApplicationsFragment() })
    1544 -> newScreen(id, { PaymentFragment() })
    1549 -> newScreen(id, { ShareBalanceFragment() })
    1555 -> newScreen(id, { BonusDetailsFragment() })
    // Both ids open the same fragment with the default animation.
    1600, 1675 -> newScreen(id, { BonusesOldFragment() })
    // The TAB transition goes to this screen and to the ForYou, More, Promotions and Home (1973)
    // branches.
    1001 -> newScreen(id, { FinanceFragment() }, AnimationType.TAB)
    1794 -> newScreen(id, { PasswordChangeFragment() })
    1781 -> newScreen(id, { EmailFragment() })

    1946,
    3415 -> newScreen(id, { AuthorizeFragment() }, AnimationType.ALPHA)

    3656 -> newScreen(id, { ForYouFragment() }, AnimationType.TAB)

    // The fragment class is the same for both ids, but the animation depends on which id arrived:
    // 1973 gets TAB and 5001973 gets DEFAULT.
    1973,
    5001973 -> newScreen(id, { HomeFragment() }, if (id == 5001973) AnimationType.DEFAULT else AnimationType.TAB)

    2268 -> newScreen(id, { NewsFragment() })

    2277 -> newScreen(id, { NewsDetailsFragment() })

    2970 -> newScreen(id, { MoreFragment() }, AnimationType.TAB)
    3962 -> newScreen(id, { ForYouDetailsFragment() })
    // Chat, accounts and search are the branches that use MODAL.
    2244 -> newScreen(id, { ChatFragment() }, AnimationType.MODAL)
    4602 -> newScreen(id, { UnicefFragment() })
    1814 -> newScreen(id, { CounterDetailsFragment() })

    3202,
    2576 -> newScreen(id, { RegistrationFragment() })

    2530 -> newScreen(id, { PromotionsFragment() }, AnimationType.TAB)

    2416 -> newScreen(id, { AccountAddFragment() })

    2573 -> newScreen(id, { PromotionDetailsFragment() })

    3262,
    3244 -> newScreen(
      id,
      { TariffsNewFragment() }
    )

    2727 -> newScreen(id, { ServiceDetailFragment() })

    3667 -> newScreen(id, { StepsFragment() })

    13667 -> newScreen(id, { StepActivationFragment() })

    2292 -> newScreen(id, { OpenInternetFragment() })

    3129 -> newScreen(id, { TariffDetailsFragment() })

    2623 -> newScreen(id, { ServiceFragment() })

    // Four ids open the pincode screen, and the id itself selects the mode.
    // PincodeMode.getModeByScreen computes that mode, and the block stores it under the key
    // "PincodeMode". For example, 2344 gets ALPHA, while 2358 gets DEFAULT plus whatever mode
    // getModeByScreen returns for 2358.
    2344,
    2358,
    2368,
    2401 -> newScreen(
      id,
      { PincodeCheckFragment() },
      animation = if (id == 2344) AnimationType.ALPHA else AnimationType.DEFAULT,
      block = {
        putSerializable(
          "PincodeMode",
          PincodeMode.getModeByScreen(id)
        )
      }
    )

    15000 -> newScreen(id, { VideoPlayerFragment() })
    15001 -> newScreen(id, { TutorialPlayerFragment() })
    15002 -> newScreen(id, { AccountsFragment() }, AnimationType.MODAL)
    15004 -> newScreen(id, { SearchFragment() }, AnimationType.MODAL)
    15005 -> newScreen(id, { WrongPaymentTransferFragment() })
    15006 -> newScreen(id, { NumberAgreementsFragment() })
    15008 -> newScreen(id, { AutoPaymentFragment() })
    15009 -> newScreen(id, { AutopaymentModifyFragment() })
    15010 -> newScreen(id, { AutopaymentCardsFragment() })
    15011 -> newScreen(id, { AutoPaymentDetailsFragment() })
    15012 -> newScreen(id, { AutopaymentCardDetailFragment() })
    else -> newScreen(id, { BlankFragment() }, AnimationType.ALPHA)
  }

  @JvmStatic
  private fun newScreen(
    screenId: Int,
    fragmentProvider: () -> Fragment,
    animation: AnimationType = AnimationType.DEFAULT,
    screenParams: String? = null,
    block: (Bundle.() -> Unit)? = null
  ): MtsScreen {
    // In this anonymous implementation, id and params are public members of the object but are not
    // declared by MtsScreen.
    return object : MtsScreen {
      override val animationType: AnimationType = animation

      val id: Int = screenId

      val params: String? = screenParams

      /**
       * This is a getter, not a stored value. Each read invokes fragmentProvider again and returns
       * a new instance, so a caller that needs one fragment must keep the result.
       */
      override val fragment: Fragment
        get() {
          // When a block exists, it is passed to addBundle, resolved in MtsScreen's companion
          // scope, with the new fragment as receiver. Screens without a block return the bare
          // fragment.
          return fragmentProvider().apply { block?.let { with(MtsScreen) { addBundle(it) } } }
        }
    }
  }
}
