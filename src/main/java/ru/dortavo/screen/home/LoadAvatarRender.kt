/*
 * Unwraps the bitmap from a BitmapWrapper and hands it to the view as the avatar.
 */
package ru.dortavo.screen.home

import ru.dortavo.components.model.ImageData

object LoadAvatarRender : (HomeView, ImageData.BitmapWrapper) -> Unit{

    override fun invoke(view: HomeView, bm: ImageData.BitmapWrapper) {
        view.showAvatar(bm.bmp)
    }
}
