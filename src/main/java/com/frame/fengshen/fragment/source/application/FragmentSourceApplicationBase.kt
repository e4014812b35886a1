/*
 * Base list page for tabs of recommended sources, where tapping an item imports that source into
 * the local database. Each RecommendSourceBean row goes through a provider whose click checks VIP
 * status. Non-VIP users see a dialog leading to the VIP center, and VIP users go to importSource.
 * importSource picks either the film-source table or the book-source table by sourceType. It skips
 * sources already stored, and otherwise asks the shared view model to import. On success, or when
 * the source already exists, the id is recorded in viewModel.importedSourceIds and the adapter is
 * refreshed. Separately, every emission on viewModel.messageFlow reloads the list.
 */
package com.frame.fengshen.fragment.source.application

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.mainScope
import dialogs.showConfirmDialog
import kotlinx.coroutines.launch
import com.dorvilin.ui.adapter.divider.HorizontalDividerItemDecoration
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.fengshen.bean.RecommendSourceBean
import com.frame.log.LogRegistry
import com.frame.plank.R
import com.frame.plank.refresh.FragmentRefreshList
import com.brivotor.frame.data.getAppDb
import app.util2.AppServices
import app.util.ToastManager
import text.StringUtils

abstract class FragmentSourceApplicationBase : FragmentRefreshList() {
    val viewModel by activityViewModels<SourceApplicationViewModel>()

    override fun onInitEvent() {
        // The collector lives in lifecycleScope, so it stops when the fragment is destroyed. Each
        // value emitted triggers a full refresh of the list.
        lifecycleScope.launch {
            viewModel.messageFlow.collect {
                loadHelper.refresh()
            }
        }
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        // Adds transparent gaps of the px_15 dimension between rows. Because of showLastDivider, a
        // gap also follows the last row.
        val builder = HorizontalDividerItemDecoration.Builder(this.commonActivity)
        builder.sizeResId(R.dimen.px_15)
        builder.colorResId(R.color.plank_transparent)
        builder.showLastDivider = true
        return HorizontalDividerItemDecoration(builder)
    }

    override fun setupAdapter(adapter: MultiTypeAdapter<Any>) {
        adapter.register(RecommendSourceBean::class.java,
            SourceApplicationProvider(this).setOnItemClickListener { item ->
                // 判断是否VIP
                if (AppServices.getUserCenterService().isVip()) {
                    importSource(item)
                } else {
                    showConfirmDialog {
                        message = i0_2.d("您当前还未开通会员")
                        confirmText = i0_2.d("去开通")
                        onConfirmCallback = {
                            AppServices.buildVipCenterRoute().navigate(activity, null)
                        }
                    }
                }
            }
        )
    }

    /**
     * Subclasses override this value. "3" selects the film-source path. Any other value, including
     * this default, uses the book-source path.
     */
    open val sourceType: String
        get() = ""

    private fun importSource(recommendSource: RecommendSourceBean) {
        // A null id returns silently, while an empty id shows a toast.
        val sourceId = recommendSource.sourceId ?: return
        if (StringUtils.isEmpty(sourceId)) {
            ToastManager.getInstance().showToast(0, "导入失败：源ID不能为空")
            return
        }
        lifecycleScope.mainScope {
            if (sourceType == "3") {
                // 判断本地是否已经存在
                if (getAppDb().filmSourceDao.getFilmSourceByMainId(sourceId) != null) {
                    ToastManager.getInstance().showToast(0, i0_2.d("本地已存在该书源"))
                    logMessage("本地已存在该书源：$sourceId")
                    // "1" is the only value this code stores. It marks the id as imported, and
                    // notifyDataSetChanged re-binds every row.
                    viewModel.importedSourceIds[sourceId] = "1"
                    adapter.notifyDataSetChanged()
                    return@mainScope
                }
                showLoadingCancelable(i0_2.d("导入中"), false)
                val result = viewModel.importFilmSourceById(sourceId)
                if (result) {
                    viewModel.importedSourceIds[sourceId] = "1"
                    adapter.notifyDataSetChanged()
                    ToastManager.getInstance().showIconToast(i0_2.d("导入成功"))
                    logMessage("导入成功：$sourceId")
                } else {
                    ToastManager.getInstance().showToast(0, "导入失败：${recommendSource.sourceName}")
                    logMessage("导入失败：$sourceId")
                }
                dismissLoading()
                // This return keeps the film-source case from falling through to the book-source
                // check below.
                return@mainScope
            }
            // 判断本地是否已经存在
            val result = getAppDb().bookSourceDao.countMMSourceId(sourceId)
            if (result > 0) {
                ToastManager.getInstance().showToast(0, i0_2.d("本地已存在该书源"))
                logMessage("本地已存在该书源：$sourceId")
                viewModel.importedSourceIds[sourceId] = "1"
                adapter.notifyDataSetChanged()
                return@mainScope
            }
            showLoadingCancelable(i0_2.d("导入中"), false)
            // The lambda receives a failure message, which becomes the toast text. That is why the
            // false branch below only logs.
            val before = viewModel.importFromApplication(sourceId) {
                ToastManager.getInstance().showToast(0, "导入失败：$it")
                logMessage("导入失败：$sourceId")
            }
            if (before) {
                viewModel.importedSourceIds[sourceId] = "1"
                adapter.notifyDataSetChanged()
                ToastManager.getInstance().showIconToast(i0_2.d("导入成功"))
                logMessage("导入成功：$sourceId")
            } else {
                logMessage("导入失败：$sourceId")
            }
            // The loading dialog is dismissed on both success and failure. The early returns for
            // existing sources exit before it is ever shown.
            dismissLoading()
        }
    }

    fun logMessage(msg: String) {
        LogRegistry.meshBookLogger.info("[FragmentSourceApplicationBase]$msg")
    }

    companion object {
        const val defaultIndex = 0
    }
}
