/*
 * Lazily supplies the fragment's layout inflater to FragmentBindingLazy for
 * FragmentRunBackground's view binding.
 */
package com.frame.book.reader.setting

import android.view.LayoutInflater
import androidx.fragment.app.Fragment

class FragmentLayoutInflater(private val fragment: Fragment) : () -> LayoutInflater {
    override fun invoke(): LayoutInflater {
        return fragment.layoutInflater
    }
}
