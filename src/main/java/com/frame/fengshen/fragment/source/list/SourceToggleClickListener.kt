/*
 * A click listener that toggles a BookSource's selection. The selection lives in the view model's
 * sourceMap, keyed by bookSourceMainId. After each toggle the whole adapter is redrawn so every
 * row shows the current selection.
 */
package com.frame.fengshen.fragment.source.list

import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.dorvilin.ui.adapter.multi.OnItemClickListener
import com.brivotor.frame.data.entities.BookSource

class SourceToggleClickListener(manager: FragmentSourceListManager, adapter: MultiTypeAdapter<Any>) : OnItemClickListener<BookSource> {
    val manager = manager
    val adapter = adapter

    /**
     * The clicked row's source.
     */
    override fun onItemClick(position: Int, data: BookSource) {
        val source = data as BookSource
        toggleSourceSelection(source, adapter)
    }

    private fun toggleSourceSelection(source: BookSource, adapter: MultiTypeAdapter<Any>) {
        val viewModel = manager.sourceViewModel
        val selectedSourceMap = viewModel.sourceMap
        // A present key means selected, so a click removes it; otherwise the key is added with the
        // marker "1". Clicking the same row twice restores the previous state.
        if (selectedSourceMap.containsKey(source.bookSourceMainId)) {
            selectedSourceMap.remove(source.bookSourceMainId)
        } else {
            selectedSourceMap.put(source.bookSourceMainId, "1")
        }
        // Redraws every row, not just the clicked position.
        adapter.notifyDataSetChanged()
    }
}
