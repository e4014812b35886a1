/*
 * Text editor page for a single value, opened by its route path with "content", "title" and "hint"
 * arguments. readArguments copies these into fields, and setupViews puts them on screen. A text
 * watcher keeps content equal to the editor text, and the title-bar save action returns that text
 * to the caller and finishes. setupViews relies on the fields having been filled by readArguments
 * first.
 */
package com.frame.fengshen.fragment.source.edit

import com.frame.plank.extend.normalize
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.frame.fengshen.databinding.FengshenFragmentEditSourceContentBinding
import com.frame.plank.widget.ui.FragmentCommon
import app.router.IntentBuilder
import app.util.KeyboardUtils
import text.StringUtils
import viewbinding.FragmentBindingLazy

/**
 * ARouter looks this fragment up by this path string, so callers must use exactly this value.
 */
@Route(path = "/fengshen/fragment_edit_source_content")
class FragmentEditSourceContent : FragmentCommon() {

    val viewBinding by FragmentBindingLazy(FengshenFragmentEditSourceContentBinding::class) { layoutInflater }

    /**
     * Latest editor text; it starts as the "content" argument and is the value that save returns.
     */
    var content: String = ""
    var title: String = ""
    var hint: String = ""

    override fun setupViews() {
        super.setupViews()
        viewBinding.apply {
            // The text is set before the watcher is added, so the watcher reacts only to later
            // edits.
            etContent.setText(content)
            etContent.hint = hint
            etContent.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Only afterTextChanged is used; a null Editable leaves content unchanged.
                override fun afterTextChanged(s: Editable?) {
                    s?.toString()?.let {
                        content = it
                    }
                }
            })
        }
        setTitleBarText(title)
        // The click handler reads content at click time, so it returns whatever the watcher stored
        // last.
        commonActivity.simpleTitleBar?.addTextView("保存", onClick = {
            val intentBuilder = IntentBuilder(commonActivity)
            // Two results are returned: the raw text under "content" and, under "clear_content",
            // whether the text is empty once cleaned (the field is then cleared).
            intentBuilder.putStringExtra("content", content)
            intentBuilder.putBooleanExtra("clear_content", content.normalize().isEmpty())
            intentBuilder.setResultAndFinish()
        })
        // Opens the keyboard on the editor as soon as the views are set up.
        KeyboardUtils.showSoftInput(viewBinding.etContent)
    }

    override fun isShowTitleBar(): Boolean {
        return true
    }

    override fun isShowTitleBarBack(): Boolean {
        return true
    }

    override fun getContentView(): View {
        return viewBinding.root
    }

    override fun readArguments(bundle: Bundle?) {
        // A missing bundle or key gives an empty string; for example, with no "hint" the editor
        // gets hint "".
        content = bundle?.getString("content", "") ?: ""
        title = bundle?.getString("title", "") ?: ""
        hint = bundle?.getString("hint", "") ?: ""
    }

}
