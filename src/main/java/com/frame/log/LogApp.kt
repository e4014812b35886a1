package com.frame.log

import android.app.Application
import com.dorvilin.app.lifecycle.api.BaseAppLike

/**
 * Priority 99 orders this module relative to other BaseAppLike modules; the comparison rule lives
 * in the lifecycle library.
 */
class LogApp : BaseAppLike() {

    override val priority: Int
        get() = 99

    override fun onCreate(application: Application) {
        LogRegistry.config.apply {
            LogRegistry.application = application
            /* XLog's set-up on its R8-renamed internals (o3, z3, c4; XLog is not in this build): the tagged
             * loggers (TagLogger) write to logcat without it.
            // 初始化日志库，使用默认输出
            val logConfiguration = o3.a.a_2().a()
            val platform = z3.a.a
            val printers = arrayOf(platform.b())
            // Only true on a repeat setup, so platform.e() runs before the fields below are
            // replaced.
            if (o3.d_2.c) {
                platform.e()
            }
            o3.d_2.c = true
            o3.d_2.a = logConfiguration
            o3.d_2.b = c4.c_2(*printers)
            */
            // Bit 4 is what every TagLogger checks, so without it all tagged logging stays silent.
            flags = flags or 2 or 4
        }
    }
}
