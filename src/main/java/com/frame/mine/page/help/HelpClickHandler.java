/*
 * Serves two callbacks that read the same target field, cast to a different type in each.
 * onItemClick treats it as a UseHelpProvider and forwards the clicked HelpData. apply treats it as
 * an EventDatabaseHelper and, on the given database, clears the log_event_dropped table and
 * records the clock time as the last metrics upload.
 */
package com.frame.mine.page.help;

import android.database.sqlite.SQLiteDatabase;

import com.dorvilin.ui.adapter.multi.OnItemClickListener;
import com.frame.plank.bean.HelpData;

import eventlog.DatabaseLogger;

import eventstore.EventDatabaseHelper;

public final class HelpClickHandler implements OnItemClickListener, EventDatabaseHelper.CursorMapper {
    /**
     * Must be of the type the called method casts to; otherwise that method throws
     * ClassCastException.
     */
    public final Object target;

    public HelpClickHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onItemClick(int position, Object obj) {
         UseHelpProvider.onItemClick((UseHelpProvider) target, position, (HelpData) obj);
    }

    @Override
    public final Object apply(Object obj) {
        EventDatabaseHelper eventDatabaseHelper = (EventDatabaseHelper) target;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        DatabaseLogger databaseLogger = EventDatabaseHelper.DATABASE_LOGGER;
        // Throws NullPointerException before any SQL runs if target is null.
        eventDatabaseHelper.getClass();
        sQLiteDatabase.compileStatement("DELETE FROM log_event_dropped").execute();
        // The time is concatenated into the SQL text, and the statement updates every row of
        // global_log_event_state.
        sQLiteDatabase.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventDatabaseHelper.clock.getTime()).execute();
        // Always returns null once both statements have run.
        return null;
    }
}
