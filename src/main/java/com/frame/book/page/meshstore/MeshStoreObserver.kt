package com.frame.book.page.meshstore

import androidx.lifecycle.Observer
import com.dorvilin.base.utils.NetUtils
import com.frame.book.page.webstore.FragmentWebBookStore
import com.frame.book.reader.font.FragmentSelectFontFromMy
import com.frame.plank.R
import com.frame.plank.refresh.FragmentRefreshList
import app.event.BookTagSyncEvent
import util.ResourceUtils
import app.util.ToastManager

/**
 * Shared observer; [kind] selects what happens for the owning fragment.
 */
class MeshStoreObserver(private val owner: FragmentRefreshList<*>, private val kind: Int) : Observer<Any> {
   /**
    * value is cast without a check, so kind must match the type that the LiveData emits and the
    * owner's fragment class.
    */
   override fun onChanged(value: Any?) {
      when (kind) {
         0 -> {
            val manager = owner as FragmentMeshBookStoreManager
            val event: BookTagSyncEvent = value as BookTagSyncEvent
            // Events tagged for other screens are ignored.
            if (event.tag == "MeshBookStoreManager") {
               if (!NetUtils.isConnected()) {
                  // Without a network the move is not attempted; the toast is shown only when the
                  // string resolves.
                  val it: String? = ResourceUtils.getString(R.string.plank_network_error)
                  if (it != null) ToastManager.getInstance().showToast(0, it)
               } else {
                  manager.dialog.moveToGroup(
                     manager.viewModel.selectedBooks(),
                     event.groupId,
                     FragmentMeshBookStoreManager.MoveGroupCallback(manager)
                  )
               }
            }
         }
         // Any kind other than 0 or 1 treats the owner as a font fragment.
         1 -> {
            (owner as FragmentWebBookStore).refresh()
         }
         else -> {
            (owner as FragmentSelectFontFromMy).adapter.notifyDataSetChanged()
         }
      }
   }
}
