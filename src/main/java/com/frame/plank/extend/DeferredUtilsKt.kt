package com.frame.plank.extend

import kotlinx.coroutines.Job

/**
 * 未取消时才调用 cancel(null)
 */
fun Job.completeIfActive() {
    // A cancelled job is left untouched, and cancel(null) runs only while it is not cancelled.
    if (!isCancelled) {
        cancel(null)
    }
}
