package ru.dortavo.screen.tariffs.current

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.viewpager.widget.PagerAdapter
import by.mts.client.R
import com.bumptech.glide.Glide
import ru.dortavo.components.utils.openDeepLink
import ru.dortavo.data.BannerTariff

/**
 * Pages of the tariff banners: each page shows the banner's image (the loaded drawable, else the
 * image address) and opens the banner's link on tap.
 */
class CurrentBannerPagerAdapter(private val context: Context) : PagerAdapter() {

    private var banners: List<BannerTariff> = emptyList()

    fun setData(data: List<BannerTariff>) {
        banners = data
        notifyDataSetChanged()
    }

    override fun getCount(): Int = banners.size

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    /**
     * Pages are rebuilt after setData, so a changed list is shown at once.
     */
    override fun getItemPosition(item: Any): Int = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val banner = banners[position]
        val page = LayoutInflater.from(context).inflate(R.layout.pager_image, container, false)
        val ivBanner = page.findViewById<AppCompatImageView>(R.id.ivBanner)
        val image = banner.imageDrawable
        val imageUrl = banner.image
        when {
            image != null -> ivBanner.setImageDrawable(image)
            !imageUrl.isNullOrBlank() -> Glide.with(context).load(imageUrl).into(ivBanner)
        }
        page.findViewById<View?>(R.id.ivErrorIcon)?.isVisible = image == null && imageUrl.isNullOrBlank()
        val link = banner.link_android
        if (!link.isNullOrBlank()) {
            page.setOnClickListener { context.openDeepLink(link) }
        }
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
