/*
 * Returns the activity's ViewModelStore on each call, reading it from the activity when invoked
 * rather than when the provider is built.
 */
package com.frame.book.reader.web

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
