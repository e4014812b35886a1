/*
 * The six page-turn styles the reader can be switched between.
 */
package com.frame.book.reader.pageLoader

/**
 * How pages turn. The ordinal is what the settings store, so the order is fixed.
 */
enum class PageMode {
  SIMULATION, COVER, SLIDE, NONE, SCROLL, AutoPage
}
