/*
 * Observes values for a refresh-list fragment. Kind 0 treats the owner as a
 * FragmentMeshBookStoreManager and the value as a BookTagSyncEvent. Any other kind auto-refreshes
 * a FragmentWebFilmStore.
 */
package com.frame.book.page.meshstore

import androidx.lifecycle.Observer
import com.frame.book.page.webstore.FragmentWebFilmStore
import com.frame.plank.refresh.FragmentRefreshList
import com.dorvilin.base.utils.NetUtils
import com.frame.plank.R
import app.event.BookTagSyncEvent
import app.util.DimenUtils
import app.util.ToastManager

/**
 * Shared observer; [kind] selects what happens for the owning fragment.
 */
class MeshStoreFilmObserver(private val owner: FragmentRefreshList, private val kind: Int) : Observer<Any?> {
   override fun onChanged(value: Any?) {
      when (kind) {
         0 -> {
            // These casts throw if the owner or value does not match kind 0.
            val manager = owner as FragmentMeshBookStoreManager
            val event: BookTagSyncEvent = value as BookTagSyncEvent
            // Events carrying any other tag are ignored.
            if (event.tag == "MeshBookStoreManager") {
               if (!NetUtils.isConnected()) {
                  val it: String? = DimenUtils.getString(R.string.plank_network_error)
                  if (it != null) ToastManager.getInstance().showToast(0, it)
               } else {
                  // This is reached only with a connection. Without one, a toast with the network
                  // error text is shown instead.
                  manager.dialog.removeTop(event.bookId, false, FragmentMeshBookStoreManager.ReloadAction(manager))
               }
            }
         }
         else -> {
            (owner as FragmentWebFilmStore).autoRefresh()
         }
      }
   }
}
