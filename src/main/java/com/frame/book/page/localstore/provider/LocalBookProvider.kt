/*
 * Binds rows of the local-book list and handles their taps. A tap opens TXT files through the
 * reader route or shows a toast for other types. In both cases it updates the book's time and
 * reloads the fragment's list half a second later. A long press is handed to ForumCallbackAdapter;
 * the options bottom sheet built here offers pinning and a confirmed delete, and both set the
 * fragment's needRefresh flag.
 */
package com.frame.book.page.localstore.provider

import app.router.RouteRequest
import app.util.ToastManager
import androidx.recyclerview.widget.RecyclerView
import com.book.find.page.forum.ForumCallbackAdapter
import com.dorvilin.ui.adapter.multi.OnItemLongClickListener
import viewext.hide
import viewext.setVisible
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.mainScope
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.dorvilin.ui.dialog.NiceDialogConfig
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.bean.LocalBookFileBean
import com.frame.book.databinding.BookDialogLocalBookOptionsBinding
import com.frame.book.databinding.BookItemChuanshuLocalBookBinding
import com.frame.book.page.localstore.FragmentLocalBook
import com.frame.book.page.localstore.LocalBookType
import com.frame.book.reader.openBook.OpenBook
import com.frame.book.reader.openBook.OpenLocalBook
import com.frame.plank.extend.formatFileSize
import com.frame.plank.extend.formatTimestamp
import com.frame.plank.refresh.ItemViewBindingProviderV2
import com.frame.plank.widget.BookCoverName
import com.frame.plank.widget.BookCoverUrl
import com.frame.plank.widget.dialog.ConfirmDialog
import kotlinx.coroutines.delay
import java.util.Locale

class LocalBookProvider(val fragment: FragmentLocalBook) :
    ItemViewBindingProviderV2<BookItemChuanshuLocalBookBinding, LocalBookFileBean>() {

    /**
     * Dialog configurer that only sets showBottom on the options dialog.
     */
    object ShowBottomConfig : (NiceDialogConfig) -> Unit {
        override fun invoke(config: NiceDialogConfig) {
            config.showBottom = true
        }
    }

    init {
        setOnItemClickListener { _, b ->
            if (LocalBookType.TXT.match(b.ext)) {
                val book = OpenLocalBook(
                    _bookId = b.bookId(),
                    _bookName = b.book_name,
                    _localBook = b
                )
                // isFastClick throttles repeated taps so that only one reader navigation starts;
                // the delayed refresh below still runs.
                if (!OpenBook.isFastClick()) {
                    OpenBook.registerReaders()
                    val request = RouteRequest.fromUri("/book/ReaderTransferBook")
                    request.putInt(Int.MIN_VALUE, "KEY_EXTRA")
                    request.putParcelable("KEY_BOOK", book)
                    request.navigate(null, null)
                }
            } else {
                ToastManager.getInstance().showToast(0, "该文件打开失败,不支持的文件类型")
            }

            //延迟更新
            mainScope {
                // This coroutine is launched on every tap, including unsupported or throttled
                // ones.
                delay(500L)
                b.updateTime()
                fragment.refreshBookList()
            }
        }

        // The unchecked cast fixes the adapter's item type to LocalBookFileBean.
        @Suppress("UNCHECKED_CAST")
        setOnItemLongClickListener(ForumCallbackAdapter(this) as OnItemLongClickListener<LocalBookFileBean>)
    }

    companion object {
        /**
         * Holder and position are unused; only the bean decides which book the options dialog acts
         * on.
         */
        fun showOptionsOnLongClick(provider: LocalBookProvider, holder: RecyclerView.ViewHolder, position: Int, b: LocalBookFileBean): Unit = provider.run {
            showOptionDialog(b)
        }
    }

    /**
     * The binding class and its name are both set. Then configure applies ShowBottomConfig and
     * OptionsDialogBinder is installed to wire the buttons. The dialog is shown in the owning
     * fragment.
     */
    private fun showOptionDialog(item: LocalBookFileBean) {
        val dialog = NiceDialogFragment<BookDialogLocalBookOptionsBinding>()
        dialog.bindingClass = BookDialogLocalBookOptionsBinding::class.java
        dialog.bindingClassName = BookDialogLocalBookOptionsBinding::class.java.name
        dialog.configure(ShowBottomConfig)
        dialog.bindingCallback = OptionsDialogBinder(item, this)
        dialog.showInFragment(fragment)
    }

    override fun convert(
        holder: MultiItemViewBindingHolder<BookItemChuanshuLocalBookBinding>,
        binding: BookItemChuanshuLocalBookBinding,
        item: LocalBookFileBean,
        position: Int
    ) {
        // Widths are read in post, after layout. The name gets the width the row leaves after the
        // pin tag and extension, e.g. 600 - 80 - 60 = 440 px.
        binding.llBookNameWrap.post {
            binding.tvBookName.maxWidth =
                binding.llBookNameWrap.width - binding.tvTop.width - binding.tvExt.width
        }

        binding.givSelect.hide()
        binding.tvTop.setVisible(item.isTop)
        binding.tvBookName.text = item.book_name
        binding.tvExt.text = item.ext.uppercase(Locale.getDefault())
        binding.ivBookCover.loadCover(BookCoverUrl(null), BookCoverName(item.book_name))
        binding.tvBookSize.text = i0_2.d(item.size.formatFileSize())
        // Read progress is appended only for TXT, the one type this list opens.
        if (LocalBookType.TXT.match(item.ext)) {
            binding.tvBookSize.append(i0_2.d("    已读：${item.readPercent()}"))
        }
        binding.tvUploadTime.text = i0_2.d("上传时间：${item.create_time.formatTimestamp()}")
    }

    class OptionsDialogBinder(
        private val item: LocalBookFileBean,
        private val provider: LocalBookProvider
    ) : (BookDialogLocalBookOptionsBinding, NiceDialogFragment<BookDialogLocalBookOptionsBinding>) -> Unit {
        /**
         * isTop is captured at bind time. The toggle flips this snapshot and reuses the label for
         * its toast, e.g. 置顶 becomes 置顶成功.
         */
        override fun invoke(
            binding: BookDialogLocalBookOptionsBinding,
            dialog: NiceDialogFragment<BookDialogLocalBookOptionsBinding>
        ) {
            //置顶
            val topValue = item.isTop
            val topText = if (topValue) "取消置顶" else "置顶"
            binding.tvTop.text = topText
            binding.tvTop.setOnClickListener(
                TopToggleClickListener(dialog, item, topValue, provider, topText)
            )
            // Kind 0 makes DialogClickListener close this sheet and open the delete confirmation.
            binding.tvDelete.setOnClickListener(
                DialogClickListener(dialog, 0, provider, item)
            )
        }

        class ConfirmDeleteDialogConfig(
            private val item: LocalBookFileBean,
            private val provider: LocalBookProvider
        ) : (ConfirmDialog) -> Unit {
            override fun invoke(dialog: ConfirmDialog) {
                dialog.message = i0_2.d("确定要删除书籍吗？")
                // Nothing is deleted until the confirm button runs DeleteAction.
                dialog.onConfirmCallback = DeleteAction(item, provider)
            }

            class DeleteAction(
                private val item: LocalBookFileBean,
                private val provider: LocalBookProvider
            ) : () -> Unit {
                override fun invoke() {
                    // Only a result above zero counts as success. On success the row is removed,
                    // the count is recomputed from the adapter's remaining data, and needRefresh
                    // is set. Otherwise a failure toast shows and the list stays as is.
                    if (item.delete() > 0) {
                        provider.mAdapter.remove(item)
                        provider.fragment.run {
                            viewBinding.tvBookCount.text =
                                i0_2.d("本地传书：${adapter.data.size}本")
                        }
                        provider.fragment.needRefresh = true
                    } else {
                        ToastManager.getInstance().showToast(0, "删除失败")
                    }
                }
            }
        }
    }
}
