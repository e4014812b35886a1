/*
 * Each helper reruns the block in the owner's lifecycle scope whenever the lifecycle reaches its
 * state, and cancels it when the state is left.
 */
package com.dorvilin.base.ext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun LifecycleOwner.flowRepeatWhenCreated(
    block: suspend CoroutineScope.() -> Unit
) {
    lifecycleScope.launch {
        // repeatOnLifecycle suspends until the owner is destroyed, hence the launch; at CREATED
        // only destruction cancels the block.
        lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED, block)
    }
}

fun LifecycleOwner.flowRepeatWhenResumed(
    block: suspend CoroutineScope.() -> Unit
) {
    lifecycleScope.launch {
        lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED, block)
    }
}

fun LifecycleOwner.flowRepeatWhenStarted(
    block: suspend CoroutineScope.() -> Unit
) {
    lifecycleScope.launch {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, block)
    }
}
