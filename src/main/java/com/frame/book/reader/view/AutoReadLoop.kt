package com.frame.book.reader.view

import com.blankj.utilcode.util.e_2
import kotlinx.coroutines.isActive
import kotlinx.coroutines.CoroutineScope

// Runs while the scope is active: applies the speed (second) to the page animation, then waits the interval (third).
suspend fun PageView.autoReadLoop(scope: CoroutineScope, currentSpeed: Triple<Int, Int, Int>) {
    // Loop ends only when the scope stops being active; the first element of the triple is never
    // read here.
    while (scope.isActive) {
        pageAnim?.apply {
            speed = currentSpeed.second
            // postInvalidate is used because this may run off the main thread.
            view.postInvalidate()
        }
        e_2.a(currentSpeed.third.toLong() * 1L)
    }
}
