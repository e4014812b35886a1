/*
 * A plain ArrayList of Any, either empty or copied from a collection.
 */
package com.dorvilin.ui.adapter.multi

/**
 * The item list of a [MultiTypeAdapter]: items of any registered class, mixed.
 */
class Items : ArrayList<Any> {
  constructor() : super()
  constructor(items: Collection<Any>) : super(items)
}
