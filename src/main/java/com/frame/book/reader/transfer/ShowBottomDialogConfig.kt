package com.frame.book.reader.transfer

import com.dorvilin.ui.dialog.NiceDialogConfig

/**
 * Dialog config setter that places the dialog at the bottom.
 */
object ShowBottomDialogConfig : (NiceDialogConfig) -> Unit {
  override fun invoke(cfg: NiceDialogConfig) {
    cfg.showBottom = true
  }
}
