/*
 * Route result listener that, whatever the result holds, reruns the money fragment's lazy load so
 * its data is fetched again.
 */
package com.book.find.page.detail

import app.router.ResultListener
import app.router.RouteResult
import com.frame.mine.page.money.FragmentBookMoney

/** Back from the task page that the ticket page's "do a task" button opened: the balance is read again. */
class TaskDoneCallback(private val fragment: FragmentBookMoney) : ResultListener {
    override fun onResult(result: RouteResult) {
        fragment.onLazyLoad()
    }
}
