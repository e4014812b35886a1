/*
 * Binds the listen-timer dialog: the close button dismisses it, and the list shows ten timer
 * options in a vertical RecyclerView. Each option is wrapped in SpeechTimerData and rendered by
 * the dialog's TimerProvider, whose item clicks go to a SelectionCallback holding the timer dialog
 * and this dialog instance.
 */
package com.frame.book.reader.dialog

import androidx.recyclerview.widget.LinearLayoutManager
import com.book.find.page.forum.SelectionCallback
import com.dorvilin.base.ext.primary
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogReaderListenTimerBinding
import com.frame.book.reader.listen.ListenTimeOption
import com.frame.book.reader.listen.SpeechTimerData
import com.frame.plank.extend.setupMultiTypeAdapter
import viewext.click

class TimerListBinder(
    private val dialog: BookListenTimerDialog
) : Function2<BookDialogReaderListenTimerBinding, NiceDialogFragment<BookDialogReaderListenTimerBinding>, Unit> {

    override fun invoke(
        viewBinding: BookDialogReaderListenTimerBinding,
        baseNiceDialog: NiceDialogFragment<BookDialogReaderListenTimerBinding>
    ) {
        viewBinding.tvClose.click{ baseNiceDialog.dismiss() }
        // The options are shown in their written order, CLOSE first and DIY_HOUR last, in a
        // vertical, non-reversed layout.
        viewBinding.rvItems.setupMultiTypeAdapter(
            (
                listOf(
                    ListenTimeOption.CLOSE,
                    ListenTimeOption.TEN_MINUTE,
                    ListenTimeOption.TWENTY_MINUTE,
                    ListenTimeOption.THIRTY_MINUTE,
                    ListenTimeOption.SIXTY_MINUTE,
                    ListenTimeOption.ONE_PAGE,
                    ListenTimeOption.TWO_PAGE,
                    ListenTimeOption.THREE_PAGE,
                    ListenTimeOption.TEN_PAGE,
                    ListenTimeOption.DIY_HOUR
                ).map { SpeechTimerData(it) }
            ).primary(),
            LinearLayoutManager(viewBinding.rvItems.context, LinearLayoutManager.VERTICAL, false)
        ) {
            // A new TimerProvider is created per bind, so its click listener refers to the dialog
            // instance being bound.
            it.register(SpeechTimerData::class.java, dialog.TimerProvider().apply {
                setOnItemClickListener(SelectionCallback(1,dialog,baseNiceDialog))
            })
        }
    }
}
