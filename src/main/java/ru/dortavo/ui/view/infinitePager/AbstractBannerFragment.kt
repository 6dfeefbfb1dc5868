/*
 * Base fragment for one banner page. It reads a parcelled BannerViewHolder and an optional page
 * size from its arguments, then shows the banner bitmap. When there is no bitmap, it shows an
 * error icon over a solid-colour placeholder. Page clicks go to the subclass's onClick only when
 * the holder has a url or a sasmaId.
 */
package ru.dortavo.ui.view.infinitePager

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import by.mts.client.R
import ru.dortavo.core.utils.ignoreException
import ru.dortavo.synnaps.ui.SynnapsBanner

abstract class AbstractBannerFragment : Fragment(), SynnapsBanner {

    /**
     * Set in onCreateView, so it must not be read before the view is created.
     */
    protected lateinit var model: BannerViewHolder

    /**
     * -1 means the size is unknown, and getBlankBitmap then returns null.
     */
    private var height = -1
    private var width = -1


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Creating the view fails with an exception if the arguments lack a BannerViewHolder under
        // KEY.
        model = (arguments?.getParcelable<BannerViewHolder>(KEY) as? BannerViewHolder) ?: throw Exception(ERROR)
        // Bundle.getInt yields 0 for a missing key, so an absent size still fails the
        // positive-size check in getBlankBitmap.
        height = arguments?.getInt(KEY_HEIGHT) ?: -1
        width = arguments?.getInt(KEY_WIDTH) ?: -1
        return inflater.inflate(R.layout.pager_image, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val imageUrl = model.image
        val errorIcon = view.findViewById<AppCompatImageView?>(R.id.ivErrorIcon)
        val ivBanner = view.findViewById<AppCompatImageView>(R.id.ivBanner)
        val pageRoot = view.findViewById<FrameLayout?>(R.id.rootPage)
        // The error icon is visible exactly when there is no banner bitmap.
        errorIcon?.isVisible = imageUrl == null

        if (imageUrl != null) ivBanner.setImageBitmap(imageUrl)
        else ignoreException {
            with(ivBanner) {
                val color = ContextCompat.getColor(requireContext(), R.color.bkg_light_primary)
                val bitmap = getBlankBitmap(color)
                // For example, with width 300 and height 150 the placeholder is a 300×150 bitmap
                // filled with the colour. Without a size, the view's background is set to the
                // colour and 18 pixels of padding are added on each side.
                if (bitmap != null) {
                    setImageBitmap(bitmap)
                } else {
                    setBackgroundColor(color)
                    setPadding(BANNER_ERROR_IMAGE_PADDING, BANNER_ERROR_IMAGE_PADDING, BANNER_ERROR_IMAGE_PADDING, BANNER_ERROR_IMAGE_PADDING)
                }
            }
        }

        pageRoot?.setOnClickListener {
            // Clicks on banners with neither a url nor a sasmaId are ignored.
            if (model.url == null && model.sasmaId == null) return@setOnClickListener
            onClick(it, model)
        }
    }

    /**
     * Draws the colour over a whole ARGB_8888 bitmap of the stored size.
     */
    private fun getBlankBitmap(@ColorInt color: Int): Bitmap? {
        if (height > 0 && width > 0) {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val paint = Paint()
            paint.color = color
            canvas.drawPaint(paint)
            return bitmap
        }
        return null
    }

    abstract fun onClick(view: View, holder: BannerViewHolder)

    companion object {
        const val KEY = "view_model"
        const val KEY_HEIGHT = "height"
        const val KEY_WIDTH = "width"
        private const val ERROR = "view model is missed is args"
        private const val BANNER_ERROR_IMAGE_PADDING = 18
    }
}
