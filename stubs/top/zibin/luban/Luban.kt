package top.zibin.luban

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.IOException

/**
 * Stand-in for the Luban image compressor (not served by a registry): `with(context).load(path)
 * .get(path)` reads the picture at that path scaled down by powers of two until its long side is at
 * most [MAX_SIDE] pixels and writes it as a JPEG into the app's cache, returning that file. A file
 * that is no picture throws, as the library does.
 */
class Luban private constructor(private val context: Context) {

    private var source: String? = null

    fun load(path: String): Luban = apply { source = path }

    /** The compressed copy of the picture at [path]. */
    @Throws(IOException::class)
    fun get(path: String = source.orEmpty()): File {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw IOException("not a picture: $path")
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) sample *= 2
        val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: throw IOException("not a picture: $path")
        val out = File(context.cacheDir, "luban_${System.nanoTime()}.jpg")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
        bitmap.recycle()
        return out
    }

    companion object {
        private const val MAX_SIDE = 1280
        private const val QUALITY = 75

        @JvmStatic
        fun with(context: Context): Luban = Luban(context)
    }
}
