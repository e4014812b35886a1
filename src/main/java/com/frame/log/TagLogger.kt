package com.frame.log

import com.android.billingclient.api.k0_2
import com.google.android.gms.internal.ads.i0_2
import java.io.File

class TagLogger(private val tag: String) : BookListenImpl(tag) {
    /**
     * Computed once per instance. A later change to application or the cache dir does not move
     * existing loggers.
     */
    private val logDir: String =
        LogRegistry.application?.externalCacheDir?.absolutePath + File.separator + "acmelog" + File.separator

    /**
     * Built on first log call only, so disabled loggers never create a writer.
     */
    private val logger by lazy {
        val builder = d4.a.a_2("$logDir/$tag").apply {
            b = z4.a()
            d = i0_2()
            e = k0_2()
            // Only filled when the builder left c null.
            if (c == null) {
                c = a4.a(e4.b_2())
            }
        }
        val printer = d4.a(builder)
        o3.c_2.a().apply {
            b = printer
            a = tag
        }
    }

    fun verbose(msg: String?) {
        if ((LogRegistry.config.flags and 4) == 4) {
            // Null messages are dropped silently, and so are all calls while bit 4 is clear.
            msg?:return
            // 2, 3, 4 and 6 equal android.util.Log VERBOSE, DEBUG, INFO and ERROR.
            o3.c_2(logger).a(2, msg)
        }
    }

    fun debug(msg: String?) {
        if ((LogRegistry.config.flags and 4) == 4) {
            msg?:return
            o3.c_2(logger).a(3, msg)
        }
    }

    fun info(o: Any?) {
        if ((LogRegistry.config.flags and 4) == 4) {
            o?:return
            o3.c_2(logger).a(4, o)
        }
    }

    fun error(msg: String?) {
        if ((LogRegistry.config.flags and 4) == 4) {
            msg?:return
            o3.c_2(logger).a(6, msg)
        }
    }
}
