/*
 * Shows the battery-saving tab by inflating its layout through a lazy view binding; the action
 * button is in the parent fragment.
 */
package com.frame.book.reader.setting

import android.view.View
import viewbinding.FragmentBindingLazy
import com.frame.book.databinding.BookFragmentRunBackgroundSettingBatteryBinding
import com.frame.plank.widget.ui.FragmentCommon

class FragmentRunBackgroundBattery : FragmentCommon() {

    val viewBinding by FragmentBindingLazy(BookFragmentRunBackgroundSettingBatteryBinding::class, BatteryLayoutInflater(this))

    override fun getRootView(): View = viewBinding.root
}
