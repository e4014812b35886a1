/*
 * Binds one bookmark row in the reader's bookmark list. A row with a non-empty id shows its title,
 * time, delete and go-to controls. A row whose id is null or empty is drawn as the empty
 * placeholder instead. A delete changes the adapter first, and the server delete runs afterwards
 * in a coroutine launched from this provider.
 */
package com.frame.book.reader.mesh

import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.utils.NetUtils
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.book.databinding.BookItemBookReaderMarkBinding
import com.frame.book.reader.entity.BookMeshMarkData
import com.frame.plank.R
import com.frame.plank.refresh.ItemViewBindingProviderV2
import app.util.DimenUtils
import app.util.ToastManager
import app.util3.ViewUtils

/**阅读器书签适配器代理*/
class BookMeshMarkProvider : ItemViewBindingProviderV2<BookItemBookReaderMarkBinding, BookMeshMarkData>() {
    override fun convert(
        holder: MultiItemViewBindingHolder<BookItemBookReaderMarkBinding>,
        viewBinding: BookItemBookReaderMarkBinding,
        item: BookMeshMarkData,
        position: Int
    ) {
        if (item.id?.isNotEmpty() == true) {
            ViewUtils.showViewOnMain(viewBinding.tvDel)
            ViewUtils.goneView(viewBinding.tvEmpty)
            ViewUtils.showViewOnMain(viewBinding.tvTitle)
            ViewUtils.showViewOnMain(viewBinding.tvGoTo)
            ViewUtils.showViewOnMain(viewBinding.tvTime)

            //标题
            viewBinding.tvTitle.text = item.chapterName
            //时间
            viewBinding.tvTime.text = item.createTime.toString()

            ViewUtils.setDelayedClickListener(viewBinding.tvDel) {
                if (NetUtils.isConnected()) {
                    // The id is read before the row may be blanked below, because the server
                    // delete still needs it.
                    val markId = item.id
                    // When this is the only row, it is kept with a blank id so the next bind draws
                    // it as the empty placeholder, rather than leaving the list with no rows.
                    if (mAdapter.itemCount == 1) {
                        item.id = ""
                        mAdapter.notifyDataSetChanged()
                    } else {
                        mAdapter.remove(item)
                    }
                    this@BookMeshMarkProvider.tryLaunch {
                        // 删除书签
                        DeleteBookmarkCoroutine(markId)
                    }
                } else {
                    // When offline, nothing is removed and only a network-error toast is shown.
                    DimenUtils.getString(R.string.plank_network_error)?.let {
                        ToastManager.getInstance().showToast(0, it.toString())
                    }
                }
            }
        } else {
            ViewUtils.showViewOnMain(viewBinding.tvEmpty)
            ViewUtils.goneView(viewBinding.tvDel)
            ViewUtils.goneView(viewBinding.tvTitle)
            ViewUtils.goneView(viewBinding.tvGoTo)
            ViewUtils.goneView(viewBinding.tvTime)
        }
    }
}
