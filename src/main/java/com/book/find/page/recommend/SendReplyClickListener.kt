/*
 * Submits a reply from the dialog. It trims the input, and only if text remains does it hide the
 * keyboard, dismiss the dialog and launch sendReplyCoroutine on the fragment's lifecycleScope with
 * commendId.
 */
package com.book.find.page.recommend

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.book.find.databinding.FindDialogHuifuBinding
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.ui.dialog.NiceDialogFragment
import app.util.KeyboardUtils

class SendReplyClickListener(
    private val binding: FindDialogHuifuBinding,
    private val dialog: NiceDialogFragment<*>,
    private val fragment: FragmentFindRecommendDetail,
    private val commendId: String
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val text = binding.etInput.text.toString().trim()
        // Empty or whitespace-only input does nothing and leaves the dialog open.
        if (text.isNotEmpty()) {
            KeyboardUtils.hideSoftInput(binding.etInput)
            dialog.dismiss()
            fragment.lifecycleScope.tryLaunch { fragment.sendReplyCoroutine(commendId, text) } // 发布回复
        }
    }

}
