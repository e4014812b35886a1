/*
 * Fills in a confirm dialog shown when a Google sign-in finds no linked account, offering to bind
 * an existing account or register a new one. Both buttons forward id and token to a routed page
 * and navigate asynchronously from the host's activity. The navigation result goes to a
 * UserTokenResultListener built from fragment, loginBlock and client.
 */
package com.frame.mine.page.login

import com.frame.plank.widget.dialog.ConfirmDialog
import com.frame.plank.widget.ui.FragmentCommon
import app.router.RouteRequest

internal class BindConfirmDialogAction(
    private val id: String,
    private val token: String,
    private val host: FragmentCommon,
    private val loginBlock: (Boolean) -> Unit,
    private val client: GoogleLoginClient,
    private val fragment: FragmentCommon,
    private val email: String
) : Function1<ConfirmDialog, Unit> {
    override fun invoke(confirmDialog: ConfirmDialog) {
        confirmDialog.message = "查询到当前Google邮箱未绑定示例账号，是否要注册一个新账号？"
        confirmDialog.cancelText = "去绑定账号"
        // The cancel button leads to binding an existing account, with KEY_EXTRA set to
        // Int.MIN_VALUE.
        confirmDialog.onCancelCallback = {
            val request = RouteRequest.fromUri("/mine/BindAccount")
            request.putInt(Int.MIN_VALUE, "KEY_EXTRA")
            request.putString("id", id)
            request.putString("token", token)
            request.navigateAsync(host.activity, UserTokenResultListener(fragment, loginBlock, client))
        }
        confirmDialog.confirmText = "去注册账号"
        // The register path is the only one that also passes the email.
        confirmDialog.onConfirmCallback = {
            val request = androidx.room.p_2.b(
                "/plank/bind_fragment", "KEY_FRAGMENT", "/mine/FragmentSetPassword",
                Int.MIN_VALUE, "KEY_EXTRA"
            )
            request.putString("id", id)
            request.putString("token", token)
            request.putString("email", email)
            request.navigateAsync(host.activity, UserTokenResultListener(fragment, loginBlock, client))
        }
    }
}
