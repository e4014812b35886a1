package com.frame.fengshen.fragment.source.list

import com.frame.plank.refresh.LoadMoreController

/**
 * Refresh action for the group source list, triggered through its load helper.
 */
class RefreshGroupSourceAction(val list: FragmentGroupSourceList) : () -> Unit {

    override fun invoke() {
        LoadMoreController.startRefresh(list.loadHelper, true)
    }
}
