package com.frame.book.page.meshstore.provider

import com.dorvilin.ui.adapter.multi.OnItemClickListener
import com.frame.mine.page.login.FragmentLoginPhone
import com.frame.plank.bean.BookShelfData
import crash.CrashReportingCore
import log.LogBuffer
import log.LogListener
import log.LogRecord
import app.router.ResultListener
import app.router.RouteResult

/**
 * A single listener class whose meaning depends on target: each callback casts target to the type
 * it expects, so it must only be registered where that cast holds.
 */
class ListenerDispatcher(@JvmField val target: Any) : LogListener, ResultListener, OnItemClickListener {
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

    override fun onResult(result: RouteResult) {
        val fragment = target as FragmentLoginPhone
        // The area code is applied only when the result carries a non-null "code", and the label
        // is shown with a leading "+".
        if (result.hasExtra("code")) {
            val code = result.data.getStringExtra("code")
            if (code != null) {
                fragment.areaCode = code
                val tvPhoneCode = fragment.binding.tvPhoneCode
                tvPhoneCode.text = "+" + fragment.areaCode
            }
        }
    }

    override fun onItemClick(position: Int, item: Any?) {
        // A null item is passed through as null, since the cast is to a nullable type.
        return BookManagerSingleProvider.handleItemClick(target as BookManagerSingleProvider, position, item as BookShelfData?)
    }
}
