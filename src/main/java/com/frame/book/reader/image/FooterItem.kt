package com.frame.book.reader.image

/**
 * Carries one CartoonLoadState, fixed at construction.
 */
class FooterItem(val loadState: CartoonLoadState)
