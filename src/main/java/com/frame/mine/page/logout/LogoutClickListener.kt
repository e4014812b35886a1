package com.frame.mine.page.logout

import android.view.KeyEvent
import android.view.View
/* The player control view's role (an ExoPlayer internal, not in the served library):
import com.google.android.exoplayer2.ui.StyledPlayerControlView
*/

class LogoutClickListener(val target: KeyEvent.Callback,val tag: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (tag) {
            // Tag 0 switches the pager to page 1 without animation; any other tag forwards the
            // click to the player control view.
            0 -> (target as ActivityLogout).viewBinding.viewPage2.setCurrentItem(1,false)
            /* else -> StyledPlayerControlView.a(target as StyledPlayerControlView, v) */
        }
    }
}
