/*
 * Loads images by URL over OkHttp or by numeric id through the API client, and caches account
 * avatars as files in internal storage. loadAvatarForAccount tries the local file named after the
 * account phone first, then checks the storage's saved avatar ids, and only then downloads,
 * recording the id and writing the file. The companion extensions walk a list one item at a time
 * with concatMap, setting each item's bitmap and keeping the item even when its load fails, so the
 * list keeps its size and order.
 */
package ru.dortavo.repository

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request
import ru.dortavo.components.model.ImageData
import ru.dortavo.components.utils.file.InternalFoldersProvider
import ru.dortavo.components.utils.file.loadBitmapFromLocalFile
import ru.dortavo.components.utils.file.saveBitmapToLocalFile
import ru.dortavo.data.model.BitmapIdContainer
import ru.dortavo.data.model.BitmapUrlContainer
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.network.ApiClient
import ru.dortavo.screen.accounts.AccountViewModel

class ImageRepository(
    private val api: ApiClient,
    private val folderProvider: InternalFoldersProvider,
    private val storage: IStorageProvider,
    private val unsafeOkHttpClient: OkHttpClient
) : IImageRepository {

    override fun loadImage(url: String): Single<ImageData.BitmapWrapper> {
        return getBitmapFromURL(url, unsafeOkHttpClient)
    }

    override fun loadImage(id : Int): Observable<Bitmap> {
        return api.image(id.toString())
    }

    override fun loadImage(id : Long): Observable<Bitmap> {
        return api.image(id.toString())
    }

    /**
     * Returns false without touching the file when the wrapper holds no bitmap; otherwise the
     * result is whatever saveBitmapToLocalFile reports.
     */
    override fun saveImageToInternalStorage(file: File, image: ImageData.BitmapWrapper): Boolean {
        val bmp = image.bmp
        return if (bmp == null) {
            false
        } else {
            file.saveBitmapToLocalFile(folderProvider, bmp)
        }
    }

    fun loadImageFromInternalStorage(file: File): ImageData.BitmapWrapper? {
        return file.loadBitmapFromLocalFile(folderProvider)?.let { ImageData.BitmapWrapper(it) }
    }

    // Uses the locally cached avatar first; otherwise downloads it unless its id is already marked as saved.
    override fun loadAvatarForAccount(account: AccountViewModel): Observable<AccountViewModel> {
        // The avatar file is keyed by phone, not by icon id, so a changed icon is not reloaded
        // while this file exists.
        val cached = loadImageFromInternalStorage(File(account.phone))
        val loadAvatar : Observable<AccountViewModel> =
            if (cached != null)
                run {
                    account.iconBitmap = cached.bmp
                    Observable.just(account)
                }
            else {
                // When the id is already in savedAvatars but the file could not be read, the
                // account is emitted without a bitmap and no download is tried.
                if (!storage.savedAvatars.contains(account.icon))
                    // A null icon requests id 0; any download or mapping error falls back to
                    // emitting the account unchanged instead of failing.
                    loadImage(account.icon ?: 0)
                        .map {
                            // The id is recorded before the file write, and the write's Boolean
                            // result is ignored.
                            account.icon?.let { icon -> storage.saveAvatarId(icon) }
                            saveImageToInternalStorage(File(account.phone), ImageData.BitmapWrapper(it))
                            account.iconBitmap = it
                            account
                        }.onErrorResumeNext(Observable.just(account))
                else
                    run {
                        Observable.just(account)
                    }
            }

        return loadAvatar
    }

    private fun getBitmapFromURL(strURL: String, client: OkHttpClient): Single<ImageData.BitmapWrapper> {
        return Single.create{emiter ->
            try {
                val request = Request.Builder()
                    .url(strURL)
                    .build()

                // execute blocks the subscribing thread, and use closes the response once decoding
                // is done.
                client.newCall(request).execute().use { response ->

                if (response.isSuccessful) {
                    response.body?.let { body ->
                        val bitmap = BitmapFactory.decodeStream(body.byteStream())
                        // decodeStream returns null for data it cannot decode, which is reported
                        // here as an error.
                        if (bitmap == null) {
                            emiter.onError(Exception("bitmap from url = $strURL is null"))
                        } else {
                            emiter.onSuccess(ImageData.BitmapWrapper(bitmap))
                        }
                    }
                }
                else
                {
                    emiter.onError(Exception("can`t get image by url = $strURL"))
                }
                }
            } catch (e : Exception) {
                // Failures from building the request or from the network call reach the subscriber
                // as onError.
                emiter.onError(e)
            }
        }
    }

    companion object {

        /**
         * Items without an imageId pass through as they are; concatMap loads one id at a time and
         * keeps input order, and a failed load returns the item with its bitmap unset.
         */
        fun <T> Single<List<T>>.loadBitmaps(imageRepository: IImageRepository): Single<List<T>> where T : BitmapIdContainer = this
            .flattenAsObservable { it }
            .concatMap { data ->

                val imageId = data.imageId ?: return@concatMap Observable.just(data)

                Log.d("ImageRepository", "try load $imageId")
                imageRepository
                    .loadImage(imageId)
                    .map {
                        data.imageBmp = it
                        data
                    }
                    .onErrorReturn {
                        data
                    }
            }
            .toList()

        /**
         * Same flow as loadBitmaps but keyed by imageUrl; the Single is turned into an Observable
         * so concatMap can use it, and failures are logged.
         */
        fun <T> Single<List<T>>.loadBitmapsByUrl(imageRepository: IImageRepository): Single<List<T>> where T : BitmapUrlContainer = this
            .flattenAsObservable { it }
            .concatMap { data ->

                val imageUrl = data.imageUrl ?: return@concatMap Observable.just(data)

                Log.d("ImageRepository", "try load $imageUrl")
                imageRepository
                    .loadImage(imageUrl)
                    .toObservable()
                    .map {
                        data.imageBmp = it.bmp
                        data
                    }
                    .onErrorReturn { e ->
                        Log.d("ImageRepository", "loadBitmapsByUrl", e)
                        data
                    }
            }
            .toList()

        /**
         * Any error becomes an empty wrapper, so subscribers get a value instead of an error.
         */
        fun Observable<Bitmap>.wrapNullable(): Observable<ImageData.BitmapWrapper> {
            return this.map {
                ImageData.BitmapWrapper(it)
            }.onErrorReturn {
                ImageData.BitmapWrapper()
            }
        }
    }
}
