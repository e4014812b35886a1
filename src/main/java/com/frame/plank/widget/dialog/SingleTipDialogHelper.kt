package com.frame.plank.widget.dialog

import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.plank.R
import com.frame.plank.databinding.PlankDialogSingleTipBinding
import viewext.click
import viewext.setVisible
import viewext.show

class SingleTipDialogHelper {

    var message = ""
    internal var dialogFragment: NiceDialogFragment<PlankDialogSingleTipBinding>? = null

    var title = ""
    var confirmText = ""
    var gravity = Gravity.CENTER
    var cancelable = false
    val showCloseIcon = true
    //内容的行间距
    val lineSpacing = -1f
    var onConfirmCallback: (() -> Unit)? = null
    var onCloseCallback: (() -> Unit)? = null

    fun bindView(binding: PlankDialogSingleTipBinding) {

        // Blank title and confirm text fall back to string resources, and the fallback is written
        // back into the fields, so a later bind reuses it.
        if (title.isEmpty()) {
            title = binding.root.context.getString(R.string.plank_tip)
        }

        if (confirmText.isEmpty()) {
            confirmText = binding.root.context.getString(R.string.plank_i_know)
        }

        binding.tvTitle.text = title
        binding.tvMessage.text = message
        //设置内容的对齐方式
        binding.tvMessage.gravity = gravity
        // Long messages scroll inside the text view instead of growing the dialog.
        binding.tvMessage.movementMethod = ScrollingMovementMethod.getInstance()

        //确认按钮文本
        if (confirmText.isNotEmpty()) {
            binding.rbClose.text = confirmText
        }

        //关闭按钮
        binding.ivClose.setVisible(showCloseIcon)
        binding.ivClose.setColorFilter(ContextCompat.getColor(binding.root.context, R.color.plank_app_text_h3_color))
        // The clicks as its callers mean them (the round button, whose text names the action, e.g. the ad
        // timers' "watch" or the login tip's, dismisses and runs the close callback; the close icon the confirm one):
        binding.ivClose.click(block = SingleTipCloseClickLambda(this))

        //确认按钮
        binding.rbClose.click(block = SingleTipButtonClickLambda(this))
    }
}
