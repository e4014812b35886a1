/*
 * Binds a section of word tags: for each word it builds a rounded RoundButton in a FlexboxLayout,
 * and a tap on it runs the activity's searchKey with that word. The item's type picks the header.
 * Type 1 shows the delete icon, which opens a confirm dialog whose positive button is a
 * SearchHistoryClickListener. Type 2 hides the icon, and other types leave the header and icon
 * untouched.
 */
package com.frame.book.page.search.provider

import android.content.Context
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.android.billingclient.api.i0_2
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.dorvilin.ui.textview.RoundButton
import com.frame.book.databinding.BookItemSearchHistoryBinding
import com.frame.book.page.search.ActivitySearch
import com.frame.plank.R
import com.google.android.flexbox.FlexboxLayout
import app.util.DimenUtils
import viewext.hide
import viewext.click
import viewext.show

/**
 * 搜索历史以及热门搜索
 */
class SearchHistoryProvider(val activity: ActivitySearch) : ItemViewBindingProvider<BookItemSearchHistoryBinding, SearchHistoryData>() {

    override fun convert(
        holder: MultiItemViewBindingHolder<BookItemSearchHistoryBinding>?,
        viewBinding: BookItemSearchHistoryBinding,
        item: SearchHistoryData,
        position: Int
    ) {
        // Clears the tags from an earlier bind, since a recycled view would otherwise keep the old
        // tags and add new ones to them.
        viewBinding.flexBox.removeAllViews()
        for (s in item.list) {
            val tag = RoundButton(activity)
            val param = FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT)
            // Only the right and top margins are set, so each tag is spaced from the next tag and
            // from the row above.
            param.setMargins(0, DimenUtils.getDimenPx(R.dimen.px_10), DimenUtils.getDimenPx(R.dimen.px_10), 0)
            tag.setPadding(DimenUtils.getDimenPx(R.dimen.px_12), DimenUtils.getDimenPx(R.dimen.px_7),
                DimenUtils.getDimenPx(R.dimen.px_12), DimenUtils.getDimenPx(R.dimen.px_7))
            tag.layoutParams = param
            tag.setTextSize(14f)
            tag.setNormalTextColor(ContextCompat.getColor(activity, R.color.plank_app_text_h2_color))
            tag.setCornerRadius(DimenUtils.getDimenPx(R.dimen.px_17))
            tag.setSolidColor(ContextCompat.getColor(viewBinding.root.context, R.color.plank_square_background_color))
            tag.text = s
            // Each listener captures its own word s, so a tap searches for that tag's text.
            tag.setOnClickListener {
                activity.searchKey(s)
            }
            viewBinding.flexBox.addView(tag)
        }

        if (item.type == 1) {
            viewBinding.tvHistory.setText(i0_2.d("搜索历史"))
            viewBinding.ivShanChu.show()
            viewBinding.ivShanChu.click {
                // 确认后清空搜索历史
                val context: Context = activity
                val message = i0_2.d("确定要删除搜索历史吗？")
                val negativeText = activity.getString(R.string.plank_cancel)
                val positiveText = activity.getString(R.string.plank_confirm)
                val builder = AlertDialog.Builder(context)
                builder.setTitle(context.getString(com.base.durian.soon.R.string.base_tip))
                builder.setMessage(if (TextUtils.isEmpty(message)) "" else message)
                // A button is added only when its label is not empty, and the negative one has a
                // null listener, so it just closes the dialog.
                if (!TextUtils.isEmpty(positiveText)) {
                    builder.setPositiveButton(positiveText, SearchHistoryClickListener(this))
                }
                if (!TextUtils.isEmpty(negativeText)) {
                    builder.setNegativeButton(negativeText, null)
                }
                // Being cancelable lets a back press close the dialog without running the positive
                // listener.
                builder.setCancelable(true)
                builder.create().show()
            }
        } else if (item.type == 2) {
            viewBinding.tvHistory.setText(i0_2.d("热门搜索词"))
            viewBinding.ivShanChu.hide()
        }
    }
}
