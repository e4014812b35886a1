/*
 * When invoked, calls refresh(true) on the given list's loadHelper, so it can be passed wherever a
 * no-argument callback is expected.
 */
package com.frame.fengshen.fragment.source.list


class RefreshGroupSourceAction(val list: FragmentGroupSourceList) : () -> Unit {

    override fun invoke() {
        list.loadHelper.refresh(true)
    }
}
