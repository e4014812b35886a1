package com.frame.plank.extend

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.util.Hashtable

fun String.createQrBitmap(): Bitmap {
    val writer = QRCodeWriter()
    var qrBitmap: Bitmap? = null
    try {
        val hst = Hashtable<EncodeHintType, Any>().apply {
            // 设置二维码四周白色区域的大小
            put(EncodeHintType.MARGIN, 1)
            // 设置纠错级别
            put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H)
        }
        // 生成二维矩阵
        val matrix = writer.encode(
            String(this.toByteArray(charset("UTF-8")), charset("ISO-8859-1")),
            BarcodeFormat.QR_CODE, 0, 0, hst
        )
        // 二维矩阵转为一维像素数组,也就是一直横着排了
        val width = matrix.width
        val height = matrix.height
        // The matrix is flattened row by row, so (x, y) maps to y * width + x. For a 25x25 matrix,
        // cell (3, 2) goes to index 53.
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            val offset = y * width
            for (x in 0 until width) {
                if (matrix.get(x, y)) {
                    pixels[offset + x] = Color.BLACK
                } else {
                    pixels[offset + x] = Color.WHITE
                }
            }
        }
        qrBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        qrBitmap.setPixels(pixels, 0, width, 0, 0, width, height)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // If encoding or bitmap creation threw an exception, qrBitmap is still null and this throws
    // NullPointerException.
    return qrBitmap!!
}
