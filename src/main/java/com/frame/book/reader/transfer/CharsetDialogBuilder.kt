/*
 * Sets up a dialog's view binding with a close button, a title and a list of two charset names. A
 * click on a list item goes to PageStyleActionHandler along with the charset dialog, the success
 * callback and the dialog fragment. The builder is the setup function that the dialog calls with
 * its binding and its fragment. The nested classes pass those values on to the close callback and
 * to the list-click callback.
 */
package com.frame.book.reader.transfer

import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import viewext.click
import com.dorvilin.ui.adapter.multi.Items
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.R
import com.frame.book.databinding.BookDialogReaderListenTimerBinding
import com.frame.book.reader.image.PageStyleActionHandler
import com.frame.plank.extend.setupMultiTypeAdapter
import com.frame.book.reader.transfer.CharsetType

class CharsetDialogBuilder(
  private val dialog: TransferBookChangeCharsetDialog,
  private val success: (CharsetType) -> Unit,
) : (BookDialogReaderListenTimerBinding, NiceDialogFragment<BookDialogReaderListenTimerBinding>) -> Unit {

  /**
   * Dismisses the fragment it was built with and ignores the view that was clicked.
   */
  class DismissClickHandler(private val fragment: NiceDialogFragment<BookDialogReaderListenTimerBinding>) : (ImageView) -> Unit {

    override fun invoke(it: ImageView) {
      fragment.dismiss()
    }
  }

  class CharsetListBinder(
    private val dialog: TransferBookChangeCharsetDialog,
    private val success: (CharsetType) -> Unit,
    private val fragment: NiceDialogFragment<BookDialogReaderListenTimerBinding>,
  ) : (MultiTypeAdapter<Any>) -> Unit {

    override fun invoke(adapter: MultiTypeAdapter<Any>) {
      // Only String items are registered, so each charset name is shown by a new CharsetProvider
      // from the charset dialog.
      adapter.register(String::class.java, dialog.CharsetProvider().apply { setOnItemClickListener(PageStyleActionHandler(dialog, success, fragment)) })
    }
  }

  override fun invoke(viewBinding: BookDialogReaderListenTimerBinding, baseNiceDialog: NiceDialogFragment<BookDialogReaderListenTimerBinding>) {
    viewBinding.tvClose.click { DismissClickHandler(fragment = baseNiceDialog).invoke(viewBinding.tvClose) }
    viewBinding.tvTitle.setText(R.string.book_xiugaiwenjianbianma)
    // Char Set List
    val items: Items = Items().apply {
      add("GBK")
      add("UTF8")
    }
    // The list scrolls vertically and is not reversed, so the names appear in the order they were
    // added.
    viewBinding.rvItems.setupMultiTypeAdapter(items, LinearLayoutManager(viewBinding.rvItems.context, LinearLayoutManager.VERTICAL, false), CharsetListBinder(dialog = dialog, success = success, fragment = baseNiceDialog,))
  }
}
