package com.book.find.page.forum.send

import com.book.find.databinding.FindDialogSearchTopicBinding
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.plank.bean.BookTopicData
import com.frame.plank.widget.ui.ActivityCommon
import kotlinx.coroutines.Job
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import com.book.find.databinding.FindItemSearchTopicResultBinding
import com.book.find.page.column.ShowBottomConfig
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import viewext.click

/**
 * Shared state for one topic-search dialog; the lateinit fields must be set before any listener or
 * coroutine reads them.
 */
class SearchTopicDialogHolder {
    val activity: ActivityCommon
    val callback: (BookTopicData) -> Unit
    lateinit var dialog: NiceDialogFragment<*>
    lateinit var viewBinding: FindDialogSearchTopicBinding
    lateinit var searchAdapter: MultiTypeAdapter<BookTopicData>
    /**
     * Holds the running search so it can be cancelled before a new one starts.
     */
    var job: Job? = null

    constructor(activity: ActivitySendForumPost, callback: (BookTopicData) -> Unit) {
        this.activity = activity
        this.callback = callback
    }

    /**
     * Opens the search at the bottom: typing searches the topics (a pause first, so a newer key
     * cancels the older search), a result binds the post to it, and a key no topic is named after
     * can be created as a new topic.
     */
    fun show() {
        val dialog = NiceDialogFragment<FindDialogSearchTopicBinding>()
        dialog.bindingClass = FindDialogSearchTopicBinding::class.java
        dialog.bindingClassName = FindDialogSearchTopicBinding::class.java.name
        dialog.configure(ShowBottomConfig)
        dialog.bindingCallback = { binding, _ ->
            viewBinding = binding
            searchAdapter = MultiTypeAdapter<BookTopicData>().apply {
                register(BookTopicData::class.java, ResultProvider())
            }
            binding.rvResult.adapter = searchAdapter
            binding.etSearch.doAfterTextChanged { text ->
                job?.cancel()
                job = activity.lifecycleScope.tryLaunch { SearchTopicCoroutine(this@SearchTopicDialogHolder, text?.toString()?.trim()).run() }
            }
            binding.ivClear.click { binding.etSearch.setText("") }
            binding.ivClose.click { dialog.dismiss() }
            binding.tvCreateTopic.click { SearchTopicClickListener(this@SearchTopicDialogHolder)(binding.tvCreateTopic) }
        }
        this.dialog = dialog
        dialog.showInActivity(activity)
    }

    /** A found topic with its number of discussions; a tap binds the post to it and closes the search. */
    private inner class ResultProvider : ItemViewBindingProvider<FindItemSearchTopicResultBinding, BookTopicData>() {
        init {
            setOnItemClickListener { _, topic ->
                dialog.dismiss()
                callback(topic)
            }
        }

        override fun convert(
            holder: MultiItemViewBindingHolder<FindItemSearchTopicResultBinding>,
            viewBinding: FindItemSearchTopicResultBinding,
            item: BookTopicData,
            position: Int,
        ) {
            viewBinding.tvTopicName.text = "#${item.topicName}#"
            viewBinding.tvPostCount.text = "${item.getDiscussNumber()}"
        }
    }
}
