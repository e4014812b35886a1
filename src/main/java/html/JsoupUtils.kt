package html

import org.jsoup.nodes.Document

/** Reads the meta tags of a downloaded page. */
object JsoupUtils {

    /** The content of the meta tag whose property (or name) is [property]; "" when there is none. */
    fun metaContent(document: Document?, property: String): String {
        // A meta with property is tried before one with name. A null document gives "".
        val meta = document?.selectFirst("meta[property=$property]") ?: document?.selectFirst("meta[name=$property]")
        return meta?.attr("content")?.trim() ?: ""
    }

    /** The content of the meta tag whose attribute [attr].first equals [attr].second, any case; "" when there is none. */
    fun selectMetaAttr(document: Document, attr: Pair<String, String>): String {
        // Scans every meta that carries the attribute and compares the value in code. For example,
        // ("name", "Description") finds name="description".
        return document.select("meta[${attr.first}]")
            .firstOrNull { it.attr(attr.first).equals(attr.second, ignoreCase = true) }
            ?.attr("content")?.trim() ?: ""
    }
}
