/*
 * Exposes a fixed list of strings through the ItemAdapter interface.
 */
package com.frame.plank.widget

import adapter.ItemAdapter

class StringListAdapter(val items: List<String>) : ItemAdapter<String> {

    override fun getItemCount(): Int = items.size

    override fun getItem(index: Int): String = items[index]
}
