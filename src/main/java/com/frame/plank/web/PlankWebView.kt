package com.frame.plank.web

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * WebView of the in-app web page; the page sets its settings and clients.
 */
class PlankWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs)
