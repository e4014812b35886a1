/*
 * Shows the other sources found for one book and returns the one the user picks to the hosting
 * activity. readArguments fills the view model with the current source id, title, author and
 * optional type. onViewReady then checks the source table, seeds the model's list and starts a
 * search through searchViewModel together with a state collector. onInitEvent collects
 * model.sourceFlow, sorts each list so the current source is on top, and refreshes the adapter.
 * Adapter refreshes and item clicks share one mutex, so a pick and a list swap never run at the
 * same time.
 */
package com.frame.fengshen.fragment.bookdetail

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import text.StringUtils
import app.util.ContextUtils
import app.util3.ViewUtils
import config.AppConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorvilin.base.ext.ScopedJob
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.ext.mainScope
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.Items
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.fengshen.databinding.FengshenItemChangeBookSourceBinding
import com.frame.plank.R
import com.frame.plank.databinding.PlankFragmentRefreshListBinding
import com.frame.plank.refresh.FragmentRefreshList
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.MeshBook
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.time.Duration.Companion.microseconds
import viewbinding.ViewBindings2
import viewbinding.FragmentBindingLazy

@Route(path = "/fengshen/fragment_change_book_source")
class FragmentChangeBookSource :FragmentRefreshList() {
    /**
     * The binding is inflated lazily from the fragment's layoutInflater; getRootView,
     * getRecyclerView and getRefreshLayout all read views from this one instance.
     */
    private val viewBinding by FragmentBindingLazy(PlankFragmentRefreshListBinding::class) { layoutInflater }
    private val model: ChangeBookSourceViewModel by viewModels()

    /**
     * Held by the refresh step in onInitEvent and by selectSourceCoroutine, so a click waits until
     * a running adapter refresh and its trailing pause have finished.
     */
    private val mutex = Mutex()
    /**
     * Built on first access through getTitleBar; the back icon gets a delayed click listener that
     * forwards to the activity's back handling.
     */
    private val titleBar by lazy {
        ChangeSourceTitleBar {
            ViewUtils.setDelayedClickListener(it.bindingDelegate.value.ivBack) {
                activity?.onBackPressed()
            }
        }
    }
    override fun getTitleBar(): ViewBindings2 {
        return titleBar
    }

    override fun onInitEvent() {
        // The flow is collected in lifecycleScope, so collection stops when the fragment's
        // lifecycle is destroyed.
        lifecycleScope.launch {
            model.sourceFlow
                .toItemsFlow()
                .debounce(300.microseconds)
                .collect {
                    // An empty list switches to the empty-state page instead of clearing the
                    // adapter, so the rows drawn last stay in the adapter behind that page.
                    if (it.isEmpty()) {
                        showLoadSirEmptyDefault()

                    } else {
                        showLoadSirSuccess()
                        // Ends the pull-to-refresh animation as soon as a non-empty list arrives.
                        loadHelper.finishRefresh(1)
                        mutex.withLock {
                            adapter.refresh(it)
                            // The 300 ms pause runs while the lock is held, so a click in that
                            // window is queued until it ends. Because collect suspends here, the
                            // next list is also handled no sooner than 300 ms later.
                            delay(300)
                        }
                    }
                }
        }
    }

    override fun getRootView(): View {
        return viewBinding.root
    }
    /**
     * Each list becomes a fresh Items, in comparator order, so the adapter gets a new container on
     * every emission.
     */
    private fun Flow<List<ChangeBookSource>>.toItemsFlow(): Flow<Items> = map { list ->
        Items().apply {
            list.sortedWith(CurrentSourceFirstComparator()).forEach {
                add(it)
            }
        }
    }

    // Sorts the source that is currently in use to the top.
    private inner class CurrentSourceFirstComparator : Comparator<ChangeBookSource> {
        /**
         * Boolean comparison puts false before true. If o1 is the current source and o2 is not,
         * false.compareTo(true) gives -1 and o1 goes first. Two non-current rows compare as 0, and
         * sortedWith is stable, so they keep their order from the flow.
         */
        override fun compare(o1: ChangeBookSource, o2: ChangeBookSource): Int {
            val firstIsCurrent = o1.book.bookSourceMainId == model.searchKeyword
            val secondIsCurrent = o2.book.bookSourceMainId == (model.searchKeyword)
            return secondIsCurrent.compareTo(firstIsCurrent)
        }
    }

    override fun getRecyclerView(): SwipeRecyclerView {
        return viewBinding.rvItems
    }

    override fun readArguments(bundle: Bundle?) {
        // A missing string argument becomes an empty string. With an empty title or author,
        // onViewReady goes straight to the empty state.
        model.searchKeyword = bundle?.getString("bookSourceMainId") ?: ""
        model.bookTitle = bundle?.getString("name") ?: ""
        model.bookAuthor = bundle?.getString("author") ?: ""
        // currentIndex is written only when the key is present, so otherwise the model keeps its
        // own default.
        if (bundle?.containsKey("bookSourceType") == true) {
            val bookSourceType = bundle.getInt(
                "bookSourceType",
            )
            model.currentIndex = bookSourceType
        }
    }

    override fun getRefreshLayout(): SmartRefreshLayout {
        return viewBinding.swipeRefresh
    }

    override fun initViews() {

    }

    override fun onViewReady() {
        super.onViewReady()
        if (!StringUtils.isEmpty(model.bookTitle) && !StringUtils.isEmpty(model.bookAuthor)) {
            lifecycleScope.mainScope {
                // The table is read on the IO dispatcher. If it has no entries at all, no search
                // is started.
                val isSourceEmpty = withContext(Dispatchers.IO) {
                    appDb.bookSourceDao.getAll().isEmpty()
                }
                if (isSourceEmpty) {
                    showLoadSirEmptyDefault()
                } else {
                    updateEmptyState()
                    // The key derived from title and author is stored on the model before the list
                    // is seeded, which happens on IO in the next step.
                    model.sourceName = MeshBook.bookUUID(model.bookTitle, model.bookAuthor)
                    // The current source's row and the shelf copy's go in first.
                    withContext(Dispatchers.IO) { model.updateSourceListCoroutine() }
                    // The search is started through searchViewModel with a SourceListUpdateAction
                    // bound to this model.
                    val searchTask = model.searchViewModel.updateSourceList(
                        model.bookTitle,
                        model.bookAuthor,
                        SourceListUpdateAction(model)
                    )
                    // The task is cast to ScopedJob<Any?> to attach onSuccess. On success, the
                    // stored search rows for this title and author are read on IO and passed to
                    // SourceSearchCallback.
                    @Suppress("UNCHECKED_CAST")
                    (searchTask as ScopedJob<Any?>).onSuccess(Dispatchers.IO) {
                        SourceSearchCallback(model).invoke(this, appDb.searchBookDao.getChangeSourceSearch(model.bookTitle, model.bookAuthor))
                    }
                    // The collector runs in the view model's scope rather than the fragment's, so
                    // it is tied to the view model's lifetime.
                    model.viewModelScope.tryLaunch(block = SourceStateCollector(model))
                }
            }

        } else {
            showLoadSirEmptyDefault()
        }
    }

    override fun setupAdapter(adapter: MultiTypeAdapter<Any>) {
        adapter.register(
            ChangeBookSource::class.java,
            SourceItemProvider().setOnItemClickListener { _, item ->
                lifecycleScope.launch {
                    selectSourceCoroutine(item)
                }
            }
        )
    }

    inner class SourceItemProvider : ItemViewBindingProvider<FengshenItemChangeBookSourceBinding, ChangeBookSource>() {
        override fun convert(
            holder: MultiItemViewBindingHolder<FengshenItemChangeBookSourceBinding>,
            viewBinding: FengshenItemChangeBookSourceBinding,
            item: ChangeBookSource,
            position: Int,
        ) {
            // Per-item loading state drives the spinner, so each row shows its own progress.
            ViewUtils.setViewVisible(viewBinding.progressBar, item.loading)
            // Test builds add the source's type value in parentheses after the name.
            if (AppConfig.isTestApp) {
                viewBinding.tvBookSourceName.text =
                    item.bookSource.bookSourceName + "(${item.bookSource.sourceTypeValue()})"
            } else {
                viewBinding.tvBookSourceName.text = item.bookSource.bookSourceName
            }
            // The label depends on the source's build-from type. If no check matches, it is empty.
            viewBinding.tvBookSourceType.text = if (item.bookSource.isSelfBuildFromType()) {
                "我的自建"
            } else if (item.bookSource.isImportBuildFromType()) {
                "我的导入"
            } else if (item.bookSource.isRecommendBuildFromType()) {
                "书友推荐源"
            } else {
                ""
            }
            viewBinding.tvBookSourceUrl.text = item.bookSource.miBookSourceUrl
            viewBinding.tvChapterTitle.text = item.book.latestChapterTitle
            // The current source is highlighted with white text on the app color and a visible
            // current-use marker. The else branch sets every one of the same views back, so a
            // recycled row never keeps the highlight from another item.
            if (item.bookSource.bookSourceMainId == model.searchKeyword) {
                viewBinding.root.setCardBackgroundColor(resources.getColor(R.color.plank_app_common_color))
                viewBinding.tvBookSourceName.setTextColor(
                    resources.getColor(
                        com.base.durian.soon.R.color.base_white
                    )
                )
                ViewUtils.showViewOnMain(viewBinding.rbCurrentUse)
                viewBinding.tvBookSourceType.setTextColor(
                    resources.getColor(
                        com.base.durian.soon.R.color.base_white
                    )
                )
                viewBinding.tvChapterTitle.setTextColor(
                    resources.getColor(
                        com.base.durian.soon.R.color.base_white
                    )
                )
                viewBinding.progressBar.indeterminateTintList =
                    ColorStateList.valueOf(resources.getColor(com.base.durian.soon.R.color.base_white))
                viewBinding.tvBookSourceUrl.setTextColor(
                    resources.getColor(
                        com.base.durian.soon.R.color.base_white
                    )
                )
            } else {
                viewBinding.root.setCardBackgroundColor(resources.getColor(R.color.plank_background_color))
                viewBinding.tvBookSourceName.setTextColor(
                    resources.getColor(
                        R.color.plank_app_text_h1_color
                    )
                )
                ViewUtils.hideView(viewBinding.rbCurrentUse)
                viewBinding.tvBookSourceType.setTextColor(
                    resources.getColor(
                        R.color.plank_app_text_h1_color
                    )
                )
                viewBinding.tvChapterTitle.setTextColor(
                    resources.getColor(
                        R.color.plank_app_text_h1_color
                    )
                )
                viewBinding.tvBookSourceUrl.setTextColor(
                    resources.getColor(
                        R.color.plank_app_text_h1_color
                    )
                )
                viewBinding.progressBar.indeterminateTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.plank_app_text_h1_color))
            }
        }
    }

    private suspend fun selectSourceCoroutine(item: ChangeBookSource) {
        mutex.withLock {
            // Tapping the source already in use does nothing, so the activity stays open.
            if (item.bookSource.bookSourceMainId != model.searchKeyword) {
                val aty = activity
                val resultIntent = Intent()
                val id = item.bookSource.bookSourceMainId
                // The id extra is added only when the chosen source id is non-empty.
                if (StringUtils.isNotEmpty("id") && StringUtils.isNotEmpty(id)) {
                    resultIntent.putExtra("id", id)
                }
                // The result is set, and the activity finished, only while the hosting activity is
                // still alive. Otherwise the click has no effect.
                if (aty is Activity && ContextUtils.isActivityAlive(aty)) {
                    if (StringUtils.isNotEmpty("IntentBuilder&&SUCCESS") && StringUtils.isNotEmpty("IntentBuilder&&SUCCESS")) {
                        resultIntent.putExtra(
                            "IntentBuilder&&SUCCESS", "IntentBuilder&&SUCCESS"
                        )
                    }
                    // The result intent carries the chosen id and a success marker extra and is
                    // delivered with RESULT_OK when the activity finishes.
                    aty.setResult(Activity.RESULT_OK, resultIntent)
                    aty.finish()
                }
            }
        }
    }
}
