/*
 * Binds each RssSource row to its name, an enable switch and a label. Tapping a row opens a
 * management sheet with edit, move to bottom, move to top and delete. Every database change runs
 * through viewModel.launch, so it outlives the sheet but not the view model.
 */
package com.book.find.page.rss.manage

import utils.ResUtils
import com.book.find.R
import com.book.find.databinding.FindItemRssSourceBinding
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.plank.refresh.ItemViewBindingProviderV2
import com.frame.plank.widget.dialog.BottomActionItem
import com.frame.plank.widget.ui.ActivityCommon
import com.brivotor.frame.data.entities.RssSource
import dialogs.showConfirmDialog
import app.router.RouteRequest
import app.util.ToastManager
import app.util2.AppServices

class RssSourceProvider(private val activity: ActivityCommon, private val viewModel: RssSourceViewModel)
    : ItemViewBindingProviderV2<FindItemRssSourceBinding, RssSource>() {

    init {
        // A tap anywhere on the row opens the sheet for that row's source.
        setOnItemClickListener { _, item -> showMoreAction(item) }
    }

    private fun showMoreAction(source: RssSource) {
        AppServices.showBottomActionDialog(activity) {
            title = ResUtils.getString("订阅源管理")
            items.apply {
                // The sourceUrl extra tells the editor which existing source to load.
                add(BottomActionItem(R.drawable.find_icon_source_edit, R.string.find_bianji, action = {
                    val request = RouteRequest.fromUri("/find/EditRssSource")
                    request.putInt(Int.MIN_VALUE, "KEY_EXTRA")
                    request.putString("sourceUrl", source.sourceUrl)
                    request.navigate(null, null)
                }))
                // Places the source after all others; see moveSourceToBottom for the order
                // arithmetic.
                add(BottomActionItem(R.drawable.find_icon_source_zhidi, R.string.find_zhidi, action = {
                    viewModel.launch { viewModel.moveSourceToBottom(source) }
                }))
                add(BottomActionItem(R.drawable.find_icon_source_zhiding, R.string.find_zhiding, action = {
                    viewModel.launch { viewModel.moveSourceToTop(source) }
                }))
                // Deletion happens only after the confirm dialog's confirm button.
                add(BottomActionItem(R.drawable.find_icon_source_delete, R.string.find_shanchu, action = {
                    activity.showConfirmDialog {
                        message = ResUtils.getString("确定要删除订阅源[${source.sourceName}]吗？")
                        confirmText = ResUtils.getString("删除")
                        // The success toast appears right after the delete is launched, without
                        // waiting for it to finish.
                        onConfirmCallback = {
                            viewModel.launch { viewModel.deleteSources(source) }
                            ToastManager.getInstance().showIconToast("删除成功")
                        }
                    }
                }))
            }
        }
    }

    override fun convert(
        holder: MultiItemViewBindingHolder<FindItemRssSourceBinding>,
        viewBinding: FindItemRssSourceBinding,
        item: RssSource,
        position: Int
    ) {
        viewBinding.tvSourceName.text = item.displayNameGroup
        // The listener is cleared and set again after setChecked, so applying this item's state
        // does not go to a handler attached in an earlier bind of the same recycled view.
        viewBinding.switchEnable.setListener(null)
        viewBinding.switchEnable.setChecked(item.enabled, false)
        viewBinding.switchEnable.setOnCheckedChangeListener {
            // Mutates the bound item in place, then saves the whole entity.
            item.enabled = it
            viewModel.launch { viewModel.setSourceEnabled(item) }
        }
        // Set only during binding, so toggling the switch does not change this text until the row
        // is bound again.
        viewBinding.tvEnable.text = if (item.enabled) "开启规则" else "关闭规则"
    }
}
