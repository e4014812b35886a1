package com.frame.book.reader.web

import android.view.View
import viewext.click

/** Sets [clickBlock] on [view], letting through no second tap within [interval] ms (viewext's click). */
internal fun <T : View> setDelayedClick(view: T, interval: Long = 500L, clickBlock: (T) -> Unit) = view.click(interval, clickBlock)
