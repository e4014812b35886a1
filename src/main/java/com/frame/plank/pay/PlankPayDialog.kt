package com.frame.plank.pay

import app.AppServices
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.plank.R
import com.frame.plank.databinding.PlankPayDialogBinding
import ext.setVisible
import ext.singleClick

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
            tvPayPal.singleClick {
                paypalAction?.invoke()
            }

            tvKSherPay.setVisible(ksherAction != null)
            tvKSherPay.singleClick {
                ksherAction?.invoke()
            }

            tvAlipay.setVisible(alipayAction != null)
            tvAlipay.singleClick {
                alipayAction?.invoke()
            }


            tvGooglePay.setVisible(googlePayAction != null)
            tvGooglePay.singleClick {
                googlePayAction?.invoke()
            }

            toHuaWeiPay.setVisible(huaweiPayAction != null)
            toHuaWeiPay.singleClick {
                huaweiPayAction?.invoke()
            }

            // The balance string is inserted into the format resource as text, not as a number.
            tvMidouBalance.text = root.context.getString(R.string.plank_yeguoyue).format(midouBalance.toString())
            rlMidou.setVisible(midouAction != null)
            rlMidou.singleClick {
                midouAction?.invoke()
            }
        }
    }
}
