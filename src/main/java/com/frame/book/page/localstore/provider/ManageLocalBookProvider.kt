/*
 * Binds rows of the checkable local-book list. A tap flips the item's isChecked, redraws every row
 * and reports the item and its position to onBookChecked. convert shows the selection indicator
 * from isChecked, hides the pin tag and always appends read progress.
 */
package com.frame.book.page.localstore.provider

import viewext.hide
import viewext.show
import com.android.billingclient.api.i0_2
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.book.bean.LocalBookCheckableBean
import com.frame.book.databinding.BookItemChuanshuLocalBookBinding
import com.frame.plank.extend.formatFileSize
import com.frame.plank.extend.formatTimestamp
import com.frame.plank.refresh.ItemViewBindingProviderV2
import com.frame.plank.widget.BookCoverName
import com.frame.plank.widget.BookCoverUrl
import java.util.Locale

class ManageLocalBookProvider(
    private val onBookChecked: (LocalBookCheckableBean, Int) -> Unit
) : ItemViewBindingProviderV2<BookItemChuanshuLocalBookBinding, LocalBookCheckableBean>() {

    init {
        setOnItemClickListener { position, item ->
            //切换选中
            item.isChecked = !item.isChecked
            // notifyDataSetChanged rebinds all rows so the flipped state shows; the callback runs
            // afterwards and sees the new value.
            mAdapter.notifyDataSetChanged()
            onBookChecked(item, position)
        }
    }

    override fun convert(
        holder: MultiItemViewBindingHolder<BookItemChuanshuLocalBookBinding>,
        binding: BookItemChuanshuLocalBookBinding,
        item: LocalBookCheckableBean,
        position: Int
    ) {
        // The name width subtracts only the extension, since the pin tag is hidden in this list;
        // widths are read after layout via post.
        binding.llBookNameWrap.post {
            binding.tvBookName.maxWidth = binding.llBookNameWrap.width - binding.tvExt.width
        }
        binding.givSelect.show()
        binding.tvTop.hide()
        binding.ivBookCover.loadCover(BookCoverUrl(null), BookCoverName(item.book.book_name))
        binding.givSelect.isSelected = item.isChecked
        binding.tvBookName.text = item.book.book_name
        binding.tvExt.text = item.book.ext.uppercase(Locale.getDefault())
        binding.tvBookSize.text =
            i0_2.d(item.book.size.formatFileSize() + "    已读：${item.book.readPercent()}")
        binding.tvUploadTime.text =
            i0_2.d("上传时间：${item.book.create_time.formatTimestamp()}")
    }
}
