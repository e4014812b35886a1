/*
 * Tags each debug line so a callback can tell steps from page texts.
 */
package com.brivotor.frame.model

/**
 * Kind of a debug line: a step message, or the page text fetched for one step.
 */
enum class MeshDebugState {
    Normal,
    SearchSrcInfo,
    BookSrcInfo,
    TocSrcInfo,
    BookContentSrcInfo
}
