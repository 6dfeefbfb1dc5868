/*
 * Extends BitmapContainer with a nullable Int id for the image.
 */
package ru.dortavo.data.model

interface BitmapIdContainer : BitmapContainer {

    var imageId: Int?
}
