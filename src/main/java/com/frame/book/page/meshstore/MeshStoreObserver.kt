package com.frame.book.page.meshstore

import androidx.lifecycle.Observer
import com.dorvilin.base.utils.NetUtils
import com.frame.plank.R
import com.frame.plank.refresh.FragmentRefreshList
import app.event.BookGroupTagEvent
import app.util.DimenUtils
import app.util.ToastManager
import com.frame.book.reader.font.FragmentSelectFontFromMy
/* The role whose screen is not in the build yet (the web-book shelf FragmentWebBookStore), kept line for
   line until it builds:
import com.frame.book.page.webstore.FragmentWebBookStore
*/

/**
 * Shared observer; [kind] selects what happens for the owning fragment.
 */
class MeshStoreObserver(private val owner: FragmentRefreshList, private val kind: Int) : Observer<Any> {
   /**
    * value is cast without a check, so kind must match the type that the LiveData emits and the
    * owner's fragment class.
    */
   override fun onChanged(value: Any) {
      when (kind) {
         0 -> {
            val manager = owner as FragmentMeshBookStoreManager
            val event: BookGroupTagEvent = value as BookGroupTagEvent
            // Events tagged for other screens are ignored.
            if (event.tag == "MeshBookStoreManager") {
               if (!NetUtils.isConnected()) {
                  // Without a network the move is not attempted; the toast is shown only when the
                  // string resolves.
                  val it: String? = DimenUtils.getString(R.string.plank_network_error)
                  if (it != null) ToastManager.getInstance().showToast(0, it)
               } else {
                  manager.dialog.downloadBooks(
                     listOf(event.bookId),
                     event.groupId ?: "",
                     FragmentMeshBookStoreManager.OperationSuccessAction(manager)
                  )
               }
            }
         }
         /*
         // Any kind other than 0 or 1 treats the owner as a font fragment.
         1 -> {
            (owner as FragmentWebBookStore).refresh()
         }
         */
         else -> {
            (owner as FragmentSelectFontFromMy).adapter.notifyDataSetChanged()
         }
      }
   }
}
