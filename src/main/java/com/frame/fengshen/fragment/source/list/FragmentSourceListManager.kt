/*
 * Loads every BookSource from the app database into a drag-sortable list and lets the user select
 * sources and apply bulk actions to them. The selection is held in the activity-scoped
 * SourceViewModel's sourceMap, keyed by bookSourceMainId, and the item provider and click listener
 * receive this fragment so they can reach that same map. Each bulk action gathers the selected
 * rows from adapter.data through getSelectedSources, hands them to a view-model method, and
 * reloads the list through loadHelper in that method's callback. Long-press drag reorders
 * adapter.data in memory, and on back the reordered list goes to resetCustomOrderLambda, which
 * navigates back only in its callback.
 */
package com.frame.fengshen.fragment.source.list

import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.fengshen.R
import com.frame.fengshen.databinding.FengshenFragmentSourceListManagerBinding
import com.frame.fengshen.fragment.dialog.DialogEditBookSourceGroup
import com.frame.fengshen.fragment.source.SourceViewModel
import com.frame.plank.refresh.FragmentRefreshList
import com.frame.plank.widget.TitleBar
import com.frame.plank.widget.dialog.BottomActionItem
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.getAppDb
import app.util2.AppServices
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import dialogs.showConfirmDialog
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener
import app.util.ToastManager
import viewbinding.viewBindings
import viewext.click

/**
 * 书源管理
 */
@Route( path = "/fengshen/fragment_source_list_manager" )
class FragmentSourceListManager : FragmentRefreshList() {

    companion object {
        /**
         * Starting value of sourceCount before the first non-empty load.
         */
        const val initialCount = 0
    }

    /**
     * Scoped to the host activity, so sourceMap is shared with any other fragment of that activity
     * that uses SourceViewModel.
     */
    internal val sourceViewModel by activityViewModels<SourceViewModel>()
    private val viewBinding by viewBindings<FengshenFragmentSourceListManagerBinding>()
    /**
     * Number of sources from the last non-empty load; select-all compares sourceMap.size against
     * it to decide between selecting every row and clearing the selection.
     */
    private var sourceCount = initialCount

    override fun onViewReady() {
        super.onViewReady()
        getRecyclerView().apply {
            // Long-press starts a drag, and each move is handled by the listener below.
            setLongPressDragEnabled( true )
            setOnItemMoveListener(object : OnItemMoveListener {
                override fun onItemDismiss(srcHolder: RecyclerView.ViewHolder?) {}

                override fun onItemMove(srcHolder: RecyclerView.ViewHolder?, targetHolder: RecyclerView.ViewHolder?): Boolean {
                    // A move without both holders is rejected by returning false.
                    if ( srcHolder == null || targetHolder == null)
                        return false
                    val fromPosition = srcHolder.adapterPosition
                    val toPosition = targetHolder.adapterPosition
                    // getOrNull turns an invalid position such as -1 into null, and the move is
                    // then cancelled with false instead of throwing.
                    val fromItem = this@FragmentSourceListManager.adapter.data.getOrNull(fromPosition) ?: return false
                    val targetItem = this@FragmentSourceListManager.adapter.data.getOrNull(toPosition) ?: return false
                    // Only two BookSource rows may swap; a move involving any other row type is
                    // refused. Example: dragging row 2 onto row 3 swaps data[2] and data[3] and
                    // reports the move from 2 to 3.
                    if (fromItem is BookSource && targetItem is BookSource) {
                        // The backing list is swapped before notifyItemMoved so the adapter's data
                        // matches what the view shows; the new order is only saved when leaving
                        // via onKeyDown.
                        java.util.Collections.swap(this@FragmentSourceListManager.adapter.data, fromPosition, toPosition)
                        /** 智能刷新 */
                        adapter?.notifyItemMoved(fromPosition, toPosition)
                        return true
                    }
                    return false
                }
            })
        }
    }

    override fun setupTitleBar(titleBar: TitleBar) {
        // The root, status bar and bar are all set to the same grey.
        titleBar.binding.root.setBackgroundResource( com.frame.plank.R.color.plank_background_color_grey )
        titleBar.setStatusBarColor( com.frame.plank.R.color.plank_background_color_grey )
        titleBar.setBarColor( com.frame.plank.R.color.plank_background_color_grey )
    }

    override fun getTitleBarTextRes(): Int {
        return R.string.fengshen_shuyuanguanli
    }

    override fun isShowTitleBarBack(): Boolean {
        return true
    }

    override fun isShowTitleBar(): Boolean {
        return true
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        // Transparent px_15-sized gaps between rows, including after the last one.
        return com.dorvilin.ui.adapter.divider.HorizontalDividerItemDecoration.Builder(commonActivity).sizeResId( com.frame.plank.R.dimen.px_15 ).colorResId( com.frame.plank.R.color.plank_transparent ).apply { showLastDivider = true }.build()
    }

    override fun getContentView(): Any? {
        return viewBinding.root
    }

    override fun getRecyclerView(): SwipeRecyclerView {
        return viewBinding.rvItems
    }

    override fun getRefreshLayout(): SmartRefreshLayout {
        return viewBinding.swipeRefresh
    }

    override fun initViews() {
        // Runs on every loadHelper.refresh, including the refresh(true) calls after each bulk
        // action.
        loadHelper.setRefreshAction {
            updateEmptyState()
            // The database read runs in the fragment's lifecycleScope.
            lifecycleScope.tryLaunch {
                val datas = getAppDb().bookSourceDao.getAll()
                // On an empty result the empty state is shown while adapter and sourceCount keep
                // their previous values.
                if ( datas.isEmpty() ) {
                    showLoadSirEmptyDefault()
                } else {
                    sourceCount = datas.size
                    adapter.refresh( datas )
                    showLoadSirSuccess()
                }
            }
        }
    }

    override fun onInitViewClick() {
        commonActivity.simpleTitleBar?.run {
            // The title bar's back icon goes through onKeyDown, so it saves the order the same way
            // as the hardware back key.
            binding.ivBack.click { onKeyDown( KeyEvent.KEYCODE_BACK, null ) }
        }
        viewBinding.llSelectAll.click {
            // Toggle: when every loaded source is selected, clear the selection; otherwise select
            // all. Example: with 10 sources and 3 selected, all 10 ids get keyed; pressing again
            // with 10 selected empties the map. Only the key's presence matters, since
            // getSelectedSources checks containsKey.
            if ( sourceViewModel.sourceMap.size == sourceCount ) {
                sourceViewModel.sourceMap.clear()
            } else {
                adapter.data.forEach {
                    if ( it is BookSource ) {
                        sourceViewModel.sourceMap[it.bookSourceMainId] = "1"
                    }
                }
            }
            // Full rebind so every row's check state reflects the updated map.
            adapter.notifyDataSetChanged()
        }
        viewBinding.llDelete.click {
            // With nothing selected a toast is shown and the confirm dialog is never opened.
            if ( sourceViewModel.sourceMap.isEmpty() ) {
                ToastManager.getInstance().showToast( 0, i0_2.d( "\u8bf7\u9009\u62e9\u8981\u5220\u9664\u7684\u4e66\u6e90" ) )
                return@click
            }
            showConfirmDialog {
                message = i0_2.d( "\u786e\u5b9a\u8981\u5220\u9664\u9009\u4e2d\u4e66\u6e90\u5417\uff1f" )
                confirmText = i0_2.d( "\u5220\u9664" )
                onConfirmCallback = {
                    sourceViewModel.deleteSources( *getSelectedSources().toTypedArray() ) {
                        // The selection is cleared before the reload so sourceMap keeps no ids of
                        // deleted sources.
                        sourceViewModel.sourceMap.clear()
                        loadHelper.refresh( true )
                        ToastManager.getInstance().showIconToast( "\u5220\u9664\u6210\u529f" )
                    }
                }
            }
        }
        viewBinding.llMoreAction.click {
            // Same empty-selection guard as delete, before the action sheet opens.
            if ( sourceViewModel.sourceMap.isEmpty() ) {
                ToastManager.getInstance().showToast( 0, i0_2.d( "\u8bf7\u9009\u62e9\u8981\u64cd\u4f5c\u7684\u4e66\u6e90" ) )
                return@click
            }
            // Unlike delete, these actions leave sourceMap as is, so the same rows stay selected
            // after the reload.
            AppServices.showBottomActionDialog(this) {
                title = i0_2.d( "\u66f4\u591a" )
                items.apply {
                    // getSelectedSources is evaluated when the item is tapped, not when the sheet
                    // is built.
                    add(BottomActionItem(R.drawable.fengshen_icon_source_enable, R.string.fengshen_qiyongsuoxuan, action = {
                        sourceViewModel.enableSources( *getSelectedSources().toTypedArray() ) {
                            loadHelper.refresh( true )
                            ToastManager.getInstance().showIconToast( i0_2.d( "\u542f\u7528\u6210\u529f" ) )
                        }
                    }))
                    add(BottomActionItem(R.drawable.fengshen_icon_source_disable, R.string.fengshen_jinyongsuoxuan, action = {
                        sourceViewModel.disableSources( *getSelectedSources().toTypedArray() ){
                            loadHelper.refresh( true )
                            ToastManager.getInstance().showIconToast( i0_2.d( "\u7981\u7528\u6210\u529f" ) )
                        }
                    }))
                    add(BottomActionItem(R.drawable.fengshen_icon_source_enable_bookcity, R.string.fengshen_shuchengqiyong, action = {
                        sourceViewModel.enableBookCitySources( *getSelectedSources().toTypedArray() ) {
                            loadHelper.refresh( true )
                            ToastManager.getInstance().showIconToast( i0_2.d( "\u4e66\u57ce\u5df2\u542f\u7528" ) )
                        }
                    }))
                    add(BottomActionItem(R.drawable.fengshen_icon_source_disable_bookcity, R.string.fengshen_shuchengjinyong, action = {
                        sourceViewModel.disableBookCitySources( *getSelectedSources().toTypedArray() ){
                            loadHelper.refresh( true )
                            ToastManager.getInstance().showIconToast( i0_2.d( "\u4e66\u57ce\u5df2\u7981\u7528" ) )
                        }
                    }))
                    // Group moving goes through its own dialog, and the value passed to its
                    // callback is ignored.
                    add(BottomActionItem(R.drawable.fengshen_icon_source_group, R.string.fengshen_yizhifenzu, action = {
                        val dialog = DialogEditBookSourceGroup( this@FragmentSourceListManager )
                        dialog.show( getSelectedSources().toTypedArray() ) { _ ->
                            loadHelper.refresh( true )
                            ToastManager.getInstance().showIconToast( i0_2.d( "\u79fb\u52a8\u6210\u529f" ) )
                        }
                    }))
                    // Moves the selected sources to the top, and the next item moves them to the
                    // bottom; both reload afterwards.
                    add(BottomActionItem(R.drawable.fengshen_icon_source_zhiding, R.string.fengshen_zhidingsuoxuan, action = {
                        sourceViewModel.topSources( *getSelectedSources().toTypedArray() ) {
                            loadHelper.refresh( true )
                            ToastManager.getInstance().showIconToast( i0_2.d( "\u64cd\u4f5c\u6210\u529f" ) )
                        }
                    }))
                    add(BottomActionItem(R.drawable.fengshen_icon_source_zhidi, R.string.fengshen_zhidisuoxuan, action = {
                        sourceViewModel.bottomSources( *getSelectedSources().toTypedArray() ) {
                            loadHelper.refresh( true )
                            ToastManager.getInstance().showIconToast( i0_2.d( "\u64cd\u4f5c\u6210\u529f" ) )
                        }
                    }))
                }
            }
        }
    }

    override fun setupAdapter(adapter: MultiTypeAdapter<Any>) {
        // The provider receives the fragment so it can reach sourceViewModel.
        val provider = SourceListManagerItemProvider( this )
        // Per-row toggle: the view model updates the stored source, and its callback flips the
        // in-memory item and rebinds, without reloading from the database.
        provider.onCheckedSourceEnable = { data, isEnable ->
            if ( isEnable ) {
                sourceViewModel.enableSources( data ) {
                    data.enableSource()
                    adapter.notifyDataSetChanged()
                }
            } else {
                sourceViewModel.disableSources( data ) {
                    data.disableSource()
                    adapter.notifyDataSetChanged()
                }
            }
        }
        // BookSource rows are bound by the provider, with SourceToggleClickListener handling item
        // clicks.
        adapter.register(BookSource::class.java, provider.setOnItemClickListener(SourceToggleClickListener( this, adapter )))
    }

    /**
     * 获取选中的书源
     */
    private fun getSelectedSources(): ArrayList<BookSource> {
        // The result follows adapter.data order, that is display order after any drag, not the
        // order in which rows were selected.
        val list = ArrayList<BookSource>()
        adapter.data.forEach {
            if ( it is BookSource && sourceViewModel.sourceMap.containsKey( it.bookSourceMainId ) ) {
                list.add( it )
            }
        }
        return list
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when(keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Passes the currently displayed order of all BookSource rows, including drag
                // changes, to the view model.
                val ds: ArrayList<BookSource> = adapter.data.filterIsInstance<BookSource>() as ArrayList<BookSource>
                sourceViewModel.resetCustomOrderLambda(ds) {
                    // Navigation waits for the order reset to call back.
                    navigateBack()
                }
                // Back is consumed here; any other key returns false so it is not handled.
                true
            }
            else -> {
                false
            }
        }
    }
}
