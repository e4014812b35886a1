package com.frame.plank.extend

import decoder.QrDecoder
import text.StringUtils
import java.io.File

// hasQrCode of QrCodeUtilsKt, whose scan helper (startQrScan) is not in the build.
fun File.hasQrCode():Boolean{
    // Any decode exception counts as "no QR code", just like an empty decode result.
    return runCatching {
        val decode = QrDecoder.instance().decode(absolutePath)
        StringUtils.isNotEmpty(decode)
    }.getOrDefault(false)
}
