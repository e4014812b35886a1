/*
 * Drops exactly the first onChanged call and forwards every later one; started never resets, so
 * observing again with the same instance skips nothing more.
 */
package com.frame.plank.widget

import androidx.lifecycle.Observer

/**
 * An observer that lets the value the LiveData holds when observation starts go by and hands on
 * the changes after it, to [onLazyChanged] (by default the given block).
 */
open class LazyObserver<T>(private val block: ((T) -> Unit)? = null) : Observer<T> {

    private var started = false

    override fun onChanged(value: T) {
        if (!started) {
            started = true
            return
        }
        onLazyChanged(value)
    }

    open fun onLazyChanged(value: T) {
        block?.invoke(value)
    }
}
