/*
 * Creates a MultiTypeAdapter and lets the caller register on it, then installs the layout manager,
 * attaches the adapter and loads the list, in that order. The linear variant only supplies a
 * LinearLayoutManager, which is vertical by default.
 */
package com.frame.plank.extend

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter

/**
 * 配置 [MultiTypeAdapter] 更加便捷
 */
fun RecyclerView.setupMultiTypeAdapter(
    list: List<Any>,
    manager: RecyclerView.LayoutManager,
    registerCallback: (MultiTypeAdapter<Any>) -> Unit
): MultiTypeAdapter<Any> {
    // 创建适配器
    val adapter = MultiTypeAdapter<Any>()
    // Registration on the adapter happens before it is attached or given any data.
    registerCallback(adapter)
    this.layoutManager = manager
    this.adapter = adapter
    adapter.refresh(list)
    return adapter
}

/**
 * 配置 [MultiTypeAdapter]
 */
fun RecyclerView.setupLinearMultiTypeAdapter(
    list: ArrayList<Any>,
    init: (MultiTypeAdapter<Any>) -> Unit
): MultiTypeAdapter<Any> {
    return setupMultiTypeAdapter(list, LinearLayoutManager(context), init)
}
