/*
 * Loads the installment dataset from the app-wide cache and publishes it through two
 * BehaviorSubjects, which replay their latest value to new subscribers. Each load() emits LOADING
 * on state(), then the cache callback pushes either a DataInstallment or an error into loadData()
 * and follows it with CONTENT in both cases. Screens share one lazily created instance, so they
 * observe the same subjects.
 */
package ru.dortavo.screen.account.installment.domain

import android.util.Log
import io.reactivex.subjects.BehaviorSubject
import ru.dortavo.configuration.proto.Dataset
import ru.dortavo.data.DataInstallment
import ru.dortavo.logix.Logix
import ru.dortavo.net.cache.CacheManager

class InstallmentRepository : IInstallmentRepository {
    private val subjectState: BehaviorSubject<DataState> = BehaviorSubject.create()
    private var subjectInstallment: BehaviorSubject<DataInstallment> = BehaviorSubject.create()

    override fun loadData(): BehaviorSubject<DataInstallment> {
        return subjectInstallment
    }

    override fun state(): BehaviorSubject<DataState> {
        return subjectState
    }

    override fun load() {
        getData()
    }

    fun getData() {
        // A subject that has received onError ignores later values, so it is replaced here; anyone
        // still holding the old subject must call loadData() again to see new data.
        if (subjectInstallment.hasThrowable()) subjectInstallment = BehaviorSubject.create()
        subjectState.onNext(DataState.LOADING)
        val logix = Logix.getInstance()
        // 76 - идентификатор набора данных рассрочки в кэше
        logix.cacheManager.getDataset(76L, object : CacheManager.CallbackDataset {
            override fun success(l: Any?) {
                if (l is Dataset) {
                    val data = l.getRows(0)
                    subjectInstallment.onNext(DataInstallment(data))
                    subjectState.onNext(DataState.CONTENT)
                } else {
                    subjectInstallment.onNext(DataInstallment())
                    subjectState.onNext(DataState.CONTENT)
                }
                Log.d(TAG, l.toString())
            }

            override fun failure(l: Long) {
                Log.d(TAG, l.toString())
                // onError terminates subjectInstallment; the next load starts a new one.
                subjectInstallment.onError(Throwable())
                // CONTENT is emitted after a failure too, so state() alone cannot tell success
                // from error.
                subjectState.onNext(DataState.CONTENT)
            }
        })
    }

    companion object {
        val TAG: String = InstallmentRepository::class.java.simpleName
        val instance: IInstallmentRepository by lazy { InstallmentRepository() }
        val INSTANCE = instance
    }

}
