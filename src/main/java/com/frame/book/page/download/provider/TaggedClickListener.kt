package com.frame.book.page.download.provider

import android.view.View
import com.frame.plank.datastore.ApiConfig
/* The download row's role, whose class is not in the build yet:
import com.frame.book.page.download.core.TableBook
*/
import kotlin.jvm.internal.Ref

class TaggedClickListener(
    val target: Any,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            // Type 0 expects a TableBook target; any other type expects a Ref.IntRef, or the cast
            // throws.
            /* 0 -> BookDownloadProvider.c(target as TableBook, v) */
            else -> {
                run {
                    val ref = target as Ref.IntRef
                    ref.element += 1
                    // Each click adds one to the shared counter, so the 201st click resets the
                    // stored DISABLE_PROXY flag to false.
                    if (ref.element > 200) {
                        //连点次数超过200 触发从新设置
                        // ApiConfig stores the flag and keeps it in memory, so the reset takes
                        // effect without re-reading prefs.
                        ApiConfig.disableProxy = false
                    }
                }
            }
        }
    }
}
