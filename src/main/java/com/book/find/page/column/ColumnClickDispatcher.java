package com.book.find.page.column;

import android.os.Bundle;

import com.book.find.bean.ColumnData;
/* ExoPlayer's role (its own restore lambdas, internals of the served library):
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.text.CueGroup;
*/
import com.dorvilin.ui.adapter.multi.OnItemClickListener;
import com.frame.mine.bean.UserZanData;
import com.frame.mine.page.zan.MyZanProvider;

/**
 * One class serves several callback roles; type picks the target, and the cast on each call must
 * match what the caller registered.
 */
public final class ColumnClickDispatcher implements OnItemClickListener /*, Bundleable.Creator */ {

    // Selects which target the callbacks are forwarded to
    public final int type;

    public ColumnClickDispatcher(int type) {
        this.type = type;
    }

    @Override
    public void onItemClick(int position, Object item) {
        switch (this.type) {
            // Type 0 expects ColumnData items; any other type treats items as UserZanData.
            case 0:
                ColumnProvider.onColumnItemClick(position, (ColumnData) item);
                break;

            default:
                MyZanProvider.onZanItemClick(position, (UserZanData) item);
                break;

        }

    }

    /*
    @Override
    public Bundleable fromBundle(Bundle bundle) {
        switch (this.type) {

            // Only type 2 restores Tracks; every other value, including 0, restores a CueGroup.
            case 2:
                return Tracks.a(bundle);

            default:
                return CueGroup.a(bundle);
        }

    }
    */
}
