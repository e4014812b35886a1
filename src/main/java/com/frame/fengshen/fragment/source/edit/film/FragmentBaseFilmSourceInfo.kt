package com.frame.fengshen.fragment.source.edit.film

import androidx.fragment.app.activityViewModels
import com.frame.fengshen.widget.SourceInputView
import com.frame.plank.widget.ui.FragmentCommon

abstract class FragmentBaseFilmSourceInfo : FragmentCommon() {
    override fun initView() {
        super.initView()
        initContent()
    }

    abstract fun initContent()

    companion object {
        @JvmStatic
        fun setupInput(
            info: FragmentBaseFilmSourceInfo,
            view: SourceInputView,
            titleResId: Int,
            hintResId: Int,
            info1: String,
            callback: (String) -> Unit
        ) {
            // Editing an existing source clears the hint, leaving only the current content shown.
            if (info.viewModel.sourceType == "1") {
                view.setHint("")
            }
            view.setAboutClick { info.showMessageDialog(info1) }
            view.setContentClick {
                info.showInputTextDialog(
                    info.getString(titleResId),
                    hintResId,
                    it
                ) { text ->
                    if (text.isNotEmpty()) {
                        callback(text)
                        view.setContent(text)
                    }
                }
            }
        }
    }

    /**
     * activityViewModels ties this to the host activity, so sibling fragments share one source.
     */
    val viewModel: FilmSourceEditViewModel by activityViewModels()
}
