/*
 * Records each String that a view's draw() passes to drawText, on a canvas over a throwaway
 * bitmap.
 */
package testutil

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View

/** The words [view] writes when it draws itself (an image button's word under its picture). */
fun drawnWords(view: View): List<String> {
    val words = mutableListOf<String>()
    // The bitmap is at least 1 px each way, because createBitmap throws for a zero size, which a
    // view that has not been laid out has.
    val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
    view.draw(object : Canvas(bitmap) {
        override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
            words += text
        }
    })
    return words
}
