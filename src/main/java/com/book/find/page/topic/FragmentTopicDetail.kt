/*
 * Shows one topic's header, collect button and a two-page discussion pager, backed by a view model
 * shared across the activity. The arguments give the topic id and an optional preloaded topic. The
 * preloaded topic is bound at once, so the header has content before the detail request sent at
 * the end of onViewReady returns. Every topicData emission rebinds the header. An enabled topic
 * shows the collect button and builds the pager once per view, while a disabled one hides the
 * button and shows a notice.
 */
package com.book.find.page.topic

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.book.find.R.color
import com.book.find.R.drawable
import com.book.find.databinding.FindFragmentTopicDetailBinding
import com.frame.plank.R.dimen
import com.frame.plank.R.string
import com.frame.plank.bean.BookTopicData
import com.frame.plank.extend.loadImage
import com.frame.plank.widget.LazyObserver
import com.frame.plank.widget.ui.FragmentCommon
import com.frame.plank.widget.ui.FragmentViewPage2
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.gms.internal.ads.le_2
import androidx.room.p_2
import app.router.RouteRequest
import app.util2.AppServices.getUserCenterService
import statusbar.StatusBarStyle
import app.util.ToastManager
import app.util.DimenUtils
import viewbinding.FragmentBindingLazy
import viewext.click
import viewext.invisible
import viewext.show

/**
 * 话题详情
 */
@Route(path = "/find/FragmentTopicDetail")
class FragmentTopicDetail : FragmentCommon() {

    private val viewBinding by FragmentBindingLazy(FindFragmentTopicDetailBinding::class) {
        layoutInflater
    }

    /**
     * Scoped to the activity, so any fragment of the same activity that asks for this type gets
     * this instance, and it outlives this fragment's view.
     */
    private val viewModel by activityViewModels<TopicDetailViewModel>()

    override fun getContentView(): View {
        return viewBinding.root
    }

    override fun readArguments(bundle: Bundle?) {
        // A missing bundle or key leaves topicId as an empty string rather than null.
        viewModel.topicId = bundle?.getString("topicId") ?: ""
        // The preloaded topic is only used for the first bind in onViewReady and is never written
        // into the view model.
        topicData = bundle?.getParcelable("detail")
    }

    var topicData: BookTopicData? = null

    override fun onViewReady() {
        super.onViewReady()
        getCommonActivity().simpleTitleBar?.setDividerVisible(false)
        // A new view needs its own pager, whatever an earlier view of this activity built.
        viewModel.pagerInitialized = false
        StatusBarStyle.setStatusBarView(this, viewBinding.viewEmpty)

        // Only true shows the collected icon; false or null both show the uncollected one.
        viewModel.collectedState.observe(this) {
            if (it == true) {
                viewBinding.ivCollect.loadImage(drawable.find_collected_icon) {

                }
            } else {
                viewBinding.ivCollect.loadImage(drawable.find_collect_icon) {

                }
            }
        }

        viewModel.messageData.observe(this) {
            le_2.l(this) {
                message = it
                confirmText = getString(string.plank_i_know)
            }
        }

        // Runs for every topic emission, including the copies favTopic posts after a collect
        // change; those rebind the counts but skip the pager because pagerInitialized is already
        // true.
        viewModel.topicData.observe(this, LazyObserver<BookTopicData> {
            bindTopicData(it)
            if (it.isEnable()) {
                //显示按钮
                viewBinding.ivCollect.show()
                //初始化分页
                if (viewModel.pagerInitialized.not()) {
                    // Set before building, so a later emission during this view never attaches a
                    // second set of pages.
                    viewModel.pagerInitialized = true

                    // The hot list becomes page 0 and the latest list page 1, and the delegate
                    // keeps the tab selection and the pager position in step.
                    viewBinding.viewPage2.apply {
                        isUserInputEnabled = true//允许滑动
                        //tab
                        FragmentViewPage2.Builder(this@FragmentTopicDetail).apply {
                            //热榜
                            addPage(FragmentHotTopicList::class.java, null)
                            //最新
                            addPage(FragmentLastTopicList::class.java, null)
                        }.attach(this)

                        //关联tab
                        ViewPager2Delegate(this, viewBinding.tabLayout)
                    }
                }
            } else {
                //隐藏按钮
                viewBinding.ivCollect.invisible()
                //提示已停用
                ToastManager.getInstance().showToast(0, "话题已停用")
            }
        })

        // Gives the header its name, counts and images before the request returns; the response
        // rebinds over it through the topicData observer.
        topicData?.run {
            bindTopicData(this)
        }

        viewModel.loadTopicDetail()
    }

    override fun onInitViewClick() {
        //返回
        viewBinding.ivBack.click {
            navigateBack()
        }
        //收藏点击
        viewBinding.ivCollect.click {
            // The toggle runs only inside the login action, and the current collectedState picks
            // the direction: true uncollects, while false or null collects.
            getUserCenterService().doLoginAction(this@FragmentTopicDetail, false, null, {
                if (viewModel.collectedState.value == true) {//取消收藏
                    viewModel.favTopic(false)
                } else {
                    viewModel.favTopic(true)
                }
            })
        }
        //排行点击
        viewBinding.ivRank.click {
            p_2.b("/plank/bind_fragment", "KEY_FRAGMENT", "/find/FragmentRankTopicList", Int.MIN_VALUE, "KEY_EXTRA")
                .navigate(null, null)
        }
        //投稿点击
        viewBinding.llAction.click { _ ->
            getUserCenterService().checkUserCondition(this@FragmentTopicDetail) {
                RouteRequest.fromUri("/find/SendForumPost").apply {
                    putInt(Int.MIN_VALUE, "KEY_EXTRA")
                    // Passes whatever topic the view model holds now, which is still the empty
                    // default if no detail has arrived yet.
                    putParcelable("topic", viewModel.topicData.value)
                }.navigateAsync(activity) { result ->
                    // A discussion was posted: the counts reload and the latest list refreshes.
                    if (result.hasAllExtras()) {
                        viewModel.loadTopicDetail()
                        viewModel.loadingState.value = true
                    }
                }
            }
        }
    }

    /**绑定话题数据*/
    private fun bindTopicData(bookTopicData: BookTopicData) {
        viewBinding.tvTopicName.text = bookTopicData.topicName
        viewBinding.tvTopicInfo.text = bookTopicData.topicInfo
        // Counts come from the getters rather than raw fields and are shown as plain numbers
        // through string templates.
        viewBinding.tvCollectNum.text = "${bookTopicData.getCollectNumber()}"
        viewBinding.tvDiscussNum.text = "${bookTopicData.getDiscussNumber()}"
        viewBinding.tvReadNum.text = "${bookTopicData.getReadNumber()}"
        // Both images use the same topicImg: the foreground is center cropped with corners rounded
        // by the px_5 dimension and falls back to the default topic image, while the background
        // shows the detail background color while pending or on failure.
        viewBinding.ivImg.loadImage(bookTopicData.topicImg) {
            placeholder(drawable.find_default_topic_img)
            error(drawable.find_default_topic_img)
            transform(CenterCrop(), RoundedCorners(DimenUtils.getDimenPx(dimen.px_5)))
        }
        viewBinding.ivBackgroundImg.loadImage(bookTopicData.topicImg) {
            placeholder(color.find_bg_topic_detail)
            error(color.find_bg_topic_detail)
        }
    }
}
