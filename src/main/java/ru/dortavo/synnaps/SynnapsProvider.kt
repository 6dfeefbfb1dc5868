/*
 * Declares access to an optional menu, a stream of share-data bundles and a zipped log file.
 */
package ru.dortavo.synnaps

import android.os.Bundle
import io.reactivex.Observable
import java.io.File

interface SynnapsProvider {

    fun getMenu(): SynnapsMenu?

    fun getShareDataObservable(): Observable<Bundle>

    fun getZippedLogFile(async: Boolean): File
}
