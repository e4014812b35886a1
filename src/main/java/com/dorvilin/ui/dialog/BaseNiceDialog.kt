/*
 * Builds a DialogFragment's view from bindingView or, when that returns null, by inflating
 * layoutId, which returns layoutRes unless a subclass overrides it. convertView then receives the
 * view, wrapped in a DialogViewHolder, and the dialog itself before the view goes back to the
 * fragment.
 */
package com.dorvilin.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment

/**
 * A dialog fragment whose view is either a bound view (bindingView) or the layout layoutId names;
 * convertView then fills the view in.
 */
open class BaseNiceDialog : DialogFragment() {

    /** The layout the dialog inflates when it has no bound view. */
    @LayoutRes
    var layoutRes: Int = 0

    open fun bindingView(): View? = null

    open fun convertView(holder: DialogViewHolder, dialog: BaseNiceDialog?) {}

    @LayoutRes
    open fun layoutId(): Int = layoutRes

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no bound view and layoutRes left at 0, inflate fails.
        val view = bindingView() ?: inflater.inflate(layoutId(), container, false)
        convertView(DialogViewHolder(view), this)
        return view
    }
}
