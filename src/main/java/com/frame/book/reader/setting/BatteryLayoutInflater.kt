/*
 * Supplies the fragment's layout inflater on demand, as the inflater factory
 * FragmentRunBackgroundBattery hands to FragmentBindingLazy.
 */
package com.frame.book.reader.setting

import android.view.LayoutInflater
import androidx.fragment.app.Fragment

class BatteryLayoutInflater(private val fragment: Fragment) : () -> LayoutInflater {
    override fun invoke(): LayoutInflater {
        return fragment.layoutInflater
    }
}
