/*
 * Marks shelf entries whose bookUUID is "-1" as placeholders, and runs OpenBookInstructions in the
 * activity's lifecycle scope, passing dismissLoading to tryLaunch.
 */
package com.frame.plank.bean

import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.ext.tryLaunch
import com.frame.plank.widget.ui.ActivityCommon

val BookShelfData.isPlaceholderBook: Boolean
    get() = "-1" == bookUUID

fun BookShelfData.toOpenBookInstructions(common: ActivityCommon){
    common.lifecycleScope.tryLaunch({ common.dismissLoading() }) {
        OpenBookInstructions(common, this@toOpenBookInstructions).run()
    }
}
