/*
 * Hands out one reusable bitmap per index. A stored bitmap is returned when it is still usable and
 * matches the requested size and config; otherwise a new bitmap is allocated and replaces it in
 * that slot.
 */
package app.reader.bitmap

import android.graphics.Bitmap

/**
 * Page bitmaps for the page animations, one slot per index: a slot keeps its bitmap while the
 * size and config stay the same, so re-creating an animation reuses the memory.
 */
object BitmapUtils {
  private val slots = HashMap<Int, Bitmap>()

  @JvmStatic
  @Synchronized
  fun getBitmap(width: Int, height: Int, config: Bitmap.Config, index: Int): Bitmap {
    // Sizes are clamped to at least 1 because createBitmap throws on a zero or negative size; a
    // 0x800 request gets a 1x800 bitmap.
    val w = maxOf(1, width)
    val h = maxOf(1, height)
    val old = slots[index]
    // A recycled bitmap can no longer be drawn into, so it is replaced even when its size and
    // config still match.
    if (old != null && !old.isRecycled && old.width == w && old.height == h && old.config == config) {
      return old
    }
    val bitmap = Bitmap.createBitmap(w, h, config)
    slots[index] = bitmap
    return bitmap
  }
}
