/*
 * Shows a balance screen with a title bar, three figures from the user ticket request and a
 * two-page tab area whose pages each list one kind of record. onViewReady builds the pages and
 * tabs from titles, links the tab layout to the pager and then calls onLazyLoad. onLazyLoad fills
 * the figures. When the response carries summary lines, it also stores them in summaryText,
 * reveals the question-mark icon and starts BookMoneyDetailLoader. Tapping that icon calls
 * showRuleDialog, which opens a bottom dialog only when summaryText is non-empty.
 */
package com.frame.mine.page.money

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.book.find.page.detail.TaskDoneCallback
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.fengshen.fragment.bookdetail.ReloadListener
import com.frame.mine.R
import com.frame.mine.databinding.MineDialogShupiaoBinding
import com.frame.mine.databinding.MineFragmentBookMoneyBinding
import com.frame.mine.http.MineApi
import com.frame.plank.widget.TabTextAdder
import com.frame.plank.widget.ui.FragmentCommon
import com.frame.plank.widget.ui.FragmentViewPage2
import com.kingja.loadsir.callback.Callback
import viewbinding.FragmentBindingLazy
import app.util2.AppServices
import viewext.click
import viewext.show

@Route(path = "/mine/FragmentBookMoney")
class FragmentBookMoney : FragmentCommon() {
    private val viewBinding by FragmentBindingLazy(MineFragmentBookMoneyBinding::class) { layoutInflater }

    private val tabHelper by lazy { TabTextAdder(viewBinding.tabLayout) }

    /**
     * The order of this list sets both the tab order and each page's type: the first entry gets
     * type 1 and the second gets type 2.
     */
    private val titles by lazy {
        listOf(
            getString(R.string.mine_huodeshupiao),
            getString(R.string.mine_xiaohaoshupiao),
        )
    }

    /**
     * Stays empty until onLazyLoad receives summary lines, and showRuleDialog treats empty as
     * nothing to show.
     */
    internal var summaryText = ""

    /*Viewpager2*/
    override fun onViewReady() {
        super.onViewReady()

        val builder = FragmentViewPage2.Builder(this)
        titles.forEachIndexed { index, s ->
            builder.addPage(FragmentBookMoneyTab::class.java, Bundle().apply {
                // Types are 1-based, so index 0 becomes 1 and index 1 becomes 2.
                // FragmentBookMoneyTab also falls back to 1 when the key is absent.
                putInt("type", index + 1)
            })
            // The tab text is added in the same loop as the page, so tab i always matches page i.
            tabHelper.addText(s)
        }
        builder.attach(viewBinding.viewPage2)

        //可滚动
        viewBinding.viewPage2.isUserInputEnabled = true
        // Because the limit equals the page count (2 here), both pages stay created and keep their
        // loaded lists while the user switches tabs.
        viewBinding.viewPage2.offscreenPageLimit = titles.size

        // Keeps the selected tab and the pager position in step, and is created only after the
        // pages are attached.
        ViewPager2Delegate(viewBinding.viewPage2, tabHelper.tabLayout)
        onLazyLoad()
    }

    override fun getRootView(): View = viewBinding.root

    override fun getContentView(): Any = viewBinding.llContent

    override fun getReloadListener(): Callback.OnReloadListener = ReloadListener(this, 1)

    /*Title Bar*/
    override fun isShowTitleBar() = true
    override fun isShowTitleBarBack() = true
    override fun getTitleBarTextRes() = R.string.mine_shupiaoyue

    override fun onInitViewClick() {
        viewBinding.rbDoTask.click {
            AppServices.taskService().openTask(mActivity, TaskDoneCallback(this@FragmentBookMoney))
        }
        viewBinding.ivWenHao.click {
            showRuleDialog(this)
        }
    }

    /**
     * Dialog setup reads summaryText from the fragment that is passed in. When that text is empty
     * the call does nothing, so a tap before the data arrives shows nothing.
     */
    internal fun showRuleDialog(fragment: FragmentBookMoney) {
        if (fragment.summaryText.isNotEmpty()) {
            val dialog = NiceDialogFragment<MineDialogShupiaoBinding>()
            dialog.bindingClass = MineDialogShupiaoBinding::class.java
            dialog.bindingClassName = MineDialogShupiaoBinding::class.java.name
            dialog.configure(BottomAnimDialogConfigger)
            dialog.bindingCallback = ShupiaoDialogInit(fragment)
            dialog.showInFragment(fragment)
        }
    }

    /*数据加载*/
    fun onLazyLoad() {
        lifecycleScope.tryLaunch {
            // The content is shown before the request, so the figures keep their layout defaults
            // until the response fills them.
            showLoadSirSuccess()
            val userTicketData = MineApi.getUserTicket().await()
            // A null response leaves the figures and summaryText as they were.
            if (userTicketData != null) {
                viewBinding.tvMoney.text = userTicketData.ticket
                viewBinding.tvHuode.text = userTicketData.ticketGet
                viewBinding.tvLeiji.text = userTicketData.ticketConsume
                val summary = userTicketData.summary
                if (!summary.isNullOrEmpty()) {
                    // Each line is followed by a newline, so the summary ["a", "b"] becomes
                    // "a\nb\n", trailing newline included.
                    summaryText = StringBuilder().apply {
                        summary.forEach { text ->
                            append(text)
                            append("\n")
                        }
                    }.toString()
                    viewBinding.ivWenHao.show()
                    // Runs as its own coroutine, and only when summary lines were present.
                    lifecycleScope.tryLaunch {
                        BookMoneyDetailLoader(this@FragmentBookMoney).load()
                    }
                }
            }
        }
    }
}
