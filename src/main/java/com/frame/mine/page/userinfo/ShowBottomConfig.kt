/*
 * Sets showBottom to true on the given dialog config and changes nothing else.
 */
package com.frame.mine.page.userinfo

import com.dorvilin.ui.dialog.NiceDialogConfig

object ShowBottomConfig : Function1<NiceDialogConfig, Unit> {
  override fun invoke(config: NiceDialogConfig) {
    config.showBottom = true
  }
}
