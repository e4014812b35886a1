package com.frame.book.reader.pageStyle

import androidx.lifecycle.ViewModel

/**
 * The style in use when the list opened, then the one picked; null until the arguments are read.
 */
class PageStyleManagerViewModel : ViewModel() {
    var pageStyle: PageStyle? = null
    var text = ""
}
