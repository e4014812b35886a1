/*
 * Shows the loading indicator by calling showLoading with false.
 */
package com.frame.book.reader.web

internal fun ActivityWebReader.showDownloadLoading() {
    showLoading(false)
}
