/*
 * Builds cascading TabLayout rows for a header from the BookSource's miExploreKinds. Each
 * top-level group gets its own vertical LinearLayout, and every level in that group gets one tab
 * row. Choosing a tab removes the deeper rows and path entries, then adds a row for the chosen
 * kind's subKind. selectsList keeps the chosen path for each group, and getKindSummary and getUrl
 * both read from it. Tabs are rebuilt only when invalidate() is called before the next convert,
 * and onRefresh fires only when a user tap ends on a leaf kind.
 */
package com.frame.book.page.city

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.book.databinding.BookItemBookCityHeaderBinding
import com.frame.book.databinding.BookItemBookCityTabBinding
import com.frame.plank.refresh.ItemViewBindingProviderV2
import com.google.android.material.tabs.TabLayout
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.IExploreKind
import com.brivotor.frame.data.entities.MiExploreKind
import com.brivotor.frame.data.entities.miExploreKinds

class BookCityHeaderProvider(private val onRefresh: () -> Unit) :
    ItemViewBindingProviderV2<BookItemBookCityHeaderBinding, BookSource>() {

    /**
     * Entry i is the selection path for the i-th layout that initSourceTab adds, and position j in
     * that path is the kind chosen at level j.
     */
    private val selectsList = mutableListOf<MutableList<IExploreKind>>()
    /**
     * Assigned only in convert after invalidate; getUrl checks isInitialized because it may run
     * before the first flagged bind.
     */
    private lateinit var bookSource: BookSource

    /**
     * Starts false, so a bind builds no tabs unless invalidate() was called before it.
     */
    private var shouldRefresh = false

    private fun addKindTab(
        parent: ViewGroup,
        selectedList: MutableList<IExploreKind>,
        kinds: List<IExploreKind>,
        refresh: Boolean
    ) {
        // An empty kind list adds no row, so the path stops at the previous level and no refresh
        // fires.
        if (kinds.isEmpty()) return
        val newKindTab = BookItemBookCityTabBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        ).root
        kinds.forEach {
            // A tab that throws while being added is swallowed, and the loop goes on to the next
            // kind.
            runCatching {
                val tab = newKindTab.newTab()
                tab.text = it.title
                // The first tab is added already selected, but the listener is attached only
                // afterwards, so this does not call selectKind; the initial pick is applied below.
                newKindTab.addTab(tab, newKindTab.tabCount == 0)
            }
        }
        newKindTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val index = tab?.position ?: 0
                // The tab position indexes the same kinds list this row was built from.
                val kind = kinds[index]
                selectKind(parent, selectedList, kind, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
        parent.addView(newKindTab)
        // Picks the first kind with the caller's refresh flag: building from initSourceTab passes
        // false, while a tap passes true.
        selectKind(parent, selectedList, kinds[0], refresh)
    }

    private fun initSourceTab(parent: ViewGroup) {
        selectsList.clear()
        // Clearing the views throws away the old tab rows along with their listeners.
        parent.removeAllViews()
        val source = bookSource

        source.miExploreKinds.forEach {
            val layout = LinearLayout(parent.context)
            layout.orientation = LinearLayout.VERTICAL
            layout.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            parent.addView(layout)
            val selects = mutableListOf<IExploreKind>()
            selectsList.add(selects)
            addKindTab(layout, selects, it, false)
        }
    }

    private fun selectKind(
        parent: ViewGroup,
        kinds: MutableList<IExploreKind>,
        kind: IExploreKind,
        refresh: Boolean
    ) {
        // Drop the tab rows and selections below the chosen kind's level
        while (parent.childCount > kind.level() + 1) {
            parent.removeViewAt(parent.childCount - 1)
        }
        // The kind's level works as a 0-based depth. Example: the path [a,b,c] with a level-1 kind
        // chosen keeps rows 0 and 1, trims the path to [a], then adds the kind to give [a,x].
        while (kinds.size > kind.level()) {
            kinds.removeLast()
        }
        kinds.add(kind)
        // A kind with children adds the next row, whose first kind is chosen with the same flag,
        // so onRefresh runs once, at the leaf.
        if (kind.subKind().isNotEmpty()) {
            addKindTab(parent, kinds, kind.subKind(), refresh)
        } else {
            if (refresh) {
                onRefresh()
            }
        }
    }

    override fun convert(
        holder: MultiItemViewBindingHolder<BookItemBookCityHeaderBinding>,
        viewBinding: BookItemBookCityHeaderBinding,
        item: BookSource,
        position: Int
    ) {
        // Ordinary rebinds skip this, so existing tabs and selections survive scrolling.
        if (shouldRefresh) {
            bookSource = item
            initSourceTab(viewBinding.tabContainer)
            shouldRefresh = false
        }
    }

    fun invalidate() {
        shouldRefresh = true
    }

    /**
     * Example: paths [[A,B],[C]] give "A·B·C"; with no selections the result is "".
     */
    fun getKindSummary(): String {
        val buffer = StringBuilder()
        selectsList.forEach {
            it.forEach { kind ->
                buffer.append(kind.title).append("·")
            }
        }
        if (buffer.isNotEmpty())
            buffer.deleteCharAt(buffer.length - 1)
        return buffer.toString()
    }

    fun getUrl(): String? {
        if (!this::bookSource.isInitialized) return null
        val source = bookSource
        // Returns null before the first flagged bind or when the last group has no selection;
        // otherwise the URL comes from the selected kinds.
        return if (selectsList.isNotEmpty() && selectsList.last().isNotEmpty()) {
            // Only the last kind's type is checked, then every kind in every group is cast to
            // MiExploreKind.
            if (selectsList.last().last() is MiExploreKind) {
                val builder = StringBuilder()
                selectsList.forEach { kinds ->
                    kinds.forEach { kind ->
                        val ex = kind as MiExploreKind
                        // Kinds with an empty url add nothing; each of the others adds its
                        // jointSign followed by its url.
                        if (ex.url.isNotEmpty()) {
                            builder.append(ex.jointSign).append(ex.url)
                        }
                    }
                }
                val rule = source.miRule
                // The page part is added only when the source's miRule exists and needJoint is
                // set.
                if (rule != null && rule.needJoint) {
                    builder.append(rule.pageJointSign).append(rule.page)
                }
                return builder.toString()
            } else selectsList.last().lastOrNull()?.url
        } else null
    }
}
