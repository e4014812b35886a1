/*
 * Lazily builds one update manager for the whole app from the application context, reusing a
 * component cached in d_2.a_4 under that class's lock.
 */
package com.frame.admob.update

import app.AppHolder
import com.google.android.gms.internal.ads.yn0
import com.google.android.play.core.appupdate.o_2

object UpdateManagerHolder {
    val updateManager = lazy {
        val context = AppHolder.application;
        // 单例方式创建更新组件
        val component: o_2 = synchronized(com.google.android.play.core.appupdate.d_2::class.java) {
            if (com.google.android.play.core.appupdate.d_2.a_4 == null) {
                val applicationContext = context.applicationContext
                com.google.android.play.core.appupdate.d_2.a_4 = o_2(yn0(applicationContext ?: context, 4))
            }
            // This is never null here, since the block above fills it under the same lock.
            com.google.android.play.core.appupdate.d_2.a_4!!
        }
        component.a.zza() as com.google.android.play.core.appupdate.b_2
    }
}
