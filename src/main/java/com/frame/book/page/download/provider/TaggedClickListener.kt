package com.frame.book.page.download.provider

import android.view.View
import com.frame.book.page.download.core.TableBook
import com.frame.mine.page.setting.ActivitySetting
import com.frame.plank.datastore.CacheUrlPrefs
import kotlin.jvm.internal.Ref

class TaggedClickListener(
    val target: Any,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            // Type 0 expects a TableBook target; any other type expects a Ref.IntRef, or the cast
            // throws.
            0 -> BookDownloadProvider.c(target as TableBook, v)
            else -> {
                ActivitySetting.DEFAULT_INDEX.let {
                    val ref = target as Ref.IntRef
                    ref.element += 1
                    // Each click adds one to the shared counter, so the 201st click resets the
                    // stored DISABLE_PROXY flag to false.
                    if (ref.element > 200) {
                        //连点次数超过200 触发从新设置
                        CacheUrlPrefs.prefs().putBoolean("DISABLE_PROXY", false)
                        // The in-memory flag is cleared too, so the reset takes effect without
                        // re-reading prefs.
                        CacheUrlPrefs.disableProxy = false
                    }
                }
            }
        }
    }
}
