/*
 * Shelf layout modes, each object carrying a fixed code from 0 to 2.
 */
package com.frame.plank.bean

sealed class ShelfViewType(val type: Int) {
    object ListViewType : ShelfViewType(0)
    object GridViewType : ShelfViewType(1)
    object CompactViewType : ShelfViewType(2)
}
