/*
 * Wraps four BelApi calls for the widget: two posts of user choices and two info loads. Each one
 * gets debug logging through doOnNext and doOnError. These side effects leave the stream as it is,
 * so items and errors still reach subscribers. Logging only happens once something subscribes.
 */
package ru.dortavo.repository

import android.util.Log
import io.reactivex.Observable
import ru.dortavo.configuration.proto.PostResponse
import ru.dortavo.data.model.PostSingleFieldDefault
import ru.dortavo.data.model.PostTwoFieldsDefault
import ru.dortavo.data.model.widget.WidgetAccount
import ru.dortavo.data.model.widget.WidgetCountersInfo
import ru.dortavo.network.BelApi

class WidgetRepository(
    private val api: BelApi
) : IWidgetRepository {
    /**
     * counters goes in the first field and account in the second, posted under code 98. The
     * success log repeats both values together with the response's result.
     */
    override fun chooseDataTypeForCounters(counters: String, account: String): Observable<PostResponse> {
        val postCountersParam = PostTwoFieldsDefault(counters, account)
        return api.post(98, postCountersParam)
                .doOnNext { response: PostResponse ->
                    Log.d("WidgetRepo", "chooseDataTypeForCounters SUCCESS, " +
                            "resultCode = ${response.result} " +
                            "account = $account, " +
                            "counters = $counters")
                }
                .doOnError { throwable ->
                    Log.d("WidgetRepo", "chooseDataTypeForCounters ERROR = $throwable")
                }
    }

    /**
     * The success log shows only the three counter ids counterId1 to counterId3 from the info
     * object.
     */
    override fun getCountersInfo(): Observable<WidgetCountersInfo> =
        api.getCountersInfo()
            .doOnNext { info: WidgetCountersInfo ->
                Log.d("WidgetRepo", "getCountersInfo SUCCESS, " +
                        "countersIds = [${info.counterId1}, ${info.counterId2}, ${info.counterId3}]")
            }
            .doOnError { throwable ->
                Log.d("WidgetRepo", "getCountersInfo ERROR = $throwable")
            }

    /**
     * accounts is sent as one single-field string under code 161, so several ids must arrive
     * already combined into that string.
     */
    override fun chooseAccountsForWidget(accounts: String): Observable<PostResponse> {
        val postSelectedAccountsIds = PostSingleFieldDefault(accounts)
        return api.post(161, postSelectedAccountsIds)
                .doOnNext { result: PostResponse ->
                    Log.d("WidgetRepo", "setAccountsRepo SUCCESS, resultCode = ${result.result}")
                }
                .doOnError { throwable ->
                    Log.d("WidgetRepo", "setAccountsRepo ERROR = $throwable")
                }
    }

    /**
     * The log reports only the list size, so an empty list still passes through doOnNext and logs
     * size 0.
     */
    override fun getAccountsInfo(): Observable<List<WidgetAccount>> =
        api.getAccountsInfo()
            .doOnNext { list ->
                Log.d("WidgetRepo", "loadAccounts SUCCESS, " +
                        "accountsList size = ${list.size}")
            }
            .doOnError { throwable ->
                Log.d("WidgetRepo", "loadAccounts ERROR = $throwable")
            }

    companion object
}
