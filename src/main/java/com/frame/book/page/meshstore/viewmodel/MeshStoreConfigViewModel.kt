/*
 * Keeps the shelf display settings for a config screen and writes them back only when they
 * changed. Init records the display type's string form, and saveConfig compares the current string
 * form with that record before it launches the save.
 */
package com.frame.book.page.meshstore.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import text.StringUtils
import com.frame.plank.datastore.PlankCacheConfig
import kotlinx.coroutines.launch

class MeshStoreConfigViewModel : ViewModel() {

    val displayType = PlankCacheConfig.getDisplayType()

    var initialConfig = ""
        private set

    val sortOptionOne: String
    val sortOptionTwo: String
    val sideBarOption: String
    val cardDisplayOption: String

    init {
        initialConfig = displayType.toString()

        sortOptionOne = "最近阅读顺序"
        sortOptionTwo = "加入收藏顺序"
        sideBarOption = "加入侧边"
        cardDisplayOption = "卡片展示"
    }

    fun saveConfig() {
        val currentDisplayType = displayType.toString()
        // Equal strings mean no setting changed, so nothing is written.
        if (!StringUtils.isEqual(initialConfig, currentDisplayType)) {
            viewModelScope.launch {
                displayType.save()
            }
        }
    }
}
