/*
 * Loads the user's current tariff with its banners and the catalogue of all tariffs, turns them
 * into view models and pushes them to a TariffsView. Attaching a view subscribes to refresh
 * requests (with an immediate first load), to shared bundles that trigger a reload, and to back
 * presses. refresh loads both sources together when authorized, or only the catalogue otherwise.
 * The partial reloads (banners, my tariff, all tariffs) rebuild the untouched parts from the
 * myTariff and allTariffs fields, which the two handle methods overwrite on every result they
 * process.
 */
package ru.dortavo.screen.tariffs.legacySources

import android.os.Bundle
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.plusAssign
import ru.dortavo.components.presenter.BasePresenter
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.components.utils.metrica.CompositeReporter
import ru.dortavo.data.model.BannerTariff
import ru.dortavo.data.model.BannerTariffSpecialOffer
import ru.dortavo.data.model.Tariff
import ru.dortavo.mymts.IAuthUserStateUseCase
import ru.dortavo.screen.tariffs.legacySources.models.TariffContentViewModel
import ru.dortavo.screen.tariffs.legacySources.tabs.AllTariffViewModel
import ru.dortavo.screen.tariffs.legacySources.tabs.MyTariffViewModel
import ru.dortavo.screen.tariffs.models.Container
import ru.dortavo.screen.tariffs.models.MyTariff
import ru.dortavo.ui.view.infinitePager.BannerViewHolder
import ru.dortavo.utils.metrica.events.TariffOpenDetailsEvent
import ru.dortavo.viewslibrary.views.expandable.ExpandableTitle
import io.reactivex.Observable

class TariffsNewPresenter(private val interactor: ITariffsNewInteractor,
                          private val reporter: CompositeReporter,
                          private val shareData: Observable<Bundle>,
                          private val router: MTSRouter,
                          private val authUserStateUseCase: IAuthUserStateUseCase)
  : BasePresenter<TariffsView>(), ITariffsNewPresenter {

  /**
   * Last MyTariff passed to handleMyTariff, or null before the first one; partial reloads read its
   * tariff and banners to redraw the parts they do not fetch.
   */
  private var myTariff: MyTariff? = null
  private var allTariffs: Map<String, List<Tariff>>? = null
  /**
   * Banner pager position reported by the view model callback and fed into the next
   * MyTariffViewModel, so a redraw keeps the shown banner.
   */
  private var bannerPos: Int = 0
  private var tabsPosition: Int = 0

  override fun setTabsPosition(tabsPosition: Int) {
    this.tabsPosition = tabsPosition
  }

  override fun attachView(view: TariffsView) {
    super.attachView(view)

    if (interactor.isAuthorized()){
      authUserStateUseCase.checkUserHaveAccessToData()
    }

    // startWith(Unit) runs the first load as soon as the view attaches instead of waiting for a
    // user refresh.
    viewDisposables += view.onRefresh().startWith(Unit)
        .subscribe {
          refresh()
        }

    viewDisposables += shareData.subscribe { bundle ->
      val isActivated = bundle.getBoolean("isActivated")
      // Only bundles with isActivated set to true reload; a missing key reads as false.
      if (isActivated) {
        refresh()
      }
    }
    viewDisposables += view.onBack().subscribe {
      exit(router)
    }
  }

  fun showDetails(tariff: Tariff) {
    reporter.reportEvent(TariffOpenDetailsEvent(tariff.title))
    router.navigateById(3129, 0, *arrayOf(
        "title" to tariff.title,
        "id" to tariff.id.toString()
    ))
  }

  private fun updateBanners() {
    // fetchBannersData yields a pair of common banners (first) and special-offer banners (second),
    // combined here with the cached tariff and catalogue; on error the view gets the same flags as
    // a failed full load.
    dataDisposables += subscribeView(interactor.fetchBannersData(),
        { view, bannersViewPair ->
          updateTariffData(view, myTariff?.tariff, bannersViewPair.second,
              bannersViewPair.first, allTariffs)
        }, { view, _ ->
      view.setViewVisibility(false, true, false, false)
    })
  }

  private fun updateMyTariff() {
    dataDisposables += subscribeView(interactor.fetchMyTariffData(), { view, tariff ->
      updateTariffData(view, tariff.data, myTariff?.specialOfferBanners, myTariff?.commonBanners, allTariffs)
    }, { view, _ ->
      view.setViewVisibility(false, true, false, false)
    })
  }

  private fun refresh() {
    val isAuthorized = interactor.isAuthorized()
    ifViewAttached {
      // These flags are set before the request; success sets the first flag instead and failure
      // the second, while the fourth follows authorization except on failure.
      it.setViewVisibility(false, false, true, isAuthorized)
    }
    val tariffData: Single<Pair<MyTariffViewModel?, AllTariffViewModel>> = if (isAuthorized) {
      // zip emits only when both requests succeed; if either fails the whole load goes to the
      // error branch.
      Singles.zip(interactor.getMyTariffAllData(), interactor.getAllTariffs())
          {
            myTariffData: MyTariff,
            allTariffs: Container<Map<String, List<Tariff>>> ->
            Pair(handleMyTariff(myTariffData), handleAllTariffs(allTariffs.data))
          }
    } else {
      // Without authorization the my-tariff model is null and only the catalogue is shown.
      interactor.getAllTariffs().map { Pair(null, handleAllTariffs(it.data)) }
    }

    subscribeView(tariffData, { view, v ->
      view.showTariffs(v.first, v.second)
      view.setViewVisibility(true, false, false, isAuthorized)
    }, { view, _ ->
      view.setViewVisibility(false, true, false, false)
    }).addTo(dataDisposables)
  }

  private fun refreshAllTariffs() {
    dataDisposables += subscribeView(interactor.getAllTariffs(), { view, container ->
      updateTariffData(view, myTariff?.tariff, myTariff?.specialOfferBanners,
          myTariff?.commonBanners, container.data)
    }, { view, _ ->
      view.setViewVisibility(false, true, false, false)
    })
  }

  /**
   * Rebuilds both view models from the given pieces so a partial reload redraws the whole screen,
   * and through the handle methods also refreshes both caches.
   */
  private fun updateTariffData(view: TariffsView,
                               tariff: Tariff?,
                               specialOfferBanners: List<BannerTariffSpecialOffer>?,
                               commonBanners: List<BannerTariff>?,
                               allTariffs: Map<String, List<Tariff>>?) = view.showTariffs(
      handleMyTariff(MyTariff(tariff, specialOfferBanners, commonBanners)),
      handleAllTariffs(allTariffs)
  )

  private fun handleMyTariff(myTariff: MyTariff): MyTariffViewModel {
    this.myTariff = myTariff
    // Special-offer banners take precedence over common banners
    val banners: ArrayList<BannerViewHolder>? =
        if (myTariff.specialOfferBanners.isNullOrEmpty()) {
          myTariff.commonBanners
              ?.filter { it.imageBmp != null && it.link_android != null }
              ?.mapTo(ArrayList()) { BannerViewHolder(it.imageBmp!!, it.link_android!!, null) }
        } else {
          myTariff.specialOfferBanners
              ?.filter { bannerTariff ->
                bannerTariff.imageBmp != null && bannerTariff.url != null && bannerTariff.id != null
              }
              ?.mapTo(ArrayList()) {
                BannerViewHolder(it.imageBmp!!, it.url!!, it.id)
              }
        }

    // The callbacks let the view run a full refresh, reload my tariff or banners, open the
    // all-tariffs view, store the banner position and open tariff details.
    return MyTariffViewModel(
        myTariff,
        banners,
        this::refresh,
        this::updateMyTariff,
        this::updateBanners,
        { ifViewAttached { v -> v.showAllTariffs() } },
        { this.bannerPos = it },
        this::showDetails,
        bannerPos
    )
  }

  private fun handleAllTariffs(allTariffs: Map<String, List<Tariff>>?): AllTariffViewModel {
    this.allTariffs = allTariffs
    // A null catalogue yields a model with no groups but a retry callback that reloads only the
    // catalogue.
    if (allTariffs == null) return AllTariffViewModel(null, this::refreshAllTariffs)

    val tariffContentList = mutableListOf<TariffContentViewModel>()
    // One collapsed group per key, titled by a resource looked up from the group name, in the
    // map's key order.
    for (groupName: String in allTariffs.keys) {
      // let skips keys mapped to null.
      allTariffs[groupName]?.let { tariffsList ->
        tariffContentList.add(TariffContentViewModel(
            isExpanded = false,
            title = ExpandableTitle.Res(TariffGroup.getResByGroupName(groupName)),
            tariffs = tariffsList,
            onSelect = this::showDetails
        ))
      }
    }
    return AllTariffViewModel(tariffContentList, this::refreshAllTariffs)
  }


}
