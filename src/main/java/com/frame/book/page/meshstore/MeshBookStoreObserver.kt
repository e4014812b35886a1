package com.frame.book.page.meshstore

import androidx.lifecycle.Observer
import com.frame.plank.widget.ui.FragmentCommon
import app.event.PlainEventE
import app.common.scanQrCode
import com.frame.fengshen.fragment.source.FragmentSourceManager
import app.event.BookTagEvent2
import app.util.DimenUtils
import app.util.ToastManager
import com.dorvilin.base.utils.NetUtils
import com.frame.plank.R
/* The film shelf's role, which needs FragmentWebFilmStore.ConfirmRemoveFilmDialog (written nowhere yet):
import com.frame.book.page.webstore.FragmentWebFilmStore
import com.google.android.gms.internal.ads.le_2
*/

/**
 * One observer class serves several owners; type picks the branch, and owner and value must match
 * the cast each branch makes, or a ClassCastException is thrown.
 */
class MeshBookStoreObserver(private val owner: FragmentCommon, private val type: Int) : Observer<Any?> {
  override fun onChanged(value: Any?) {
    when (type) {
      0 -> {
        (owner as FragmentMeshBookStoreManager).run manager@{
          (value as BookTagEvent2).run {
            // Events posted for other pages share this event type, so the tag filters out those
            // meant for another screen.
            if (tag == "MeshBookStoreManager") {
              if (!NetUtils.isConnected()) {
                DimenUtils.getString(R.string.plank_network_error)?.run {
                  ToastManager.getInstance().showToast(0, toString())
                }
                // With no connection nothing is removed; the toast is the only feedback.
                return
              }
              dialog.removeFromCollection(
                listOf(bookId),
                false,
                FragmentMeshBookStoreManager.ResetAction(this@manager)
              )
            }
          }
        }
      }
      /* Waits for FragmentWebFilmStore (shelf), not in the build yet:
      1 -> {
        (owner as FragmentWebFilmStore).run store@{
          (value as BookTagEvent2).run {
            if (tag == "WebBookStore") {
              le_2.l(this@store, FragmentWebFilmStore.ConfirmRemoveFilmDialog(this@store, this))
            }
          }
        }
      }
      */
      else -> {
        (owner as FragmentSourceManager).run {
          // The payload is only cast and never read; any emission of this event starts a QR scan.
          value as PlainEventE?
          scanQrCode(FragmentSourceManager.ImportContentHandler(this))
        }
      }
    }
  }
}
