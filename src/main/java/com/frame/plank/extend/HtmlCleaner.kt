/*
 * Turns HTML-escaped text into plain text by decoding a fixed set of entities and turning br and p
 * tags into line breaks; a companion helper does case-insensitive regex replacement.
 */
package com.frame.plank.extend

import java.util.regex.Pattern

class HtmlCleaner(val html: String) {

    fun cleanHtml(): HtmlCleaner {
        // "&amp;" is decoded before "&lt;" and "&gt;", so "&amp;lt;" ends up as "<".
        val result = html.replace("&nbsp;", " ")
            .replace("&quot;", "\"")
            .replace("&apos;", "'")
            .replace("&amp;", "&")
            .replace("&lt;", "<")
            .replace("&mdash;", "—")
            .replace("&gt;", ">")
            .replace("&ldquo;", "“")
            .replace("&rdquo;", "”")
            .replace("&hellip;", "…")
            .replace(Regex("<br\\s*/*>"), "\n")
            .replace(Regex("</*p>"), "\n")
            .replace("\r", "")
            .replace(Regex("[\n]{2,}"), "\n")
        // Returns a new instance instead of changing html, so calls can be chained; for example
        // "<p>a</p><p>b</p>" becomes "\na\n\nb\n", then "\na\nb\n".
        return HtmlCleaner(result)
    }

    companion object {

        fun replaceRegex(
            target: String,
            regex: String,
            replacement: String
        ): String {
            // CASE_INSENSITIVE lets the pattern match any letter case; replacement uses Matcher
            // syntax, so "$1" inserts group one.
            val p = Pattern.compile(
                regex,
                Pattern.CASE_INSENSITIVE
            )
            val m = p.matcher(target)
            val msg = m.replaceAll(replacement)
            return msg
        }
    }
}
