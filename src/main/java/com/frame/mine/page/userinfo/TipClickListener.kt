/*
 * Click handler for a suggestion button that copies its suggestion into the signature input and
 * puts the cursor at the end.
 */
package com.frame.mine.page.userinfo

import com.dorvilin.ui.textview.RoundButton
import com.frame.mine.databinding.MineDialogSelectQianmingBinding
import com.frame.plank.bean.IntroData

/**
 * tip 按钮
 * @suppress
 */
class TipClickListener(
    private val viewBinding: MineDialogSelectQianmingBinding,
    private val data: IntroData
) :
    (RoundButton) -> Unit {
    override fun invoke(it: RoundButton) {
        viewBinding.etInput.setText(data.introContent)
        // A null introContent places the cursor at position 0.
        viewBinding.etInput.setSelection(
            data.introContent?.length ?: 0
        )
    }

}
