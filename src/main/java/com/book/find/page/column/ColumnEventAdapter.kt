package com.book.find.page.column

import app.router.ResultListener
import app.router.RouteResult
import android.graphics.Color
import androidx.core.widget.NestedScrollView
import com.frame.mine.page.mission.FragmentMission
import com.frame.plank.R
import com.frame.plank.extend.setImageTint
import com.frame.plank.extend.setTextColorRes
/* A role whose target is not in the build: ExoPlayer's own listener event (SimpleBasePlayer runs it
   inside the served library, which needs no copy here):
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleBasePlayer
import com.google.android.exoplayer2.util.ListenerSet
*/

class ColumnEventAdapter(private val any: Any) : ResultListener, NestedScrollView.OnScrollChangeListener
    /* , ListenerSet.Event<Player.Listener> */ {

    /**
     * The held object must be a FragmentFindSubjectDetail here, or the cast throws.
     */
    override fun onResult(result: RouteResult) {
        any as FragmentFindSubjectDetail
        // The list is refreshed only when the returned result carries all its extras.
        if (result.hasAllExtras()) {
            any.loadHelper.refresh(true)
        }
    }

    /*
    /**
     * Invokes the event on the given `listener`.
     *
     * @param listener The listener on which to invoke the event.
     */
    override fun invoke(listener: Player.Listener) {
        // The held object must be a SimpleBasePlayer.State here, or the cast throws.
        any as SimpleBasePlayer.State
        listener.apply {
            SimpleBasePlayer.M(any, this)
        }
    }
    */

    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        any as FragmentMission
        // Scroll is mapped to 0..1 over rowSpacing; with rowSpacing 200 and scrollY 50 the scale
        // is 0.25.
        val scale = when {
            scrollY <= 0 -> 0f
            scrollY >= any.rowSpacing -> 1f
            else -> 1f * scrollY / any.rowSpacing
        }
        any.viewBinding.flTitle.alpha = scale
        any.viewBinding.viewEmpty.alpha = scale

        // Below half opacity the header is over the image, so the back icon and title are white
        // and status icons light; from 0.5 up they switch to dark.
        if (scale < 0.5f) {
            any.viewBinding.ivBack.setColorFilter(Color.WHITE)
            any.viewBinding.tvTitle.setTextColor(Color.WHITE)
            any.commonActivity
                .getSimpleTitleBar()?.setDarkIcons(false)
        } else {
            any.viewBinding.ivBack.setImageTint(
                R.color.plank_app_text_h1_color
            )
            any.commonActivity
                .getSimpleTitleBar()?.setDarkIcons(true)
            any.viewBinding.tvTitle.setTextColorRes(
                R.color.plank_app_text_h1_color
            )
        }
    }
}
