package com.book.find.page.forum;

import com.book.find.databinding.FindItemForumDetailHeaderBinding;
import com.frame.plank.bean.BookSayItemData;
import com.youth.banner.listener.OnBannerListener;
/* The analytics role belongs to ExoPlayer's own collector (served, its merged members are not):
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;
*/

/**
 * first and second are reinterpreted per interface: banner data and header binding for clicks,
 * event time and error for analytics.
 */
public final class ForumBannerListener implements OnBannerListener /*, ListenerSet.Event */ {

    // Selects which analytics event is dispatched in invoke
    public final int type;

    public final Object first;

    public final Object second;

    public ForumBannerListener(int type, Object first, Object second) {
        super();
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public void OnBannerClick(Object data, int position) {
        // Ignores type; always casts first to BookSayItemData and second to the header binding.
        ForumDetailHeaderProvider.onBannerItemClick((BookSayItemData) this.first, (FindItemForumDetailHeaderBinding) this.second, data, position);
    }

    /* ExoPlayer's analytics events, see the imports above:
    @Override
    public void invoke(Object listener) {
        switch (this.type) {

            // Type 1 needs second to be a PlaybackException; other types accept any Exception.
            case 1:
                DefaultAnalyticsCollector.r0((AnalyticsListener.EventTime) this.first, (PlaybackException) this.second, (AnalyticsListener) listener);
                break;

            default:
                DefaultAnalyticsCollector.a((AnalyticsListener.EventTime) this.first, (Exception) this.second, (AnalyticsListener) listener);
                break;

        }
    }
*/
}
