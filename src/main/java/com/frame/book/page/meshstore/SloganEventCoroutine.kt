package com.frame.book.page.meshstore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

/**
 * Collects the slogan list of the store's view model.
 */
class SloganEventCoroutine(
   private val store: FragmentMeshBookStore,
   private val job: Ref.ObjectRef<Job?>
) : suspend (CoroutineScope) -> Unit {

   /**
    * Suspends for as long as the flow is collected; the shared job reference lets each emission
    * replace the previous cycling job.
    */
   override suspend fun invoke(scope: CoroutineScope) {
      store.viewModel.sloganFlow.collect(SloganEventCollector(job, store))
   }
}
