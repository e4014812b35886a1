package com.book.find.page.home;

import app.router.ResultListener;
import app.router.RouteResult;

import com.frame.plank.bean.BookSayItemData;
/* The analytics role belongs to ExoPlayer's own collector (served, its merged members are not):
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;
*/

/**
 * Field names fit onResult; for invoke the same fields must hold an EventTime and MediaLoadData
 * instead.
 */
public final class UserPostListener implements ResultListener /*, ListenerSet.Event */ {

    public final Object bookSayItemData;

    public final Object provider;

    public UserPostListener(Object bookSayItemData, Object provider) {
        super();
        this.bookSayItemData = bookSayItemData;
        this.provider = provider;
    }

    @Override
    public void onResult(RouteResult result) {
        // Requires the route-result pairing of item data and provider.
        UserMySendPostCircleProvider.onCommentResult((BookSayItemData) this.bookSayItemData, (UserMySendPostCircleProvider) this.provider, result);
    }

    /* ExoPlayer's analytics events, see the imports above:
    @Override
    public void invoke(Object listener) {
        // Casts both fields to analytics types, so this path fails on the item data and provider
        // used by onResult.
        DefaultAnalyticsCollector.C((AnalyticsListener.EventTime) this.bookSayItemData, (MediaLoadData) this.provider, (AnalyticsListener) listener);
    }
*/
}
