/*
 * Click handler for the signature dialog's close image that dismisses the dialog it was built with
 * and ignores the typed text.
 */
package com.frame.mine.page.userinfo

import android.widget.ImageView
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.mine.databinding.MineDialogSelectQianmingBinding

/**
 * 弹窗的关闭按钮回调
 * @suppress
 */
class CloseClickListener(private val dialog: NiceDialogFragment<MineDialogSelectQianmingBinding>) :
    (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
        dialog.dismiss()
    }

}
