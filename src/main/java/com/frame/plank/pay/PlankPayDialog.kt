/*
 * Holds the payment callbacks a caller fills in and binds them to the rows of the pay sheet
 * layout. A row is shown only when its action is non-null, so unusable actions must be cleared
 * before binding runs. Each click builds a handler around this object, so the handler can reach
 * the actions and the stored dialog fragment.
 */
package com.frame.plank.pay

import app.util2.AppServices
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.plank.R
import com.frame.plank.databinding.PlankPayDialogBinding
import viewext.setVisible
import viewext.click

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
     * Read once at construction; a null user or null field gives 0, and later balance changes show
     * only in a new instance.
     */
    val midouBalance: Int

    init {
        val userInfo = AppServices.getUserCenterService().getUserInfo()
        midouBalance = userInfo?.midou?: 0
    }

    fun bindPayOptions(vb: PlankPayDialogBinding) {
        with(vb) {
            // 设置支付选项可见性
            tvPayPal.setVisible(paypalAction != null)
            // Each row closes the sheet first; the action is read at click time, so changing it
            // after binding takes effect without rebinding.
            tvPayPal.click { PayPalClickHandler(this@PlankPayDialog)(tvPayPal) }

            tvKSherPay.setVisible(ksherAction != null)
            tvKSherPay.click { KSherClickHandler(this@PlankPayDialog)(tvKSherPay) }

            tvAlipay.setVisible(alipayAction != null)
            tvAlipay.click { AliPayClickHandler(this@PlankPayDialog)(tvAlipay) }


            tvGooglePay.setVisible(googlePayAction != null)
            tvGooglePay.click { GooglePayClickHandler(this@PlankPayDialog)(tvGooglePay) }

            toHuaWeiPay.setVisible(huaweiPayAction != null)
            toHuaWeiPay.click { HuaWeiPayClickHandler(this@PlankPayDialog)(toHuaWeiPay) }

            // The balance is passed as a string into the resource's format pattern, so a balance
            // of 120 is inserted as "120".
            tvMidouBalance.text = root.context.getString(R.string.plank_yeguoyue).format(midouBalance.toString())
            rlMidou.setVisible(midouAction != null)
            rlMidou.click { RelativeLayoutClickHandler(this@PlankPayDialog)(rlMidou) }
        }
    }
}
