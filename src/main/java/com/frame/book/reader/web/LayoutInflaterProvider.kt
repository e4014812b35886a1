/*
 * Returns the activity's layout inflater on each call, reading it from the activity at that moment
 * rather than when the provider is built.
 */
package com.frame.book.reader.web

import android.view.LayoutInflater
import androidx.activity.ComponentActivity

class LayoutInflaterProvider(private val activity: ComponentActivity) : () -> LayoutInflater {
    override fun invoke(): LayoutInflater {
        return activity.layoutInflater
    }
}
