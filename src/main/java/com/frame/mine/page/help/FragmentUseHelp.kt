/*
 * Shows the list of common help questions. On first visibility it hides the title bar's back
 * button and sets the hot-questions title. It then pads the status bar area and gives rvHot a
 * divider and the adapter. Next it requests the list from MineApi in the lifecycle scope and
 * refreshes the adapter with the result. Separately, the fragment's own back icon is tinted white
 * and finishes the host activity when tapped.
 */
package com.frame.mine.page.help

import android.graphics.Color
import android.view.View
import androidx.lifecycle.lifecycleScope
import viewbinding.viewBindings
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.ext.primary
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.ui.adapter.divider.HorizontalDividerItemDecoration
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.mine.R
import com.frame.mine.databinding.MineFragmentUseHelpBinding
import com.frame.mine.http.MineApi
import com.frame.plank.bean.HelpData
import com.frame.plank.widget.ui.FragmentCommon
import statusbar.applyStatusBar
import viewext.click

/** 常见问题 */
@Route(path = "/mine/FragmentUseHelp")
class FragmentUseHelp : FragmentCommon() {

    companion object {
        const val defaultPosition = 0
    }

    val viewBinding by viewBindings(MineFragmentUseHelpBinding::class)

    /**
     * The adapter is built on first access, which happens in onFirstUserVisible. HelpData rows are
     * rendered by UseHelpProvider, which receives this fragment.
     */
    private val adapterLazy by lazy {
        MultiTypeAdapter<Any>().apply {
            register(HelpData::class.java, UseHelpProvider(this@FragmentUseHelp))
        }
    }

    override fun getRootView(): View {
        return viewBinding.root
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        commonActivity.simpleTitleBar?.backVisible = false

        viewBinding.tvHotTitle.setText(R.string.mine_remenwenti)
        applyStatusBar(viewBinding.viewEmpty)

        viewBinding.rvHot.apply {
            addItemDecoration(
                HorizontalDividerItemDecoration(
                    HorizontalDividerItemDecoration.Builder(requireActivity()).apply {
                        // Each divider has px_18 margins on both sides, the mine line colour and a
                        // size of 1.
                        marginResId(com.frame.plank.R.dimen.px_18, com.frame.plank.R.dimen.px_18)
                        colorResId(R.color.mine_line_color)
                        size(1)
                    }
                )
            )
            adapter = adapterLazy
        }
        // The request runs in the fragment's lifecycleScope, so it stops when that lifecycle is
        // destroyed. Await suspends until the response arrives.
        lifecycleScope.tryLaunch {
            val data = MineApi.helpList().await()
            // A null response leaves the list as it was. A non-null response passes data.list,
            // which may itself be null, through primary() before refreshing.
            if (data != null) {
                adapterLazy.refresh(data.list?.primary())
            }
        }

    }

    override fun onInitViewClick() {
        viewBinding.ivBack.setColorFilter(Color.WHITE)
        viewBinding.ivBack.click { activity?.finish() }
    }

}
