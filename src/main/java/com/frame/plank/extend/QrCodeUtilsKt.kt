/*
 * Reads, scans and draws QR codes. hasQrCode runs QrDecoder on a file's path and reports whether
 * it yields non-empty text. startQrScan opens a portrait scanner with a fixed ScanConfig and
 * forwards results to the listener through ForumCallbackAdapter. createQrBitmap encodes a string
 * with ZXing into a black-on-white bitmap.
 */
package com.frame.plank.extend

import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Color
import app.util.DimenUtils
import com.android.billingclient.api.i0_2
import com.book.find.page.forum.ForumCallbackAdapter
import com.frame.plank.R
import com.frame.plank.widget.ui.ActivityCommon
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import cn.bertsir.zbar.c_2
/* The scanner's options, the zbar stand-in's QrConfig:
import scan.ScanConfig
*/
import cn.bertsir.zbar.QrConfig as ScanConfig
import decoder.QrDecoder
import text.StringUtils
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel as CorrectionLevel
import com.google.zxing.qrcode.QRCodeWriter
import java.io.File
import java.util.Hashtable

fun File.hasQrCode():Boolean{
    // Any exception while decoding, such as from an unreadable file, yields false instead of
    // propagating.
    return runCatching {
        val decode = QrDecoder.instance().decode(absolutePath)
        StringUtils.isNotEmpty(decode)
    }.getOrDefault(false)
}

fun ActivityCommon.startQrScan(listener:(Any?) -> Unit) {
    c_2.a().apply {
        a= ScanConfig().apply {
            des_text = "(扫一扫)"
            show_des = false
            show_light = true
            show_title = true
            show_album = false
            CORNER_COLOR = Color.WHITE
            LINE_COLOR = Color.WHITE
            line_speed = 2000
            scan_type = 1

            scan_view_type = 1
            custombarcodeformat = 25
            play_sound = true
            need_crop = true
            only_center = true

            title_text = "扫一扫"
            TITLE_BACKGROUND_COLOR = DimenUtils.getColor(R.color.plank_background_color)
            TITLE_TEXT_COLOR = DimenUtils.getColor(R.color.plank_app_text_h1_color)
            back_img_res = R.drawable.plank_icon_back

            show_zoom = false
            auto_zoom = false
            finger_zoom = false
            SCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            double_engine = false
            open_album_text = i0_2.d("选择要识别的图片")
            loop_scan = false
            loop_wait_time = 5000

            line_style = 1

            auto_light = false
            show_vibrator = false
        }
    }.b(this, ForumCallbackAdapter(listener))

}


fun String.createQrBitmap(): Bitmap {
    QrDecoder.instance()
    val writer = QRCodeWriter()
    var qrBitmap: Bitmap? = null
    try {
        // MARGIN 1 keeps a quiet zone one module wide, and level H is ZXing's highest error
        // correction. The text becomes UTF-8 bytes read back as ISO-8859-1, one char per byte, so
        // ZXing's default ISO-8859-1 encoding writes the original UTF-8 bytes unchanged. Width and
        // height 0 let the matrix take the code's own size.
        val hst = Hashtable<EncodeHintType, Any>().apply {
            // 设置二维码四周白色区域的大小
            put(EncodeHintType.MARGIN, 1)
            // 设置纠错级别
            put(EncodeHintType.ERROR_CORRECTION, CorrectionLevel.H)
        }
        // 生成二维矩阵
        val matrix = writer.encode(
            String(this.toByteArray(charset("UTF-8")), charset("ISO-8859-1")),
            BarcodeFormat.QR_CODE, 0, 0, hst
        )
        // 二维矩阵转为一维像素数组,也就是一直横着排了
        val width = matrix.width
        val height = matrix.height
        // Pixels are stored row by row, so module (x, y) lands at index y * width + x; in a matrix
        // 21 wide, (3, 2) is index 45.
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
        // On failure the exception is only printed, qrBitmap stays null and the !! below throws
        // NullPointerException, so this never returns null.
        e.printStackTrace()
    }
    return qrBitmap!!
}
