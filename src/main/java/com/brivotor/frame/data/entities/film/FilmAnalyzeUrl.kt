/*
 * Wraps a book-style AnalyzeUrl for film rules and, for play pages, decides where the play URL
 * comes from. It can be answered without a fetch, come from a script run on the fetched page, or
 * be the fetched page itself. One AnalyzeUrl, built from the constructor values, serves both
 * ruleUrl and the fetch. filterWebUrl tells the caller that the answer body is already the play
 * URL.
 */
package com.brivotor.frame.data.entities.film

import com.brivotor.frame.data.entities.AnalyzeUrl
import com.brivotor.frame.data.entities.RuleJs
import com.brivotor.frame.data.entities.StrResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Builds and fetches the request of a film-source URL rule (same forms as book sources, see
 * [AnalyzeUrl]). [filmMfs] is the film the request is for, [filmSource] its source.
 */
class FilmAnalyzeUrl(
    val mBaseUrl: String,
    val key: String? = null,
    val page: Int? = null,
    val baseUrl: String = "",
    val filmSource: Any? = null,
    val filmMfs: Any? = null,
    val canReName: Boolean = false,
    headerMapF: Map<String, String>? = null
) {
    private val analyzeUrl = AnalyzeUrl(mBaseUrl, key, page, baseUrl, null, filmMfs, headerMapF)

    val ruleUrl: String get() = analyzeUrl.ruleUrl

    /**
     * Set by [getStrResponseAwait] when the answer's body is the play URL itself rather than a
     * page for the play-URL rule: a media file address, or a play page read by its script.
     */
    var filterWebUrl: Boolean = false
        private set

    /**
     * Fetches the page. For a play page ([mfsRule] the play-URL rule): a media address is not
     * fetched but answered as it is; with [webJs] the script runs on the page (as `result`) and
     * its answer is the play URL; with neither rule the page address is the play URL.
     */
    suspend fun getStrResponseAwait(webJs: String? = null, mfsRule: String? = null): StrResponse =
        withContext(Dispatchers.IO) {
            val url = analyzeUrl.ruleUrl
            val isPlay = webJs != null || mfsRule != null
            if (isPlay && (MEDIA.containsMatchIn(url) || (webJs.isNullOrBlank() && mfsRule.isNullOrBlank()))) {
                filterWebUrl = true
                return@withContext StrResponse(url, url)
            }
            val res = analyzeUrl.getStrResponse()
            if (!webJs.isNullOrBlank()) {
                val played = RuleJs.eval(webJs, mapOf("baseUrl" to url, "film" to filmMfs), res.body, url, null)
                val text = RuleJs.asText(played).trim()
                if (text.isNotEmpty()) {
                    filterWebUrl = true
                    // A relative script answer such as '/v/1.mp4' is resolved against the page's
                    // final URL, not the rule URL.
                    return@withContext StrResponse(res.url, AnalyzeUrl.absoluteUrl(res.url, text))
                }
            }
            // With no script, or when the script answers blank, the fetched page goes back
            // unchanged and filterWebUrl keeps whatever value it had.
            res
        }

    companion object {
        /**
         * The extension must end the URL or be followed by '?', so 'a.mp4' and 'b.ts?x=1' match
         * while 'a.mp4/x' does not.
         */
        private val MEDIA = Regex("(?i)\\.(m3u8|mp4|flv|mkv|avi|mov|ts)(\\?|$)")
    }
}
