/*
 * Shows a refreshable list of country calling codes and returns the tapped one to the page that
 * opened it. Each refresh fetches the codes through MineApi.getCountryPhoneCodes and either
 * replaces the adapter's items or switches to the empty state. SelectPhoneCodeProvider draws the
 * rows, and its click listener puts the code under "code" in the result and finishes the activity.
 */
package com.frame.mine.page.phone

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.router.IntentBuilder
import viewbinding.FragmentBindingLazy
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.ui.adapter.divider.HorizontalDividerItemDecoration
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.mine.R
import com.frame.mine.bean.CountryPhoneCode
import com.frame.mine.http.MineApi
import com.frame.plank.databinding.PlankFragmentRefreshListBinding
import com.frame.plank.refresh.FragmentRefreshList
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView

@Route(path = "/mine/FragmentSelectPhoneCode")
class FragmentSelectPhoneCode: FragmentRefreshList() {

    /**
     * Shared refresh-list layout; the getters below hand its root, recycler and refresh layout to
     * the base class.
     */
    private val viewBinding: PlankFragmentRefreshListBinding by FragmentBindingLazy(PlankFragmentRefreshListBinding::class) { layoutInflater }

    override fun getTitleBarTextRes(): Int {
       return  R.string.mine_xuanzeguojiaordiqu
    }

    override fun isShowTitleBar(): Boolean {
        return true
    }

    override fun isShowTitleBarBack(): Boolean {
        return true
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        val builder = HorizontalDividerItemDecoration.Builder(requireActivity())
        // Draws a divider of size 1 between rows, colored with mine_line_color.
        builder.size(1)
        builder.colorResId(R.color.mine_line_color)
        return HorizontalDividerItemDecoration(builder)
    }

    override fun getRootView(): View { return viewBinding.root }

    override fun getRecyclerView(): SwipeRecyclerView { return viewBinding.rvItems }

    override fun getRefreshLayout(): SmartRefreshLayout { return viewBinding.swipeRefresh }

    override fun setupAdapter(adapter: MultiTypeAdapter<Any>) {
        adapter.register(CountryPhoneCode::class.java,
            SelectPhoneCodeProvider().setOnItemClickListener { _, item ->
                val activity = activity
                // If the fragment is already detached, the tap is ignored and no result is set.
                if (activity != null) {
                    // Returns the tapped code under "code" with the router's success marker, as the
                    // phone pages read it.
                    IntentBuilder(activity).apply {
                        // A null code is returned as an empty string.
                        putStringExtra("code", item.phoneCode.orEmpty())
                    }.setResultAndFinish()
                }
            }
        )
    }

    override fun onLazyInitRefreshManager() {
        // The action is only registered here; the base helper decides when it runs.
        loadHelper.setRefreshAction {
            lifecycleScope.tryLaunch {
                updateEmptyState()
                val list = MineApi.getCountryPhoneCodes()
                // An empty list shows the default empty view; otherwise the whole list replaces
                // the adapter contents.
                if (list.isEmpty()) {
                    showLoadSirEmptyDefault()
                } else {
                    adapter.refresh(list)
                    showLoadSirSuccess()
                }
            }
        }
    }

    companion object{
        const val defaultCode = 0
    }

}
