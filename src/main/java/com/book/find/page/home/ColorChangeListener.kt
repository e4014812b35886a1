package com.book.find.page.home

import com.frame.book.databinding.BookDialogBackgroundColorPickerBinding
import com.frame.book.reader.dialog.PageStyleSelector
import com.jaredrummler.android.colorpicker2.ColorEditText
import com.jaredrummler.android.colorpicker2.ColorPickerView
import app.router.ResultListener
import app.router.RouteResult
import com.frame.plank.bean.BookSayItemData
/* The imports of the roles kept in block comments below: the lambdas R8 merged from the
   served libraries (the event store's cursor mapper, ExoPlayer's analytics collector):
import android.database.sqlite.SQLiteDatabase
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.util.ListenerSet
import persistence.EventDatabaseHelper
import transport.PrefWriter
*/

/**
 * Shared listener whose type, target and extra pairing picks the cast for each interface.
 */
class ColorChangeListener(
    val type: Int,
    val target: Any,
    val extra: Any
) : ColorPickerView.b_2, ResultListener /* , EventDatabaseHelper.CursorMapper<Any?, Any?>, ListenerSet.Event<Any?> */ {

    //ResultListener
    override fun onResult(result: RouteResult) {
        UserMySendPostShuPingProvider.handleCommentResult(target as BookSayItemData, extra as UserMySendPostShuPingProvider, result)
    }

    //ColorPickerView.b_2
    override fun b(color: Int) {
        val binding = target as BookDialogBackgroundColorPickerBinding
        val selector = extra as PageStyleSelector
        ColorEditText.applyColor(binding.etColorText, color)
        binding.newColorPanel.color = color
        // Editing the color clears the chosen preset style, so the custom color is not shown as a
        // preset.
        selector.select(null, -1)
    }

    /*

    //EventDatabaseHelper.CursorMapper
    override fun apply(input: Any?): Any? {
        val helper = target as EventDatabaseHelper
        val context = extra as PrefWriter
        val database = input as SQLiteDatabase
        val contextId = EventDatabaseHelper.getContextId(database, context)
        // With no context row there is nothing to match, so the result is false.
        if (contextId == null) {
            return false
        }
        val cursor = helper.getDatabase()
            .rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", arrayOf(contextId.toString()))
        // The cursor is closed even if moveToNext throws. The result is true when at least one
        // event row exists.
        try {
            return cursor.moveToNext()
        } finally {
            cursor.close()
        }
    }

    //ListenerSet.Event
    override fun invoke(listener: Any?) {
        when (type) {
            // Type 3 passes a string extra; other types pass decoder counters.
            3 -> DefaultAnalyticsCollector.T(target as AnalyticsListener.EventTime, extra as String?, listener as AnalyticsListener?)
            else -> DefaultAnalyticsCollector.a0(target as AnalyticsListener.EventTime, extra as DecoderCounters?, listener as AnalyticsListener?)
        }
    }

*/
}
