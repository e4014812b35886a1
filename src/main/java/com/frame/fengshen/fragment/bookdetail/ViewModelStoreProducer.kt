/*
 * Returns the view model store of the owner produced at call time, and a null or non-owner result
 * makes the cast throw.
 */
package com.frame.fengshen.fragment.bookdetail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(val ownerProducer: () -> Any?) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
    }
}
