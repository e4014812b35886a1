/*
 * Returns the activity's default ViewModel factory on each call, so the factory can be passed
 * wherever a function value is expected.
 */
package com.frame.book.reader.web

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
