package com.frame.book.reader.transfer

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.frame.book.R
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
        // Type 0 shows the reader error page; target and argument must match its casts.
        when (type) {
            /*显示错误界面*/
            0 -> {
                val mTarget = obj as ActivityTransferReader
                val errorMessage = arg as String
                val pageLoader = mTarget._pageLoader
                pageLoader.chapterError()
                // The error view stub is inflated only once; later calls reuse the cached llError,
                // since a ViewStub cannot be inflated twice.
                val llError = mTarget.loadingHint ?: run {
                    val livError = mTarget.viewBinding.viewStubError.inflate()
                    val resultError = livError.findViewById<View>(R.id.llPageError) as LinearLayout
                    mTarget.loadingHint = resultError
                    // The error page takes its taps, so they don't turn the page beneath it.
                    resultError.setOnClickListener { }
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
            // Types 1-3 (library callbacks R8 merged here) are held in DelayedTaskRunnableHeldOut.kt;
            // the app posts only type 0.
        }
    }
}
