package com.book.find.page.rss.article;

import com.dorvilin.ui.adapter.multi.OnItemClickListener;
import com.brivotor.frame.data.entities.RssArticle;

/* The crash reporter's role: its classes (R8 merged Firebase Crashlytics internals) are not in the build:
import android.util.Log;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import analytics.AnalyticsConnector;
import analytics.AnalyticsListenerHandle;
import crashreport.CrashHandlerConfig;
import crashreport.CrashReportingCore;
import deferred.Deferred.DeferredInitListener;
import deferred.DeferredProvider;
import events.AnalyticsEventLogger;
import events.BreadcrumbHandler;
import events.SessionTimer;
import records.LogRecord;
*/

/**
 * One class serves two callbacks, and the meaning of crashReportingCore depends on which one the
 * caller uses.
 */
public final class RssArticleClickListener implements OnItemClickListener /*, DeferredInitListener */ {
    // Holds the crash reporting core or the articles provider, depending on the callback in use.
    public final Object crashReportingCore;

    public RssArticleClickListener(Object crashReportingCore) {
        this.crashReportingCore = crashReportingCore;
    }

    /* The crash reporter's deferred analytics hook, see the imports above:
    @Override
    public void onDeferredReady(DeferredProvider deferredProvider) {
        // This throws ClassCastException if the object was built for the article click path.
        CrashReportingCore core = (CrashReportingCore) crashReportingCore;
        Log.isLoggable("FirebaseCrashlytics", 3);
        AnalyticsConnector connector = (AnalyticsConnector) deferredProvider.get();
        AnalyticsEventLogger eventLogger = new AnalyticsEventLogger(connector);
        CrashHandlerConfig listener = new CrashHandlerConfig();
        // The listener is registered under "clx" first. A null handle means that registration was
        // refused.
        AnalyticsListenerHandle handle = connector.registerListener("clx", listener);
        if (handle == null) {
            // Fall back to registering under the "crash" origin.
            Log.isLoggable("FirebaseCrashlytics", 3);
            handle = connector.registerListener("crash", listener);
        }
        // If both origins are refused, no handler or timer is installed, and queued records stay
        // in core.pendingRecords.
        if (handle != null) {
            Log.isLoggable("FirebaseCrashlytics", 3);
            BreadcrumbHandler breadcrumbHandler = new BreadcrumbHandler();
            SessionTimer sessionTimer = new SessionTimer(eventLogger, TimeUnit.MILLISECONDS);
            // Holding the core lock while replaying queued records and installing the handler
            // means no record can be added in between and missed.
            synchronized (core) {
                for (LogRecord record : (ArrayList<LogRecord>) core.pendingRecords) {
                    breadcrumbHandler.handleRecord(record);
                }
                listener.breadcrumbHandler = breadcrumbHandler;
                listener.sessionTimer = sessionTimer;
                core.breadcrumbHandler = breadcrumbHandler;
                core.sessionTimer = sessionTimer;
            }
        }
    }
    */

    @Override
    public void onItemClick(int position, Object item) {
        // The same field is read here as an RssArticlesProvider, so this object must be built with
        // a provider for clicks.
        RssArticlesProvider.onArticleClick((RssArticlesProvider) crashReportingCore, position, (RssArticle) item);
    }
}
