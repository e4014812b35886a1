package com.frame.book.page.meshstore.provider

import com.frame.mine.page.login.FragmentLoginPhone
import app.router.ResultListener
import app.router.RouteResult
/* Roles whose classes are not in the build yet (the crash log core, the shelf manager's rows):
import com.dorvilin.ui.adapter.multi.OnItemClickListener
import com.frame.plank.bean.BookShelfData
import crash.CrashReportingCore
import log.LogBuffer
import log.LogListener
import log.LogRecord
*/

/**
 * A single listener class whose meaning depends on target: each callback casts target to the type
 * it expects, so it must only be registered where that cast holds.
 */
class ListenerDispatcher(@JvmField val target: Any) : ResultListener /*, LogListener, OnItemClickListener */ {
    /*
    override fun dispatchEvent(event: LogRecord) {
        val core = target as CrashReportingCore
        // Locks on the core so that checking the source, adding to pendingRecords and dispatching
        // happen together for each event.
        synchronized(core) {
            // 当前源为 LogBuffer 时额外保存这条记录
            if (core.source is LogBuffer) {
                core.pendingRecords.add(event)
            }
            core.source.dispatchEvent(event)
        }
    }
    */

    override fun onResult(result: RouteResult) {
        val fragment = target as FragmentLoginPhone
        // The area code is applied only when the result carries a non-null "code", and the label
        // is shown with a leading "+".
        if (result.hasAllExtras("code")) {
            val code = result.data.getStringExtra("code")
            if (code != null) {
                fragment.countryCode = code
                val tvPhoneCode = fragment.viewBinding.tvPhoneCode
                tvPhoneCode.text = "+" + fragment.countryCode
            }
        }
    }

    /*
    override fun onItemClick(position: Int, item: Any?) {
        // A null item is passed through as null, since the cast is to a nullable type.
        return BookManagerSingleProvider.handleItemClick(target as BookManagerSingleProvider, position, item as BookShelfData?)
    }
    */
}
