/*
 * Fills in the shupiao dialog binding handed over by NiceDialogFragment. Both close views dismiss
 * that dialog, and the close icon is tinted with the app text color. The content view shows the
 * fragment's summary text.
 */
package com.frame.mine.page.money

import android.text.method.ScrollingMovementMethod
import viewext.click
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.mine.databinding.MineDialogShupiaoBinding
import com.frame.plank.R
import com.frame.plank.extend.setImageTint

class ShupiaoDialogInit(private val fragment: FragmentBookMoney) :
    Function2<MineDialogShupiaoBinding, NiceDialogFragment<MineDialogShupiaoBinding>, Unit> {
    override fun invoke(
        viewBinding: MineDialogShupiaoBinding,
        baseNiceDialog: NiceDialogFragment<MineDialogShupiaoBinding>
    ) {
        viewBinding.ivClose.setImageTint(R.color.plank_app_text_h3_color)
        viewBinding.ivClose.click { baseNiceDialog.dismiss() }
        viewBinding.tvClose.click { baseNiceDialog.dismiss() }
        // ScrollingMovementMethod lets a long summary scroll inside the text view instead of being
        // cut off.
        viewBinding.tvContent.setMovementMethod(ScrollingMovementMethod.getInstance())
        viewBinding.tvContent.setText(fragment.summaryText)
    }
}
