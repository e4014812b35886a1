/*
 * Routes a click to one of two screens picked by the type given at construction, casting the
 * stored key-event callback to the class that type needs.
 */
package com.frame.book.reader.image

import android.view.KeyEvent
import android.view.View
import com.frame.mine.page.logout.ActivityLogout

class ActivityClickListener(val target: KeyEvent.Callback,val type: Int) : View.OnClickListener {

    // type 0 serves the cartoon list, any other type the logout page
    override fun onClick(view: View?) {
        when(type){
            0 -> {
                // The target must match the type: a target of another class makes this cast, or
                // the one below, throw ClassCastException.
                val page = target as CartoonRecyclerView
                page.onCenterMenu?.invoke()
            }
            else -> {
                val page = target as ActivityLogout
                // Jumps the pager straight to its first page, with no scroll animation.
                page.viewBinding.viewPage2.setCurrentItem(0, false)
            }
        }
    }
}
