package com.book.find.page.detail

import android.os.Bundle
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.plank.bean.BookSayItemData
import com.frame.plank.refresh.FragmentRefreshList
import com.frame.plank.refresh.LoadMoreController

/**
 * Base of the detail screens of a post (circle post, book list, review, topic discussion): the post
 * on top and its comments below, with reply, best-comment and loading actions the row providers
 * call back into.
 */
abstract class FragmentBaseFindDetail : FragmentRefreshList() {

    /**
     * The post shown, once loaded.
     */
    open fun getDetailData(): BookSayItemData? = null

    /**
     * Registers the row providers of the detail list.
     */
    abstract fun registerItemProvider(adapter: MultiTypeAdapter<Any>)

    override fun setupAdapter(adapter: MultiTypeAdapter<Any>) {
        registerItemProvider(adapter)
    }

    /**
     * Reads the screen's arguments (the post id under "id").
     */
    open fun initData(savedInstanceState: Bundle?) {}

    override fun readArguments(bundle: Bundle?) {
        super.readArguments(bundle)
        initData(bundle)
    }

    open fun initViewClick() {}

    override fun onInitViewClick() {
        super.onInitViewClick()
        initViewClick()
    }

    /**
     * Opens the reply input for the comment or post of this id, with the hint shown in it.
     */
    open fun showReplyDialog(id: String?, hint: String?) {}

    /**
     * A reply to a reply: by default the same input as a reply to a comment.
     */
    open fun onForwardReply(replyInfo: String?, withTag: String?) {
        showReplyDialog(replyInfo, withTag)
    }

    fun replyComment(id: String?, hint: String?) {
        showReplyDialog(id, hint)
    }

    fun replyChildComment(id: String?, hint: String?) {
        onForwardReply(id, hint)
    }

    fun getSayItem(): BookSayItemData? = getDetailData()

    fun getLoadMoreController(): LoadMoreController = loadHelper

    /**
     * Shows the loading dialog, or hides it for false.
     */
    fun showLoading(show: Boolean) {
        if (show) showLoading("") else dismissLoading()
    }

    /**
     * Reloads the post and its comments from the first page.
     */
    fun refreshData() {
        autoRefresh()
    }

    /**
     * Leaves the screen.
     */
    open fun onBack() {
        activity?.finish()
    }
}
