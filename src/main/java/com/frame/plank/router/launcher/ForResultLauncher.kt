/*
 * Wraps one registerForActivityResult registration so that each launch can carry its own lambda.
 * launch stores the callback, then starts the contract. The registered handler forwards the result
 * to whichever callback is stored at that moment.
 */
package com.frame.plank.router.launcher

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract

/**
 * A page's registration for a result (a picked file, a permission): launch starts the contract's
 * page and the result reaches the callback set for that launch.
 *
 * It must be created while its activity or fragment is being created (a property initialiser), as
 * result registrations must be.
 */
class ForResultLauncher<I, O>(caller: ActivityResultCaller, contract: ActivityResultContract<I, O>) {

    /**
     * Receives the result of the current launch; replaced by each launch.
     */
    var callback: ActivityResultCallback<O>? = null

    /**
     * Registered once, at construction. The handler reads callback only when a result arrives, so
     * it reaches the callback set by the latest launch.
     */
    val launcher: ActivityResultLauncher<I> = caller.registerForActivityResult(contract) { result ->
        callback?.onActivityResult(result)
    }

    fun launch(input: I, callback: (O) -> Unit) {
        // Set before launching, so the callback is in place when the result comes back.
        this.callback = ActivityResultCallback { callback(it) }
        launcher.launch(input)
    }
}

/**
 * Registers a result launcher for the page.
 */
fun <I, O> registerForResult(caller: ActivityResultCaller, contract: ActivityResultContract<I, O>): ForResultLauncher<I, O> =
    ForResultLauncher(caller, contract)
