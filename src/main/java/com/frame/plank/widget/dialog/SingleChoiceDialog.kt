/*
 * Shows a single-choice list at the bottom, with at most one on screen at a time through the
 * shared isShowing flag. When the dialog binds, show fills in the title and finds the index of the
 * item whose key equals selectedKey. It then registers a SingleItemProvider for highlighting and a
 * SingleItemClickListener to return the choice. The flag is cleared by the click listener and by
 * DialogDismissCallback when the dialog is dismissed.
 */
package com.frame.plank.widget.dialog

import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.plank.R
import com.frame.plank.databinding.PlankDialogSingleSelectBinding
import com.frame.plank.widget.ui.FragmentCommon

/**
 * desc :单项选择对话框
 */
class SingleChoiceDialog(
        private val items: List<SingleItemData>
) {


    var title = ""
    /**
     * When no item key equals this value, indexOfFirst gives -1 and no row is highlighted.
     */
    var selectedKey = ""

    companion object {
        @Deprecated("内部使用")
        var isShowing = false
    }

    //如果页面已经有单选框显示的时候就直接忽略
    fun show(fragment: FragmentCommon, callback: (SingleItemData) -> Unit) {
        // A call made while a dialog is already up is dropped, and its callback never runs.
        if (isShowing) {
            return
        }
        isShowing = true
        NiceDialogFragment<PlankDialogSingleSelectBinding>().apply {
            bindingClass = PlankDialogSingleSelectBinding::class.java
            bindingClassName = PlankDialogSingleSelectBinding::class.java.name
            configure(BottomDialogConfigurer)
            bindingCallback= { binding, dialogarg ->
                if (title.isEmpty()) {
                    // The fallback is written back into title, so it persists for later shows.
                    title = binding.root.context.getString(R.string.plank_select)
                }
                binding.tvTitle.text = title
                val adapter = MultiTypeAdapter<Any>()
                val currentIndex = items.indexOfFirst { selectedKey == it.key }
                adapter.register(SingleItemData::class.java, SingleItemProvider(currentIndex)
                    .setOnItemClickListener(SingleItemClickListener(callback,dialogarg)))
                binding.rvItems.adapter = adapter
                adapter.refresh(items)
            }
            setDismissCallback(DialogDismissCallback)
        }.showInFragment(fragment)
    }
}
