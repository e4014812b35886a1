/*
 * Shows the finished-reading screen for one book. Name, author and cover URL flow from the
 * arguments into ReadFinishViewModel, then the recommend-book load starts and a banner ad observer
 * is attached. Event setup reloads the review list on each resume and collects two shared flows:
 * reviews render as a title row plus up to two entries, and book details fill a horizontal list.
 * The title row's action passes the user-center check before saving the book and navigating to it.
 */
package com.frame.fengshen.fragment.bookdetail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.ext.flowRepeatWhenCreated
import com.dorvilin.base.ext.flowRepeatWhenResumed
import com.dorvilin.base.ext.primary
import com.dorvilin.ui.adapter.multi.Items
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.fengshen.R
import com.frame.fengshen.databinding.FengshenFragmentReadFinishBinding
import com.frame.fengshen.fragment.bookdetail.provider.BookScoreProvider
import com.frame.fengshen.fragment.bookdetail.provider.BookScoreTitle
import com.frame.fengshen.fragment.bookdetail.provider.BookScoreTitleProvider
import com.frame.plank.ad.AdManager
import com.frame.plank.bean.BookSayItemData
import com.frame.plank.extend.setupMultiTypeAdapter
import com.frame.plank.widget.ui.FragmentCommon
import com.brivotor.frame.data.entities.MeshBook
import viewext.setVisible
import viewext.show
import app.util2.AppServices
import books.saveBook
import viewbinding.FragmentBindingLazy

/**
 * des：读完有感页面布局
 */
@Route(path = "/fengshen/FragmentReadFinish")
class FragmentReadFinish : FragmentCommon() {

    override fun getTitleBarTextRes(): Int =
        R.string.fengshen_read_finish_page

    override fun isShowTitleBar(): Boolean {
        return true
    }

    override fun isShowTitleBarBack(): Boolean {
        return true
    }

    override fun getRootView(): View =
        viewBinding.root

    private val viewModel: ReadFinishViewModel by viewModels()

    internal val viewBinding: FengshenFragmentReadFinishBinding by FragmentBindingLazy(FengshenFragmentReadFinishBinding::class) { layoutInflater }

    override fun readArguments(arguments: Bundle?) {
        // Missing arguments become empty strings, which are later used unchanged for the book UUID
        // and the saved book.
        viewModel.bookName = arguments?.getString("name") ?: ""
        viewModel.bookAuthor = arguments?.getString("author") ?: ""
        viewModel.coverUrl = arguments?.getString("coverUrl") ?: ""
    }

    override fun onViewReady() {
        super.onViewReady()

        // Launched on the view model's scope, so it is tied to the ViewModel rather than to this
        // view.
        viewModel.viewModelScope.tryLaunch {
            viewModel.LoadRecommendBookLambda()
        }

        AdManager.observeTime(this, BannerAdObserver(this))
    }

    /**
     * Built on first use inside the review collector, so providers are registered once and every
     * refresh reuses the same adapter.
     */
    private val adapter: Lazy<MultiTypeAdapter<Any>> = lazy {
        MultiTypeAdapter<Any>().apply {
            register(
                BookScoreTitle::class.java, BookScoreTitleProvider(
                    this@FragmentReadFinish,
                    {
                        // This block is the callback given to checkUserCondition; it rebuilds the
                        // UUID from the current name and author on each call.
                        AppServices.getUserCenterService().checkUserCondition(this@FragmentReadFinish) {
                            val bookUUID: String =
                                MeshBook.bookUUID(viewModel.bookName, viewModel.bookAuthor)
                            saveBook(
                                bookUUID,
                                viewModel.bookName,
                                viewModel.bookAuthor,
                                viewModel.coverUrl
                            ).navigate(activity, null)
                        }
                    })
            )
            register(BookSayItemData::class.java, BookScoreProvider(this@FragmentReadFinish))
        }
    }


    override fun onInitEvent() {

        // Relaunched on every resume, so returning to the screen fetches the reviews again.
        flowRepeatWhenResumed {
            viewModel.viewModelScope.tryLaunch {
                LoadBookScoreListJob(viewModel).run()
            }
        }

        flowRepeatWhenCreated {
            viewModel.sayItemsState.collect { list ->
                if (viewBinding.rvBookScore.adapter == null) {
                    viewBinding.rvBookScore.adapter = adapter.value
                }
                // The size is read before removeFirstOrNull mutates the list: four reviews give
                // one title, two rows and a visible link, while exactly three show all of them
                // with the link hidden.
                viewBinding.tvMoreBookScore.setVisible(list.size > 3)
                // An empty list still yields a title row holding a null entry.
                val items = Items()
                //将第一条数据作为标题显示
                items.add(BookScoreTitle(list.removeFirstOrNull(), "读完有感要发，记录下来"))
                //标题之后最多显示2条数据
                val others = list.take(2)
                if (others.isNotEmpty()) {
                    items.addAll(others)
                }
                adapter.value.refresh(items)
            }
        }

        flowRepeatWhenCreated {
            viewModel.bookDetailState.collect { bookDetailData ->
                viewBinding.cardRecommendBook.show()

                // Each emission re-runs setup with a new horizontal layout manager on primary() of
                // the list.
                viewBinding.rvRecommendBook.setupMultiTypeAdapter(
                    bookDetailData.primary(),
                    LinearLayoutManager(commonActivity, LinearLayoutManager.HORIZONTAL, false),
                    RegisterProviderAction
                )
            }
        }
    }

}
