/*
 * Hands the fragment's layout inflater to the import page's view binding delegate whenever it is
 * asked.
 */
package com.frame.book.page.localstore

import android.view.LayoutInflater
import androidx.fragment.app.Fragment

class FragmentImportLocalBookInflater(private val fragment: Fragment) : () -> LayoutInflater {
    override fun invoke(): LayoutInflater = fragment.layoutInflater
}
