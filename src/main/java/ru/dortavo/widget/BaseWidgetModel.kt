/*
 * Keeps one widget's configuration: its id, refresh interval and last update time, which both
 * variants share, plus the selected accounts or counters as one comma-joined string. Each setter
 * joins an iterable into that string, and each list getter splits the string back on commas.
 */
package ru.dortavo.widget

sealed class BaseWidgetModel{
    var widgetId: Int = -1
    var updateInterval: Int = 0
    var lastUpdate: Long = 0

    /**
     * The separator is added only after something is already written, so ["a", "b", "c"] becomes
     * "a,b,c" with no leading comma.
     */
    fun appendIfNotEmpty(builder: StringBuilder, stringToAppend: String){
        if(builder.isNotEmpty()) builder.append(stringToAppend)
    }

    abstract var accounts: String

    class ModelWidgetConfigMultiAccount(_accounts: String = ""): BaseWidgetModel() {
        override var accounts: String = _accounts

        fun setAccounts(list: Iterable<String>){
            val builder = StringBuilder()
            list.forEach {
                appendIfNotEmpty(builder, ",")
                builder.append(it)
            }
            accounts = builder.toString()
        }

        val accountsList: List<String>
        get(){
            // An empty accounts string splits into a one-element list holding "", not an empty
            // list.
            return accounts.split(",")
        }
    }

    class ModelWidgetConfigCounters(_accounts: String = "", _counters: String = ""): BaseWidgetModel() {
        override var accounts: String = _accounts
        var counters: String = _counters
        /**
         * Outside this class, counters can be changed only through setCounters, which keeps the
         * joined format.
         */
        private set

        fun setCounters(list: Iterable<String>){
            val builder = StringBuilder()
            list.forEach {
                appendIfNotEmpty(builder, ",")
                builder.append(it)
            }
            counters = builder.toString()
        }

        val countersList: List<String>
            get(){
            return counters.split(",")
        }
    }

    companion object {

    }
}
