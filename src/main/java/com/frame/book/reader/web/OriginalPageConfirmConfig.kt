/*
 * Fills in the confirm dialog shown before leaving for the original web page: its title, its
 * message and confirm text, plus callbacks that hide the navigation bar on cancel and open the
 * page on confirm.
 */
package com.frame.book.reader.web

import com.frame.book.R
import com.frame.plank.widget.dialog.ConfirmDialog
import app.util.DimenUtils

internal class OriginalPageConfirmConfig(
    private val reader: ActivityWebReader,
) : (ConfirmDialog) -> Unit {
    override fun invoke(dialog: ConfirmDialog) {
        dialog.title = "温馨提示"
        // The site URL sits between the first and second tip strings; the third tip string comes
        // from DimenUtils rather than from the reader.
        val message = reader.getString(R.string.book_skip_to_tips_one) + reader.viewModel.siteUrl +
            reader.getString(R.string.book_skip_to_tips_two) + DimenUtils.getString(R.string.book_skip_to_tips_three)
        dialog.message = message
        dialog.confirmText = "查看原网页"
        dialog.onCancelCallback = HideNavigationBarOnCancel(reader)
        dialog.onConfirmCallback = OpenOriginalPageOnConfirm(reader)
    }
}
