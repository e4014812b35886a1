/*
 * Lets one registered item class be drawn by several providers. When the adapter finds this
 * provider for an item, it calls providerFor. providerFor asks withLinker for a provider class and
 * returns the first sub-provider added through with whose runtime class is exactly that class. The
 * sub-providers make and bind the rows, so this provider's own row methods always throw.
 */
package com.dorvilin.ui.adapter.multi

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * One item class shown by several row kinds: the sub-providers are given with [with], and [withLinker]
 * picks, per item, the class of the sub-provider that shows it. The adapter gives every sub-provider its
 * own view type.
 */
abstract class MultiItemViewProvider<T> : BaseItemProvider<T>() {

  private val providers = ArrayList<BaseItemProvider<*>>()

  fun with(vararg providers: BaseItemProvider<*>) {
    this.providers.addAll(providers)
  }

  abstract fun withLinker(data: T?): Class<out BaseItemProvider<*>>?

  /** The sub-provider that shows [item]. */
  fun providerFor(item: T?): BaseItemProvider<*> {
    val linked = withLinker(item)
    // The classes are compared with ==, so a subclass of the linked class does not match.
    return providers.firstOrNull { it.javaClass == linked }
      ?: throw IllegalStateException("${javaClass.name} has no provider ${linked?.name} for $item")
  }

  override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
    throw UnsupportedOperationException("rows are made by the linked providers")

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: T, position: Int) =
    throw UnsupportedOperationException("rows are bound by the linked providers")
}
