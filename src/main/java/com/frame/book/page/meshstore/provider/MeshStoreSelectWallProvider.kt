/*
 * Binds one row of up to three books for picking from the store into viewModel.selectedBooks, a
 * map keyed by bookUUID that serves as the shared selection state. Each slot is cleared and, when
 * it has a book, rebuilt with a cover, a name, progress and a checkmark. A tap toggles the book in
 * the map, with a cap of 15 entries, then asks the adapter to rebind the row so the checkmarks
 * redraw from the map.
 */
package com.frame.book.page.meshstore.provider

import android.widget.FrameLayout
import com.android.billingclient.api.i0_2
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.book.R
import com.frame.book.databinding.BookItemMeshStoreSelectWallBookBinding
import com.frame.book.databinding.BookItemMeshStoreWallBinding
import com.frame.book.page.meshstore.viewmodel.SelectFromStoreViewModel
import com.frame.plank.bean.BookShelfData
import com.frame.plank.refresh.ItemViewBindingProviderV2
import com.frame.plank.widget.BookCoverUrl
import com.frame.plank.widget.BookCoverView
import text.StringUtils
import app.util.ToastManager
import app.util3.ViewUtils

class MeshStoreSelectWallProvider(private val viewModel: SelectFromStoreViewModel) :
    ItemViewBindingProviderV2<BookItemMeshStoreWallBinding, MeshStoreWallItem>() {

    override fun convert(
        holder: MultiItemViewBindingHolder<BookItemMeshStoreWallBinding?>?,
        viewBinding: BookItemMeshStoreWallBinding,
        item: MeshStoreWallItem,
        i: Int,
    ) {

        holder?.let {
            createView(i, it, viewBinding.flOne, item.one)
            createView(i, it, viewBinding.flTwo, item.two)
            createView(i, it, viewBinding.flThree, item.three)
        }
    }

    private fun createView(
        i: Int,
        holder: MultiItemViewBindingHolder<BookItemMeshStoreWallBinding?>,
        fl: FrameLayout,
        data: BookShelfData?,
    ) {
        // Clearing first drops the previous cell from a recycled row. A null book leaves the slot
        // empty.
        fl.removeAllViews()
        if (data == null) return
        createBookView(i, holder, fl, data)
    }

    private fun createBookView(
        i: Int,
        holder: MultiItemViewBindingHolder<BookItemMeshStoreWallBinding?>,
        fl: FrameLayout,
        data: BookShelfData,
    ) {
        val binding: BookItemMeshStoreSelectWallBookBinding =
            BookItemMeshStoreSelectWallBookBinding.inflate(holder.mInflater, fl, true)
        binding.ivBookPic.loadCover(BookCoverUrl(data.cover))
        binding.tvBookName.text = i0_2.d(data.name.orEmpty())
        binding.tvReadProgress.text =
            i0_2.d(String.format(binding.root.context.getString(R.string.book_has_read_format), data.readPercent))

        // The checkmark is derived only from the map at bind time. The click handler never sets it
        // directly and relies on the rebind through notifyItemChanged.
        binding.givSelect.isSelected = viewModel.selectedBooks.containsKey(data.bookUUID);

        // 点击切换选中状态，最多选 15 本
        ViewUtils.setDelayedClickListener(binding.root) {
            val model = viewModel
            val key = data.bookUUID
            // A null or blank bookUUID cannot be selected, but the row is still re-notified below.
            if (key != null && StringUtils.isNotBlank(key)) {
                if (model.selectedBooks.containsKey(key)) {
                    model.selectedBooks.remove(key)
                }else{
                    // At exactly 15 entries a toast shows and nothing is added, while deselecting
                    // still works. For example, with 14 selected the next book is added, and a
                    // further unselected tap shows the toast.
                    if (model.selectedBooks.size==15){
                        ToastManager.getInstance().showToast(0,"最多选择15本")
                    }else{
                        model.selectedBooks.put(key,data)
                    }
                }
            }
            // Position i is captured at bind time, so the whole row rebinds and all three cells
            // refresh from selectedBooks.
            mAdapter.notifyItemChanged(i)
        }
    }
}
