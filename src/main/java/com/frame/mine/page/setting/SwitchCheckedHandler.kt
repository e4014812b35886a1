/*
 * Handles the interaction switch. The user-center service's hudong call receives a runnable that
 * unchecks the switch and a callback that does the rest of the work on the main scope with loading
 * shown. Switching off sends says_notice_switch as "2". Switching on first suspends on a
 * notification-permission chain and sends "1" only if the permission is granted. Each branch
 * dismisses loading when it ends.
 */
package com.frame.mine.page.setting

import androidx.lifecycle.lifecycleScope
import app.callback.PermissionChain
import com.dorvilin.base.ext.mainScope
import permission.NotificationPermission
import app.util2.AppServices
import kotlin.coroutines.suspendCoroutine

internal class SwitchCheckedHandler(val setting: ActivitySetting) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        AppServices.getUserCenterService().hudong(
            context = setting,
            runnable = { setting.viewBinding.switchHuDong.setChecked(false) },
            callback = {
                setting.lifecycleScope.mainScope {
                    setting.showLoading()
                    if (!isChecked) {
                        // Switching off: the first lambda checks the switch again and the second
                        // unchecks it; updateInfo decides which one runs.
                        AppServices.getUserCenterService().updateInfo(field = "says_notice_switch",
                          value = "2",{ setting.viewBinding.switchHuDong.setChecked(true) },{ setting.viewBinding.switchHuDong.setChecked(false) })
                        // This early return keeps the permission flow below for switching on only,
                        // so loading has to be dismissed here as well.
                        return@mainScope setting.dismissLoading()
                    }
                    val activity = setting
                    // Suspends until NotificationPermissionProxy resumes the continuation: true
                    // from onGranted, or false from the decline button.
                    val granted = suspendCoroutine<Boolean> { continuation ->
                        val chain =
                            PermissionChain(setting, activity.supportFragmentManager).also {
                                it.addRequest(NotificationPermission())
                                it.setCallback(
                                    NotificationPermissionProxy(
                                        setting = setting,
                                        continuation = continuation
                                    )
                                )
                            }
                        chain.checkAndRequest()

                    }
                    if (granted){
                        // The lambda order is the reverse of the switching-off call: here the
                        // first lambda unchecks the switch and the second checks it.
                        AppServices.getUserCenterService().updateInfo(
                            field = "says_notice_switch",
                            value = "1",
                            {
                                setting.viewBinding.switchHuDong.setChecked(false)
                            },
                            {
                                setting.viewBinding.switchHuDong.setChecked(true)
                            }
                        )
                    }else{
                        // A declined permission leaves the switch off, and nothing is sent.
                        setting.viewBinding.switchHuDong.setChecked(false)
                    }
                    setting.dismissLoading()
                }
            }
        )
    }
}
