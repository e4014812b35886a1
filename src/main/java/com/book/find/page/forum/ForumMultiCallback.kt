package com.book.find.page.forum

import app.router.ResultListener
import app.router.RouteResult
import com.frame.book.page.meshstore.FragmentMeshBookStore
import com.frame.plank.datastore.PlankCacheConfig
/* The roles whose owners are not in the build (the crash reporter's task callback; the forum list's
   item click, ForumProvider.handleItemClick), kept line for line until they build:
import android.util.Log
import com.dorvilin.ui.adapter.multi.OnItemClickListener
import com.frame.plank.bean.BookSayItemData
import u9.c0_2
*/

/**
 * One callback object serving several roles; delegate is cast to whichever type the invoked role
 * needs.
 */
class ForumMultiCallback(
    @JvmField val delegate: Any
) : /* OnItemClickListener, */
    ResultListener /*,
    i8.a<Any?, Any?> */ {

    /*
    /**
     * Returns true when the task succeeded and the report file was handled, false otherwise.
     */
    override fun c(task: i8.g<Any?>): Any? {
        if (task.m()) {
            val report = task.j() as c0_2
            report.c()
            Log.isLoggable("FirebaseCrashlytics", 3)
            val file = report.b()
            if (file.delete()) {
                file.path
                Log.isLoggable("FirebaseCrashlytics", 3)
            } else {
                file.path
            }
            return true
        }
        task.i()
        return false
    }
    */

    /**
     * Re-reads the display type from the cache before reloading, so the store redraws in the mode
     * chosen on the routed screen.
     */
    override fun onResult(result: RouteResult) {
        val fragment = delegate as FragmentMeshBookStore
        val model = fragment.viewModel
        model.displayType = PlankCacheConfig.getDisplayType()
        fragment.loadData(false, false)
    }

    /*
    override fun onItemClick(position: Int, t: Any?) {
        ForumProvider.handleItemClick(delegate as ForumProvider, position, t as BookSayItemData)
    }
    */
}
