/*
 * Fills the signature dialog once its binding exists. It raises the keyboard on the input and
 * wires the close button, the character counter and the confirm button. It also adds one rounded
 * suggestion button for each entry of the list. Each suggestion button gets a TipClickListener
 * that copies its text into the input, and the confirm button reads whatever the input holds when
 * it is clicked. Sizes and colours come from the owning FragmentUserInfo.
 */
package com.frame.mine.page.userinfo

import android.util.TypedValue
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import viewext.click
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.dorvilin.ui.textview.RoundButton
import com.frame.mine.databinding.MineDialogSelectQianmingBinding
import com.frame.plank.R
import com.frame.plank.bean.IntroData
import com.google.android.flexbox.FlexboxLayout
import app.util.KeyboardUtils

/**
 * 数据绑定 (SignatureDialog)
 * @suppress
 */
class SignatureDialogBinder(
    private val list: List<IntroData>?,
    private val info: FragmentUserInfo
) : (MineDialogSelectQianmingBinding, NiceDialogFragment<MineDialogSelectQianmingBinding>) -> Unit {

    override fun invoke(
        viewBinding: MineDialogSelectQianmingBinding,
        dialog: NiceDialogFragment<MineDialogSelectQianmingBinding>
    ) {
        KeyboardUtils.showSoftInput(viewBinding.etInput)

        viewBinding.tvClose.click(block = CloseClickListener(dialog))

        viewBinding.etInput.addTextChangedListener(InputWatcher(viewBinding))

        // A null list adds no suggestion buttons, and duplicate entries each get their own button.
        list?.forEach {
            RoundButton(viewBinding.flBox.context).apply button@{
                setSolidColor(ContextCompat.getColor(info.activity(), R.color.plank_square_background_color))
                // The horizontal padding also serves as the corner radius, and the vertical
                // padding also serves as the top and end margin between buttons.
                val paddingH = info.margin16
                val paddingV = info.margin10
                setPadding(paddingH, paddingV, paddingH, paddingV)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, info.margin14.toFloat())
                setNormalTextColor(ContextCompat.getColor(info.activity(), R.color.plank_app_text_h2_color))
                setCornerRadius(paddingH)

                FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(0, paddingV, paddingV, 0)
                    // The button label is needed here because plain this refers to the layout
                    // params.
                    viewBinding.flBox.addView(this@button, this)
                }

                text = it.introContent
                click(block = TipClickListener(
                    viewBinding,
                    it
                ))
            }
        }

        viewBinding.rbOk.click(block = ConfirmClickListener(
            viewBinding,
            info,
            dialog
        ))
    }
}
