/*
 * Writes messages to logcat under one tag, only while bit 4 of LogRegistry.config.flags is set;
 * null input is dropped without output.
 */
package com.frame.log

import android.util.Log
import java.io.File

class TagLogger(private val tag: String) {
    /**
     * Computed once, when the logger is constructed, from whatever application LogRegistry holds
     * then.
     */
    private val logDir: String =
        LogRegistry.application?.externalCacheDir?.absolutePath + File.separator + "acmelog" + File.separator

    fun verbose(msg: String?) {
        // Flags 0b0111 (7) and 4 gives 4, so the message is logged; the default 0b0001 gives 0, so
        // nothing is written.
        if ((LogRegistry.config.flags and 4) == 4) {
            msg?:return
            // Priorities 2, 3, 4 and 6 are Log.VERBOSE, DEBUG, INFO and ERROR.
            Log.println(2, tag, msg.toString())
        }
    }

    fun debug(msg: String?) {
        if ((LogRegistry.config.flags and 4) == 4) {
            msg?:return
            Log.println(3, tag, msg.toString())
        }
    }

    fun info(o: Any?) {
        if ((LogRegistry.config.flags and 4) == 4) {
            o?:return
            Log.println(4, tag, o.toString())
        }
    }

    fun error(msg: String?) {
        if ((LogRegistry.config.flags and 4) == 4) {
            msg?:return
            Log.println(6, tag, msg.toString())
        }
    }
}
