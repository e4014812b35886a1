/*
 * Keeps the shared selection list in step with the checkboxes of a multi-choice dialog.
 */
package com.frame.home.page.home

import android.content.DialogInterface
import com.brivotor.frame.data.entities.BookSource

/**
 * 多选弹框事件
 */
class SourceMultiChoiceListener(
    /**
     * 选中的书源
     */
    private val selectSources: MutableList<Pair<BookSource, Boolean>>

) : DialogInterface.OnMultiChoiceClickListener {

    override fun onClick(di: DialogInterface?, which: Int, isChecked: Boolean) {
        // Pairs are immutable, so the entry at which is rebuilt with the new flag.
        selectSources[which] = selectSources[which].first to isChecked
    }
}
