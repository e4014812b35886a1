package com.frame.book.reader.transfer

import com.dorvilin.ui.dialog.NiceDialogConfig

/**
 * Sets the dialog config so the dialog shows at the bottom.
 */
object ShowBottomDialogConfigAlt : (NiceDialogConfig) -> Unit {
  override fun invoke(cfg: NiceDialogConfig) {
    cfg.showBottom = true
  }
}
