/*
 * Loads widget data from the repository, fills in icon bitmaps from the image repository, and
 * writes each result to WidgetStorage under the widget id and update time. The read, settings,
 * delete and authorization calls go straight to storage.
 */
package ru.dortavo.widget

import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import ru.dortavo.components.model.ImageData
import ru.dortavo.data.model.widget.WidgetAccount
import ru.dortavo.data.model.widget.WidgetCountersInfo
import ru.dortavo.repository.IImageRepository
import ru.dortavo.repository.IWidgetRepository

class WidgetInteractor(private val repo: IWidgetRepository,
                       private val imageRepo: IImageRepository,
                       private val storage: WidgetStorage): IWidgetInteractor{

    /**
     * These members only delegate to storage. Data read here is whatever the load methods below
     * last saved.
     */
    override fun getWidgetMultiAccData(widgetId: Int) = storage.getWidgetMultiAccData(widgetId)

    override fun getWidgetCountersData(widgetId: Int) =  storage.getWidgetCountersData(widgetId)

    override fun isUserAuthorized(): Boolean = storage.isUserAuthorized()

    override fun getWidgetSettings(widgetId: Int) = storage.getWidgetSettings(widgetId)

    override fun onWidgetDeleted(widgetIds: IntArray) = storage.delete(widgetIds)

    // Falls back to an empty wrapper when there is no icon id or loading fails
    private fun getIcon(iconId: Long?): Observable<ImageData.BitmapWrapper>{
        // A null id gives one empty wrapper. A failed image load also becomes an empty wrapper, so
        // a missing icon does not fail the whole load.
        return iconId?.let {
            imageRepo.loadImage(it).map {
                ImageData.BitmapWrapper(it)
            }.onErrorReturnItem(ImageData.BitmapWrapper())
        } ?: Observable.just(ImageData.BitmapWrapper())
    }

    override fun loadAccountsInfo(widgetId: Int, accounts: String, updateTime: Long): Observable<List<WidgetAccount>> {
        // Flow: the selection result is switched to account info, and a newer selection drops the
        // older request. The list is then flattened, and concatMap fetches icons one account at a
        // time in order. toList emits only after the upstream completes, and the collected list is
        // saved before subscribers receive it.
        return repo.chooseAccountsForWidget(accounts)
                .switchMap { repo.getAccountsInfo() }
                .flatMapIterable { it }
                .concatMap { account ->
                    getIcon(account.avatarId).map {
                        // The bitmap is written onto the same account object, and that object is
                        // emitted.
                        account.avatarBitmap = it.bmp
                        account
                    }.onErrorReturnItem(account)
                }.toList().toObservable()
                .doOnNext {storage.saveWidgetMultiAccData(widgetId, it, updateTime) }
    }

    override fun loadCountersInfo(counters: String, account: String, widgetId: Int, updateTime: Long): Observable<WidgetCountersInfo> {
        // For each counters info, zip waits until all three icons have arrived. It then sets the
        // bitmaps on that same info and saves it. A newer info cancels a zip that is still
        // pending.
        return repo.chooseDataTypeForCounters(counters, account)
                .switchMap{repo.getCountersInfo()}
                .switchMap { info ->
                    Observables.zip(
                            getIcon(info.counterIconId1Black),
                            getIcon(info.counterIconId2Black),
                            getIcon(info.counterIconId3Black),
                            { bmp1, bmp2, bmp3 ->
                                info.counterIconBitmap1 = bmp1.bmp
                                info.counterIconBitmap2 = bmp2.bmp
                                info.counterIconBitmap3 = bmp3.bmp
                                info
                            })
                }.doOnNext { storage.saveWidgetCountersData(widgetId, it, updateTime) }
    }
}
