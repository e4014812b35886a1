/*
 * Opens a bottom action dialog for the fragment and fills it with actions that work on the view
 * model's current book source. The actions copy the source to the clipboard as JSON, ask for
 * pasted source text through an asynchronous input request, and post an event on LiveEventBus for
 * QR import. A fourth action depends on sourceType: it is either a permission-gated local import
 * or a save into the public Downloads directory. A tutorial item comes last, and all items are
 * added to the same list in the order shown.
 */
package com.frame.fengshen.fragment.source.edit

import android.os.Environment
import android.view.View
import androidx.room.p_2
import app.event.PlainEventE
import app.util.ContextUtils
import app.util.JsonUtils
import app.util.ToastManager
import text.StringUtils
import com.android.billingclient.api.i0_2
import com.book.find.page.topic.ForwardingCallbacks
import com.frame.fengshen.R
import com.frame.plank.widget.dialog.BottomActionItem
import com.jeremyliao.liveeventbus.LiveEventBus
import app.util2.AppServices
import app.callback.PermissionChain
import permission.PopupStyle
import java.io.File

/**
 * Implementing Function1<View, Unit> lets an instance stand in for a Kotlin click lambda; the
 * fragment is kept for its view model and activity.
 */
class FragmentSourceEditClickListener(private val fragment:FragmentSourceEdit) : Function1<View, Unit> {

    override fun invoke(view: View) {
        // The block runs with the dialog builder as its receiver, so items is that builder's
        // action list and each BottomActionItem pairs an icon, a label and the action to run.
        AppServices.showBottomActionDialog(fragment) {
            items.add(
                BottomActionItem(
                    R.drawable.fengshen_icon_book_source_copy,
                    R.string.fengshen_kaobeiyuan
                ) {
                    // The whole current bookSource is serialised, so the clipboard holds the same
                    // JSON that the save action writes to disk.
                    val json = JsonUtils.toJson(fragment.viewModel.bookSource)
                    ContextUtils.copyToClipboard(fragment.commonActivity,json)
                    ToastManager.getInstance().showIconToast("\u590d\u5236\u6210\u529f")
                }
            )

            // The pasted text is not handled in this class; the input request delivers its result
            // asynchronously to a ForwardingCallbacks built on the fragment.
            items.add(
                BottomActionItem(
                    R.drawable.fengshen_icon_book_source_zhantie,
                    R.string.fengshen_zhantieyuan
                ) {
                    //去多行输入
                    AppServices
                        .buildInputRequest("\u7c98\u8d34\u6e90", "\u8bf7\u8f93\u5165\u6e90\u5185\u5bb9", "", )
                        .navigateAsync(fragment.commonActivity,
                            ForwardingCallbacks(fragment)
                        )
                }
            )

            items.add(
                BottomActionItem(
                    R.drawable.fengshen_action_icon_qrcode,
                    R.string.fengshen_erweimadaoru
                ) {
                    // A fresh PlainEventE with no payload is posted, so the observers of that
                    // event type on LiveEventBus carry out the import.
                    LiveEventBus.get(PlainEventE::class.java).post(PlainEventE())
                }
            )
            // This is a string comparison, so only sourceType "2" gets local import; every other
            // value, including null, gets the save-to-phone action.
            if (fragment.viewModel.sourceType == "2"){
                items.add(
                    BottomActionItem(
                        R.drawable.fengshen_action_icon_local_input,
                        R.string.fengshen_bendidaoru
                    ) {
                        // The request and the callback are both registered before checkAndRequest
                        // runs, so the outcome reaches SourceImportPermission.
                        val chain = PermissionChain.of(fragment)
                        chain.addRequest(PopupStyle())
                        chain.setCallback(SourceImportPermission(fragment))
                        chain.checkAndRequest()
                    }
                )
            } else {
                items.add(
                    BottomActionItem(
                        R.drawable.fengshen_action_icon_download,
                        R.string.fengshen_save_this_phone
                    ) {
                        // 保存源
                        val source = fragment.viewModel.bookSource
                        // The name is checked before the URL, so a source missing both reports
                        // only the name error, and nothing is written in either failure case.
                        when {
                            StringUtils.isEmpty(source.bookSourceName) ->
                                ToastManager.getInstance().showToast(0, i0_2.d("\u4fdd\u5b58\u5931\u8d25\uff0c\u4e66\u6e90\u540d\u79f0\u4e0d\u80fd\u4e3a\u7a7a"))

                            StringUtils.isEmpty(source.bookSourceUrl) ->
                                ToastManager.getInstance().showToast(0, i0_2.d("\u4fdd\u5b58\u5931\u8d25\uff0c\u4e66\u6e90Url\u4e0d\u80fd\u4e3a\u7a7a"))

                            else -> {
                                // Taking File(...).name keeps only the last path segment, so a
                                // name like "a/b" saves as "b.json" directly in Downloads rather
                                // than in a subfolder.
                                val sourceFile = File(
                                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                                    File("${source.bookSourceName}.json").name

                                )
                                // Any existing file with that name is removed first, and a false
                                // result when none exists is ignored, so saving replaces an older
                                // copy.
                                sourceFile.delete()
                                AppServices.writeText(sourceFile, JsonUtils.toJson(source))
                                sourceFile.absolutePath.let {
                                    ToastManager.getInstance().showToast(1, "\u4fdd\u5b58\u81f3\uff1a$it")
                                }
                            }
                        }
                    }
                )
            }
            items.add(
                BottomActionItem(
                    R.drawable.fengshen_action_icon_jiaocheng,
                    R.string.fengshen_jiaocheng
                ) {
                    p_2.b("/plank/bind_fragment", "KEY_FRAGMENT", "/fengshen/fragment_source_course",
                        Int.MIN_VALUE, "KEY_EXTRA").navigate(null, null)
                }
            )
        }
    }
}
