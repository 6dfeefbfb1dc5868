/*
 * Extends BitmapContainer with a nullable String URL for the image.
 */
package ru.dortavo.data.model

interface BitmapUrlContainer : BitmapContainer {

    var imageUrl: String?
}
