package com.frame.plank.extend

import kotlinx.coroutines.j1_2

/**
 * 未取消时才调用 b(null)
 */
fun j1_2.completeIfActive() {
    // A cancelled job is left untouched, and b(null) runs only while it is not cancelled.
    if (!isCancelled) {
        b(null)
    }
}
