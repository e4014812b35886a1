package com.frame.plank.pay

import app.AppServices
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.plank.R
import com.frame.plank.databinding.PlankPayDialogBinding
import viewext.setVisible
import viewext.click

/**
 * Holds one optional action per pay option; a null action hides that option's row.
 */
class PlankPayDialog {
    var alipayAction: (() -> Unit)? = null
    var googlePayAction: (() -> Unit)? = null
    var huaweiPayAction: (() -> Unit)? = null
    var midouAction: (() -> Unit)? = null
    var paypalAction: (() -> Unit)? = null
    var ksherAction: (() -> Unit)? = null

    // 存储对话框引用
    var dialogFragment: NiceDialogFragment<PlankPayDialogBinding>? = null

    /**
     * Read once at construction, so the balance shown does not follow later changes to user info.
     */
    private val midouBalance: Int

    init {
        val userInfo = AppServices.userManager().userInfo
        // A missing user or missing midou value shows as 0.
        midouBalance = userInfo?.midou?: 0
    }

    fun bindPayOptions(vb: PlankPayDialogBinding) {
        with(vb) {
            // 设置支付选项可见性
            tvPayPal.setVisible(paypalAction != null)
            // The action is read at click time, so changing it after binding takes effect without
            // rebinding.
            tvPayPal.click {
                paypalAction?.invoke()
            }

            tvKSherPay.setVisible(ksherAction != null)
            tvKSherPay.click {
                ksherAction?.invoke()
            }

            tvAlipay.setVisible(alipayAction != null)
            tvAlipay.click {
                alipayAction?.invoke()
            }


            tvGooglePay.setVisible(googlePayAction != null)
            tvGooglePay.click {
                googlePayAction?.invoke()
            }

            toHuaWeiPay.setVisible(huaweiPayAction != null)
            toHuaWeiPay.click {
                huaweiPayAction?.invoke()
            }

            // The balance string is inserted into the format resource as text, not as a number.
            tvMidouBalance.text = root.context.getString(R.string.plank_yeguoyue).format(midouBalance.toString())
            rlMidou.setVisible(midouAction != null)
            rlMidou.click {
                midouAction?.invoke()
            }
        }
    }
}
