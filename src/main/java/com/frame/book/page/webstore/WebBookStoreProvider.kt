/*
 * Binds web book entries in a store list and handles their clicks. In edit mode, handleItemClick
 * toggles the book in the fragment's selectedBooks map, keyed by bookId, and redraws the list.
 * Outside edit mode it opens the book for reading. convert renders the cover, name, read percent,
 * downloaded badge and selection state. Outside edit mode it also attaches a long press that opens
 * a bottom sheet of actions built by MoreActionHelper.
 */
package com.frame.book.page.webstore

import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogWebBookMoreActionBinding
import com.frame.book.databinding.BookItemWebBookStoreBinding
import com.frame.book.reader.web.BookWebManager
import com.frame.plank.bean.WebBookBean
import com.frame.plank.widget.BookCoverName
import com.frame.plank.widget.BookCoverUrl
import app.util2.AppServices
import com.book.find.page.forum.ForumCallbackAdapter
import com.dorvilin.ui.adapter.multi.OnItemClickListener
import text.StringUtils
import app.util3.ViewUtils

class WebBookStoreProvider(private val fragmentWebBookStore: FragmentWebBookStore) :
    ItemViewBindingProvider<BookItemWebBookStoreBinding, WebBookBean>() {
    /**
     * Read on every bind and every click, so a change shows in checkboxes and long-press handlers
     * only after the rows are rebound.
     */
    var isEdit = false;

    init {
        @Suppress("UNCHECKED_CAST")
        setOnItemClickListener(ForumCallbackAdapter(this) as OnItemClickListener<WebBookBean>)
    }

    companion object {
        fun handleItemClick(provider: WebBookStoreProvider, position: Int, data: WebBookBean): Unit = provider.run {
            if (isEdit) {
                if (fragmentWebBookStore.selectedBooks.containsKey(data.bookId)) {
                    fragmentWebBookStore.selectedBooks.remove(data.bookId)
                } else {
                    fragmentWebBookStore.selectedBooks.put(data.bookId, data)
                }
                // Rebinds every row so the toggled checkbox matches the new state of
                // selectedBooks.
                mAdapter.notifyDataSetChanged()
            } else {
                AppServices.getWebBookService().readBook(data)
            }
        }
    }

    override fun convert(
        holder: MultiItemViewBindingHolder<BookItemWebBookStoreBinding>?,
        viewBinding: BookItemWebBookStoreBinding,
        item: WebBookBean,
        position: Int
    ) {
        // 根据缓存状态显示"已下载"标识
        ViewUtils.setViewVisible(
            viewBinding.tvHadDownload,
            BookWebManager.download.hasDownload(item.bookId)
        )

        // Selection is looked up by bookId, the same key handleItemClick uses to toggle it.
        viewBinding.givSelect.isSelected = fragmentWebBookStore.selectedBooks.containsKey(item.bookId)
        ViewUtils.setViewVisible(viewBinding.givSelect,isEdit)

        viewBinding.tvBookName.text = item.bookName
        viewBinding.ivBookCover.loadCover(BookCoverUrl(item.bookCover),BookCoverName(item.bookName))
        // readPercent is inserted as it is, so a value of 35 shows as 已读35.
        viewBinding.tvPercent.text = "已读${item.readPercent}"
        if(!isEdit){
            viewBinding.root.setOnLongClickListener { view ->
                val fragment = MoreActionHelper(fragmentWebBookStore)

                // The sheet opens only for a non-empty bookId; the long press is consumed either
                // way.
                if (!StringUtils.isEmpty(item.bookId)) {
                    // 创建底部菜单对话框
                    val dialog = NiceDialogFragment<BookDialogWebBookMoreActionBinding>()
                    dialog.bindingClass = BookDialogWebBookMoreActionBinding::class.java; dialog.bindingClassName = BookDialogWebBookMoreActionBinding::class.java.name
                    dialog.configure(ShowBottomConfig)
                    dialog.bindingCallback = BookMoreActionBinder(fragment, item)
                    dialog.showInFragment(fragment.fragment)

                    // Stored after showing so the cache action can dismiss this dialog through the
                    // helper.
                    fragment.dialog = dialog
                }

                true // 返回true表示消费了长按事件
            }
        }
    }
}
