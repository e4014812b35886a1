package com.frame.book.page.meshstore

import com.frame.easyfloat.EasyFloatKt
import com.frame.easyfloat.FloatWindowManager
import kotlinx.coroutines.flow.FlowCollector

/**
 * Replaces the store's float window: the old one is dismissed and a new one is shown while the count is positive.
 */
class FloatViewCollector(private val store: FragmentMeshBookStore) : FlowCollector<Number> {

   override suspend fun emit(value: Number) {
      val num = value.toInt()
      val current = store.viewBinding
      if (current != null) {
         // The old window is always dismissed before a new one is shown, so two never stay open
         // together.
         FloatWindowManager.dismiss(current.config.tag)
      }
      store.viewBinding = null
      if (num > 0) {
         val activity = store.activity
         // Without an attached activity no window is shown and the binding stays null.
         store.viewBinding = if (activity != null) {
            EasyFloatKt.show(activity, "FragmentMeshBookStore", MeshStoreFloatCallback(store))
         } else {
            null
         }
      }
   }
}
