/*
 * Holds the style passed in and the style being edited.
 */
package com.frame.book.reader.pageStyle

import androidx.lifecycle.ViewModel

class EditPageStyleViewModel: ViewModel() {

    var pageStyle :PageStyle? = null

    lateinit var currentPageStyle :PageStyle

}
