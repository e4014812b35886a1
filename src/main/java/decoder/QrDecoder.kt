/*
 * decode loads the file as a bitmap, copies its pixels into zxing's luminance source, binarizes
 * them and runs the QR reader. All callers share one instance from instance().
 */
package decoder

import android.graphics.BitmapFactory
import com.google.zxing.BinaryBitmap
import com.google.zxing.ReaderException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader

/**
 * Reads the QR code in a picture file with zxing's QR reader.
 */
class QrDecoder private constructor() {

    /**
     * The text of the QR code in the picture at [path]; null when the file is no picture or holds
     * no QR code.
     */
    fun decode(path: String): String? {
        val bitmap = BitmapFactory.decodeFile(path) ?: return null
        // One int per pixel, for example 4,000,000 for a 2000 by 2000 picture, read with a stride
        // equal to the width.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return try {
            QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: ReaderException) {
            null
        }
    }

    companion object {
        /**
         * Created on the first instance() call. A new reader is made for each decode, so the
         * shared object holds no state.
         */
        private val decoder by lazy { QrDecoder() }

        @JvmStatic
        fun instance(): QrDecoder = decoder
    }
}
