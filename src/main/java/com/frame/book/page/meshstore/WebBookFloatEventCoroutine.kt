package com.frame.book.page.meshstore

import kotlinx.coroutines.CoroutineScope

/**
 * Collects the float count of the store's view model.
 */
class WebBookFloatEventCoroutine(private val store: FragmentMeshBookStore) : suspend (CoroutineScope) -> Unit {

   /**
    * Suspends while the float count flow is collected.
    */
   override suspend fun invoke(scope: CoroutineScope) {
      store.viewModel.floatFlow.collect(FloatViewCollector(store))
   }
}
