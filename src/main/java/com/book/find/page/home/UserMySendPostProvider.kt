/*
 * Registers four sub-providers with the multi-type adapter and routes each BookSayItemData to one
 * of them by type checks. withLinker tests isBookShuPing, isBookCircle, isBookRecommend and
 * isTopicDiscuss in that order, so an item passing several checks goes to the first match.
 */
package com.book.find.page.home

import com.dorvilin.ui.adapter.multi.BaseItemProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewProvider
import com.frame.plank.bean.BookSayItemData
import com.frame.plank.refresh.FragmentRefreshList

//个人主页数据呈现 多布局Provider类
class UserMySendPostProvider(fragment: FragmentRefreshList) : MultiItemViewProvider<BookSayItemData>() {
    init {
        // All four sub-providers share the fragment passed to this provider.
        with(
            UserMySendPostShuPingProvider(fragment),
            UserMySendPostCircleProvider(fragment),
            UserMySendPostRecommendProvider(fragment),
            UserMySendPostDiscussProvider(fragment),
        )
    }

    /**
     * 根据 item 类型返回对应的 Provider 类
     */
    override fun withLinker(data: BookSayItemData?): Class<out BaseItemProvider<*>>? {
        val item = data
        // A null item, or one matching no check, yields null, so no provider class is chosen for
        // it.
        return when {
            item?.isBookShuPing() == true -> UserMySendPostShuPingProvider::class.java
            item?.isBookCircle() == true -> UserMySendPostCircleProvider::class.java
            item?.isBookRecommend() == true -> UserMySendPostRecommendProvider::class.java
            item?.isTopicDiscuss() == true -> UserMySendPostDiscussProvider::class.java
            else -> null
        }
    }
}
