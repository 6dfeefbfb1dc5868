/*
 * Loads a tutorial through the promo repository and caches the pages in memory. setTutorialId must
 * be called first. getPromoTutorial then sends the id, fetches the tutorial list and, on success,
 * replaces the list that getTutorialInfo returns.
 */
package ru.dortavo.screen.tutorialplayer

import io.reactivex.Single
import ru.dortavo.data.model.DataTutorial
import ru.dortavo.repository.IPromoRepository

class TutorialPlayerInteractor(
    private val repo: IPromoRepository
): ITutorialPlayerInteractor {

    companion object {}

    private var tutorialId: String? = null
    private var tutorialInfo: List<DataTutorial> = mutableListOf()

    override fun setTutorialId(id: String?) {
        tutorialId = id
    }

    override fun getPromoTutorial() : Single<List<DataTutorial>>{
        return tutorialId?.let { id ->
            repo.sendTutorial(id).flatMap{
                repo.getTutorial()
            }.doOnSuccess{ data ->
                tutorialInfo = data
            }
        } ?: kotlin.run { return Single.error(Exception("Empty video_id in params")) }
    }

    override fun getTutorialInfo(): List<DataTutorial> {
        return tutorialInfo
    }

    override fun clearBeforeClose() {
        repo.clearBeforeClose()
    }

    override fun resetUnloadedState() {
        // Entries marked ERROR are changed to NONE in place. All other entries keep their status.
        tutorialInfo = tutorialInfo.map {
            if (it.imageStatus == DataTutorial.ImageStatusEnum.ERROR.ordinal) {
                it.imageStatus = DataTutorial.ImageStatusEnum.NONE.ordinal
            }
            it
        }
    }

}
