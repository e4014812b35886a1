package com.book.find.page.rss;

import com.dorvilin.ui.adapter.multi.OnItemClickListener;

/* The cursor role: EventDatabaseHelper (an event store's, merged in by R8) is written nowhere in the tree:
import android.database.Cursor;

import eventstore.EventDatabaseHelper;
*/

/**
 * One class serves two callbacks: a cursor mapper that yields row ids, and an item click handler
 * for option rows.
 */
public final class RssIdCursorMapper implements OnItemClickListener /*, EventDatabaseHelper.CursorMapper */ {

    /* The event store's cursor mapper, see the imports above:
    // Reads the first column of the next row as a long, or null when no row is left.
    @Override
    public Object apply(Object value) {
        Cursor cursor = (Cursor) value;
        return !cursor.moveToNext() ? null : Long.valueOf(cursor.getLong(0));
    }
    */

    @Override
    public void onItemClick(int position, Object item) {
        // The item must be an RssEntryOption, or the cast throws ClassCastException.
        RssOptionProvider.onOptionClick(position, (RssEntryOption) item);
    }
}
