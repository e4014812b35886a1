/*
 * Tells its controller to select one fixed tab index each time the view is clicked.
 */
package com.frame.home.page.home

import android.view.View

class TabClickListener(private val owner: HomeTabController, private val index: Int): View.OnClickListener {
    override fun onClick(v: View) {
        owner.selectTab(index)
    }
}
