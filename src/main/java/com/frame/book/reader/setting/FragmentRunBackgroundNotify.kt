/*
 * Shows the notification tab by inflating its layout through a lazy view binding; the action
 * button is in the parent fragment.
 */
package com.frame.book.reader.setting

import android.view.View
import viewbinding.FragmentBindingLazy
import com.frame.book.databinding.BookFragmentRunBackgroundSettingNotifyBinding
import com.frame.plank.widget.ui.FragmentCommon

class FragmentRunBackgroundNotify : FragmentCommon() {

    val viewBinding by FragmentBindingLazy(BookFragmentRunBackgroundSettingNotifyBinding::class, NotifyLayoutInflater(this))

    override fun getRootView(): View = viewBinding.root
}
