/*
 * The four tabs; TabState.tab starts at Store.
 */
package com.frame.plank.bean

enum class TabType {
    Store,
    City,
    Find,
    Mine;
}
