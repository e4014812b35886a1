/*
 * Serves two flows through one class whose three Any fields change meaning with kind. As a route
 * result listener with kind 0, it receives a PageStyle picked in another screen and applies it to
 * the reader; with any other kind, it reads a login token and hands it to GoogleLoginClient. As an
 * item click listener, it maps a chosen charset name to CharsetType for the charset dialog.
 */
package com.frame.book.reader.image

import com.frame.book.reader.transfer.CharsetType
import com.dorvilin.ui.adapter.multi.OnItemClickListener
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogBookPageStyleBinding
import com.frame.book.reader.pageStyle.PageStyle
import com.frame.book.reader.transfer.TransferBookChangeCharsetDialog
import com.frame.mine.page.login.GoogleLoginClient
import com.frame.plank.bean.UserToken
import com.frame.plank.widget.ui.FragmentCommon
import flags.ReaderFlags
import app.router.ResultListener
import app.router.RouteResult

class PageStyleActionHandler(
    private val holder: Any,
    private val kind: Int,
    private val owner: Any,
    private val callback: Any,
) : OnItemClickListener<String>, ResultListener {

    /**
     * For charset use, the bottom dialog becomes holder, kind is 1, the charset dialog becomes
     * owner and the success callback becomes callback; onItemClick casts them back in that order.
     */
    constructor(
        dialog: TransferBookChangeCharsetDialog,
        success: Function1<CharsetType, Unit>,
        baseNiceDialog: NiceDialogFragment<*>
    ) : this(baseNiceDialog, 1, dialog, success)

    /** 页面样式选择与登录结果处理 **/
    override fun onResult(result: RouteResult) {
        when (kind) {
            0 -> {
                val dialog = holder as NiceDialogFragment<BookDialogBookPageStyleBinding>
                val helper = owner as PageStyleHelper
                val binding = callback as BookDialogBookPageStyleBinding

                val data = result.data
                // Nothing happens unless the PageStyle extra is present and parses to a non-null
                // value; only then is the dialog dismissed.
                if (result.hasAllExtras("PageStyle")) {
                    val pageStyle = data.getParcelableExtra<PageStyle>("PageStyle")
                    if (pageStyle != null) {
                        dialog.dismiss()

                        val rd = helper.reader
                        // A set force flag applies the style even when it equals the current one,
                        // and the flag is cleared afterwards. Without the flag, an equal style is
                        // skipped and the background stays as it was.
                        if (ReaderFlags.isForceApply()) {
                            rd.viewBinding.pageView.applyPageStyle(pageStyle)
                            ReaderFlags.setForceApply(false)
                            binding.root.setBackgroundColor(rd.viewBinding.pageView.getPageStyle().dialogBgColorInt())
                        }else if (rd.viewBinding.pageView.getPageStyle() != pageStyle) {
                            rd.viewBinding.pageView.applyPageStyle(pageStyle)
                            binding.root.setBackgroundColor(rd.viewBinding.pageView.getPageStyle().dialogBgColorInt())
                        }
                    }
                }

            }
            else -> {
                val onResult = holder as (Boolean) -> Unit
                val googleLoginClient = owner as GoogleLoginClient
                val fragmentCommon = callback as FragmentCommon

                val data = result.data
                // A missing extra and a null token both report false; only a parsed token goes on
                // to fetch user info, which receives onResult.
                if (result.hasAllExtras("userToken")) {
                    val userToken = data.getParcelableExtra<UserToken>("userToken")
                    if (userToken == null) {
                        onResult(false)
                    } else {
                        googleLoginClient.getUserInfo(fragmentCommon, userToken, onResult)
                    }
                } else {
                    onResult(false)
                }
            }
        }
    }

    /** 字符集选择回调 **/
    override fun onItemClick(position: Int, item: String) {
        val dialog = owner as TransferBookChangeCharsetDialog
        val onResult = callback as Function1<CharsetType, Unit>
        val holder = holder as NiceDialogFragment<*>
        val charsetName = item as String
        // Choosing the current charset sends nothing, and names other than GBK and UTF8 map to
        // null and also send nothing. With GBK current and UTF8 picked, onResult gets
        // CharsetType.UTF8. The dialog is dismissed in every case.
        if(dialog.charset.name != charsetName){
            val charsetType = when(charsetName){
                "GBK" -> {
                    CharsetType.GBK
                }
                "UTF8" -> {
                    CharsetType.UTF8
                }
                else -> null
            }
            if (charsetType != null) {
                onResult(charsetType)
            }
        }
        holder.dismiss()
    }
}
