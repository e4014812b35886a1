/*
 * Swaps the view model's book source for a copy, but only when their JSON digests differ. The
 * stored digests keep their old values, and then the current time is emitted on tickFlow from the
 * main scope.
 */
package com.frame.fengshen.fragment.source.edit

import androidx.lifecycle.viewModelScope
import app.util.AppSettings
import app.util.JsonUtils
import app.util.KeyDeriver
import com.dorvilin.base.ext.mainScope
import com.brivotor.frame.data.entities.BookSource

class SetCopyBookSourceJob(
    private val source: BookSource,
    private val model: SourceEditViewModel,
) {
    fun run() {
        if (KeyDeriver.derive(JsonUtils.toJson(source)) != KeyDeriver.derive(JsonUtils.toJson(model.bookSource))) {
            // These are read before the assignment and restored after it, so both digests keep
            // their previous values whatever the assignment changes.
            val sourceMd5 = model.sourceMd5// 保存原有
            val md5WithoutGroup= model.md5WithoutGroup
            model.bookSource = source
            model.sourceMd5 = sourceMd5
            model.md5WithoutGroup = md5WithoutGroup
            model.viewModelScope.mainScope {
                model.tickFlow.emit(AppSettings.currentTime())
            }
        }
    }
}
