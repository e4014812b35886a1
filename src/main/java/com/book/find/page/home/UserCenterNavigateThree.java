package com.book.find.page.home;

import com.book.find.bean.ColumnArticle;
import com.dorvilin.ui.adapter.multi.OnItemClickListener;
import com.frame.book.page.city.BookCityBookProvider;
import com.brivotor.frame.data.entities.SearchBook;
/* The other roles belong to ExoPlayer (served, its merged members are not):
import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Rating;
import com.google.android.exoplayer2.util.ListenerSet;
*/

/**
 * type affects only item clicks; fromBundle and invoke ignore it.
 */
public final class UserCenterNavigateThree implements OnItemClickListener /*, Bundleable.Creator, ListenerSet.Event */ {

    // Selects which provider handles item clicks
    public final int type;

    public UserCenterNavigateThree(int type) {
        this.type = type;
    }

    @Override
    public void onItemClick(int position, Object item) {
        switch (this.type) {
            // Type 0 expects ColumnArticle items; any other value expects SearchBook.
            case 0:
                UserSubjectArticleProvider.onArticleItemClick(position, (ColumnArticle) item);
                break;

            default:
                BookCityBookProvider.onBookItemClick(position, (SearchBook) item);
                break;

        }

    }

    /* ExoPlayer's bundle creator and player event, see the imports above:
    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Always restores a Rating, whatever type holds.
        return Rating.a(bundle);
    }

    */

    /**
     * listener must be a Player.Listener; the event carries no payload beyond the seek notice.
     */
    /* ExoPlayer's player event:
    @Override
    public void invoke(Object listener) {
        ((Player.Listener) listener).onSeekProcessed();
    }
*/
}
