/*
 * Holds the circle feed's sort key as a state flow, starting at the newest order, and loads pages
 * of posts for whatever key it holds when a request goes out. Each sortBy function launches a
 * continuation object in the view model scope. loadPosts reads the key at call time, and
 * refreshPosts runs a loading continuation that fills postsLiveData.
 */
package com.book.find.page.forum

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.book.find.http.FindApi
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.ui.adapter.multi.Items
import com.frame.plank.bean.BookSayItemData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The circle feed: its sort order (newest, hottest, best, latest reply) and its pages of posts.
 */
class ForumViewModel : ViewModel() {
    val newPostOrder = "new"
    val hotPostOrder = "hot"
    val greatPostOrder = "best"
    val latestReplyOrder = "reply"

    /**
     * Handed out mutable through sortFlow, so every collector and writer shares this one value.
     */
    private val sort = MutableStateFlow(newPostOrder)

    /** The first page of the current order, with the banner after the first post; null when it failed. */
    val postsLiveData = MutableLiveData<Items?>()

    fun sortFlow(): MutableStateFlow<String> = sort

    fun sortByNew() = viewModelScope.launch { SetNewPostOrderContinuation(this@ForumViewModel).invoke(this) }

    fun sortByHot() = viewModelScope.launch { SetHotPostOrderContinuation(this@ForumViewModel).invoke(this) }

    fun sortByBest() = viewModelScope.launch { SetGreatPostContinuation(this@ForumViewModel).invoke(this) }

    fun sortByLook() = viewModelScope.launch { SetLatestReplyContinuation(this@ForumViewModel).invoke(this) }

    /**
     * Loads a page of the current order; a failed request reaches [onError] and gives no posts.
     */
    suspend fun loadPosts(pageIndex: Int, onError: ((Throwable) -> Unit)?): List<BookSayItemData> {
        // A failed request gives null, which becomes an empty list, so callers tell a failure from
        // an empty page only through onError.
        val list = FindApi.getCircleList(sort.value, pageIndex).await(onError)?.list.orEmpty()
        list.forEach { it.fixHadFav() }
        return list
    }

    /** Reloads the first page into [postsLiveData]. */
    suspend fun refreshPosts(pageIndex: Int) {
        // Runs in viewModelScope, not in the caller's scope.
        ForumLoadDataContinuation(this, pageIndex).invoke(viewModelScope)
    }
}
