/*
 * Adapts three callback interfaces onto one object holding two untyped fields, first and second.
 * Each method casts both fields to the types its own target call expects, so an instance works
 * only for the callback that matches how it was built. Casting a non-null field of another type
 * throws ClassCastException.
 */
package com.book.find.page.detail;

import com.book.find.bean.BookPostCommentData;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.List;

public final class DetailCommentTrackListener implements binder.ViewHolderBinder, ListenerSet.Event, DefaultTrackSelector.TrackInfo.Factory {

    public final Object first;

    public final Object second;

    public DetailCommentTrackListener(Object first, Object second) {
        super();
        this.first = first;
        this.second = second;
    }

    @Override
    public void bind(binder.ContentSpan span, int position) {
        // For this path, first must be a BookPostCommentData and second its DetailCommentProvider;
        // span and position are passed on unchanged.
        DetailCommentProvider.openReplyForComment((BookPostCommentData) this.first, (DetailCommentProvider) this.second, span, position);
    }

    @Override
    public List create(int rendererIndex, TrackGroup group, int[] support) {
        // For this path, first must be DefaultTrackSelector.Parameters and second an int array.
        return DefaultTrackSelector.c((DefaultTrackSelector.Parameters) this.first, (int[]) this.second, rendererIndex, group, support);
    }

    @Override
    public void invoke(Object listener) {
        // For this path, first must be an AnalyticsListener.EventTime and second a CueGroup; the
        // listener argument is cast to AnalyticsListener.
        DefaultAnalyticsCollector.N((AnalyticsListener.EventTime) this.first, (CueGroup) this.second, (AnalyticsListener) listener);
    }
}
