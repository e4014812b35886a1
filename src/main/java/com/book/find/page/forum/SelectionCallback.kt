package com.book.find.page.forum

import androidx.lifecycle.lifecycleScope
/* The detail-result role (a forum item's ForumProvider.handleDetailResult, a book score comment's
   BookScoreProvider), whose handlers are not in the build yet:
import app.router.ResultListener
import app.router.RouteResult
import com.frame.fengshen.fragment.bookdetail.provider.BookScoreProvider
import com.frame.plank.bean.BookSayItemData
*/
import book.reader.toolbar.ReaderLazyHolder
import com.dorvilin.ui.adapter.multi.OnItemClickListener
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.reader.dialog.BookListenTimerDialog
import com.frame.book.reader.dialog.CustomDurationAction
import com.frame.book.reader.listen.ListenTimeOption
import com.frame.book.reader.listen.SpeechTimerData
import com.frame.plank.databinding.PlankDialogSelectTimeBinding
import com.frame.plank.widget.dialog.ShowBottomConfig
import com.frame.plank.widget.dialog.TimeSelectBindLambda

/**
 * kind selects the role: for route results, 0 means a forum item and anything else a book score
 * comment; item clicks treat payload as the timer dialog and source as the dialog to close.
 */
class SelectionCallback(
    @JvmField val kind: Int,
    @JvmField val payload: Any,
    @JvmField val source: Any,
) : /* ResultListener, */
    OnItemClickListener<SpeechTimerData> {

    /* override fun onResult(result: RouteResult) {
        when (kind) {
            0 -> ForumProvider.handleDetailResult(payload as BookSayItemData, source as ForumProvider, result)
            else -> BookScoreProvider.handleCommentResult(payload as BookSayItemData, source as BookScoreProvider, result)
        }
    } */

    override fun onItemClick(position: Int, t: SpeechTimerData) {
        val dialog = payload as BookListenTimerDialog
        val dia = source as NiceDialogFragment<*>
        val body = t
        // Tapping the option already running returns early without closing the dialog.
        if (ReaderLazyHolder.listenManager.getSleepOption() == body.timer) {
            return
        }
        val reader = dialog.reader
        // The custom-duration option opens a bottom time picker instead of starting a timer
        // directly.
        if (body.timer == ListenTimeOption.DIY_HOUR) {
            val listen = CustomDurationAction(dialog)
            val fragment = NiceDialogFragment<PlankDialogSelectTimeBinding>()
            fragment.bindingClass = PlankDialogSelectTimeBinding::class.java
            fragment.bindingClassName = PlankDialogSelectTimeBinding::class.java.name
            fragment.configure(ShowBottomConfig)
            fragment.bindingCallback = TimeSelectBindLambda(listen)
            fragment.showInActivity(reader)
        } else {
            ReaderLazyHolder.listenManager.setTimer(reader.lifecycleScope, body.timer)
        }
        // Closes the options dialog after either starting a timer or opening the custom picker.
        dia.dismiss()
    }
}
