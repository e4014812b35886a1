/*
 * Gives FragmentBindingLazy the fragment's layout inflater when the local book page binding is
 * built.
 */
package com.frame.book.page.localstore

import android.view.LayoutInflater
import androidx.fragment.app.Fragment

class FragmentLocalBookInflater(private val fragment: Fragment) : () -> LayoutInflater {
    override fun invoke(): LayoutInflater = fragment.layoutInflater
}
