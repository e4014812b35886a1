/*
 * Produces the owner again on each call and uses its default ViewModel factory if it has one,
 * otherwise the fragment's default factory.
 */
package com.frame.fengshen.fragment.bookdetail

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(val ownerProducer: () -> Any?, val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // A null owner also falls back to the fragment's factory, because the safe cast yields
        // null.
        return (ownerProducer.invoke() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
