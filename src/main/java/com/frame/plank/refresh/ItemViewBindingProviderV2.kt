/*
 * Item provider base with its own coroutine scope, created once per instance from CoroutineUtils
 * and cancelled in onDestroy after the superclass cleanup.
 */
package com.frame.plank.refresh

import androidx.viewbinding.ViewBinding
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import coroutine.CoroutineUtils
import kotlinx.coroutines.CoroutineScope

abstract class ItemViewBindingProviderV2<VB : ViewBinding, C> : ItemViewBindingProvider<VB, C>(),
    CoroutineScope by CoroutineUtils.createScope() {

    override fun onDestroy() {
        super.onDestroy()
        CoroutineUtils.cancelScope(this)
    }
}
