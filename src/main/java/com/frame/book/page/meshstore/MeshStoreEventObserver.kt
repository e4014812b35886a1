package com.frame.book.page.meshstore

import androidx.lifecycle.Observer
import app.event.PlainEventC
import app.event.BookTagEvent
import app.event.ForceUpdateEvent
import com.dorvilin.base.ext.ForceUpdateLauncher
import com.frame.book.reader.ActivityBaseReader
/* waits for FragmentSelectFontFromOnline (read):
import com.frame.book.reader.font.FragmentSelectFontFromOnline
*/
import com.frame.home.page.home.ActivityHome

/**
 * Dispatches on type to one of several owners; each branch casts owner and value to its own types.
 */
class MeshStoreEventObserver(private val owner: Any?, private val type: Int) :
  Observer<Any?> {
  override fun onChanged(value: Any?) {
    when (type) {
      0 -> {
        (owner as FragmentMeshStoreGroupDetail).run detail@{
          (value as BookTagEvent).run {
            if (tag == "MeshBookStoreGroupDetail") {
              bottomDialog.setTop(
                bookId,
                false,
                FragmentMeshStoreGroupDetail.ClearSelectionRefresh(this@detail)
              )
            }
          }
        }
      }
      /* Waits for ActivityBaseReader.finishOnEvent (read; the reader observes PlainEventC itself for now):
      1 -> {
        ActivityBaseReader.finishOnEvent(owner as ActivityBaseReader, value as PlainEventC)
      }
      */
      /* Waits for FragmentSelectFontFromOnline (read), not in the build yet:
      2 -> {
        (owner as FragmentSelectFontFromOnline).run {
          // The value is only cast; any emission redraws the whole list.
          value as Int?
          adapter.notifyDataSetChanged()
        }
      }
      */
      else -> {
        (owner as ActivityHome).run {
          // The payload is ignored; any event starts the forced update flow.
          value as ForceUpdateEvent?
          ForceUpdateLauncher.openForceUpdate(this)
        }
      }
    }
  }
}
