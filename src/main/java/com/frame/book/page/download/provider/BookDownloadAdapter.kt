/*
 * Shows a list of TableBook download records, one row per book, for the hosting
 * FragmentBookDownload2. A full bind picks the row's look from the book's state (pending, error,
 * downloading, paused or otherwise) and wires clicks to the shared ReaderLazyHolder.downloadCore
 * and to the fragment's dialogs and refresh. Partial binds take Bundle payloads instead.
 * notifyDownloadChanged builds a "download" payload, and payloads carrying an "updateChapter" key
 * refresh the chapter counts without a full rebind. Diff matches rows by bookId, so a submitted
 * list with changed counts or state rebinds only the affected rows.
 */
package com.frame.book.page.download.provider

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import book.reader.toolbar.ReaderLazyHolder
import app.util3.ViewUtils
import com.android.billingclient.api.f0_2
import com.android.billingclient.api.i0_2
import com.dorvilin.base.frame.dialog.ActionSheetDialog
import com.frame.book.databinding.BookItemBookDownloadBinding
import com.frame.book.page.download.FragmentBookDownload2
import com.frame.book.page.download.core.DownloadCallback3
import com.frame.book.page.download.core.TableBook
import com.frame.plank.R
import com.frame.plank.widget.dialog.showChildActionSheet
import span.ContentSpan

class BookDownloadAdapter(private val fragment: FragmentBookDownload2) :
    ListAdapter<TableBook, BookDownloadAdapter.ViewHolder>(Diff()) {

    /**
     * Rows are the same item when their bookId matches. Their contents count as equal only when
     * the three chapter counts, name, author, source and state all match.
     */
    class Diff: DiffUtil.ItemCallback<TableBook>() {
        override fun areItemsTheSame(oldItem: TableBook, newItem: TableBook): Boolean {
            return oldItem.bookId == newItem.bookId
        }

        override fun areContentsTheSame(oldItem: TableBook, newItem: TableBook): Boolean {
            return oldItem.totalChapterCount == newItem.totalChapterCount &&
                    oldItem.errorChapterCount == newItem.errorChapterCount &&
                    oldItem.successChapterCount == newItem.successChapterCount &&
                    oldItem.bookName == newItem.bookName &&
                    oldItem.bookAuthor == newItem.bookAuthor &&
                    oldItem.sourceName == newItem.sourceName &&
                    oldItem.state == newItem.state
        }

    }
    inner class ViewHolder(val binding: BookItemBookDownloadBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Looks the book up by bookId in currentList. An unknown id gives -1 and nothing is notified.
     * The "download" key is what makes the partial bind touch the progress bar. For example, a
     * book at index 3 with isDownloading false ends in setDownload(false) on that row only.
     */
    fun notifyDownloadChanged(bookId: String, isDownloading: Boolean) {
        val index = currentList.indexOfFirst { it.bookId == bookId }
        if (index >= 0 && index < itemCount) {
            val data = bundleOf("isDownloading" to isDownloading, "download" to true)
            notifyItemChanged(index, data)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            BookItemBookDownloadBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Partial rebind. An empty payload list means a full bind; otherwise every payload is applied
     * in order, so when RecyclerView merges several payloads into one bind, none are dropped.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // With no payloads RecyclerView expects a full bind, so this delegates to the two-argument
        // overload.
        if(payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }
        for (data in payloads) {
        if(data is Bundle) {
            val binding = holder.binding
            if(data.containsKey("updateChapter")) {
                // Missing counts default to 0.
                val totalChapter = data.getInt("totalChapter", 0)
                val errorChapter = data.getInt("errorChapter", 0)
                val successChapter = data.getInt("successChapter", 0)
                // Rows are left as last bound unless both total and success are positive. Total
                // 120 with success 0 changes nothing, while total 120, success 30 and error 2
                // rewrites the text with its failure part and moves the bar to 30 of 120.
                if(totalChapter > 0 && successChapter > 0) {
                    binding.tvBookDownloadNumber.setChapterCountText(totalChapter, successChapter, errorChapter)
                    binding.progressBar.setChapterNumber(successChapter, totalChapter)
                }
            }
            if(data.containsKey("download")) {
                // getBoolean yields false when the key is absent.
                val isDownloading = data.getBoolean("isDownloading")
                binding.progressBar.setDownload(isDownloading)
            }
        }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = getItem(position)
        val binding = holder.binding
        // A row click opens an action sheet with an open item and a delete item. Delete is handed
        // to the fragment's confirmation alert.
        ViewUtils.setDelayedClickListener(binding.root) {
            fragment.showChildActionSheet(
                ActionSheetDialog.Item(i0_2.d("打开")).apply {
                    onClick = { d ->
                        d.directlyExitDialog()
                        ButBookReader.openBookMenu(model, fragment) {
                            // When the book menu reports true, the row is found again by
                            // indexOf(model) in the list current at callback time. If no equal
                            // item remains there, the lookup gives -1 and no rebind happens.
                            if(it == true) {
                                currentList.indexOf(model).takeIf { index -> index >= 0 }?.let { index ->
                                    notifyItemChanged(index)
                                }
                            }
                        }
                    }
                },
                ActionSheetDialog.Item(i0_2.d("删除")).apply {
                    onClick = {
                        fragment.showDeleteBookAlert(model)
                    }
                }
            )
        }

        ViewUtils.setDelayedClickListener(binding.progressBar) {
            val bookId = model.bookId
            // Toggles by the bookId captured from this bind's model. The row's look is not changed
            // here.
            ReaderLazyHolder.downloadCore.toggleDownload(bookId)
        }
        binding.rbBookSrc.text = model.sourceName
        binding.tvBookName.text = model.bookName

        // Every state branch below sets the visibility of retry, retryTimes and progressBar. A
        // recycled holder therefore never keeps views shown for a previous book.
        binding.tvBookDownloadNumber.setChapterCountText(model.totalChapterCount, model.successChapterCount, model.errorChapterCount)
        // The checks run in order and the first match wins. Pending is tested before error,
        // downloading and paused.
        if(model.isPending()) {
            ViewUtils.goneView(binding.retry)
            ViewUtils.goneView(binding.progressBar)
            ViewUtils.goneView(binding.retryTimes)
            val errorColor = binding.tvBookDownloadNumber.resources.getColor(R.color.plank_red_point)
            // Replaces the chapter-count text set just above with a red waiting message.
            f0_2.h(binding.tvBookDownloadNumber, false, *arrayOf(
                ContentSpan().apply {
                    text = i0_2.d("等待缓存中...")
                    color = errorColor
                }
            ))
            ViewUtils.setDelayedClickListener(binding.retry) {
                // After a retry, onFinish reloads the fragment's list with refreshList(false), and
                // onDismiss clears the fragment's loading indicator.
                ReaderLazyHolder.downloadCore.retry(model.bookId, object : DownloadCallback3 {
                    override fun onFinish() {
                        fragment.refreshList(false)
                    }

                    override fun onDismiss() {
                        fragment.dismissLoading()
                    }
                })
            }
        } else if(model.isError()) {
            ViewUtils.showViewOnMain(binding.retry)
            ViewUtils.goneView(binding.progressBar)
            ViewUtils.goneView(binding.retryTimes)
            val errorColor = binding.tvBookDownloadNumber.resources.getColor(R.color.plank_red_point)
            f0_2.h(binding.tvBookDownloadNumber, false, *arrayOf(
                ContentSpan().apply {
                    // The red error line embeds model.errorMessage() after the fixed prefix.
                    text = i0_2.d("缓存错误：${model.errorMessage()}")
                    color = errorColor
                }
            ))
            ViewUtils.setDelayedClickListener(binding.retry) {
                ReaderLazyHolder.downloadCore.retry(model.bookId, object : DownloadCallback3 {
                    override fun onFinish() {
                        fragment.refreshList(false)
                    }

                    override fun onDismiss() {
                        fragment.dismissLoading()
                    }
                })
            }
        } else if(model.isDownloading()) {
            // 重试次数大于0时显示重试次数
            if(model.errorRetryTimes > 0) {
                binding.retryTimes.text = i0_2.d("重试次数：${model.errorRetryTimes}次")
                ViewUtils.showViewOnMain(binding.retryTimes)

            } else {
                ViewUtils.goneView(binding.retryTimes)
            }
            ViewUtils.goneView(binding.retry)
            binding.progressBar.let {
                // Shows successChapterCount out of totalChapterCount. setDownload(true) marks the
                // active state, while the paused branch passes false.
                it.setChapterNumber(model.successChapterCount, model.totalChapterCount)
                it.setDownload(true)
                ViewUtils.showViewOnMain(it)
            }
        } else if(model.isPause()) {
            ViewUtils.goneView(binding.retry)
            ViewUtils.goneView(binding.retryTimes)
            binding.progressBar.let {
                it.setChapterNumber(model.successChapterCount, model.totalChapterCount)
                it.setDownload(false)
                ViewUtils.showViewOnMain(it)
            }
        } else {
            // Covers every state not matched above. The progress bar is hidden, and a retry button
            // is offered only while failed chapters remain. For example, errorChapterCount 3 with
            // errorRetryTimes 2 shows both the retry button and the retry-count label, while
            // errorChapterCount 0 hides both.
            ViewUtils.goneView(binding.progressBar)
            if(model.errorChapterCount > 0) {
                if(model.errorRetryTimes > 0) {
                    binding.retryTimes.text = i0_2.d("重试次数：${model.errorRetryTimes}次")
                    ViewUtils.showViewOnMain(binding.retryTimes)
                } else {
                    ViewUtils.goneView(binding.retryTimes)
                }
                ViewUtils.showViewOnMain(binding.retry)
                ViewUtils.setDelayedClickListener(binding.retry) {
                    ReaderLazyHolder.downloadCore.retry(model.bookId, object : DownloadCallback3 {
                        override fun onFinish() {
                            fragment.refreshList(false)
                        }

                        override fun onDismiss() {
                            fragment.dismissLoading()
                        }
                    })
                }
            } else {
                ViewUtils.goneView(binding.retry)
                ViewUtils.goneView(binding.retryTimes)
            }
        }



    }

    /**
     * Builds the colored chapter summary from success, optional error and total segments,
     * resolving colors from the view's context on each call. The failure segment is added only
     * when error > 0. Count 100, success 95, error 5 gives three spans, while error 0 gives just
     * the success and total spans.
     */
    private fun TextView.setChapterCountText(count: Int, success: Int, error: Int) {
        val commonColor = ContextCompat.getColor(context, R.color.plank_app_common_color)
        val remainingTextColor = ContextCompat.getColor(context, R.color.plank_app_text_h3_color)
        if(error > 0) {
            val errorTextColor = ContextCompat.getColor(context, R.color.plank_red_point)
            f0_2.h(this, false, *arrayOf(
                ContentSpan().apply {
                    text = i0_2.d("已缓存:${success}章")
                    color = commonColor
                },
                ContentSpan().apply {
                    text = i0_2.d("  失败:${error}章")
                    color = errorTextColor
                },
                ContentSpan().apply {
                    text = i0_2.d("  共:${count}章")
                    color = remainingTextColor
                }
            ))
        } else {
            f0_2.h(this, false, *arrayOf(
                ContentSpan().apply {
                    text = i0_2.d("已缓存:${success}章")
                    color = commonColor
                },
                ContentSpan().apply {
                    text = i0_2.d("  共:${count}章")
                    color = remainingTextColor
                }
            ))
        }
    }
}
