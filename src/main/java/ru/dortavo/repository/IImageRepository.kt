/*
 * Declares avatar and image loading, plus writing a wrapped bitmap into a given folder with
 * success reported as a Boolean.
 */
package ru.dortavo.repository

import android.graphics.Bitmap
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import ru.dortavo.components.model.ImageData
import ru.dortavo.screen.accounts.AccountViewModel

interface IImageRepository {

    fun loadAvatarForAccount(accountViewModel: AccountViewModel): Observable<AccountViewModel>

    /**
     * The overloads differ by parameter type: a literal 5 resolves here, 5L resolves to the Long
     * variant, and a String goes to the Single-returning one.
     */
    fun loadImage(avatarId: Int): Observable<Bitmap>

    fun loadImage(avatarId: Long): Observable<Bitmap>

    fun loadImage(avatarUrl: String): Single<ImageData.BitmapWrapper>

    fun saveImageToInternalStorage(
        cacheFolder: File,
        bitmapWrapper: ImageData.BitmapWrapper
    ): Boolean
}
