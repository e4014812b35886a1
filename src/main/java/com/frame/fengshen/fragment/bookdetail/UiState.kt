/*
 * Pairs an optional value with a state code, where 0 (initial) means loading and 2 means finished.
 */
package com.frame.fengshen.fragment.bookdetail

class UiState<T>(val value: T? = null) {
    var state: Int = 0

    val isLoading: Boolean
        get() {
            return state == 0
        }

    val isFinished: Boolean
        get() {
            return state == 2
        }
}
