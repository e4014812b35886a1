/*
 * Builds one log line as time|level|tag|message, turning the Android priority into a short level
 * mark; the class also implements several outside interfaces, and the companion holds three shared
 * instances.
 */
package com.dorvilin.base.ext

import android.util.Log
import com.google.android.gms.internal.ads.sj2
import com.google.android.gms.internal.ads.to0
import com.google.android.gms.internal.ads.xm0
import com.google.android.gms.internal.measurement.cb_2
import com.google.android.gms.internal.measurement.db_2
import logging.LogLineFormat
import measurement.FlagRegistry
import measurement.FlagSupplier

class LogFormatter : to0, sj2, FlagSupplier, LogLineFormat {
    companion object {
        @JvmField
        val primary = LogFormatter()
        @JvmField
        val secondary = LogFormatter()
        @JvmField
        val tertiary = LogFormatter()
    }

    /**
     * For example, time 1000, tag "Net", WARN and message "hi" give "1000|W|Net|hi".
     */
    override fun format(time: Long, tag: String, priority: Int, message: String): String = StringBuilder().apply {
        append(time)
        append('|')
        append(
            when(priority) {
                Log.VERBOSE -> "V"
                Log.DEBUG -> "D"
                Log.INFO -> "I"
                Log.WARN -> "W"
                Log.ERROR -> "E"
                else -> if (priority < Log.VERBOSE) "V-${Log.VERBOSE-priority}" else "E+${priority-Log.ERROR}"
            }
        )
        append('|')
        append(tag)
        append('|')
        append(message)
    }.toString()

    override fun supply(): Any? {
        // Reads the flag list so its class is loaded first.
        FlagRegistry.flags
        return (cb_2.b.a.zza() as db_2).zzb()
    }

    /**
     * An argument that is not an xm0, or is null, makes the cast fail.
     */
    override fun zza(obj: Any?) {
        (obj as xm0).r()
    }
}
