package com.book.find.page.home;

import com.dorvilin.ui.adapter.multi.OnItemClickListener;
/* The other roles: styler.DrawableStyler and RoundButton.orientations are written nowhere in the tree,
   and the player role belongs to ExoPlayer (served, its merged members are not):
import android.graphics.drawable.GradientDrawable;

import androidx.collection.SimpleArrayMap;

import com.dorvilin.ui.textview.RoundButton;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.util.ListenerSet;
*/

/**
 * The single field is cast to a provider, a gradient orientation or a player state depending on
 * which method runs.
 */
public final class PreviewTopicListener implements OnItemClickListener /*, styler.DrawableStyler, ListenerSet.Event */ {

    public final Object orientation;

    public PreviewTopicListener(Object orientation) {
        this.orientation = orientation;
    }

    @Override
    public void onItemClick(int i, Object o) {
        PreviewTopicProvider.onItemClick((PreviewTopicProvider) orientation, i, (PreviewTopicItem) o);
    }

    /* The drawable styler and player roles, see the imports above:
    @Override
    public void apply(GradientDrawable gradientDrawable) {
        // Holds only when the instance was built with a GradientDrawable.Orientation.
        GradientDrawable.Orientation gradientOrientation = (GradientDrawable.Orientation) orientation;
        // The map is read but unused; only the orientation is applied.
        SimpleArrayMap<Integer, GradientDrawable.Orientation> orientations = RoundButton.orientations;
        gradientDrawable.setOrientation(gradientOrientation);
    }

    @Override
    public void invoke(Object o) {
        // Holds only when the field is a SimpleBasePlayer.State.
        SimpleBasePlayer.i((SimpleBasePlayer.State) orientation, (Player.Listener) o);
    }
*/
}
