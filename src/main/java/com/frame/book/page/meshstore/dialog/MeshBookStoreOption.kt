/*
 * Holds mesh-book shelf actions for one fragment: removing books from the collection, moving books
 * to a group, and pinning or unpinning a book, plus a static entry that opens the cache dialog.
 * The removal and pin actions launch on the fragment's lifecycle scope and show loading around a
 * service call. They run the callback only when the service returns true, and always dismiss
 * loading.
 */
package com.frame.book.page.meshstore.dialog

import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.mainScope
import com.frame.plank.bean.BookShelfData
import com.frame.plank.refresh.FragmentRefreshList
import com.frame.plank.widget.ui.FragmentCommon
import dialogs.showConfirmDialog
import app.util2.AppServices
import app.util.ToastManager

class MeshBookStoreOption(fragment: FragmentRefreshList) {

    val fragment: FragmentCommon = fragment

    /**
     * An empty list returns before any dialog appears. Deletion waits for the user to confirm, and
     * refresh is forwarded unchanged to deleteBook.
     */
    fun removeFromCollection(bookUUIDs: List<String>, refresh: Boolean = true, callBack: (() -> Unit)? = null) {
        if (bookUUIDs.isEmpty()) {
            return
        }
        fragment.showConfirmDialog {
            message = i0_2.d("确定要移出收藏吗？")
            onConfirmCallback = {
                fragment.lifecycleScope.mainScope {
                    fragment.setLoading(true)
                    val result = AppServices.getMeshBookService().deleteBook(refresh, bookUUIDs.toTypedArray())
                    if (result) {
                        callBack?.invoke()
                    }
                    fragment.dismissLoading()
                }
            }
        }
    }

    fun downloadBooks(bookUUIDs: List<String>, groupId: String, callBack: (() -> Unit)? = null) {
        if (bookUUIDs.isEmpty()) {
            return
        }
        // The helper starts from groupId as its current group. When the move finishes, it shows a
        // success toast and then runs the callback.
        val mangager = MeshBookMoveGroupHelper(fragment).also {
            it.currentGroupId = groupId
            it.onMoveFinished = {
                ToastManager.getInstance().showIconToast(i0_2.d("操作成功"))
                callBack?.invoke()
            }
        }
        // Empty IDs are dropped: ["a", "", "b"] adds a and b. If every ID was empty, no groups are
        // loaded and nothing is shown.
        mangager.bookIds
            .addAll(bookUUIDs.filter { it.isNotEmpty() })
        if (mangager.bookIds.isNotEmpty()) {
            fragment.lifecycleScope.mainScope {
                LoadGroupsAndShowCoroutine(mangager).loadGroupsAndShow()
            }
        }
    }

    /**
     * An empty ID returns at once. setTop below follows the same pattern with the service's
     * setTop.
     */
    fun removeTop(bookUUID: String, refresh: Boolean = true, callBack: (() -> Unit)?) {
        if (bookUUID.isEmpty()) {
            return
        }
        fragment.lifecycleScope.mainScope {
            fragment.setLoading(true)
            val result = AppServices.getMeshBookService().removeTop(bookUUID, refresh)
            if (result) {
                callBack?.invoke()
            }
            fragment.dismissLoading()
        }
    }

    fun setTop(bookUUID: String, refresh: Boolean = true, callBack: (() -> Unit)?) {
        if (bookUUID.isEmpty()) {
            return
        }
        fragment.lifecycleScope.mainScope {
            fragment.setLoading(true)
            val result = AppServices.getMeshBookService().setTop(bookUUID, refresh)
            if (result) {
                callBack?.invoke()
            }
            fragment.dismissLoading()
        }
    }

    companion object {
        @JvmStatic
        fun confirmCache(option: MeshBookStoreOption, list: ArrayList<BookShelfData>) {
            if (list.isNotEmpty()) {
                option.fragment.showConfirmDialog(
                    CacheConfirmDialog(option, null, list)
                )
            }
        }

    }
}
