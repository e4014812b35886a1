package com.dorvilin.ui.adapter.multi

/**
 * A layout-based item provider (see [SimpleItemViewProvider]); the kind a [MultiItemViewProvider] links
 * its items to.
 */
abstract class ItemViewProvider<T> : SimpleItemViewProvider<T>()
