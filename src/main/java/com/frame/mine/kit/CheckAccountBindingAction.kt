/*
 * Puts an action behind account checks. If the site config requires a phone and none is stored, a
 * bind-phone dialog is shown. Otherwise, if email verification is required and the email is
 * unverified, a verify-email dialog is shown. The block runs directly only when neither check
 * stops it.
 */
package com.frame.mine.kit

import com.dorvilin.base.frame.activity.ActivityFrame
import com.frame.plank.datastore.PlankCacheConfig
import dialogs.showConfirmDialog

/**
 * 验证账号绑定信息，若缺失则提醒用户补充
 */
class CheckAccountBindingAction(
    private val activity: ActivityFrame,
    private val block: () -> Unit
) : () -> Unit {

    override fun invoke() {
        // 判断是否绑定手机号
        val userInfo = PlankCacheConfig.getUserInfo()
        val phone = userInfo?.phone ?: ""

        if (phone.isEmpty() && PlankCacheConfig.getApiSiteConfig()?.saysConfig?.isRequireCheckPhone() == true) {
            // The block is passed to the dialog so it can run once binding succeeds, and the email
            // check is skipped on this path.
            activity.showConfirmDialog(PhoneBindConfirmDialog(activity, block))
            return
        }

        // 判断是否需要验证邮箱
        if (PlankCacheConfig.getApiSiteConfig()?.saysConfig?.isRequireCheckValidEmail() == true) {
            // Missing user info counts as verified, so only an explicit false shows the dialog.
            val isMailValid = PlankCacheConfig.getUserInfo()?.isMailVailOk ?: true
            if (!isMailValid) {
                activity.showConfirmDialog(EmailVerifyConfirmDialog(activity))
                return
            }
        }

        block.invoke()
    }

}
