package com.frame.book.reader.transfer

import android.app.job.JobParameters
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.frame.book.R
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.source.ads.ServerSideAdInsertionMediaSource
import com.google.common.collect.f0_2
import viewext.show

class DelayedTaskRunnable(
    private val taskType: Int,
    private val target: Any,
    private val argument: Any
) : Runnable {
    override fun run() {
        val type = taskType
        val arg = argument
        val obj = target
        // Type 0 shows the reader error page; the other types dispatch to unrelated library
        // objects, so target and argument must match the cast each branch performs.
        when (type) {
            /*显示错误界面*/
            0 -> {
                val mTarget = obj as ActivityTransferReader
                val errorMessage = arg as String
                val pageLoader = mTarget._pageLoader
                pageLoader.chapterError()
                // The error view stub is inflated only once; later calls reuse the cached llError,
                // since a ViewStub cannot be inflated twice.
                val llError = mTarget.llError ?: run {
                    val livError = mTarget.viewBinding.viewStubError.inflate()
                    val resultError = livError.findViewById<View>(R.id.llPageError) as LinearLayout
                    mTarget.llError = resultError
                    resultError.setOnClickListener(FirstPageClickListener(0))
                    resultError
                }
                val tvErrorContent = llError.findViewById<TextView>(R.id.tvErrorContent)
                // Text colour follows the current page style so the message stays readable on the
                // active background.
                tvErrorContent.setTextColor(
                    mTarget._pageLoader.mCurrentPageStyle
                        .fontColorInt()
                )
                tvErrorContent.text = errorMessage
                llError.show()
                // Hiding the read menu keeps it from covering the error view.
                mTarget.hideReadMenu()
            }
            1 -> {
                val mTarget = obj as JobInfoSchedulerService
                val params = arg as JobParameters
                mTarget.jobFinished(params, false)
                return
            }
            2 -> {
                val dispatcher = obj as DrmSessionEventListener.EventDispatcher
                val arg = arg as DrmSessionEventListener
                DrmSessionEventListener.EventDispatcher.b(dispatcher, arg)
                return
            }
            else -> {
                val service = obj as ServerSideAdInsertionMediaSource
                val arg = arg as f0_2
                ServerSideAdInsertionMediaSource.a(service, arg)
                return
            }
        }
    }
}
