/*
 * Holds the reader's spacing values for the settings dialogs and sets the page-turn label from the
 * stored page-turning mode.
 */
package com.frame.book.reader.dialog

import android.widget.TextView
import com.frame.book.R
import com.frame.book.reader.ActivityBaseReader
import com.frame.book.reader.manager.ReadSettingManager

class ReaderSpacingSettings(val reader: ActivityBaseReader) {
    /**
     * All four spacings start at -1.0, which the paragraph listeners read as below zero.
     */
    var letterSpace: Double = -1.0
    var paraSpace: Double = -1.0
    var lineSpace: Double = -1.0
    var pageMargin: Double = -1.0
    fun setTurnPageText(mTurnPage: TextView) {
        val isListenShouldTurnPage =
            ReadSettingManager.pageTurning.a == 1
        // Mode 1 picks the text for reading the current page, any other nonzero mode picks the
        // text for not reading it, and 0 picks the disabled text.
        val turnText = when {
            isListenShouldTurnPage -> reader.getString(R.string.book_listen_ture_page_read_current)
            ReadSettingManager.pageTurning.a != 0 -> reader.getString(R.string.book_listen_ture_page_not_read_current)
            else -> reader.getString(R.string.book_disable_ture_page)
        }
        mTurnPage.text = turnText
    }
}
