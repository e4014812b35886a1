/*
 * Fills a bottom action dialog with five entries for adding subscription sources: open the source
 * editor empty, import a local JSON file after a permission check, import from a URL typed into an
 * input dialog, import from a scanned QR code, or open a tutorial. The local and QR paths both end
 * by passing the source text to the activity's importViewModel.importSource. The local path
 * reaches it through PermissionDialogProxy. The network path hands its input to
 * NetworkImportCallback.
 */
package com.book.find.page.rss.manage

import com.blankj.utilcode.util.e_2
import app.util2.AppServices
import com.book.find.R
import app.router.RouteRequest
import app.callback.PermissionChain
import com.frame.plank.extend.startQrScan
import permission.PopupStyle
import com.frame.plank.widget.dialog.BottomActionDialog
import com.frame.plank.widget.dialog.BottomActionItem

/**
 * Passed where a dialog-configuring lambda is expected; each invoke appends five items to the
 * dialog's item list.
 */
class AddSourceMenuCallback(private val activity: RssSourceActivity) : (BottomActionDialog) -> Unit {
    override fun invoke(dialog: BottomActionDialog) {
        dialog.items.apply {
            // Uses the same route and Int.MIN_VALUE extra as the edit action in RssSourceProvider,
            // but without a sourceUrl, so no existing source is named.
            add(BottomActionItem(R.drawable.find_icon_new_source, R.string.find_xinjiandingyueyuan, action = {
                val request = RouteRequest.fromUri("/find/EditRssSource")
                request.putInt(Int.MIN_VALUE, "KEY_EXTRA")
                request.navigate(null, null)
            }))
            // Runs a permission chain with one PopupStyle request; PermissionDialogProxy then
            // either shows the retry dialog or, on grant, picks the file.
            add(BottomActionItem(R.drawable.find_icon_local_import, R.string.find_bendidaoru, action = {
                val flag: Int = RssSourceActivity.FLAG_NONE
                val chain = PermissionChain(activity, activity.supportFragmentManager)

                val request = PopupStyle()
                chain.addRequest(request)
                chain.setCallback(PermissionDialogProxy(activity))
                chain.checkAndRequest()
            }))
            // The typed URL is not read here; NetworkImportCallback receives the input dialog's
            // result.
            add(BottomActionItem(R.drawable.find_icon_network_import, R.string.find_wangluodaoru, action = {
                val request = AppServices.buildInputRequest("网络导入", "请输入导入的url", "")
                val flag: Int = RssSourceActivity.FLAG_NONE
                request
                    .navigateAsync(activity, NetworkImportCallback(activity))
            }))
            add(BottomActionItem(R.drawable.find_icon_source_qrcode, R.string.find_erweimadaoru, action = {
                activity.startQrScan {
                    // The scanned text is imported as is, with no check of its content.
                    activity.importViewModel.importSource(it)
                }
            }))
            // The tutorial body is the rss_course string resource.
            add(BottomActionItem(R.drawable.find_icon_source_jiaocheng, R.string.find_jiaocheng, action = {
                e_2.j("订阅源教程", activity.getString(R.string.rss_course)).navigate(null, null)
            }))
        }
    }
}
