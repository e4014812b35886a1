/*
 * Produces a dialog config callback that makes the dialog show at the bottom.
 */
package com.frame.book.reader.dialog

import com.dorvilin.ui.dialog.NiceDialogConfig

fun ShowBottomDialogConfig(): (NiceDialogConfig) -> Unit =
    { it.showBottom = true }
