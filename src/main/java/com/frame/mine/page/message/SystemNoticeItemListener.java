/*
 * Bundles an item click handler for system messages with a creator that rebuilds objects from a
 * Bundle. The type given to the constructor affects only fromBundle; onItemClick ignores it and
 * forwards the position and message to SystemNoticeProvider.
 */
package com.frame.mine.page.message;

import android.os.Bundle;

import com.dorvilin.ui.adapter.multi.OnItemClickListener;
import com.frame.plank.bean.SystemMessageData;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Timeline;

public final class SystemNoticeItemListener implements OnItemClickListener, Bundleable.Creator {
    public final int type;

    public SystemNoticeItemListener(int type) {
        this.type = type;
    }

    @Override
    public final void onItemClick(int position, Object obj) {
        SystemNoticeProvider.onItemClick(position, (SystemMessageData) obj);
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // Type 1 goes to MediaMetadata.a; any other value, including 0 and negative numbers, goes
        // to Timeline.a.
        switch (type) {
            case 1:
                return MediaMetadata.a(bundle);
            default:
                return Timeline.a(bundle);
        }
    }
}
