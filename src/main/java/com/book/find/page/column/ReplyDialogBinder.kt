/*
 * Sets up the reply dialog: it shows the keyboard, keeps a length counter under the input, and on
 * confirm submits the trimmed text through the detail fragment. Cancel only dismisses.
 */
package com.book.find.page.column

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import app.util.KeyboardUtils
import app.util3.ViewUtils
import com.book.find.databinding.FindDialogHuifuBinding
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.ui.dialog.NiceDialogFragment

class ReplyDialogBinder(private val detail: FragmentSubjectArticleDetail) : ((FindDialogHuifuBinding, NiceDialogFragment<FindDialogHuifuBinding>) -> Unit) {
    override fun invoke(binding: FindDialogHuifuBinding, dialog: NiceDialogFragment<FindDialogHuifuBinding>) {
        KeyboardUtils.showSoftInput(binding.etInput)

        //取消
        ViewUtils.setDelayedClickListener(binding.tvCancel) { dialog.dismiss() }
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Shows the current length out of 300; this code does not itself cap the input at
                // that length.
                binding.tvSize.text = "${s?.length}/300"
            }
        })

        //发送留言
        ViewUtils.setDelayedClickListener(binding.tvSure) {
            val content = binding.etInput.text.toString().trim()
            // Blank or whitespace-only input is ignored, and the dialog stays open.
            if (content.isNotEmpty()) {
                KeyboardUtils.hideSoftInput(binding.etInput)
                dialog.dismiss()
                // The submit is launched from the fragment's lifecycleScope after the dialog
                // closes, so it is tied to the fragment's lifecycle.
                detail.lifecycleScope.tryLaunch { detail.submitComment(content) }
            }
        }

        binding.etInput.setOnEditorActionListener(DialogHuifuEditorListener(binding, 0))
    }
}
