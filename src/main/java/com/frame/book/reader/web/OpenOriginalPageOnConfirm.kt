/*
 * A confirm callback that closes the read menu first and then opens the view model's site URL from
 * the reader.
 */
package com.frame.book.reader.web

import app.util.ContextUtils

internal class OpenOriginalPageOnConfirm(
    private val reader: ActivityWebReader,
) : () -> Unit {
    override fun invoke() {
        reader.hideReadMenu()
        ContextUtils.openUrl(reader, reader.viewModel.siteUrl)
    }
}
