/*
 * Returns the given fragment's layoutInflater on each call, as a function for lazy view binding.
 */
package com.frame.fengshen.fragment.source.edit

import android.view.LayoutInflater
import androidx.fragment.app.Fragment

class LayoutInflaterProvider(private val fragment: Fragment) : () -> LayoutInflater {
    override fun invoke(): LayoutInflater = fragment.layoutInflater
}
