/*
 * Shows slogans on the store's tsSlogan. Each emission first cancels the job held in the shared
 * ref.
 */
package com.frame.book.page.meshstore

import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.ext.CoroutineExt
import com.frame.plank.extend.JobExt
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * Shows a single slogan directly, or starts a job that cycles through several of them.
 */
class SloganEventCollector(
   private val job: Ref.ObjectRef<Job?>,
   private val store: FragmentMeshBookStore
) : FlowCollector<List<CharSequence>> {

   override suspend fun emit(value: List<CharSequence>) {
      val current = job.element
      if (current != null) {
         JobExt.cancelJob(current)
      }
      // An empty list only stops the old cycle and leaves the current text in place.
      if (value.isEmpty()) return

      if (value.size == 1) {
         store.dialog.tsSlogan.setText(value.first())
      } else {
         // The new job is kept in the ref so the next emission can cancel it.
         job.element = CoroutineExt.mainScope(store.lifecycleScope, null, ShowFloatLambda(value, store, null), 7)
      }
   }
}
