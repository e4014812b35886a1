/*
 * Closes the menu and opens the charset chooser. The chosen charset is stored on the reader, saved
 * against the book's local path, and the current chapter is reopened with it.
 */
package com.frame.book.reader.transfer

import android.widget.ImageView
import com.brivotor.frame.data.entities.LocalBookCharset
import com.brivotor.frame.data.appDb
import com.frame.book.reader.transfer.CharsetType

class MoreMenuClickHandler(private val reader: ActivityTransferReader) : (ImageView) -> Unit {

  public class CharsetSelectedHandler(private val reader: ActivityTransferReader) : (CharsetType) -> Unit {
    override fun invoke(it: CharsetType) {
      reader.charset = it
      appDb.localBookCharsetDao.insert(LocalBookCharset(reader.viewModel.openBook?.localBook()?.path ?: "", it.name))
      val pageLoader = reader._pageLoader
      // Only a ReaderPageLoader receives the charset, but every loader still reopens its chapter.
      if ((pageLoader is ReaderPageLoader)) pageLoader.charset = reader.charset
      pageLoader.openChapter()
    }
  }

  override fun invoke(it: ImageView) {
    reader.toggleMenu()
    TransferReaderContext(reader, reader.charset).show(CharsetSelectedHandler(reader = reader,))
  }
}
