/*
 * Shows a list of mixed items in a RecyclerView. getItemViewType finds an item's registered
 * provider and follows a MultiItemViewProvider on to its linked sub-provider. It returns that
 * provider's index in rowProviders, adding the provider on first sight. onCreateViewHolder and
 * onBindViewHolder turn the index back into the same provider. The editing methods change data and
 * then send the matching notification.
 */
package com.dorvilin.ui.adapter.multi

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter for lists of mixed item classes: each class is [register]ed with the provider
 * that makes and binds its rows. An item's class is looked up exactly first, then through its
 * superclasses and interfaces; an item whose class has no provider is an error.
 */
open class MultiTypeAdapter<T>(items: List<T>? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /** The shown items. */
  val data: MutableList<T> = ArrayList<T>().apply { if (items != null) addAll(items) }

  /**
   * Order matters here, because the fallback in providerFor takes the first registered class that
   * the item's class can be assigned to.
   */
  private val registered = LinkedHashMap<Class<*>, BaseItemProvider<*>>()

  /** Every provider that makes rows; a view type is an index into this list. */
  private val rowProviders = ArrayList<BaseItemProvider<*>>()

  /**
   * Registering a class again replaces its provider in registered. One provider instance
   * registered for two classes keeps one view type, because rowProviders is checked by identity. A
   * MultiItemViewProvider gets no view type of its own.
   */
  fun register(clazz: Class<out T>, provider: BaseItemProvider<*>): MultiTypeAdapter<T> {
    registered[clazz] = provider
    provider.mAdapter = this
    if (provider is MultiItemViewProvider<*>) return this
    if (rowProviders.none { it === provider }) rowProviders.add(provider)
    return this
  }

  inline fun <reified E : T> register(provider: BaseItemProvider<*>): MultiTypeAdapter<T> =
    register(E::class.java, provider)

  /** Shows [list] in place of the current items. */
  fun refresh(list: List<T>?) {
    data.clear()
    if (list != null) data.addAll(list)
    notifyDataSetChanged()
  }

  /** Appends [list] after the current items. */
  fun addAll(list: List<T>?) {
    if (list.isNullOrEmpty()) return
    val start = data.size
    data.addAll(list)
    // Example: with 5 items, adding 3 notifies rows 5 to 7.
    notifyItemRangeInserted(start, list.size)
  }

  /** Takes [item]'s row out of the list; an item not shown changes nothing. */
  fun remove(item: Any?) {
    // indexOf compares with equals, so of several equal items only the first is removed.
    val index = data.indexOf(item)
    if (index < 0) return
    data.removeAt(index)
    notifyItemRemoved(index)
  }

  /** Puts [item] in the row at [position] and redraws that row alone. */
  fun changed(position: Int, item: T) {
    if (position !in data.indices) return
    data[position] = item
    notifyItemChanged(position)
  }

  fun isEmpty(): Boolean = data.isEmpty()

  fun isNotEmpty(): Boolean = data.isNotEmpty()

  override fun getItemCount(): Int = data.size

  /**
   * Example: providers registered for A and then B get view types 0 and 1. A linked sub-provider
   * first met while scrolling gets 2 and is attached to this adapter here.
   */
  override fun getItemViewType(position: Int): Int {
    val provider = rowProviderFor(data[position])
    var index = rowProviders.indexOfFirst { it === provider }
    if (index < 0) {
      provider.mAdapter = this
      rowProviders.add(provider)
      index = rowProviders.size - 1
    }
    return index
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
    rowProviders[viewType].onCreateViewHolder(LayoutInflater.from(parent.context), parent)

  @Suppress("UNCHECKED_CAST")
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = data[position]
    // For a linked item, owner is the MultiItemViewProvider, and its listeners serve when the
    // row's own provider has none.
    val owner = providerFor(item) as BaseItemProvider<Any?>
    val provider = rowProviders[holder.itemViewType] as BaseItemProvider<Any?>
    provider.onBindViewHolder(holder, item, position)
    val click = provider.onItemClickListener ?: owner.onItemClickListener
    if (click != null) {
      holder.itemView.setOnClickListener {
        // The position is read when the row is tapped, not when it was bound, so a moved row
        // reports where it is now. A row being removed reports NO_POSITION and is ignored.
        val at = holder.bindingAdapterPosition
        if (at != RecyclerView.NO_POSITION) click.onItemClick(at, data[at])
      }
    }
    val longClick = provider.onItemLongClickListener ?: owner.onItemLongClickListener
    if (longClick != null) {
      holder.itemView.setOnLongClickListener {
        val at = holder.bindingAdapterPosition
        if (at != RecyclerView.NO_POSITION) longClick.onItemLongClick(holder, at, data[at])
        // Returning true consumes the long press, so no click follows it.
        true
      }
    }
  }

  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    super.onDetachedFromRecyclerView(recyclerView)
    rowProviders.forEach { it.onDestroy() }
  }

  @Suppress("UNCHECKED_CAST")
  private fun rowProviderFor(item: T): BaseItemProvider<*> {
    val provider = providerFor(item)
    return if (provider is MultiItemViewProvider<*>) (provider as MultiItemViewProvider<Any?>).providerFor(item)
    else provider
  }

  private fun providerFor(item: T): BaseItemProvider<*> {
    // A null item fails this cast.
    val clazz = (item as Any).javaClass
    registered[clazz]?.let { return it }
    registered.entries.firstOrNull { it.key.isAssignableFrom(clazz) }?.let { return it.value }
    throw IllegalStateException("No provider registered for ${clazz.name}")
  }
}
