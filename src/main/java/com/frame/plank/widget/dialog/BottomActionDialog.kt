/*
 * Holds the title, column count and items for a bottom action grid and fills a given binding with
 * them. bindContent sets the title and binds the items to a grid adapter. Each cell is drawn by
 * the inner provider. A click on a cell dismisses the stored dialog, clears that reference and
 * only then runs the item's action.
 */
package com.frame.plank.widget.dialog

import androidx.core.view.isGone
import androidx.recyclerview.widget.GridLayoutManager
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.plank.R
import com.frame.plank.databinding.PlankDialogBottomActionBinding
import com.frame.plank.databinding.PlankDialogBottomActionItemBinding
import com.frame.plank.extend.setTextColorRes
import com.frame.plank.extend.setupMultiTypeAdapter
import app.util.DimenUtils
import viewext.click
import viewext.setHeight
import viewext.setWidth

/**
 * desc :底部选择对话框
 */
class BottomActionDialog {


    /**
     * Cleared after the first item click, so a later click still runs its action but dismisses
     * nothing.
     */
    var dialog: NiceDialogFragment<PlankDialogBottomActionBinding>? = null


    var title = ""

    /**
     * Span count for the GridLayoutManager, read only when bindContent runs, so later changes need
     * a rebind.
     */
    var columnCount = 4

    private val itemPadding = DimenUtils.getDimenPx(R.dimen.px_25)
    val items = ArrayList<BottomActionItem>()

    //绑定对话框内容
    fun bindContent(binding: PlankDialogBottomActionBinding) {
        // An empty title is replaced for good, so later binds keep the fallback string.
        if (title.isEmpty()) {
            title =
                binding.root.context.getString(R.string.plank_gengduo)
        }
        binding.tvTitle.text = title
        with(binding.rvItems) {
            // items.toList() passes a copy, so items added after binding appear only after
            // bindContent runs again.
            setupMultiTypeAdapter(items.toList(), GridLayoutManager(binding.rvItems.context, columnCount)) {
                it.register(BottomActionItem::class.java, BottomActionItemProvider())
            }
        }
    }

    private inner class BottomActionItemProvider : ItemViewBindingProvider<PlankDialogBottomActionItemBinding, BottomActionItem>() {
        override fun convert(holder: MultiItemViewBindingHolder<PlankDialogBottomActionItemBinding>?, viewBinding: PlankDialogBottomActionItemBinding, item: BottomActionItem, position: Int) {
            viewBinding.root.click(block = {
                dialog?.dismiss()
                dialog = null
                item.action()
            })
            with(viewBinding.ivIcon) {
                setWidth(itemPadding)
                setHeight(itemPadding)
                setImageResource(item.iconRes)
                // Any tint other than the default of -1 is applied; the default clears the
                // filter.
                if (item.iconTint != -1) {
                    setColorFilter(item.iconTint)
                } else {
                    setColorFilter(0)
                }
            }
            viewBinding.vDot.isGone = !item.showDot
            // A positive textRes wins over text; with the default 0, the plain text is shown.
            if (item.textRes > 0) {
                viewBinding.tvText.setText(item.textRes)
            } else {
                viewBinding.tvText.text = item.text
            }
            // A textColor other than 0 or -1 is used; otherwise the default text color resource is
            // applied.
            if (item.textColor != 0 && item.textColor != -1) {
                viewBinding.tvText.setTextColor(item.textColor)
            } else {
                viewBinding.tvText.setTextColorRes(R.color.plank_app_text_h1_color)
            }
        }
    }
}
