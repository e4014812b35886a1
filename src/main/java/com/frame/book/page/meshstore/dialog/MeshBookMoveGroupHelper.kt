/*
 * Moves the selected books into a group, either an existing one by id or a new one created first
 * from a name. Callers fill bookIds, set currentGroupId and onMoveFinished, and then call
 * moveToGroup. Both branches check connectivity first and show a network-error toast when offline.
 * Otherwise they run the work in the fragment's lifecycle scope between setLoading(true) and
 * dismissLoading.
 */
package com.frame.book.page.meshstore.dialog

import app.util2.AppServices
import app.util.DimenUtils
import app.util.ToastManager
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.utils.NetUtils
import com.dorvilin.base.rxhttp.await.awaitOrNull
import com.frame.book.http.BookApi
import com.frame.plank.R
import com.frame.plank.bean.BookStoreGroupDetailWrapper
import com.frame.plank.widget.ui.FragmentCommon
import androidx.lifecycle.lifecycleScope

class MeshBookMoveGroupHelper(val fragment: FragmentCommon) {
    val ungroupedId = "-999"
    val bookIds: MutableList<String> by lazy { ArrayList<String>() }
    /**
     * Group the books currently belong to; when non-empty, LoadGroupsAndShowCoroutine leaves it
     * out of the offered list.
     */
    var currentGroupId: String = ""
    var onMoveFinished: (() -> Unit)? = null

    fun moveToGroup(groupId: String?, groupName: String?) {
        // A non-empty groupId takes priority, and groupName is only used to create a group when
        // groupId is null or empty; if both are empty, nothing happens.
        if (!groupId.isNullOrEmpty()) {
            if (NetUtils.isConnected()) {
                fragment.lifecycleScope.mainScope {
                    fragment.setLoading(true)

                    // Short-circuits, so the service is never called with an empty book list;
                    // result is then false and onMoveFinished is skipped.
                    val result = !bookIds.isEmpty() && AppServices.getMeshBookService()
                        .moveToGroup(bookIds, groupId, groupName ?: "")

                    if (result) {
                        onMoveFinished?.invoke()
                    }

                    fragment.dismissLoading()
                }
            } else {
                val message = DimenUtils.getString(R.string.plank_network_error)
                if (message != null) {
                    ToastManager.getInstance().showToast(0, message)
                }
            }
        } else if (!groupName.isNullOrEmpty()) {
            if (NetUtils.isConnected()) {
                fragment.lifecycleScope.mainScope {
                    fragment.setLoading(true)

                    val wrapper: BookStoreGroupDetailWrapper? = BookApi.createBookStoreGroup(groupName)
                        .awaitOrNull()

                    // Group creation failed, so the loading state is cleared and no move is
                    // attempted.
                    if (wrapper == null) {
                        fragment.dismissLoading()
                        return@mainScope
                    }

                    if (!bookIds.isEmpty()) {
                        val result = AppServices.getMeshBookService().moveToGroup(
                            bookIds,
                            wrapper.groupInfo?.groupId ?: "",
                            groupName
                        )
                        if (result) {
                            onMoveFinished?.invoke()
                        }
                    }

                    fragment.dismissLoading()
                }
            } else {
                val message = DimenUtils.getString(R.string.plank_network_error)
                if (message != null) {
                    ToastManager.getInstance().showToast(0, message)
                }
            }
        }
    }
}
