/*
 * Thin adapters: each extension forwards to one existing member of FragmentMeshBookStore,
 * LoadHistoryCoroutine or MeshBookStoreOption. Arguments are converted where their types differ:
 * CharSequence slogans become strings, book ids of any type become strings through toString, and a
 * null group id becomes an empty string.
 */
package com.frame.book.page.meshstore

import com.frame.book.databinding.BookFragmentBookStoreBinding
import com.frame.book.page.meshstore.dialog.MeshBookStoreOption
import com.frame.book.page.search.view.LoadHistoryCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

// The shelf tab under the names its slogan, refresh and reload helpers call (SloganEventCollector,
// RefreshObserver, MeshStoreReloadListener), mapped onto the built FragmentMeshBookStore.

/** The shelf tab's views (its binding), which the slogan collector calls `dialog`. */
internal val FragmentMeshBookStore.dialog: BookFragmentBookStoreBinding
  get() = viewBinding

/** Loads the shelf again, with the loading placeholder when [showLoadSir]. */
internal fun FragmentMeshBookStore.loadShelf(showLoadSir: Boolean) {
  // Only the placeholder flag is passed, so loadData's other parameter keeps its default.
  loadData(showLoadSir)
}

/** Redraws the shelf from the books on the device (a sync too with [isLoadMore]); a full load when [showLoadSir]. */
internal fun FragmentMeshBookStore.refreshShelfUI(isLoadMore: Boolean, showLoadSir: Boolean) {
  // Example: (true, true) runs loadData(true, true), while (false, true) only asks the view model
  // to load the list, with no placeholder.
  if (showLoadSir) loadData(true, isLoadMore) else viewModel.loadBookShelfList(isLoadMore)
}

/** The slogan cycle the collector starts for several slogans: [sloganLoop] (the last argument is unused). */
@Suppress("FunctionName", "UNUSED_PARAMETER")
internal fun ShowFloatLambda(
  texts: List<CharSequence>,
  store: FragmentMeshBookStore,
  unused: Any?
): suspend CoroutineScope.() -> Unit = { sloganLoop(store, texts.map { it.toString() }) }

/** Runs the search history's load in the caller's coroutine. */
internal suspend fun LoadHistoryCoroutine.run() = coroutineScope { invoke(this) }

/** Pins a book (the shelf's long-press "置顶"): [MeshBookStoreOption.setTop]. */
internal fun MeshBookStoreOption.open(bookUUID: String, refresh: Boolean, callBack: (() -> Unit)?) =
  setTop(bookUUID, refresh, callBack)

/** Opens the group dialog to move the books (the shelf's long-press "移至分组"): [MeshBookStoreOption.downloadBooks]. */
internal fun MeshBookStoreOption.moveToGroup(bookUUIDs: List<Any?>, groupId: String?, callBack: (() -> Unit)?) =
  downloadBooks(bookUUIDs.map { it.toString() }, groupId ?: "", callBack)
