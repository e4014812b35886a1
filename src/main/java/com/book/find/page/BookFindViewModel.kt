/*
 * Exposes three lazily created Long shared flows and four fixed type codes, 0 to 3, each returned
 * by its own getter.
 */
package com.book.find.page

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

class BookFindViewModel : ViewModel() {
    /**
     * 最近唤起
     */
    val recentFlow by lazy {
        // Default settings keep no replay or buffer, so values emitted before any collector
        // subscribes are dropped.
        MutableSharedFlow<Long>()
    }

    val hotFlow by lazy {
        MutableSharedFlow<Long>()
    }

    /**
     * 最新更新
     */
    val newFlow by lazy {
        MutableSharedFlow<Long>()
    }

    /**
     * Each code is set on the first getter call and never changes afterwards.
     */
    private val typeZeroValue by lazy { 0 }
    private val typeOneValue by lazy { 1 }
    private val typeTwoValue by lazy { 2 }
    private val typeThreeValue by lazy { 3 }

    fun getTypeZero(): Int {
        return typeZeroValue
    }

    fun getTypeTwo(): Int {
        return typeTwoValue
    }

    fun getTypeThree(): Int {
        return typeThreeValue
    }

    fun getTypeOne(): Int {
        return typeOneValue
    }
}
