/*
 * Reads the stored source-update strategy, then either syncs book sources right away or checks for
 * an update and shows or hides the update button to match.
 */
package com.frame.fengshen.fragment.source

import com.dorvilin.ui.textview.RoundButton
import com.frame.fengshen.http.FengShenApi
import com.frame.plank.bean.ShelfViewType
import com.frame.plank.datastore.BookSourceStore
import app.util3.ViewUtils

suspend fun bookSourceUpdateCoroutine(rbUpdate: RoundButton) {
    val strategy = BookSourceStore.getSourceUpdateStrategy()
    if (strategy == ShelfViewType.GridViewType) {
        FengShenApi
            .syncBookSources()
    } else if (strategy == ShelfViewType.ListViewType) {
        val hasUpdate = FengShenApi.checkBookSourceUpdate()
        ViewUtils.setViewVisible(
            rbUpdate,
            hasUpdate
        )
    }
}
