package com.frame.book.page.city

import androidx.lifecycle.Observer
import com.dorvilin.base.utils.NetUtils
import com.frame.book.page.meshstore.FragmentMeshBookStoreManager
import com.frame.plank.R
import com.frame.plank.refresh.FragmentRefreshList
import app.event.BookTagEvent
import app.util.DimenUtils
import app.util.ToastManager
import com.frame.book.reader.font.FontData
import com.frame.book.reader.font.FragmentSelectFontFromMy
import app.event.EventUploadFont
import java.io.File
/* The roles not in the build: the audio tab's (FragmentTabAudio observes its source with its own lambda and
   has no sourceParams/getBookType) and the web-book shelf's (FragmentWebBookStore), kept line for line
   until they build:
import com.android.billingclient.api.i0_2
import com.frame.book.page.webstore.FragmentWebBookStore
import com.frame.plank.loadsir.ErrorConfig
import com.google.android.gms.internal.ads.le_2
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.bookType
import com.brivotor.frame.data.entities.miExploreKinds
import common.ListUtils
import event.WebBookStoreEvent
*/

/**
 * One observer type serves four fragments; kind picks which one owner must be, and a mismatched
 * owner fails on the cast.
 */
class PageEventObserver(val owner: FragmentRefreshList, val kind: Int)
    : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (kind) {
            /*
            0 -> {
                (owner as FragmentTabAudio).run {
                    // A null source means nothing is selected, so the empty state is shown and the
                    // list is left untouched.
                    val source = t as BookSource?
                    if (source == null) {
                        showLoadSirEmptyDefault()
                        return
                    }

                    sourceParams.bookType = getBookType(source)
                    viewBinding.tvSourceName.text = source.bookSourceName
                    // Both the kinds list and its first entry must be non-empty, otherwise the
                    // page falls through to the empty state.
                    if (source.miExploreKinds.isNotEmpty() && source.miExploreKinds.m0().isNotEmpty()) {
                        showLoadSirSuccess()
                        // The header is invalidated before the refresh so it is redrawn for the
                        // new source.
                        headerProvider.invalidate()
                        adapter.refresh(ListUtils.listOf(source))
                        autoRefresh() //自动刷新列表
                    } else
                        showLoadSirEmpty(ErrorConfig(msg = i0_2.d("暂无数据")))
                }
            }
            */
            1 -> {
                (owner as FragmentMeshBookStoreManager).run {
                    t as BookTagEvent

                    // Only events tagged for this manager are handled; events with other tags are
                    // ignored.
                    if (t.tag == "MeshBookStoreManager") {
                        // Without a network the dialog is not opened and a toast is shown instead,
                        // if the string resolves.
                        if (!NetUtils.isConnected()) {
                            val message = DimenUtils.getString(R.string.plank_network_error)
                            if (message != null) {
                                ToastManager.getInstance().showToast(0, message)
                            }
                            return
                        }
                        dialog.setTop(t.bookId, false, FragmentMeshBookStoreManager.RefreshAction(this))
                    }
                }

            }
            /*
            2 -> {
                (owner as FragmentWebBookStore).apply {
                    t as WebBookStoreEvent
                    // Only events tagged for the web store open the removal dialog.
                    if (t.tag == "WebBookStore") {
                        le_2.l(this, FragmentWebBookStore.SingleRemoveDialogInit(this, t))
                    }}
            }
            */
            else -> (owner as FragmentSelectFontFromMy).run {
                    t as EventUploadFont
                    val file = File(t.filePath)
                    val fontData = FontData(file.absolutePath, file.name, 2, file.absolutePath)
                    // Matching on font_id makes a repeated upload of the same font update its row
                    // instead of adding a duplicate.
                    if (fontData.saveOrUpdate("font_id = ?", fontData.font_id)) {
                        // The list is reloaded only when the save succeeds.
                        loadHelper.refresh(false)
                        ToastManager.getInstance().showToast(0, "字体上传成功")
                    } else {
                        ToastManager.getInstance().showToast(0, "字体保存失败")
                    }
            }
        }
    }
}
