/*
 * Binds a topic group row. Its more link opens the rank list screen, and its nested list shows the
 * group's topics through a linear multi-type adapter that renders each BookTopicData with
 * TopicItemInfoProvider.
 */
package com.book.find.page.topic

import android.view.View
import com.book.find.databinding.FindItemTopicBinding
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.plank.bean.BookTopicData
import com.frame.plank.bean.BookTopicListData
import com.frame.plank.extend.setupLinearMultiTypeAdapter
import app.router.RouteRequest
import viewext.click

class TopicItemProvider : ItemViewBindingProvider<FindItemTopicBinding, BookTopicListData>() {

    override fun convert(holder: MultiItemViewBindingHolder<FindItemTopicBinding>,
                         viewBinding: FindItemTopicBinding,
                         item: BookTopicListData,
                         position: Int) {
        viewBinding.llMore.click(
            block = RankListNavigator
        )

        // A null topicList becomes an empty list, and the copy into an ArrayList gives the adapter
        // a list typed as Any.
        viewBinding.rvItems.setupLinearMultiTypeAdapter(
            list = ArrayList<Any>(item.topicList.orEmpty()),
            init = InfoProviderRegistrar
        )
    }

    private data object InfoProviderRegistrar : (MultiTypeAdapter<Any>) -> Unit {
        override fun invoke(adapter: MultiTypeAdapter<Any>) {
            // Each invocation registers a fresh TopicItemInfoProvider instance for BookTopicData
            // items.
            adapter.register(BookTopicData::class.java, TopicItemInfoProvider())
        }
    }

    private data object RankListNavigator : (View) -> Unit {
        override fun invoke(itemView: View) {
            // Opens the fragment host route with the rank-list fragment path stored under
            // KEY_FRAGMENT.
            val request = RouteRequest("/plank/bind_fragment")
            request.withString("KEY_FRAGMENT", "/find/FragmentRankTopicList")
            request.withInt(Int.MIN_VALUE, "KEY_EXTRA")
            request.navigate(null, null)
        }
    }
}
