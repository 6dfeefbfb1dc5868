/*
 * Builds the applications list by parsing the repository's JSON into models, then loading their
 * bitmaps through the image repository.
 */
package ru.dortavo.screen.applications

import com.google.gson.Gson
import io.reactivex.Single

import ru.dortavo.data.model.DataApplicationModel
import ru.dortavo.repository.IApplicationsRepository
import ru.dortavo.repository.IImageRepository
import ru.dortavo.repository.ImageRepository

class ApplicationsInteractor(
    private val repository: IApplicationsRepository,
    private val imageRepository: IImageRepository
) : IApplicationsInteractor {

    /**
     * with(ImageRepository) brings its members into scope so loadBitmapsByUrl can be called.
     */
    override fun getAppsList(): Single<List<DataApplicationModel>> = with(ImageRepository) {
        repository.getAppsList().map {
            // Parse exceptions thrown here become the Single's error.
            Gson().fromJson(it.json, Array<DataApplicationModel>::class.java).toList()
        }.loadBitmapsByUrl(imageRepository)
    }
}
