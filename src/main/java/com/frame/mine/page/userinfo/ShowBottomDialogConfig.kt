/*
 * Does the same as ShowBottomConfig: it only sets showBottom to true.
 */
package com.frame.mine.page.userinfo

import com.dorvilin.ui.dialog.NiceDialogConfig

object ShowBottomDialogConfig : Function1<NiceDialogConfig, Unit> {
  override fun invoke(config: NiceDialogConfig) {
    config.showBottom = true
  }
}
