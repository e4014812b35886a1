/*
 * Turns nullable timestamps, byte counts and numbers into display strings, and returns an empty
 * string for null. Timestamps are grouped by their whole-day gap from AppSettings.currentTime()
 * into time only, 昨天 plus time, or date and time. The format objects are built once, with the
 * default locale read when this file loads.
 */
package com.frame.plank.extend

import app.util.AppSettings
import com.google.android.gms.internal.ads.le_2
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal val dateTimeFullFormat = Locale.getDefault().let {
    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", it)
}

/**
 * 日期+时间
 */
private val dateTimeFormat = Locale.getDefault().let {
    SimpleDateFormat("yyyy-MM-dd HH:mm", it)
}

/**
 * 短日期：月-日
 */
internal val shortDateFormat = Locale.getDefault().let {
    SimpleDateFormat("MM-dd", it)
}

/**
 * 时间
 */
private val timeFormat = Locale.getDefault().let {
    SimpleDateFormat("HH:mm", it)
}


/**
 * 格式化日期
 */
fun Long?.formatTimestamp(): String {
    if (this == null) {
        return ""
    }
    // Both values are divided by 86400000 ms before subtracting, so days split at UTC midnight:
    // 23:59 and 00:01 on the next UTC day give 1. A future timestamp gives a negative value and
    // uses the full format.
    val position = AppSettings.currentTime() / 86400000 - this / 86400000
    return when {
        position == 0L -> timeFormat.format(Date(this))
        position == 1L -> "昨天" + timeFormat.format(Date(this))
        else -> dateTimeFormat.format(Date(this))
    }
}

/**
 * 格式化文件大小
 */
fun Long?.formatFileSize(): String {
    if (this == null) {
        return ""
    }
    val k = 1024L;
    // Each unit divides the whole previous count by 1024 with integer division, so the scaled
    // value never has a fraction: 1536 bytes gives numK 1 and prints 1.00K, and anything under
    // 1024 bytes prints 0K.
    val numK = this / k
    if(numK < 1){
        return "0K"
    };
    val numM = numK / k;
    if(numM < 1){
        val bigK = BigDecimal(numK.toString()).setScale(2, RoundingMode.HALF_UP);
        return bigK.toPlainString() + "K"
    };
    val numG = numM / k;
    if(numG < 1){
        val bigM = BigDecimal(numM.toString()).setScale(2, RoundingMode.HALF_UP);
        return bigM.toPlainString() + "M"
    };
    val numT = numG / k;
    if(numT < 1){
        val bigG = BigDecimal(numG.toString()).setScale(2, RoundingMode.HALF_UP);
        return bigG.toPlainString() + "G"
    };
    val bigT = BigDecimal(numT.toString()).setScale(2, RoundingMode.HALF_UP);
    return bigT.toPlainString() + "T"
}

/**
 * 格式化次数
 */
fun Number?.formatCount(): String {
    if (this == null) {
        return ""
    }

    // Zero and negative values reach the else branch and print unchanged, as 9999 does in the
    // first range. 12345 passes 1.2345 to le_2.i and appends w, and 250000000 passes 2.5 and
    // appends 亿.
    return when (toLong()) {
        in 1 until 10000 -> {
            toString()
        }
        in 10000 until 100000000 -> {
            "${le_2.i(toDouble() / 10000)}w"
        }
        else -> {
            if (toLong() > 99999999) {
                "${le_2.i(toDouble() / 100000000)}亿"
            } else {
                toString()
            }
        }
    }
}
