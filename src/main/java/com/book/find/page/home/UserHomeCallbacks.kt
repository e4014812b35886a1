/*
 * Adapts a single untyped target to three callback interfaces: an item click, a route result and a
 * LoadSir Transport view setup. Which method may be called depends on what target holds: a
 * UserMySendPostCircleProvider, a ReaderSpacingSettings, or a nullable String. Each method casts
 * target without checking, so calling the one that does not match the target throws
 * ClassCastException.
 */
package com.book.find.page.home

import android.content.Context
import android.view.View
import android.widget.TextView
import com.frame.plank.R
import com.kingja.loadsir.core.Transport
import text.StringUtils
import viewext.hide
import viewext.show
import com.dorvilin.ui.adapter.multi.OnItemClickListener
import com.frame.plank.bean.BookSayItemData
import app.router.ResultListener
import app.router.RouteResult
import com.frame.book.reader.dialog.ReaderSpacingSettings
import com.frame.book.reader.pageStyle.PageStyle
import flags.ReaderFlags

/**
 * 合并回调接口，整合三个回调接口的实现
 * 每个实例只对应其中一个具体的功能
 */
class UserHomeCallbacks(val target: Any) : Transport, OnItemClickListener<Any?>, ResultListener {
    /**
     * Forwards the click with target as the provider; item must also be a BookSayItemData or the
     * cast fails.
     */
    override fun onItemClick(position: Int, item: Any?) {
        // 用户我的发布页面的Item点击回调
        UserMySendPostCircleProvider.onItemClick(target as UserMySendPostCircleProvider, position, item as BookSayItemData)
    }

    override fun onResult(result: RouteResult) {
        // 阅读页样式设置的返回结果回调
        val readerSpacingSettings = target as ReaderSpacingSettings
        if (result.hasAllExtras("PageStyle")){
            val style = result.data.getParcelableExtra<PageStyle>("PageStyle")
            style?.let {
                // With dismissAfterSelect set, the style is applied unconditionally and the flag
                // reset, so it affects only this one result; otherwise setPageStyle runs only when
                // the style differs from mCurrentPageStyle.
                if (ReaderFlags.dismissAfterSelect){
                    readerSpacingSettings.reader.pageLoader().setPageStyle(style)
                    // 复位变量
                    ReaderFlags.dismissAfterSelect = false
                } else {
                    if (readerSpacingSettings.reader.pageLoader().mCurrentPageStyle != style) {
                        readerSpacingSettings.reader.pageLoader().setPageStyle(style)
                    }
                }
            }
        }
    }

    override fun order(context: Context, view: View) {
        // 提示文本回调
        val tvText = view.findViewById<TextView>(R.id.tvText)
        // A null or blank target hides the text view instead of showing empty text.
        if (StringUtils.isBlank(target as String?)) {
            tvText?.hide()
        } else {
            tvText?.show()
            tvText?.let {
                // Formatting with an empty argument array still parses target as a format string,
                // so a literal percent sign must be written as %% or format throws.
                it.text = java.lang.String.format(target, *arrayOfNulls<Any>(0))
            }
        }
    }
}
