package com.book.find.page.home;

import com.dorvilin.ui.adapter.multi.OnItemClickListener;
import com.frame.plank.bean.BookTopicData;
/* The other roles belong to ExoPlayer (served, its merged members are not):
import android.net.Uri;
import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.util.Map;
*/

/**
 * type affects only fromBundle; item clicks and extractor creation behave the same for every
 * value.
 */
public final class MediaFactoryListener implements OnItemClickListener /*, Bundleable.Creator, ExtractorsFactory */ {

    // Selects which creator fromBundle delegates to
    public final int type;

    public MediaFactoryListener(int type) {
        this.type = type;
    }

    @Override
    public void onItemClick(int position, Object item) {
        UserMySendPostTopicProvider.onItemClick(position, (BookTopicData) item);
    }

    /* ExoPlayer's extractor factory and bundle creator, see the imports above:
    @Override
    public final Extractor[] createExtractors() {
        // Always supplies MP4 extractors regardless of input.
        return Mp4Extractor.b();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map responseHeaders) {
        // The URI-aware overload delegates back through this factory, so both overloads yield the
        // same extractor set.
        return com.google.android.exoplayer2.extractor.b_2.a(this, uri, responseHeaders);
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        switch (this.type) {

            // Type 2 restores a Player.PositionInfo; any other value restores a SelectionOverride.
            case 2:
                return Player.PositionInfo.a(bundle);

            default:
                return DefaultTrackSelector.SelectionOverride.a(bundle);
        }

    }
*/
}
