/*
 * Base fragment for the pages that edit one source held in a `SourceEditViewModel` shared across
 * the host activity. It calls the subclass's `fillContent` once when the view is ready. After that
 * it calls it again for each positive value that `tickFlow` emits. `bindInputView` attaches the
 * about-text and content click listeners to a `SourceInputView`. The static helper calls it with
 * `directOpt` set to false.
 */
package com.frame.fengshen.fragment.source.edit

import androidx.fragment.app.activityViewModels
import com.dorvilin.base.ext.flowRepeatWhenCreated
import com.frame.book.reader.dialog.TaggedClickListener
import com.frame.fengshen.widget.SourceInputView
import com.frame.plank.widget.ui.FragmentCommon

abstract class FragmentBaseSourceInfo : FragmentCommon() {

    /**
     * Scoped to the activity, so sibling edit fragments share one view model and see each other's
     * changes to the source.
     */
    val viewModelDelegate = activityViewModels<SourceEditViewModel>()

    /**
     * Final, so subclasses cannot skip the first `fillContent` call that follows `super`.
     */
    final override fun onViewReady() {
        super.onViewReady()
        fillContent()
    }

    final override fun onInitEvent() {
        flowRepeatWhenCreated {
            val tickFlow = sourceViewModel.tickFlow
            tickFlow.collect {
                // Only positive ticks refill; each refill also rebinds every listener.
                if (it > 0) {
                    fillContent()
                }
            }
        }
    }

    abstract fun fillContent()


    /**
     * Resolves the delegate on each access, so it needs the fragment to be attached to its
     * activity.
     */
    val sourceViewModel get() = viewModelDelegate.value

    fun bindInputView(
        view: SourceInputView,
        titleId: Int,
        hintId: Int,
        about: String,
        directOpt: Boolean = false,
        optClick: (String) -> Unit
    ) {
        // source type "1" shows no hint
        if (sourceViewModel.sourceType == "1") {
            view.setHint("")
        }
        view.setAboutClick(TaggedClickListener(1, this, about))
        // `directOpt`, the callback, both resource ids and the view go to the content listener
        // unchanged.
        view.setContentClick(SourceInputClickListener(
            this,
            directOpt,
            optClick,
            titleId,
            hintId,
            view
        ))
    }


    companion object{
        @JvmStatic
        fun bindSourceInput(info:FragmentBaseSourceInfo,
        view: SourceInputView,
        titleId: Int,
        hintId: Int,
        about: String,
        optClick: (String) -> Unit
        ){
            // Always passes `directOpt = false`, so this helper suits plain text fields only.
            info.bindInputView(view, titleId = titleId, hintId = hintId, about, directOpt = false, optClick = optClick)
        }

        const val DEFAULT_INDEX = 0
    }
}
