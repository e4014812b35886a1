/*
 * Shows the listen sleep-timer options as a bottom-sheet dialog over the reader activity. show()
 * builds a NiceDialogFragment bound to BookDialogReaderListenTimerBinding and hands its list setup
 * to a TimerListBinder that holds this dialog. The inner TimerProvider draws each SpeechTimerData
 * row. It ticks a row by comparing the row's timer with the current sleep option from
 * ReaderLazyHolder.listenManager.
 */
package com.frame.book.reader.dialog

import book.reader.toolbar.ReaderLazyHolder
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogReaderListenTimerBinding
import com.frame.book.databinding.BookItemBookListenDialogTimerBinding
import com.frame.book.reader.ActivityBaseReader
import com.frame.book.reader.listen.SpeechTimerData
import app.util3.ViewUtils

class BookListenTimerDialog(
	val reader: ActivityBaseReader
) {

	/** Opens the sleep-timer sheet: one row per timer option, the running one ticked. */
	fun show() {
		NiceDialogFragment<BookDialogReaderListenTimerBinding>().apply {
			// Both the binding class and its name are set on the fragment before it is shown.
			bindingClass = BookDialogReaderListenTimerBinding::class.java
			bindingClassName = BookDialogReaderListenTimerBinding::class.java.name
			configure(BottomDialogConfig)
			bindingCallback = TimerListBinder(this@BookListenTimerDialog)
			// The reader's navigation bar is hidden again whenever the sheet is dismissed.
			setDismissCallback { reader.hideNavigationBar() }
			showInActivity(reader)
		}
	}
	
	inner class TimerProvider :
		ItemViewBindingProvider<BookItemBookListenDialogTimerBinding, SpeechTimerData>() {
		override fun convert(
			holder: MultiItemViewBindingHolder<BookItemBookListenDialogTimerBinding>,
			viewBinding: BookItemBookListenDialogTimerBinding,
			item: SpeechTimerData,
			i: Int
		) {
			// The tick shows only on the row whose timer equals the listen manager's current sleep
			// option, so at most the matching rows are marked.
			ViewUtils.setViewVisible(viewBinding.ivDuiHao, ReaderLazyHolder.listenManager.getSleepOption() == item.timer)
			viewBinding.tvTimerName.setText(item.timer.showName)
		}
		
	}
}
