package com.book.find.page.forum.send

import com.book.find.databinding.FindDialogSearchTopicBinding
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.plank.bean.BookTopicData
import com.frame.plank.widget.ui.ActivityCommon
import kotlinx.coroutines.Job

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
}
