package com.frame.book.page.meshstore

import android.util.TypedValue
import android.view.View
import android.widget.ViewSwitcher
import app.util.DimenUtils
import com.frame.plank.R
import com.frame.plank.extend.ViewUtils
import com.frame.plank.widget.MarqueeTextView

/**
 * 为 ViewSwitcher 生成跑马灯文本视图。
 */
class MarqueeTextViewFactory(private val store: FragmentMeshBookStore) : ViewSwitcher.ViewFactory {
    /**
     * Called by ViewSwitcher for each child it needs, so every view gets the same size and colour.
     */
    override fun makeView(): View {
        val textView = MarqueeTextView(store.commonActivity)
        // Pixel units are used because DimenUtils already resolves the dimension to pixels.
        textView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            DimenUtils.getDimenPx(R.dimen.px_16).toFloat()
        )
        ViewUtils.setTextColorRes(textView, R.color.plank_app_text_h1_color)
        return textView
    }
}
