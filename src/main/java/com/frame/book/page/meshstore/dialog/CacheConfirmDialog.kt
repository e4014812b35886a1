/*
 * Sets up a cache confirmation dialog. Its confirm handler runs on the fragment's lifecycle scope
 * and turns the selected BookShelfData into MeshBook records. It hands them to BookMeshManager's
 * download core on the IO dispatcher, then shows a success or failure toast, ends loading and runs
 * the optional callback.
 */
package com.frame.book.page.meshstore.dialog

import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.mainScope
import com.frame.book.reader.mesh.BookMeshManager
import com.frame.plank.bean.BookShelfData
import com.frame.plank.widget.dialog.ConfirmDialog
import com.brivotor.frame.data.entities.MeshBook
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.ToastManager

class CacheConfirmDialog(
    private val owner: MeshBookStoreOption,
    private val callBack: (() -> Unit)?,
    private val bookUUIDs: List<BookShelfData>
) : Function1<ConfirmDialog, Unit> {
    /**
     * Implementing Function1<ConfirmDialog, Unit> lets an instance be passed straight to
     * showConfirmDialog as its setup block, which is how confirmCache uses it.
     */
    override fun invoke(dialog: ConfirmDialog) {
        dialog.apply {
            message = i0_2.d("确定要缓存所选书籍？")
            onConfirmCallback = {
                owner.fragment.lifecycleScope.mainScope {
                    owner.fragment.setLoading(false)
                    val result = withContext(Dispatchers.IO) {
                        BookMeshManager.downloadCore
                            .downloadBook(bookUUIDs.map {
                                // A null name, author or bookSourceMainId becomes an empty string,
                                // so every shelf entry yields a MeshBook even when fields are
                                // missing.
                                MeshBook(
                                    name = it.name ?: "",
                                    author = it.author ?: "",
                                    bookSourceMainId = it.bookSourceMainId ?: ""
                                )
                            }.toCollection(ArrayList()))
                    }
                    if (result) {
                        ToastManager.getInstance().showToast(
                            0,
                            i0_2.d("已添加到缓存列表中")
                        )
                    } else {
                        ToastManager.getInstance().showToast(
                            0,
                            i0_2.d("任务添加失败")
                        )
                    }
                    // Runs after either toast, so loading ends and the callback fires whether or
                    // not the download was added.
                    owner.fragment.dismissLoading()
                    callBack?.invoke()
                }
            }
        }
    }

}
