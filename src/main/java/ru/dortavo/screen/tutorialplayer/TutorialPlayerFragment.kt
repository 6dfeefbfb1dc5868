/*
 * Plays a tutorial as timed pages driven by a multi-step progress bar. On view creation the
 * fragment passes the argument id to the presenter and asks it to refresh. startProgress sizes the
 * bar to the page count and starts it. Each step change goes to the presenter, which calls back
 * with show, next or the end-of-tutorial block. Taps on the image step back or forward.
 * pauseProgress saves the bar position, and useAbsoluteProgress writes that position back.
 */
package ru.dortavo.screen.tutorialplayer

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.core.content.res.ResourcesCompat
import by.mts.client.R
import ru.dortavo.components.utils.clickThrottle
import ru.dortavo.components.utils.openUrl
import ru.dortavo.data.model.DataTutorial
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.mymts.databinding.TutorialPlayerFragmentBinding
import ru.dortavo.synnaps.ui.views.progressbar.MultiProgressBarCustom
import ru.dortavo.ui.fragment.BaseBYFragmentBinding

class TutorialPlayerFragment : BaseBYFragmentBinding<TutorialPlayerFragmentBinding,TutorialPlayerView, ITutorialPlayerPresenter>(),
TutorialPlayerView,
MultiProgressBarCustom.ProgressStepChangeListener {

    companion object {
        const val TUTORIAL_ID_TAG = "tutorial_id"
    }

    /**
     * Injection runs at construction, so injected members are set before any lifecycle callback.
     */
    init {
        MtsApplication.getAppComponent().inject(this)
    }

    override val viewBindingFun: (LayoutInflater) -> TutorialPlayerFragmentBinding get()
    {
        return TutorialPlayerFragmentBinding::inflate
    }

    /**
     * Stays 0 until pauseProgress first saves the bar position.
     */
    private var mAbsoluteProgress = 0f


    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding){
            super.onViewCreated(view, savedInstanceState)
            Log.d("TutorialPlayerFragment", "onViewCreated")
            progressBar.setListener(this@TutorialPlayerFragment)

            // containerTouch does not check the event action, so any event delivered here steps
            // the bar. Returning false leaves the touch unconsumed.
            containerImage.setOnTouchListener { v, event ->
                containerTouch(event, intArrayOf(v.width, v.height))
                false
            }

            closeButton.clickThrottle{
                presenter.closeClicks()
            }

            brnRepeat.clickThrottle{
                presenter.repeat()
            }

            btnDetail.clickThrottle{
                presenter.redirectToDetail()
            }

            circleBar.rlCircleParent.visibility = View.GONE
            circleBar.rlProgressViewServise.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.transparent, null))

            // The id is set before refresh, so the presenter already holds it when refresh runs.
            // Without arguments it stays unset.
            arguments?.let { args ->
                presenter.setTutorialId(args.getString(TUTORIAL_ID_TAG))
            }

            presenter.refresh()
        }
    }

    override fun onStart() {
        super.onStart()
        // Restarts playback only when pages are already loaded. Otherwise the presenter is left to
        // call startProgress later.
        if (presenter.getTutorialData().isNotEmpty()) {
            startProgress()
        }
    }


    override fun onPause() {
        super.onPause()
        // Unlike pauseProgress, this does not save mAbsoluteProgress.
        binding.progressBar.pause()
    }


    override fun onProgressStepChange(i: Int) {
        Log.d("TutorialPlayerFragment", "onProgressStepChange: $i")
        presenter.next(i)
    }

    override fun next() {
        binding.progressBar.next()
    }

    fun prev() {
        binding.progressBar.previous()
    }

    override fun show(data: DataTutorial) {

        // imageStatus holds an enum ordinal. LOADED shows the bitmap, and NONE blanks the image
        // without the placeholder. Any other value blanks the image and shows the no-image
        // placeholder.
        if (data.imageStatus == DataTutorial.ImageStatusEnum.LOADED.ordinal) {
            binding.ivNoImage.visibility = View.GONE
            binding.containerImage.setImageBitmap(data.image)
        } else if (data.imageStatus == DataTutorial.ImageStatusEnum.NONE.ordinal) {
            binding.ivNoImage.visibility = View.GONE
            binding.containerImage.setImageBitmap(null)
        } else {
            binding.containerImage.setImageBitmap(null)
            binding.ivNoImage.visibility = View.VISIBLE
        }
    }


    override fun useAbsoluteProgress() {
        binding.progressBar.absoluteProgress = mAbsoluteProgress
    }

    override fun isScreenLocked(isLocked: Boolean) {
        binding.circleBar.rlCircleParent.visibility = if (isLocked) View.VISIBLE else View.GONE
    }

    override fun showProgress(visible: Boolean) {
        binding.progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun startProgress() {
        with(binding) {

            if (presenter.getTutorialData().isEmpty()) {
                // With no pages, a programmatic click runs the close button's handler, the same
                // path as a user tap.
                closeButton.performClick()
                return
            }

            val data = presenter.getTutorialData()

            progressBar.setProgressStepsCount(data.size)


            // Only the first page's interval is read, and it applies to every step. For example,
            // an interval of 3 gives each step 3f. A null interval or an exception during
            // conversion falls back to 5f.
            var singleInterval = 5f
            try {
                singleInterval = data[0].interval?.toFloat()?: 5f
            } catch (e: Exception) {
            }

            progressBar.singleDisplayedTime(singleInterval)

            progressBar.start()
        }
    }

    override fun redirectByUrl(url: String) {
        openUrl(url)
    }

    override fun repeat() {
        with(binding) {

            showEndTutorialNavigationBlock(false)

            progressBar.clear()

            progressBar.start()
        }
    }

    /**
     * Showing the end buttons hides both the progress bar and the image, and hiding them shows
     * both again.
     */
    override fun showEndTutorialNavigationBlock(show: Boolean) {
        with(binding) {
            llPlayerVideoEndBtns.visibility = if (show) View.VISIBLE else View.GONE
            showProgress(!show)
            containerImage.visibility = if (show) View.GONE else View.VISIBLE
        }
    }

    override fun pauseProgress() {
        with(binding) {
            mAbsoluteProgress = progressBar.absoluteProgress
            progressBar.pause()
        }
    }

    // A touch on the left half goes back, elsewhere goes forward
    private fun containerTouch(event: MotionEvent, size: IntArray) {
        // Only the width matters. In a 1080-pixel-wide view, x = 500 goes back and x = 540 goes
        // forward.
        val elementsInView = size[0].toFloat()
        val touchX = event.x
        if (touchX < elementsInView * 0.5f) {

            prev()
        } else {

            next()
        }
    }
}
