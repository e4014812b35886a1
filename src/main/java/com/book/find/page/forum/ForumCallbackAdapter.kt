package com.book.find.page.forum

import cn.bertsir.zbar.Qr.ScanResult
import androidx.recyclerview.widget.RecyclerView
import com.dorvilin.ui.adapter.multi.OnItemClickListener
import com.dorvilin.ui.adapter.multi.OnItemLongClickListener
import com.frame.book.bean.LocalBookFileBean
import com.frame.book.page.localstore.provider.LocalBookProvider
import com.frame.book.page.webstore.WebBookStoreProvider
import com.frame.plank.bean.WebBookBean
/* The other roles wait: span.ViewHolderBinder and the event store's q6.w_2 are written nowhere in the tree:
import android.database.Cursor
import span.ContentSpan
import span.ViewHolderBinder
*/

/**
 * Shared callback that forwards each interface call to the captured [target].
 */
class ForumCallbackAdapter(
    val target: Any
) :
    cn.bertsir.zbar.c_2.a, OnItemLongClickListener<Any?>, OnItemClickListener<Any?>
    /* The list as written; the span and event store roles wait (see the imports above):
    ViewHolderBinder,
    OnItemLongClickListener,
    OnItemClickListener,
    cn.bertsir.zbar.c_2.a,
    q6.w_2.a<Any?, Any?> {
    */
{

    /* The span and event store roles, see the imports above:

    override fun onSpanClick(
        span: ContentSpan,
        position: Int
    ) {
        (target as Function0<*>).invoke()
    }

    override fun apply(value: Any?): Any? {
        // Each interface method casts target to a different type, so only the method matching the
        // captured object may be called; any other throws ClassCastException.
        val helper = target as q6.w_2
        val cursor = value as Cursor
        // Column 0 is read as the event id and column 1 as the message; an empty cursor reports
        // nothing and still returns null.
        while (cursor.moveToNext()) {
            val eventId = cursor.getInt(0)
            val message = cursor.getString(1)
            helper.c(eventId, m6.c_2.a.MESSAGE_TOO_OLD, message)
        }
        return null
    }
    */

    override fun b(result: ScanResult) {
        // The cast to (String) -> Unit is unchecked, so a lambda with another parameter type fails
        // only when invoked.
        @Suppress("UNCHECKED_CAST")
        (target as (String) -> Unit).invoke(result.content)
    }

    // The web shelf's and the local books' rows:
    override fun onItemClick(
        position: Int,
        item: Any?
    ) {
        // Item must be a WebBookBean; a null or other item throws at the cast.
        WebBookStoreProvider.handleItemClick(
            target as WebBookStoreProvider,
            position,
            item as WebBookBean
        )
    }

    override fun onItemLongClick(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: Any?
    ) {
        LocalBookProvider.showOptionsOnLongClick(
            target as LocalBookProvider,
            holder,
            position,
            item as LocalBookFileBean
        )
    }
}
