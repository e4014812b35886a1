/*
 * One class serves two callbacks. As a ResultListener it copies the comment count and like state
 * returned from a route into a list item. As a page-style listener it applies the clicked style.
 * Its two Any arguments are cast to different types in each role.
 */
package com.frame.book.reader.dialog

import app.router.RouteResult
import app.router.ResultListener
import com.frame.fengshen.fragment.bookdetail.provider.BookScoreTitleProvider
import com.frame.plank.bean.BookSayItemData
import com.dorvilin.ui.adapter.multi.OnItemClickListener
import com.frame.book.databinding.BookDialogBookPageStyleBinding
import com.frame.book.reader.pageStyle.PageStyle

class CommentLikeResultListener(
    private val item: Any,
    private val provider: Any,
) : OnItemClickListener<PageStyle> , ResultListener {
    /**
     * An instance built for the page-style role throws ClassCastException on these casts if this
     * method is called.
     */
    override fun onResult(routeResult: RouteResult) {
        item as BookSayItemData
        provider as BookScoreTitleProvider
        // If either extra is missing, the item and the adapter are left unchanged.
        if (routeResult.hasAllExtras("commentNum", "hadLike")) {
            val intent = routeResult.data
            item.commentNum = intent.getStringExtra("commentNum")
            // The like is added only when the item is not yet liked and hadLike is "1", so a
            // repeated result adds at most one like.
            if (!item.isAddLike() && (intent.getStringExtra("hadLike") == "1")) {
                item.addLikeNum()
            }
            provider.mAdapter.notifyDataSetChanged()
        }
    }
    override fun onItemClick(position: Int, item: PageStyle) {
        val host = this.item as PageStyleDialogHelper
        val binding = provider as BookDialogBookPageStyleBinding

        val ctx = host.reader
        // Clicking the style already in use does nothing.
        if (ctx.pageLoader().mCurrentPageStyle != item) {
            ctx.pageLoader().setPageStyle(item)
            host.refreshAdapters()
            binding.root.setBackgroundColor(ctx.pageLoader().mCurrentPageStyle.dialogBgColorInt())
        }
    }
}
