/*
 * Holds the chosen font and its id, where null clears the id to an empty string. fontState
 * re-posts its current value, or 1 if it has none, so that observers always run again.
 */
package com.frame.book.reader.font

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SelectFontViewModel : ViewModel(){
    var selectedFont: FontData? = null
    var selectedFontId: String = ""
    var lastFontName = ""
    val fontState = MutableLiveData(0)

    fun selectFont(font: FontData?) {
        selectedFont = font
        selectedFontId = font?.font_id ?: ""
        // 重新发送当前值以通知观察者
        fontState.postValue(fontState.value ?: 1)
    }


}
