/*
 * Lists book sources that a server fetch reports as updated or new, and lets the user pick some
 * and then either ignore or apply them. The picks live in selectedSources, keyed by
 * bookSourceMainId. Three things touch that map: item taps and select-all fill it, and Provider
 * reads it to draw each checkbox. Both action buttons run their database writes on the IO
 * dispatcher, then return to the main thread to clear the map and refresh the list, so the rows
 * shown match what was just written.
 */
package com.frame.fengshen.fragment.source.list

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import viewext.click
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.primary
import com.dorvilin.base.ext.mainScope
import com.dorvilin.ui.adapter.divider.HorizontalDividerItemDecoration
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.fengshen.R
import com.frame.fengshen.bean.UpdateBookSourceData
import com.frame.fengshen.databinding.FengshenFragmentSourceUpdateBinding
import com.frame.fengshen.databinding.FengshenItemUpdateBookSourceBinding
import com.frame.fengshen.http.FengShenApi
import com.frame.plank.R as PlankR
import com.frame.plank.bean.ShelfViewType
import com.frame.plank.datastore.BookSourceStore
import com.frame.plank.refresh.FragmentRefreshList
import com.frame.plank.widget.TitleBar
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.saveImportBookSource
import com.brivotor.frame.help.BookSourceHelp
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import app.util.ToastManager
import viewbinding.FragmentBindingLazy

@Route(path = "/fengshen/fragment_source_update")
class FragmentSourceUpdate : FragmentRefreshList() {

    /**
     * The binding is inflated lazily from the fragment's layoutInflater, and viewBinding below
     * delegates to this object.
     */
    private val viewBindingDelegate = FragmentBindingLazy(FengshenFragmentSourceUpdateBinding::class) {
        layoutInflater
    }

    /**
     * Keyed by bookSourceMainId, so two items with the same id count as one selection, and a later
     * put replaces the earlier one. HashMap order is not defined, so the loops below handle
     * sources in no fixed order.
     */
    private val selectedSources: HashMap<String, UpdateBookSourceData> by lazy {
        HashMap()
    }


    private val viewBinding: FengshenFragmentSourceUpdateBinding by viewBindingDelegate


    /**
     * The button listeners are attached here, on first visibility, rather than when the view is
     * created.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // 根布局设置背景色
        viewBinding.root.setBackgroundResource(PlankR.color.plank_background_color_grey)
        // 设置按钮点击事件
        // 忽略更新
        viewBinding.tvDisableUpdate.click {
            // With nothing selected, a tap does nothing: no loading, no toast and no refresh.
            if (selectedSources.isNotEmpty()) {
                lifecycleScope.mainScope {
                    // 显示加载
                    setLoading(true)
                    // Runs the database writes through f_2.e with Dispatchers.IO and waits for them before
                    // dismissLoading, so the toast, clear and reload only happen after every
                    // selected source has been handled.
                    withContext(Dispatchers.IO) {
                        // 忽略选中
                        for (data in selectedSources.values) {
                            // isUpdate is tested before isCreate. An item that is neither is
                            // skipped, but it is still removed by the clear that follows.
                            if(data.isUpdate()) {
                                // 更新当前书源的规则更新时间
                                appDb.bookSourceDao.getBookSourceByMainId(data.source.bookSourceMainId)
                                    ?.copy(ruleUpdateDate = data.source.ruleUpdateDate)
                                    ?.let { source ->
                                        appDb.bookSourceDao.update(source)
                                    }
                            } else if(data.isCreate()) {
                                // 记录书源导入
                                data.source.mmSourceId.saveImportBookSource()
                            }
                        }
                    }
                    // 取消加载
                    dismissLoading()
                    // This line runs only after the IO block has returned.
                    val msg = i0_2.d("已忽略更新")
                    ToastManager.getInstance().showIconToast(msg)
                    //清空选择的成员
                    selectedSources.clear()
                    // 重载数据
                    loadHelper.refresh(true)
                }
            }
        }
        // 确认更新
        viewBinding.tvEnableUpdate.click {
            // Applying mirrors ignoring, but it writes the incoming source itself rather than only
            // its date.
            if (selectedSources.isNotEmpty()) {
                lifecycleScope.mainScope {
                    // 显示加载
                    setLoading(true)
                    withContext(Dispatchers.IO) {
                        // 写入选中
                        for (data in selectedSources.values) {
                            // For an update, the whole incoming source replaces the stored row.
                            // For a create, the recommend mark is set before the insert so the
                            // inserted row carries it, and the import is recorded afterwards.
                            if(data.isUpdate()) {
                                // 更新当前书源
                                appDb.bookSourceDao.update(data.source)
                            } else if(data.isCreate()) {
                                // 推荐添加标记
                                data.source.setRecommendBuildFromType()
                                // 数据库插入
                                BookSourceHelp.insertBookSource(data.source)
                                // 记录书源导入
                                data.source.mmSourceId.saveImportBookSource()
                            }
                        }
                    }
                    // 取消加载
                    dismissLoading()
                    val msg = i0_2.d("更新成功")
                    ToastManager.getInstance().showIconToast(msg)
                    //清空选择的成员
                    selectedSources.clear()
                    // 重载数据
                    loadHelper.refresh(true)
                }
            }
        }
    }

    override fun getRefreshLayoutObject(): Any {
        return viewBinding.llRoot
    }

    /**
     * The title bar, its title area and the status bar style (when present) get the same grey as
     * the root background. The select-all action is added here.
     */
    override fun setupTitleBar(titleBar: TitleBar) {
        titleBar.apply {
            // 标题栏背景色
            val backgroundColor = PlankR.color.plank_background_color_grey
            titleBar.binding.root.setBackgroundResource(backgroundColor)
            binding.flTitle.setBackgroundResource(backgroundColor)
            statusBarStyle?.apply { setBackgroundColor(backgroundColor); apply() }
            // 全选按钮
            addTextView(i0_2.d("全选"), onClick = {
                // 选中大小
               val originSize = selectedSources.size
                // 添加到支持的项目内
                for (data in adapter.data) {
                    // Only UpdateBookSourceData entries are selected; other adapter items are
                    // ignored.
                    if (data is UpdateBookSourceData) {
                        selectedSources[data.source.bookSourceMainId] = data
                    }
                }
                if (originSize != selectedSources.size) {
                    // 刷新适配器
                    adapter.notifyDataSetChanged()
                }
            })
        }
    }

    override fun getTitleBarTextRes(): Int {
        return R.string.fengshen_yuangengxin
    }

    override fun isRefreshEnabled(): Boolean {
        return true
    }

    override fun isShowTitleBar(): Boolean {
        return true
    }

    override fun isShowTitleBarBack(): Boolean {
        return true
    }

    /**
     * Separates rows with an 8px transparent gap, including one after the last row.
     */
    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        val builder = HorizontalDividerItemDecoration.Builder(commonActivity)
        builder.sizeResId(PlankR.dimen.px_8)
        builder.colorResId(PlankR.color.plank_transparent)
        builder.showLastDivider = true
        return HorizontalDividerItemDecoration(builder)
    }

    override fun getRootView(): View {
        return viewBinding.root
    }

    override fun getRecyclerView(): SwipeRecyclerView {
        return viewBinding.rvItems
    }

    override fun getRefreshLayout(): SmartRefreshLayout {
        return viewBinding.swipeRefresh
    }

    override fun setupAdapter(adapter: MultiTypeAdapter<Any>) {
        // Each tap toggles that item's id in the map. notifyItemChanged rebinds only that row, so
        // Provider.convert reads the new selection state.
        adapter.register(UpdateBookSourceData::class.java, Provider().setOnItemClickListener { position, item ->
            // 加载条目点击事件
            if (selectedSources.containsKey(item.source.bookSourceMainId)) {
                // 已选中 从选中集合删除
                selectedSources.remove(item.source.bookSourceMainId)
                // 更新选择
                adapter.notifyItemChanged(position)
            } else {
                //进行默认点击处理
                selectedSources[item.source.bookSourceMainId] = item
                // 更新选择
                adapter.notifyItemChanged(position)
            }
        })
    }


    /**
     * The refresh action reads the update strategy before fetching anything from the network.
     */
    override fun onLazyInitRefreshManager() {
        // 加载控制器
        loadHelper.setRefreshAction {
            // 刷新动作
            lifecycleScope.mainScope {
                // 读取类型
                val viewType = BookSourceStore.getSourceUpdateStrategy()
                // With the compact or grid strategy, no fetch happens and the empty page is shown.
                if (viewType == ShelfViewType.CompactViewType || viewType == ShelfViewType.GridViewType) {
                    // 网格和紧凑类型显示空界面
                    showLoadSirEmptyDefault()
                } else {
                    // 改变空布局
                    updateEmptyState()
                    // 请求数据
                    val result = FengShenApi.fetchUpdateData()
                    // For a non-empty result, the source list is built with allUpdateBookSource
                    // and then primary, the adapter's contents are replaced with it, and load-more
                    // is finished with 1.
                    if (result.isEmpty()) {
                        // 显示空界面
                        showLoadSirEmptyDefault()
                    } else {
                        // 读取完成后 刷新
                        adapter.refresh(result.allUpdateBookSource().primary())
                        // 显示成功界面
                        showLoadSirSuccess()
                        // 加载完成
                        loadHelper.finishLoadMore(1)
                    }
                }
            }
        }
        // 加载更多
        loadHelper.setLoadMoreAction {
            // Load-more never fetches; it finishes at once with 0.
            loadHelper.finishLoadMore(0)
        }
    }

    /**
     * This is an inner class so that convert can read the fragment's selectedSources.
     */
    inner class Provider : ItemViewBindingProvider<FengshenItemUpdateBookSourceBinding, UpdateBookSourceData>() {

        override fun convert(
            holder: MultiItemViewBindingHolder<FengshenItemUpdateBookSourceBinding>,
            viewBinding: FengshenItemUpdateBookSourceBinding,
            item: UpdateBookSourceData,
            position: Int
        ) {
            //赋值
            viewBinding.tvBookSourceName.text = item.source.bookSourceName
            // The create-time field shows the source's ruleUpdateDate. The checkbox state comes
            // from the map rather than from the item, so it stays correct when rows are rebound.
            viewBinding.tvBookSourceCreateTime.text = item.source.ruleUpdateDate
            viewBinding.tvBookSourceUrl.text = item.source.miBookSourceUrl
            //复选框的选择效果
            viewBinding.givSelect.isSelected = selectedSources.containsKey(item.source.bookSourceMainId)
        }
    }
}
