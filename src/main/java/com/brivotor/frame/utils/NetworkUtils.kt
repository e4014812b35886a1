/*
 * Resolves URLs by delegating to AnalyzeUrl.absoluteUrl, reachable as NetworkUtils.getAbsoluteURL.
 */
package com.brivotor.frame.utils

import com.brivotor.frame.data.entities.AnalyzeUrl

object NetworkUtils {

    /** [url] resolved against [baseUrl]; an absolute URL is kept as it is. */
    fun getAbsoluteURL(baseUrl: String?, url: String): String = AnalyzeUrl.absoluteUrl(baseUrl, url)
}
