package util

import org.jsoup.internal.StringUtil

/** Link helpers for crawled pages. */
object UrlUtil {

    /** [href] resolved against [baseUrl]; an href that cannot be resolved comes back as it is. */
    fun toAbsoluteUrl(href: String, baseUrl: String): String = StringUtil.resolve(baseUrl, href).ifEmpty { href }
}
