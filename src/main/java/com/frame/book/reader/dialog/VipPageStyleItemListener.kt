package com.frame.book.reader.dialog

/* The event store's role, whose class (persistence.EventStore) is not in the build yet:
import android.database.sqlite.SQLiteDatabase
import persistence.EventStore
*/
import com.dorvilin.ui.adapter.multi.OnItemClickListener
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogBookPageStyleBinding
import com.frame.book.reader.pageStyle.PageStyle
import app.util2.AppServices

/**
 * One class serving two roles; the meaning and type of the three fields depend on which entry
 * point is called.
 */
class VipPageStyleItemListener(
    private val host: Any,
    private val dialog: Any,
    private val binding: Any,
) : OnItemClickListener<PageStyle> /* , EventStore.Function<SQLiteDatabase, Any?> */ {

    /**
     * In the database role the fields hold the event store, an update statement and a select
     * statement.
     */
    /* override fun apply(database: SQLiteDatabase): Any? {
        val store = this.host as EventStore
        val updateSql = this.dialog as String
        val selectSql = this.binding as String
        // Runs the update before the select, so the query sees the updated rows.
        database.compileStatement(updateSql).execute()
        EventStore.tryWithCursor(database.rawQuery(selectSql, null), androidx.camera.camera2.interop.c_2(store, 9))
        // Drops every event that has 16 or more attempts after the select has been processed.
        database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute()
        return null
    } */

    override fun onItemClick(position: Int, item: PageStyle) {
        val host = this.host as PageStyleDialogHelper
        @Suppress("UNCHECKED_CAST")
        val dialog = this.dialog as NiceDialogFragment<BookDialogBookPageStyleBinding>
        val binding = this.binding as BookDialogBookPageStyleBinding

        // Only a VIP style picked by a non-VIP user goes through the VIP check; every other pick
        // is applied at once.
        if (item.isVip && !AppServices.getUserCenterService().isVip()) {
            AppServices.getUserCenterService().checkUserCondition(
                host.reader,
                PageStyleVipGate(host, item, dialog, binding),
            )
        } else {
            PageStyleDialogHelper.applyPageStyle(host, item, dialog, binding)
        }
    }
}
