package com.book.find.page.forum

import com.frame.mine.page.phone.FragmentBindPhone
import app.router.ResultListener
import app.router.RouteResult
import com.dorvilin.ui.adapter.multi.OnItemClickListener
import com.frame.book.reader.font.FontData
import com.frame.book.reader.font.FragmentSelectFontFromMy
import com.frame.book.bean.ImportBookBean
import com.frame.book.page.localstore.provider.ImportBookProvider
/* Roles whose members are written nowhere (the task and binder types) or belong to the served ExoPlayer (its
   download manager's own lambda):
import async.TaskCallback
import async.TaskResult
import async.TaskSource
import binder.ContentSpan
import binder.ViewHolderBinder
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.scheduler.RequirementsWatcher
*/

/**
 * One adapter for several callback interfaces; each method casts target to the type it needs, so a
 * wrong target throws ClassCastException.
 */
class ForwardingCallback(
    private val target: Any,
    private val type: Int
) : /* ViewHolderBinder, */
    OnItemClickListener<Any?>,
    ResultListener /*,
    RequirementsWatcher.Listener,
    TaskCallback */ {

    /*
    /**
     * The span and position are ignored; binding just runs the target function.
     */
    override fun bind(span: ContentSpan, position: Int) {
        target as () -> Unit
        target.invoke()
    }
    */

    override fun onItemClick(position: Int, item: Any?) {
        // Type 1 routes to the import-book provider; every other type routes to the font selector.
        when (type) {
            1 -> {
                target as ImportBookProvider
                ImportBookProvider.onItemClick(target, position, item as ImportBookBean)
            }

            else -> {
                target as FragmentSelectFontFromMy
                target.ItemBookFontProvider().handleItemClick(target, position, item as FontData)
            }
        }
    }

    override fun onResult(result: RouteResult) {
        target as FragmentBindPhone
        // The phone code is updated only when the result carries a "code" extra with a non-null
        // value.
        if (result.hasAllExtras("code")) {
            result.data.getStringExtra("code")?.let {
                target.phoneCode = it
                target.viewBinding.tvPhoneCode.text = "+" + target.phoneCode
            }
        }
    }

    /*
    override fun onRequirementsStateChanged(
        requirements: RequirementsWatcher,
        notMetRequirements: Int
    ) {
        target as DownloadManager
        DownloadManager.a(target, requirements, notMetRequirements)
    }

    override fun onComplete(result: TaskResult): Any? {
        target as TaskSource
        if (result.isSuccess()) {
            target.setResult(result.value())
        } else {
            // A failed result is assumed to always carry an exception.
            target.setException(result.exception()!!)
        }
        // The return value carries nothing.
        return null
    }
    */

}
