package com.dorvilin.base.rxhttp.parse

import android.net.Uri

/** A content:// address (read through the content resolver). */
fun Uri.isContentScheme(): Boolean = scheme == "content"

/** An http:// or https:// address. */
fun Uri.isHttpUrl(): Boolean = scheme == "http" || scheme == "https"
