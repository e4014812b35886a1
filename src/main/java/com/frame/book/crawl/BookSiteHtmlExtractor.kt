/*
 * Fetches a page with a GET request and turns its bytes into text, choosing the charset first from
 * the Content-Type header and, failing that, from the markup through a chain of sniffers.
 * extractorHtml builds the request, lets the caller adjust it through block, and awaits it with a
 * time limit. It then reads the body into bytes once, so the same bytes can be decoded
 * provisionally for sniffing and again for the result. The regex and the sniffer list are fields
 * shared by every call.
 */
package com.frame.book.crawl

import network.HttpClients
import errors.GlobalErrorHandler
import text.StringUtils
import com.dorvilin.base.rxhttp.await.AwaitTimeout
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.base.rxhttp.parse.ResponseParser
import com.dorvilin.base.rxhttp.parse.toAwait
import okhttp3.Response
import http.request.GetRequest
import http.request.HttpMethod
import java.nio.charset.Charset
import java.nio.charset.IllegalCharsetNameException
import java.util.Locale
import java.util.regex.Pattern
import org.jsoup.Jsoup

/**
 * Downloads a book site page and decodes its html with the detected charset.
 */
internal class BookSiteHtmlExtractor {

    /**
     * Download html from url and convert to String format.
     */
    suspend fun extractorHtml(url: String, block: (GetRequest.() -> Unit)? = null): String {
        val request = GetRequest(url, HttpMethod.GET)
        val tag = StringUtils.UUID()
        request.tag = tag
        // The caller's block runs after the random tag is set, so it can replace the tag or any
        // other request field.
        block?.invoke(request)
        // The request is abandoned after 10000 ms; a null response or non-2xx status returns "".
        // The awaited call closes the response once parsed, so the parser keeps a copy of its body.
        val response = AwaitTimeout(request.toAwait(object : ResponseParser<Response> { override fun onParse(response: Response): Response = response.newBuilder().body(response.peekBody(Long.MAX_VALUE)).build() }, HttpClients.okHttpClient()), 10000L)
            .await { }
        if (response == null || !response.isSuccessful) return ""
        val bytes = response.body!!.bytes()
        //get content-type -> charset
        var charset = ""
        response.headers["Content-Type"]?.let { contentType ->
            try {
                charsetPattern.matcher(contentType).apply {
                    if (find()) {
                        // For a header like text/html; charset="GBK", the pattern skips the
                        // opening quote, and group 1 captures GBK, stopping at the closing quote.
                        var charsetName: String = group(1) ?: ""
                        charsetName = charsetName.trim { it <= ' ' }.replace("charset=", "")
                        if (charsetName.isNotEmpty()) {
                            //Deal with cases like charset = "UTF-8" or charset = 'gbk'
                            charsetName = charsetName.trim { it <= ' ' }.replace("[\"']".toRegex(), "")  //去除双引号与单引号

                            // 判断是否支持该编码,不支持时再尝试大写形式
                            if (Charset.isSupported(charsetName)) {                              //自带检测的charset是否存在,存在就用自带的
                                // If neither the name nor its upper-case form is supported,
                                // charset stays empty and the page sniffing below runs; an illegal
                                // name throws and is caught with the same result.
                                charset = charsetName
                            } else if (Charset.isSupported(charsetName.uppercase(Locale.ENGLISH))) {          //尝试大写形式
                                charset = charsetName.uppercase(Locale.ENGLISH)
                            }
                        }
                    }
                }
            } catch (e: IllegalCharsetNameException) {
                //不去修改只去忽略
            }

        }
        // 2.从页面内容中检测编码
        if (charset.isEmpty()) {
            charset = Charsets.UTF_8.name()
            // This UTF-8 decode only feeds Jsoup so the sniffers can inspect the markup; the
            // result is built from the bytes again at the end.
            val doc = Jsoup.parse(String(bytes, charset(charset)))
            try {
                // The first sniffer that returns a non-empty value decides the charset, so list
                // order sets precedence; an exception from any sniffer leaves UTF-8.
                for (parser in charsetSniffers) {                                           //尝试对charset做深度检测
                    val tmp = parser.extractCharset(doc).lowercase()
                    if (tmp.isNotEmpty()) {
                        // "x-gbk" maps to gbk, while any other value, such as big5, falls back to
                        // UTF-8.
                        if (tmp.contains("gbk")) {
                            charset = "gbk"
                        } else if (tmp.contains("gb2312")) {
                            charset = "gb2312"
                        } else {
                            charset = Charsets.UTF_8.name()
                        }
                        break
                    }
                }
            } catch (e: Throwable) {
            }
        }

        // If neither the header nor the sniffers gave a charset, the bytes are decoded as UTF-8.
        return String(bytes, charset(charset))
    }

    private val charsetPattern = Pattern.compile("(?i)\\bcharset=\\s*(?:[\"'])?([^\\s,;\"']*)")

    /**
     * Sniffers run in this order: CharsetExtractor, then ContentTypeCharsetParser, then
     * HeadCharsetParser.
     */
    private val charsetSniffers: List<CharsetParser> = listOf(CharsetExtractor(), ContentTypeCharsetParser(), HeadCharsetParser())  //charset解析器
}
