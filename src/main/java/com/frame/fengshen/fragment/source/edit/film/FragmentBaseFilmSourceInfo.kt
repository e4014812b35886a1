/*
 * Base class for the film-source edit pages. Once its view is ready, each page fills its input
 * fields in initContent. Every page reads and writes one view model shared across the hosting
 * activity.
 */
package com.frame.fengshen.fragment.source.edit.film

import androidx.fragment.app.activityViewModels
import com.frame.fengshen.widget.SourceInputView
import com.frame.plank.widget.ui.FragmentCommon

abstract class FragmentBaseFilmSourceInfo : FragmentCommon() {
    override fun onViewReady() {
        super.onViewReady()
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
            // The hint is cleared only when sourceType is exactly "1". Any other value, including
            // the default "2", keeps the view's own hint.
            if (info.viewModel.sourceType == "1") {
                view.setHint("")
            }
            view.setAboutClick(ActionClickListener(info, info1, 0))
            view.setContentClick(SourceInputClickListener(false, callback, info, titleResId, hintResId, view))
        }
    }

    /** The same, for this page's own field [view]. */
    fun setupInput(view: SourceInputView, title: Int, hint: Int, message: String, callback: (String) -> Unit) =
        setupInput(this, view, title, hint, message, callback)

    /**
     * The view model is scoped to the activity, so every page edits the same source object. It can
     * only be read once the fragment is attached.
     */
    val viewModel: FilmSourceEditViewModel by activityViewModels()
}
