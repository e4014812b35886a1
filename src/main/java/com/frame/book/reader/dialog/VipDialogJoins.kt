package com.frame.book.reader.dialog

import androidx.viewbinding.ViewBinding
import com.dorvilin.base.frame.fragment.FragmentFrame
import com.dorvilin.ui.dialog.NiceDialogFragment

// Names the fragment-hosted VIP dialog's files call (written nowhere else).

/** The fragment-hosted loader's name for the VIP dialog's holder. */
typealias DialogToOpenVip = VipOpenDialog

/** The speaker VIP dialog's buy button's name for its pay config. */
internal typealias VipPurchaseCallback = VipPayConfig

/** Builder spelling of [NiceDialogFragment.bindingClass]. */
fun <VB : ViewBinding> NiceDialogFragment<VB>.setBindingClass(bindingClass: Class<VB>) =
    apply { this.bindingClass = bindingClass }

/** Builder spelling of [NiceDialogFragment.bindingClassName], the name the dialog is shown under. */
fun <VB : ViewBinding> NiceDialogFragment<VB>.setTag(tag: String) = apply { bindingClassName = tag }

/** Builder spelling of [NiceDialogFragment.bindingCallback]. */
fun <VB : ViewBinding> NiceDialogFragment<VB>.setConvertListener(callback: (VB, NiceDialogFragment<VB>) -> Unit) =
    apply { bindingCallback = callback }

/** Shows the dialog in [fragment] and hands it back. */
fun <VB : ViewBinding> NiceDialogFragment<VB>.show(fragment: FragmentFrame) = apply { showInFragment(fragment) }
