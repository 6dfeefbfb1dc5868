/*
 * Fetches an element by id on the IO scheduler and, once it is found, builds a DatasetCollector
 * over it using the provider's cache manager. When that collector reports it has loaded, it is
 * stored and the overridable onLoad hook runs. onLoad may therefore run on a background thread.
 */
package ru.dortavo.synnaps.screenbuilder

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import ru.dortavo.configuration.proto.Element
import ru.dortavo.synnaps.ICallback
import ru.dortavo.synnaps.utils.SynnapDataProvider

/**
 * Gets the element asynchronously and builds a DatasetCollector from it;
 * onLoad is called when the collector loads
 */
abstract class DataLoader(private val element_id: Int, private val dataProvider: SynnapDataProvider) : ICallback {

    /**
     * Assigned as soon as loadData creates the collector and assigned again from its onLoad.
     */
    var datasetCollector: DatasetCollector? = null
        private set

    var element: Element? = null
        private set

    init {
        Observable.fromCallable {
            // The provider also receives this loader as its ICallback; a non-null return value
            // goes straight to success.
            val element = dataProvider.getElement(element_id, this)
            if (element != null) {
                success(element)
            }
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    private fun loadData(element: Element) {
        datasetCollector = object : DatasetCollector(element, dataProvider.cacheManager) {
            override fun onLoad() {
                this@DataLoader.datasetCollector = this
                this@DataLoader.onLoad()
            }
        }
    }

    open fun onLoad() {}

    override fun success(obj: Any) {
        // Only the first element received is kept. A later success call builds a new collector
        // over that same element.
        if (element == null)
            element = obj as Element
        loadData(element!!)
    }
}
