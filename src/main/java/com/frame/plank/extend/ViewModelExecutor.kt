package com.frame.plank.extend

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvilin.base.ext.ScopedJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

fun ViewModel.launchInViewModel(block: suspend CoroutineScope.() -> Any?): ScopedJob<Any?> {
    // Runs the block on the IO dispatcher within viewModelScope, so it is cancelled with the
    // ViewModel.
    return ScopedJob.Factory.create(viewModelScope, Dispatchers.IO) { block() }
}

/* Waits for shelf's FragmentMeshBookStore (com.frame.book.page.meshstore.FragmentMeshBookStore) to build:
fun FragmentMeshBookStore.launchStore(scope: LifecycleCoroutineScope, block: suspend CoroutineScope.() -> Any?) {
    // Runs on the main thread in the given lifecycle scope; the returned job is not exposed.
    ScopedJob.execute(scope, Dispatchers.Main) { block() }
}
*/
