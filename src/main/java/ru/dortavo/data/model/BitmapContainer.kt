/*
 * Lets any model expose a nullable decoded Bitmap through one mutable property.
 */
package ru.dortavo.data.model

import android.graphics.Bitmap

interface BitmapContainer {

    var imageBmp: Bitmap?
}
