/*
 * Two search modes with tab labels, whose ordinals saveSearchMode persists.
 */
package com.frame.book.page.search

enum class SearchMode constructor(val tabName: String = ""){
    Fuzzy("模糊"),
    Accurate("精准"),
}
