/*
 * Dialog click listener for the source picker that imports each entry flagged true, shows a toast
 * with how many were imported, and closes the dialog. SourceMultiChoiceListener keeps the flags on
 * the same list.
 */
package com.frame.home.page.home

import android.content.DialogInterface
import app.util2.AppServices
import com.android.billingclient.api.i0_2
import com.brivotor.frame.data.entities.BookSource
import app.util.ToastManager

/**
 * 导入书源
 */
class ImportSourcesClickListener(
    /**
     * 选中的书源
     */
    private val selectSources: MutableList<Pair<BookSource, Boolean>>

) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, position: Int) {
        var count = 0
        selectSources.filter { it.second }.forEach {
            // count tallies selected entries, not confirmed imports.
            count++
            AppServices.getFengShenService().importBookSource(it.first)
        }
        ToastManager.getInstance().showToast(0, i0_2.d("导入${count}条书源"))
        di.dismiss()
    }
}
