/*
 * Shows the reader's saved page styles in a refreshable list, lets the user apply one, and opens
 * an editor to add a new one. parseArguments records the current style from ReadSettingManager in
 * the view model, along with its string form. The refresh action fills the list from
 * PageStyleRepository. Tapping an item stores that style and calls returnResult, which compares it
 * with the recorded string. It then either navigates back or finishes the host activity with
 * RESULT_OK and the style as an extra.
 */
package com.frame.book.reader.pageStyle

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import viewbinding.FragmentBindingLazy
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.i0_2
import com.book.find.page.forum.ForumPageStyleListener
import com.dorvilin.base.ext.primary
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.dorvilin.ui.textview.RoundButton
import com.frame.book.databinding.BookFragmentPageStyleManagerBinding
import com.frame.book.reader.manager.ReadSettingManager
import com.frame.plank.refresh.FragmentRefreshList
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import app.util.ContextUtils
import app.util.ToastManager
import app.router.RouteRequest
import text.StringUtils
import viewext.click

/**
 * 描述	    阅读器主题列表
 */
@Route(path = "/book/FragmentPageStyleManager")
class FragmentPageStyleManager : FragmentRefreshList() {

    private val binding by FragmentBindingLazy(BookFragmentPageStyleManagerBinding::class) { layoutInflater }
    /**
     * Holds the chosen pageStyle and the string form of the style that was current on entry;
     * returnResult compares the two.
     */
    val viewModel: PageStyleManagerViewModel by viewModels()

    override fun isRefreshEnabled(): Boolean = true

    override fun getTitleBarText(): String = i0_2.d("我的主题")

    override fun getRefreshLayout(): SmartRefreshLayout = binding.swipeRefresh

    override fun getRecyclerView(): SwipeRecyclerView = binding.rvItems

    override fun getContentView(): View = binding.root

    fun isLoadMoreEnabled(): Boolean = true

    override fun onInitViewClick() {
        // Opens the edit-style fragment through the routed host fragment; ForumPageStyleListener
        // receives this fragment to handle the outcome.
        binding.rbAddPageStyle.click { _: RoundButton ->
            val request = RouteRequest("/plank/bind_fragment")
            request.withString("KEY_FRAGMENT", "/book/FragmentEditPageStyle")
            request.withInt(Int.MIN_VALUE, "KEY_EXTRA")
            request.navigateAsync(activity, ForumPageStyleListener(this@FragmentPageStyleManager))
        }
    }

    override fun isShowTitleBar(): Boolean {
        return true
    }

    override fun isShowTitleBarBack(): Boolean {
        return true
    }

    override fun parseArguments(arguments: Bundle?) {
        // If the current style is null, text keeps the view model's own value, so a later
        // comparison has nothing recorded from this step.
        viewModel.pageStyle = ReadSettingManager.pageStyle
        if (viewModel.pageStyle != null) {
            viewModel.text = "${viewModel.pageStyle}"
        }
    }

    /**
     * Every PageStyle item in the adapter uses this provider, and a tap goes straight to
     * applyPageStyle with that item.
     */
    override fun setupAdapter(adapter: MultiTypeAdapter<Any>) {
        adapter.register(
                PageStyle::class.java,
                DiyPageStyleProvider().setOnItemClickListener(
                        { _, style -> applyPageStyle(style) }
                )
        )
    }

    override fun initViews() {
        with(loadHelper) {
            // onGetData runs on every pull-to-refresh.
            setRefreshAction(::onGetData)
        }
    }

    private fun onGetData() {
        val pageStyles = PageStyleRepository.getPageStyles()
        if (pageStyles.isEmpty()) {
            showLoadSirEmptyDefault()
        } else {
            adapter.refresh(pageStyles.primary())
            loadHelper.finishLoadMore(0, "")
            showLoadSirSuccess()
        }
    }

    /**
     * 应用阅读主题
     */
    fun applyPageStyle(pageStyle: PageStyle?) {
        viewModel.pageStyle = pageStyle
        // The toast shows even when the chosen style matches the one on entry, because
        // returnResult decides that afterwards.
        ToastManager.getInstance().showToast(0, i0_2.d("主题应用成功"))
        returnResult()
    }

    /**
     * 返回结果给目标页面
     */
    fun returnResult() {
        // Compares string forms. If the tapped style prints the same as the recorded text, the
        // screen only navigates back and sets no result.
        if (StringUtils.isEqual("${viewModel.pageStyle}", viewModel.text)) {
            navigateBack()
            return
        }

        // navigateBack runs only when pageStyle is null. The block yields Unit in every other
        // case, so the elvis branch is skipped.
        viewModel.pageStyle?.let {
            val activity = commonActivity
            val mIntent = Intent()
            if (StringUtils.isNotBlank("PageStyle")) {
                mIntent.putExtra("PageStyle", it)
            }

            // If the activity is no longer alive, no result is set and nothing navigates.
            if (ContextUtils.isActivityAlive(activity)) {
                if (StringUtils.isNotBlank("IntentBuilder&&SUCCESS") && StringUtils.isNotBlank("IntentBuilder&&SUCCESS")) {
                    mIntent.putExtra("IntentBuilder&&SUCCESS", "IntentBuilder&&SUCCESS")
                }

                //返回结果
                activity.setResult(Activity.RESULT_OK, mIntent)
                activity.finish()
            }
        } ?: navigateBack()
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }
}
