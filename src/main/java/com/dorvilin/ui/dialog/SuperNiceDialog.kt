/*
 * BaseNiceDialog subclass typed by a ViewBinding. bindingView returns the root of the lateinit
 * viewBinding, layoutId returns the inherited layoutRes, and convertView does nothing. The
 * lifecycle overrides only call the base.
 */
package com.dorvilin.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

class SuperNiceDialog<VB : ViewBinding> : BaseNiceDialog() {

    private lateinit var viewBinding: VB

    override fun bindingView(): View = viewBinding.root

    override fun convertView(holder: DialogViewHolder, dialog: BaseNiceDialog?) {}

    override fun layoutId(): Int {
        return layoutRes
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Throws NullPointerException on every call; this override never returns a view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        throw NullPointerException()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }
}
