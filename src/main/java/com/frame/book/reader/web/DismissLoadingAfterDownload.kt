/*
 * Hides the loading indicator by delegating to dismissLoading.
 */
package com.frame.book.reader.web

internal fun ActivityWebReader.dismissDownloadLoading() {
    dismissLoading()
}
