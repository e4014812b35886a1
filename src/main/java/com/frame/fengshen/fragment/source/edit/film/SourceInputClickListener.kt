/*
 * Handles a click on a source input row. In clear mode it passes an empty string to the content
 * callback. Otherwise it builds an input request titled from the owner's string resources and
 * seeded with the view's current content, and it navigates to that request from the owner's
 * activity with a SourceInputBinder holding the view and the callback.
 */
package com.frame.fengshen.fragment.source.edit.film

import android.view.View
import com.frame.fengshen.widget.SourceInputView
import app.util2.AppServices
import com.frame.book.page.film.SourceInputBinder

class SourceInputClickListener : View.OnClickListener {
    val input: SourceInputView
    val owner: FragmentBaseFilmSourceInfo
    val contentCallback: (String) -> Unit
    val titleRes: Int
    val messageRes: Int
    val clearMode: Boolean
    constructor(clearMode: Boolean, contentCallback: (String) -> Unit, owner: FragmentBaseFilmSourceInfo,
                titleRes: Int,  messageRes: Int, input: SourceInputView
    ) {
        this@SourceInputClickListener.clearMode = clearMode
        this@SourceInputClickListener.input = input
        this@SourceInputClickListener.owner = owner
        this@SourceInputClickListener.contentCallback = contentCallback
        this@SourceInputClickListener.titleRes = titleRes
        this@SourceInputClickListener.messageRes = messageRes
    }

    override fun onClick(v: View) {
        // clearMode is checked first, so a listener built with it set to true never opens the
        // request.
        when {
            // in clear mode the content is emptied instead of opening the input dialog
            clearMode -> {
                contentCallback("")
            }
            else -> {
                AppServices.buildInputRequest(owner.getString(titleRes), owner.getString(messageRes), input.content)
                     .navigateAsync(owner.getCommonActivity(), SourceInputBinder(
                        input, contentCallback
                    ))
            }
        }
    }
}
