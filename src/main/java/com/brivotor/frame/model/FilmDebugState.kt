/*
 * Tags each film debug line so callbacks can separate steps from pages.
 */
package com.brivotor.frame.model

/**
 * Kind of a film debug line: a step message, or the page text fetched for one step.
 */
enum class FilmDebugState {
    Normal,
    SearchSrcInfo,
    BookSrcInfo
}
