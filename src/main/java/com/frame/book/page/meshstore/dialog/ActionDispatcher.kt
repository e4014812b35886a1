package com.frame.book.page.meshstore.dialog

import com.dorvilin.ui.adapter.multi.OnItemClickListener
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogInputNewGroupBinding
import com.frame.plank.bean.BookStoreGroupData
/* The roles whose owners are not in the build yet (the transport's event store cursor mapper; the comic
   reader's page style dialog, ActivityImageReader / PageStyleHelper), kept line for line until they build:
import android.database.Cursor
import com.frame.book.databinding.BookDialogBookPageStyleBinding
import com.frame.book.reader.image.ActivityImageReader
import com.frame.book.reader.image.PageStyleHelper
import com.frame.book.reader.pageStyle.PageStyle
import eventstore.EventDatabaseHelper
import eventstore.StoreConfig
import eventstore.TimeWindowMapper
import flags.ReaderFlags
import logging.Logging
import metrics.ClientMetrics
import metrics.GlobalMetrics
import metrics.LogEventDropped
import metrics.LogSourceMetrics
import metrics.StorageMetrics
import metrics.TimeWindow
import java.util.ArrayList
import java.util.Collections
*/

/**
 * One class with three roles, chosen by constructor arguments. As a cursor mapper, owner is the
 * store, extra the per-source map and payload the builder. As a click listener, type 0 means the
 * group dialog and any other type the page style dialog. Fields are cast per role, so mismatched
 * arguments throw ClassCastException.
 */
class ActionDispatcher(val owner: Any,val type: Int,val extra: Any,val payload: Any) : OnItemClickListener<Any> /*,EventDatabaseHelper.CursorMapper*/ {
    /*
    override fun apply(p0: Any): Any {
        val store : EventDatabaseHelper = this.owner as EventDatabaseHelper
        val droppedBySource : MutableMap<String, MutableList<LogEventDropped>> = this.extra as MutableMap<String, MutableList<LogEventDropped>>
        val builder : ClientMetrics.Builder = this.payload as ClientMetrics.Builder
        val cursor = p0 as Cursor
        // Each row holds a source, a reason number and a dropped count. Rows with the same source
        // collect, in cursor order, into one list.
        while (cursor.moveToNext()) {
            val source : String = cursor.getString(0)
            val reasonNumber : Int = cursor.getInt(1) // 事件被丢弃的原因
            var reason : LogEventDropped.Reason = LogEventDropped.Reason.REASON_UNKNOWN
            // The number is checked against each known reason in turn. Any other value becomes
            // REASON_UNKNOWN and is logged rather than failing the read.
            if (reasonNumber == reason.getNumber()) {
            } else {
                reason = LogEventDropped.Reason.MESSAGE_TOO_OLD
                if (reasonNumber == reason.getNumber()) {
                } else {
                    reason = LogEventDropped.Reason.CACHE_FULL
                    if (reasonNumber == reason.getNumber()) {
                    } else {
                        reason = LogEventDropped.Reason.PAYLOAD_TOO_BIG
                        if (reasonNumber == reason.getNumber()) {
                        } else {
                            reason = LogEventDropped.Reason.MAX_RETRIES_REACHED
                            if (reasonNumber == reason.getNumber()) {
                            } else {
                                reason = LogEventDropped.Reason.INVALID_PAYLOD
                                if (reasonNumber == reason.getNumber()) {
                                } else {
                                    reason = LogEventDropped.Reason.SERVER_ERROR
                                    if (reasonNumber == reason.getNumber()) {
                                    } else {
                                        reason = LogEventDropped.Reason.REASON_UNKNOWN
                                        Logging.log("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", reasonNumber)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val droppedCount : Long = cursor.getLong(2) // 已删除的事件数
            if (!droppedBySource.containsKey(source)){
                droppedBySource.put(source,ArrayList<LogEventDropped>())
            }
            (droppedBySource.get(source)!!).add(LogEventDropped(droppedCount,reason))
        }
        for (entry in droppedBySource.entries) {
            ArrayList<Any>()
            val source : String = entry.key
            val dropped : MutableList<LogEventDropped> = entry.value
            // Each source's list is exposed read-only, but the map keeps the mutable list.
            val sourceMetrics : LogSourceMetrics = LogSourceMetrics(source,Collections.unmodifiableList(dropped))
            builder.sourceMetrics.add(sourceMetrics)
        }
        val windowMapper : TimeWindowMapper = TimeWindowMapper(store.clock.getTime())
        val db = store.getDatabase()
        // endTransaction runs in finally, so a failing query or mapping never leaves the
        // transaction open. Without setTransactionSuccessful, the transaction is not committed.
        db.beginTransaction()
        val window = try {
            val result = EventDatabaseHelper.mapCursor(db.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", arrayOf<String>()), windowMapper) as TimeWindow
            db.setTransactionSuccessful()
            result
        } finally {
            db.endTransaction()
        }
        builder.window = window
        val pageCountStatement = store.getDatabase().compileStatement("PRAGMA page_count")
        // Size in bytes is page count times page size, e.g. 250 pages × 4096 bytes = 1,024,000
        // bytes.
        val dbSizeBytes = pageCountStatement.simpleQueryForLong()*store.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong()
        val maxSizeBytes = StoreConfig.DEFAULT.maxSizeBytes
        val storageMetrics = StorageMetrics(dbSizeBytes, maxSizeBytes)
        builder.globalMetrics = GlobalMetrics(storageMetrics)
        builder.name = store.nameProvider.get()
        // Built from the builder fields set above, with sourceMetrics wrapped read-only.
        return ClientMetrics(builder.window,Collections.unmodifiableList(builder.sourceMetrics),builder.globalMetrics,builder.name)
    }
    */

    // type 0: group item of the move-to-group dialog; other values: page style item
    override fun onItemClick(pos: Int, item: Any) {
        when(type) {
            0 -> {
                val helper : MeshBookMoveGroupHelper = this.owner as MeshBookMoveGroupHelper
                val dialog : NiceDialogFragment<*> = this.extra as NiceDialogFragment<*>
                val list : MutableList<BookStoreGroupData> = this.payload as MutableList<BookStoreGroupData>
                item as BookStoreGroupData
                // ungroupedId marks the entry appended by MoveBookGroupSetup. Picking it opens the
                // new-group input instead of moving the book.
                if (item.groupId == helper.ungroupedId) {
                    dialog.dismiss()
                    val inputDialog = NiceDialogFragment<BookDialogInputNewGroupBinding>()
                    inputDialog.bindingClass = BookDialogInputNewGroupBinding::class.java
                    inputDialog.bindingClassName = BookDialogInputNewGroupBinding::class.java.name
                    inputDialog.configure(DialogLeftRightMarginConfig)
                    inputDialog.bindingCallback = NewGroupDialogBinder(list, helper)
                    inputDialog.showInFragment(helper.fragment)
                } else {
                    dialog.dismiss()
                    helper.moveToGroup(item.groupId,item.groupName)
                }
            }
            /*
            else -> {
                val styleHelper : PageStyleHelper = this.owner as PageStyleHelper
                val dialog : NiceDialogFragment<*> = this.extra as NiceDialogFragment<*>
                val binding : BookDialogBookPageStyleBinding = this.payload as BookDialogBookPageStyleBinding
                item as PageStyle
                val backgroundValue : String = item.colorBackgroundValue()
                val dialogBgValue : String = item.dialogBgColorValue()
                val newStyle : PageStyle = PageStyle.create(backgroundValue, dialogBgValue)
                val flagSet : Boolean = ReaderFlags.consumeFlag()
                val reader : ActivityImageReader = styleHelper.reader
                // When consumeFlag() returns true, the style dialog also closes and the flag is
                // set back to false. Otherwise the dialog stays open. Both paths repaint the page
                // and the dialog background.
                if (flagSet) {
                    reader.binding.pageView.applyPageStyle(newStyle)
                    styleHelper.notifyAdapters()
                    dialog.dismiss()
                    ReaderFlags.setFlag(false)
                    binding.getRoot().setBackgroundColor(newStyle.dialogBgColorInt())
                } else {
                    reader.binding.pageView.applyPageStyle(newStyle)
                    styleHelper.notifyAdapters()
                    binding.getRoot().setBackgroundColor(newStyle.dialogBgColorInt())
                }
                // Runs in both branches, after the new style is applied.
                newStyle.updateStyle()
            }
            */
        }
    }
}
