/*
 * Fills a bottom action dialog with the source-management entries and wires each one to its
 * handler. The dialog is passed to SourceMenuBuilder when it is invoked, and entries appear in the
 * order of the add calls. Two entries are added only when AppConfig.isTestApp is true. Every
 * handler works through the shared FragmentSourceManager, which supplies strings, the activity,
 * the view model and the host for permission and scanning. QR imports go to the view model's
 * importSourceByUrl together with a NetworkImportResultHandler, which asks the user to confirm
 * before it calls importExistSource.
 */
package com.frame.fengshen.fragment.source

import config.AppConfig
import androidx.room.p_2
import com.android.billingclient.api.i0_2
import com.book.find.page.forum.ForumSwitchListener
import com.dorvilin.base.frame.dialog.ActionSheetDialog
import com.frame.fengshen.R
import com.frame.plank.widget.dialog.BottomActionDialog
import com.frame.plank.widget.dialog.BottomActionItem
import com.frame.plank.widget.dialog.showChildActionSheet
import com.brivotor.frame.data.entities.BookSource
import app.common.scanQrCode
import dialogs.showConfirmDialog
import app.util2.AppServices
import app.callback.PermissionChain
import permission.PopupStyle

/**
 * 书源管理页 — 底部弹窗菜单构建
 */
class SourceMenuBuilder(private val manager: FragmentSourceManager) : (BottomActionDialog) -> Unit {

    /**
     * Appends to the dialog's existing list, so invoking this twice on one dialog adds every entry
     * twice.
     */
    override fun invoke(dialog: BottomActionDialog) {
        val items = dialog.items
        val iconId = R.drawable.fengshen_action_icon_source_manager
        // The flag is read once, so both test-only entries follow the same value for the whole
        // build.
        val isTestApp = AppConfig.isTestApp

        // Passes the bind-fragment route, the edit-source fragment path and Int.MIN_VALUE to
        // p_2.b, then calls navigate with null arguments; the later navigation entries differ only
        // in fragment path.
        items.add(BottomActionItem(iconId, R.string.fengshen_xinjianshuyuan, action = {
            p_2.b("/plank/bind_fragment", "KEY_FRAGMENT", "/fengshen/fragment_edit_source", Int.MIN_VALUE, "KEY_EXTRA")
                .navigate(null, null)
        }))
        if (isTestApp) {
            items.add(BottomActionItem(iconId, R.string.fengshen_xinjianyingshiyuan, action = {
                p_2.b("/plank/bind_fragment", "KEY_FRAGMENT", "/fengshen/fragment_edit_film_source", Int.MIN_VALUE, "KEY_EXTRA")
                    .navigate(null, null)
            }))
        }
        // The proxy callback is set before checkAndRequest so that it is in place when the
        // permission result comes back.
        items.add(BottomActionItem(R.drawable.fengshen_action_icon_local_input, R.string.fengshen_bendidaoru, action = {
            val chain = PermissionChain.of(manager)
            chain.addRequest(PopupStyle())
            chain.setCallback(PermissionRequestProxy(manager))
            chain.checkAndRequest()
        }))
        // Prompts for a URL with empty default text; the answer is delivered asynchronously to a
        // ForumSwitchListener built with the manager and 2.
        items.add(BottomActionItem(R.drawable.fengshen_action_icon_network, R.string.fengshen_wangluodaoru, action = {
            AppServices
                .buildInputRequest(
                    manager.getString(R.string.fengshen_wangluodaoru),
                    manager.getString(R.string.fengshen_qingshurudaorudeurl), ""
                )
                .navigateAsync(manager.activity, ForumSwitchListener(manager, 2))
        }))
        // The scanned content is cast to String, so any other type throws before the import
        // starts.
        items.add(BottomActionItem(R.drawable.fengshen_action_icon_qrcode, R.string.fengshen_erweimadaoru, action = {
            manager.scanQrCode { content ->
                manager.viewModel.importSourceByUrl(content as String, NetworkImportResultHandler(manager))
            }
        }))
        items.add(BottomActionItem(R.drawable.fengshen_action_icon_source_piliang, R.string.fengshen_piliangguanli, action = {
            p_2.b(
                "/plank/bind_fragment", "KEY_FRAGMENT", "/fengshen/fragment_source_list_manager",
                Int.MIN_VALUE, "KEY_EXTRA"
            ).navigate(null, null)
        }))
        items.add(BottomActionItem(R.drawable.fengshen_action_icon_jiaocheng, R.string.fengshen_jiaocheng, action = {
            p_2.b(
                "/plank/bind_fragment", "KEY_FRAGMENT", "/fengshen/fragment_source_course",
                Int.MIN_VALUE, "KEY_EXTRA"
            ).navigate(null, null)
        }))
        items.add(
            BottomActionItem(
                R.drawable.fengshen_action_icon_source_setting,
                R.string.fengshen_yuangengxinshezhi,
                action = {
                    p_2.b(
                        "/plank/bind_fragment", "KEY_FRAGMENT", "/fengshen/fragment_source_update_setting",
                        Int.MIN_VALUE, "KEY_EXTRA"
                    ).navigate(null, null)
                })
        )
        // Test-only entry that opens a child sheet with two choices instead of navigating
        // directly.
        if (isTestApp) {
            items.add(BottomActionItem(R.drawable.fengshen_icon_source_test, R.string.fengshen_tiaoshi_web, action = {
                manager.showChildActionSheet(
                    ActionSheetDialog.Item(i0_2.d("书源")).apply {
                        // Each child item gets its own navigator instance as its click listener.
                        clickListener = BookSourceTestNavigator()
                    },
                    ActionSheetDialog.Item(i0_2.d("视频源")).apply {
                        clickListener = FilmSourceTestNavigator()
                    }
                )
            }))
        }
    }
}

/** 导入的书源已存在时，确认是否覆盖 */
internal class NetworkImportResultHandler(private val manager: FragmentSourceManager) :
    (List<BookSource>) -> Unit {
    override fun invoke(sourceList: List<BookSource>) {
        // Shows a confirm dialog; nothing is imported unless the user picks the overwrite button.
        manager.showConfirmDialog {
            message = i0_2.d("导入书源已经存在，是否覆盖?")
            cancelText = i0_2.d("取消")
            // Cancelling only dismisses the dialog, and sourceList is dropped.
            onCancelCallback = { dismissDialog() }
            confirmText = i0_2.d("覆盖")
            // Dismisses first, then hands the same list it received to importExistSource.
            onConfirmCallback = {
                dismissDialog()
                manager.viewModel.importExistSource(sourceList)
            }
        }
    }
}
