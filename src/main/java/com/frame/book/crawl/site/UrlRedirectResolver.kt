/*
 * Finds where a search-engine link leads with a single GET that does not follow redirects. A 302
 * returns its Location header, and a 200 returns the URL inside a window.location.replace script.
 * Any other status, a page without that script, a non-http input, or an exception yields null.
 */
package com.frame.book.crawl.site

import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object UrlRedirectResolver {
    /**
     * Group 1 captures the http or https URL inside the quotes, matched lazily up to the first
     * closing quote and parenthesis.
     */
    val redirectPattern = Pattern.compile("<script>window\\.location\\.replace\\(\"((http|https)://.+?)\"\\)</script>")
    /**
     * A single client is built on first use and shared by all calls, with 15-second connect and
     * read timeouts.
     */
    val httpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .followRedirects(false)
            .build()
    }

    fun resolveRedirect(rawUrl: String): String? {
        // Inputs without an http or https scheme return null without any request.
        if (!rawUrl.startsWith("http:") && !rawUrl.startsWith("https:")) {
            return null
        }
        try {
            val request = Request.Builder().url(rawUrl).get().build()
            // The use block closes the response on every path, including the early returns.
            httpClient.newCall(request).execute().use { response ->
            if (response.code == 200) {
                val html = response.body!!.string()
                val m = redirectPattern.matcher(html)
                if (m.find()) {
                    return m.group(1)
                }
            } else if (response.code == 302) {
                return response.header("Location")
            }
            }
        } catch (e: Throwable) {
            // Errors are printed and then fall through to null.
            e.printStackTrace()
        }
        return null
    }
}
