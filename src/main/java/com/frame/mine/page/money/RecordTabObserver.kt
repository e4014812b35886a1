/*
 * Triggers an automatic refresh of the record tab's refresh layout on every emitted value,
 * ignoring the value itself.
 */
package com.frame.mine.page.money

import androidx.lifecycle.Observer

class RecordTabObserver(val tab: FragmentMidouRecordTab) : Observer<Int> {

    override fun onChanged(value: Int) {
        tab.getRefreshLayout().autoRefresh()
    }
}
