/*
 * Pushes ShelfViewType.GridViewType into the view model's updateFlow; emit must run in a
 * coroutine.
 */
package com.frame.fengshen.fragment.source.list

import com.frame.plank.bean.ShelfViewType

class SetAutoEmitter(private val model: SourceUpdateSettingViewModel) {
  suspend fun emit() {
    model.updateFlow.emit(ShelfViewType.GridViewType)
  }
}
