/*
 * Shows a paged, pull-to-refresh list of the platforms bound to the account, and lets the user
 * unbind any platform that is not the current one. The fragment gives the FragmentRefreshList base
 * its layout, recycler view and refresh layout, and registers PlatformItemProvider for
 * UsePlatformData rows. It then attaches refresh and load-more actions to loadHelper. Both actions
 * fetch a page from MineApi.getPlatforms and drop entries whose client_type is empty; refresh
 * replaces the adapter contents and load-more appends to them. A successful unbind calls
 * loadHelper.refresh, so the list reloads from page 1.
 */
package com.frame.mine.page.platform

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import text.StringUtils
import viewext.click
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorvilin.base.ext.ScopedJob
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.mine.R
import com.frame.mine.bean.UsePlatformData
import com.frame.mine.databinding.MineItemUsePlatformBinding
import com.frame.mine.http.MineApi
import com.frame.plank.databinding.PlankFragmentRefreshListBinding
import com.frame.plank.refresh.FragmentRefreshList
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import viewbinding.FragmentBindingLazy

/**
 * 常用平台管理
 * Always use the platform manager
 **/
@Route(path = "/mine/FragmentUsePlatformManager")
class FragmentUsePlatformManager : FragmentRefreshList() {

    /**
     * Inflated lazily from the fragment's layoutInflater; getContentView, getRecyclerView and
     * getRefreshLayout all read this one binding, so the base class works on a single inflated
     * layout.
     */
    private val binding: PlankFragmentRefreshListBinding by FragmentBindingLazy(
        PlankFragmentRefreshListBinding::class
    ) { layoutInflater }

    override fun isShowTitleBar(): Boolean {
        return true
    }

    override fun isShowTitleBarBack(): Boolean {
        return true
    }

    override fun getTitleBarTextRes(): Int {
        return R.string.mine_always_use_platform_manager
    }

    override fun getContentView(): View {
        return binding.root
    }

    override fun getRecyclerView(): SwipeRecyclerView {
        return binding.rvItems
    }

    override fun getRefreshLayout(): SmartRefreshLayout {
        return binding.swipeRefresh
    }

    override fun isRefreshEnabled(): Boolean {
        return true
    }

    override fun setupAdapter(adapter: MultiTypeAdapter<Any>) {
        adapter.register(UsePlatformData::class.java, PlatformItemProvider(this))
    }

    override fun onLazyInitRefreshManager() {
        loadHelper.also { loader ->
            loader.setRefreshAction {
                lifecycleScope.mainScope {
                    // The index is reset before the request, so a refresh always fetches page 1
                    // even after load-more has moved the index forward.
                    loader.pageIndex = 1
                    updateEmptyState()
                    MineApi.getPlatforms(loader.pageIndex)
                        .await {
                            // If await yields null, the safe-call chain below stops and no adapter
                            // or loader update runs for this refresh.
                            showLoadSirErrorDefault()
                        }
                        ?.data
                        ?.filter {
                            // Filtering happens before the empty check, so a page of 3 rows that
                            // all have an empty client_type is shown as the empty state.
                            StringUtils.isNotEmpty(it.client_type)
                        }
                        ?.also { platforms ->
                            if (platforms.isEmpty()) {
                                //没有数据了
                                showLoadSirEmptyDefault()
                            } else {
                                adapter.refresh(platforms)
                                showLoadSirSuccess()
                                // The filtered count is passed here, not the server's row count,
                                // so rows that were filtered out do not count toward the page
                                // size.
                                loader.finishRefresh(platforms.size)
                            }
                        }
                }
            }

            loader.setLoadMoreAction {
                lifecycleScope.mainScope {
                    // The index is advanced before the request, so the first load-more after a
                    // refresh asks for page 2.
                    loader.incrementPageIndex()
                    MineApi.getPlatforms(loader.pageIndex)
                        .await {
                            loader.onLoadError()
                        }
                        ?.data
                        ?.filter {
                            StringUtils.isNotEmpty(it.client_type)
                        }
                        ?.also { platforms ->
                            adapter.addAll(platforms)
                            // A fully filtered page still reaches this call with size 0; adding
                            // the empty list to the adapter changes nothing.
                            loader.finishLoadMore(platforms.size)
                        }
                }
            }
        }
    }

    class PlatformItemProvider(private val fragment: FragmentUsePlatformManager) :
        ItemViewBindingProvider<MineItemUsePlatformBinding, UsePlatformData>() {

        override fun convert(
            holder: MultiItemViewBindingHolder<MineItemUsePlatformBinding>,
            binding: MineItemUsePlatformBinding,
            data: UsePlatformData,
            position: Int
        ) {

            // RecyclerView reuses row views, so both branches set their own click action, colors
            // and text. The current platform's button gets an empty action, so it cannot trigger
            // an unbind.
            if (data.isCurrentPlatform()) {
                binding.rbBind.apply {
                    click {
                        //当前平台不能解绑，不做处理
                    }
                    setSolidColor(ContextCompat.getColor(context, R.color.mine_platform_bind_solid_color))
                    setStrokeColor(ContextCompat.getColor(context, R.color.mine_platform_bind_stroke_color))
                    setNormalTextColor(ContextCompat.getColor(context, R.color.mine_platform_bind_stroke_color))
                    setText(R.string.mine_current_platform)
                }
            } else {
                binding.rbBind.apply {
                    click {
                        //解绑平台
                        fragment.setLoading(true)
                        // The loading indicator is shown before the job starts. The list is
                        // refreshed only when unbindPlatform returns true; on a false result the
                        // job simply finishes.
                        val job = ScopedJob.Factory.createForLifecycle(fragment.lifecycleScope) {
                            val result = MineApi.unbindPlatform(data.id)
                            if (result) {
                                fragment.loadHelper.refresh()
                            }
                        }
                        // Loading is dismissed in both onError and onSuccess, so the indicator
                        // clears whether the unbind call throws or completes.
                        job.onError {
                            fragment.dismissLoading()
                        }
                        job.onSuccess {
                            fragment.dismissLoading()
                        }
                    }
                    setSolidColor(ContextCompat.getColor(context, R.color.mine_platform_unbind_solid_color))
                    setStrokeColor(ContextCompat.getColor(context, R.color.mine_platform_unbind_stroke_color))
                    setNormalTextColor(ContextCompat.getColor(context, R.color.mine_platform_unbind_stroke_color))
                    setText(R.string.mine_unbind_platform)
                }
            }

            //平台
            if (data.isAndroidPlatform()) {
                //Android
                binding.ivPlatform.setImageResource(R.drawable.mine_icon_android_platform)
                binding.tvPlatform.apply {
                    text = context.getString(R.string.mine_platform_format, "Android")
                }
            } else {
                //iOS
                binding.ivPlatform.setImageResource(R.drawable.mine_icon_ios_platform)
                // Every row that is not Android reaches this branch and is labelled iOS, whatever
                // its actual platform value.
                binding.tvPlatform.apply {
                    text = context.getString(R.string.mine_platform_format, "iOS")
                }
            }

            //客户端类型
            binding.tvPhone.text =
                binding.tvPlatform.context.getString(
                    R.string.mine_platform_phone_format,
                    data.client_type
                )
        }
    }
}
