/*
 * Text watcher for the signature input that writes the current character count over 50 into the
 * tip label after each edit.
 */
package com.frame.mine.page.userinfo

import android.text.Editable
import android.text.TextWatcher
import com.frame.mine.databinding.MineDialogSelectQianmingBinding

/**
 * 输入框字数提示
 * @suppress
 */
class InputWatcher(private val viewBinding: MineDialogSelectQianmingBinding) : TextWatcher {
    /**
     * Only afterTextChanged does anything; TextWatcher requires these other two callbacks.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        viewBinding.tvInputTip.text = "${s?.length}/50"
    }
}
