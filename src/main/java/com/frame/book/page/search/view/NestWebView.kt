/*
 * Nested scrolling is enabled once in init, which covers both the code constructor and the XML
 * constructor that JvmOverloads generates.
 */
package com.frame.book.page.search.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * WebView of the web search pages that takes part in nested scrolling, so the page scrolls
 * together with the layout around it.
 */
class NestWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    init {
        isNestedScrollingEnabled = true
    }
}
