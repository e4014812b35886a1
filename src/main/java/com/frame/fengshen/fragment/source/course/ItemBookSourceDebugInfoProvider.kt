/*
 * Binds each debug log string to the text view of the log item layout. MultiTypeAdapter in
 * FragmentSourceDebug uses this provider for every String item it holds.
 */
package com.frame.fengshen.fragment.source.course

import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.fengshen.databinding.FengshenDebugItemLogBinding

class ItemBookSourceDebugInfoProvider : ItemViewBindingProvider<FengshenDebugItemLogBinding, String>() {
    override fun convert(
        holder: MultiItemViewBindingHolder<FengshenDebugItemLogBinding>,
        viewBinding: FengshenDebugItemLogBinding,
        item: String,
        position: Int
    ) {
        viewBinding.textView.text = item
    }
}
