/*
 * Turns a book-source URL rule into a concrete request and fetches it. The constructor does all
 * the parsing: an optional script produces the rule, then the <a,b,c> page list and {{…}}
 * templates are substituted. The text after ,{ is read as JSON options, and the rest is resolved
 * against baseUrl into url. getStrResponse then sends url with headerMap, method, body and charset
 * through one shared OkHttpClient, and StrResponse carries the decoded body and the final address.
 */
package com.brivotor.frame.data.entities

import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.net.URL
import java.net.URLEncoder
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit

/**
 * Page text and the address it finally came from (after redirects).
 */
data class StrResponse(val url: String, val body: String?)

/**
 * Builds the request of a book-source URL rule and fetches it.
 *
 * Rule forms, as the source editor describes them:
 *  - `{{key}}` the search word, `{{page}}` the page number, `{{(page-1)*20}}` a script on them;
 *  - `<a,b,c>` one entry per page: page 1 takes the first, later pages the next, the last one stays;
 *  - `url,{"charset":"gbk","method":"POST","body":"searchkey={{key}}","headers":{...}}` options;
 *  - `@js:` / `<js>…</js>` a script whose result is the URL;
 *  - relative URLs are resolved against [baseUrl].
 */
class AnalyzeUrl(
    val mUrl: String,
    val key: String? = null,
    val page: Int? = null,
    val baseUrl: String = "",
    val source: BookSource? = null,
    val book: Any? = null,
    headerMapF: Map<String, String>? = null
) {
    /**
     * The resolved address before any fetch; url starts equal to it.
     */
    var ruleUrl: String = ""
        private set
    var url: String = ""
        private set
    var method: String = "GET"
        private set
    var body: String? = null
        private set
    /**
     * When null, the request body is UTF-8 and the response charset comes from its Content-Type,
     * falling back to UTF-8.
     */
    var charset: String? = null
        private set
    /**
     * Caller headers are copied in first, so an option header of the same name overrides them.
     */
    val headerMap = LinkedHashMap<String, String>()

    init {
        headerMapF?.let { headerMap.putAll(it) }
        // Parsing runs in the constructor, so every property is set once the object exists and any
        // parse error surfaces there.
        analyzeUrl()
    }

    private fun analyzeUrl() {
        var rule = mUrl.trim()
        // a script URL is run first; its result is the rule for the steps below
        if (rule.startsWith("@js:", true)) {
            rule = evalJs(rule.substring(4)).trim()
        } else if (rule.startsWith("<js>", true)) {
            // The script runs from after <js> to the last <, which is expected to begin </js>.
            rule = evalJs(rule.substring(4, rule.lastIndexOf("<")).trim()).trim()
        }
        // The page list is replaced before the templates, so an entry may itself hold {{page}} or
        // {{key}}.
        rule = replacePageList(rule)
        rule = replaceTemplates(rule)
        // options follow the first ",{" and run to the end
        val optStart = rule.indexOf(",{")
        var urlPart = rule
        if (optStart >= 0) {
            urlPart = rule.substring(0, optStart).trim()
            // JsonParser throws on malformed text and asJsonObject on a non-object, so bad options
            // fail construction.
            val option = JsonParser.parseString(rule.substring(optStart + 1)).asJsonObject
            option.get("charset")?.takeIf { !it.isJsonNull }?.asString?.takeIf { it.isNotBlank() }?.let { charset = it }
            // The method is uppercased, so post and POST both send a body.
            option.get("method")?.takeIf { !it.isJsonNull }?.asString?.takeIf { it.isNotBlank() }?.let { method = it.uppercase() }
            // A string body is used as is; an object or array body is sent as its JSON text.
            option.get("body")?.takeIf { !it.isJsonNull }?.let { body = if (it.isJsonPrimitive) it.asString else it.toString() }
            option.get("headers")?.takeIf { it.isJsonObject }?.asJsonObject?.entrySet()?.forEach { (k, v) ->
                headerMap[k] = v.asString
            }
        }
        // Example: a base whose path is /s/list.html with urlPart search?q=a gives /s/search?q=a
        // on the same host.
        ruleUrl = absoluteUrl(baseUrl, urlPart)
        url = ruleUrl
    }

    /** `<a,b,c>`: the entry for this page, the last one for pages past the end. */
    private fun replacePageList(rule: String): String {
        // Only the first <…> that contains a comma counts; <js> has none, so scripts are never
        // taken for page lists.
        val m = PAGE_LIST.find(rule) ?: return rule
        val items = m.groupValues[1].split(",")
        val p = (page ?: 1).coerceAtLeast(1)
        // Example <a,b,c>: page 2 gives b, page 9 gives c, and a null or zero page gives a.
        val item = items[(p - 1).coerceAtMost(items.size - 1)].trim()
        return rule.replaceRange(m.range, item)
    }

    /** `{{key}}` / `{{page}}` and any other `{{expr}}` evaluated as a script. */
    private fun replaceTemplates(rule: String): String {
        // The match is non-greedy, so several {{…}} in one rule are replaced separately. key is
        // URL-encoded; page is inserted raw, 1 when null. Any other expression, such as
        // (page-1)*20, goes to evalJs with key and page bound.
        return TEMPLATE.replace(rule) { m ->
            when (val expr = m.groupValues[1].trim()) {
                "key" -> encodeKey(key ?: "")
                "page" -> (page ?: 1).toString()
                else -> evalJs(expr)
            }
        }
    }

    private fun encodeKey(word: String): String {
        // URLEncoder turns spaces into + and other reserved characters into %XX bytes of the
        // chosen charset.
        return URLEncoder.encode(word, charset ?: optionCharset() ?: "UTF-8")
    }

    // The charset option is read before the templates are replaced, since the key is encoded with it.
    private fun optionCharset(): String? {
        return CHARSET_OPT.find(mUrl)?.groupValues?.get(1)?.takeIf { it.isNotBlank() }
    }

    private fun evalJs(script: String): String {
        val bindings = mapOf<String, Any?>(
            "key" to key, "page" to (page ?: 1), "baseUrl" to baseUrl, "source" to source, "book" to book
        )
        // A null script result gives empty text, so the template disappears rather than showing
        // null.
        return RuleJs.eval(script, bindings, null, baseUrl, source)?.let { RuleJs.asText(it) } ?: ""
    }

    /**
     * Fetches the URL. A failed request or an error status throws, so a caller never parses an
     * error page as a result.
     */
    suspend fun getStrResponseAwait(): StrResponse = withContext(Dispatchers.IO) {
        getStrResponse()
    }

    fun getStrResponse(): StrResponse {
        val builder = Request.Builder().url(url)
        headerMap.forEach { (k, v) -> builder.header(k, v) }
        // Only POST attaches a body, sent as form-encoded bytes in the option charset or UTF-8.
        if (method == "POST") {
            val cs = Charset.forName(charset ?: "UTF-8")
            val content = (body ?: "").toByteArray(cs)
            builder.post(content.toRequestBody("application/x-www-form-urlencoded".toMediaTypeOrNull()))
        }
        client.newCall(builder.build()).execute().use { res ->
            if (!res.isSuccessful) {
                // The message holds the status code, the reason and the requested url.
                throw java.io.IOException("${res.code} ${res.message}: $url")
            }
            val bytes = res.body?.bytes() ?: ByteArray(0)
            // The charset option wins over the response's Content-Type, which in turn wins over
            // UTF-8.
            val cs = charset ?: res.body?.contentType()?.charset()?.name() ?: "UTF-8"
            // res.request.url is the address of the last request, so after a redirect it differs
            // from url.
            return StrResponse(res.request.url.toString(), String(bytes, Charset.forName(cs)))
        }
    }

    companion object {
        private val PAGE_LIST = Regex("<([^<>]*,[^<>]*)>")
        private val TEMPLATE = Regex("\\{\\{(.*?)\\}\\}")
        private val CHARSET_OPT = Regex("\"charset\"\\s*:\\s*\"([^\"]*)\"")

        /**
         * One client serves all instances and is created on first use; connecting waits up to 15 s
         * and each read up to 20 s.
         */
        val client: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build()
        }

        /** Resolves [url] against [base]; an absolute URL or an empty base is kept as it is. */
        fun absoluteUrl(base: String?, url: String): String {
            val u = url.trim()
            if (u.isEmpty() || base.isNullOrBlank() || u.startsWith("http://", true) || u.startsWith("https://", true)) {
                return u
            }
            return try {
                // The fragment and any trailing option text are cut from base first, so a base
                // that is itself a rule URL still resolves.
                URL(URL(base.substringBefore("#").substringBefore(",{")), u).toString()
            } catch (e: Exception) {
                // A malformed base leaves url as given.
                u
            }
        }
    }
}
