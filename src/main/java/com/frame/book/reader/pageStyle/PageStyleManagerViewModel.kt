package com.frame.book.reader.pageStyle

import androidx.lifecycle.ViewModel

/**
 * pageStyle must be assigned before any callback reads it, or lateinit access throws.
 */
class PageStyleManagerViewModel : ViewModel() {
    lateinit var pageStyle: PageStyle
    var text = ""
}
