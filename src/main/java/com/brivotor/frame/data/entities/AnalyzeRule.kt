/*
 * Runs book-source rules against fetched content. setContent stores the page, parsing JSON-looking
 * text once, and splitSourceRule cuts a rule into script and non-script parts. getStringList or
 * getElements then feed each part's output into the next. Non-script parts pass through combine
 * for && and ||, and each piece goes by modeOf to jsoup steps, a CSS selector or JSONPath; scripts
 * go to RuleJs with book, source and baseUrl bound. content, baseUrl and redirectUrl are shared
 * state, so setContent must run before any get call.
 */
package com.brivotor.frame.data.entities

import com.jayway.jsonpath.JsonPath
import com.jayway.jsonpath.PathNotFoundException
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.select.Elements

/**
 * Evaluates the rules of a book source against a page (HTML or JSON).
 *
 * A rule is a chain of parts; `<js>…</js>` and `@js:` (to the end) are scripts that get the value
 * so far as `result`, the other parts are one of:
 *  - jsoup steps joined by `@`: `class.X`, `id.X`, `tag.X`, `text.X` (own text containing X),
 *    `children`, or a CSS selector such as `h1`, `img`; `class/tag/text` take an index
 *    (`tag.p.2`, `tag.a.-1`); the last step of a string rule picks `text`, `textNodes`,
 *    `ownText`, `html`, `all` or an attribute (`href`, `src`, …);
 *  - `@css:selector@extract`;
 *  - JSONPath: `$.a.b`, `$..list[*]`, `@json:…`, or a plain key when the content is JSON;
 *    `{$.path}` inside the rule is replaced by that value;
 *  - `rule##regex` removes what the regex matches, `rule##regex##text` replaces it;
 *  - `a&&b` joins the values of both rules, `a||b` takes the first rule that gives a value.
 */
class AnalyzeRule(var book: Any? = null, val source: BookSource? = null) {

    enum class Mode { Default, Css, Json, Js }

    /**
     * For a non-script part, mode is informational only. getStringList and getElements test it
     * just for Js, and each && or || piece takes its mode again from modeOf.
     */
    class SourceRule(val rule: String, val mode: Mode)

    /**
     * The page being parsed, which is a jsoup node, parsed JSON (Map or List) or raw text; every
     * get call reads it as the first part's input.
     */
    var content: Any? = null
        private set
    /**
     * Resolves relative URLs in getString and serves as the base for jsoup parsing and scripts;
     * the setters keep the old value when given null.
     */
    var baseUrl: String? = null
        private set
    /**
     * Takes precedence over baseUrl when resolving URLs and as the script's base; setRedirectUrl
     * with null clears it.
     */
    var redirectUrl: String? = null
        private set

    fun setContent(content: Any?, baseUrl: String? = null): AnalyzeRule {
        // If parseJson fails it returns the text, so content stays a String and later parts treat
        // it as HTML.
        this.content = if (content is String && isJsonText(content)) parseJson(content) else content
        if (baseUrl != null) this.baseUrl = baseUrl
        return this
    }

    fun setBaseUrl(baseUrl: String?): AnalyzeRule {
        if (baseUrl != null) this.baseUrl = baseUrl
        return this
    }

    fun setRedirectUrl(url: String?): AnalyzeRule {
        redirectUrl = url
        return this
    }

    /** Splits a rule into its script and non-script parts, in order. */
    fun splitSourceRule(ruleStr: String?): List<SourceRule> {
        // A null or blank rule gives no parts, so every get call returns an empty result.
        if (ruleStr.isNullOrBlank()) return emptyList()
        val list = ArrayList<SourceRule>()
        var rest: String = ruleStr
        // Each pass peels off the text before the next script marker, then the script itself.
        // Example: tag.h1@text<js>result.trim()</js>##x gives Default tag.h1@text, then Js
        // result.trim(), then Default ##x.
        while (rest.isNotEmpty()) {
            val tag = rest.indexOf("<js>", ignoreCase = true)
            val at = rest.indexOf("@js:", ignoreCase = true)
            if (tag < 0 && at < 0) {
                addPart(list, rest)
                break
            }
            // An @js: before any <js> wins and swallows the rest of the rule as one script,
            // including any later <js> block.
            if (at >= 0 && (tag < 0 || at < tag)) {
                addPart(list, rest.substring(0, at))
                list.add(SourceRule(rest.substring(at + 4).trim(), Mode.Js))
                break
            }
            addPart(list, rest.substring(0, tag))
            // The closing tag is searched from the opening tag onward, so a </js> earlier in the
            // text is never taken.
            val end = rest.indexOf("</js>", tag, ignoreCase = true)
            // Without a </js>, the script runs to the end of the rule.
            if (end < 0) {
                list.add(SourceRule(rest.substring(tag + 4).trim(), Mode.Js))
                break
            }
            // The +4 and +5 offsets skip the <js> and </js> tags themselves.
            list.add(SourceRule(rest.substring(tag + 4, end).trim(), Mode.Js))
            rest = rest.substring(end + 5)
        }
        return list
    }

    private fun addPart(list: MutableList<SourceRule>, part: String) {
        val p = part.trim()
        // A part that trims to nothing, such as the text between two adjacent scripts, is dropped.
        if (p.isEmpty()) return
        val mode = when {
            p.startsWith("@css:", true) -> Mode.Css
            p.startsWith("@json:", true) || p.startsWith("$.") || p.startsWith("$[") -> Mode.Json
            else -> Mode.Default
        }
        list.add(SourceRule(p, mode))
    }

    fun getString(rule: String?, isUrl: Boolean = false): String =
        getString(splitSourceRule(rule), isUrl)

    fun getString(ruleList: List<SourceRule>, isUrl: Boolean = false): String {
        // Each value becomes one line of the result.
        val text = getStringList(ruleList).joinToString("\n")
        if (!isUrl) return text
        // For a URL only the first non-blank line counts. Example: values " ", "/book/1" and
        // "/book/2" give /book/1, resolved against redirectUrl when set, else baseUrl; no value
        // gives empty text.
        val first = text.lineSequence().map { it.trim() }.firstOrNull { it.isNotEmpty() } ?: return ""
        return AnalyzeUrl.absoluteUrl(redirectUrl ?: baseUrl, first)
    }

    fun getStringList(rule: String?): List<String> = getStringList(splitSourceRule(rule))

    fun getStringList(ruleList: List<SourceRule>): List<String> {
        if (ruleList.isEmpty()) return emptyList()
        // value holds the raw content only for the first part. After that, each part sees the
        // previous texts joined by newline, so elements and JSON objects never travel between
        // parts here.
        var value: Any? = content
        var texts: List<String> = emptyList()
        ruleList.forEachIndexed { i, rule ->
            if (rule.mode == Mode.Js) {
                // A script placed first receives the content itself, and a later script receives
                // the joined texts. Its result becomes the new texts: a list gives one text per
                // item, and null gives none.
                value = evalJS(rule.rule, if (i == 0) value else texts.joinToString("\n"))
                texts = when (val v = value) {
                    null -> emptyList()
                    is List<*> -> v.map { RuleJs.asText(it) }
                    else -> listOf(RuleJs.asText(v))
                }
            } else {
                // A later non-script part receives a String, which isJsonValue rejects. JSON there
                // therefore needs a $. or @json: prefix; otherwise the text is parsed as HTML.
                val input = if (i == 0) value else texts.joinToString("\n")
                texts = stringsOf(input, rule)
            }
        }
        // Empty strings are removed, so a rule that matches only empty text gives an empty list.
        return texts.filter { it.isNotEmpty() }
    }

    /** The list a list rule selects: jsoup elements or JSON items. */
    fun getElements(rule: String?): List<Any> {
        // Unlike getStringList, the value keeps its type between parts, so a script can receive
        // the jsoup elements or JSON items of the part before it.
        var value: Any? = content
        for (r in splitSourceRule(rule)) {
            value = if (r.mode == Mode.Js) {
                evalJS(r.rule, value)
            } else {
                elementsOf(value, r)
            }
        }
        // A script may return text. JSON-looking text becomes one parsed JSON value and other text
        // one jsoup document; null items of a list are dropped.
        return when (val v = value) {
            null -> emptyList()
            is List<*> -> v.filterNotNull()
            is String -> if (isJsonText(v)) listOf(parseJson(v)!!) else listOf(Jsoup.parse(v))
            else -> listOf(v)
        }
    }

    /**
     * Returns null when the rule selects nothing.
     */
    fun getElement(rule: String?): Any? = getElements(rule).firstOrNull()

    fun evalJS(script: String, result: Any? = content): Any? {
        // book and source come from the constructor; baseUrl is bound as empty text when unset.
        val bindings = mapOf<String, Any?>(
            "baseUrl" to (baseUrl ?: ""), "book" to book, "source" to source
        )
        // The base passed beside the bindings prefers redirectUrl, then baseUrl, then empty text.
        return RuleJs.eval(script, bindings, result, redirectUrl ?: baseUrl ?: "", source)
    }

    // ---- one non-script part ----

    private fun stringsOf(input: Any?, rule: SourceRule): List<String> =
        combine(rule.rule) { part, _ ->
            // rule##regex removes what the regex matches, rule##regex##text replaces it
            val pieces = part.split("##")
            // combine splits before ##, so each && or || piece carries its own regex. An empty
            // rule before ## means the whole input: ##\s+ on an element whose text is "A B" gives
            // "AB".
            val r = pieces[0].trim()
            val raw = if (r.isEmpty()) listOfNotNull(input?.let { textOf(it) }) else stringsByMode(input, r, modeOf(r))
            // No regex, or an empty one, leaves the values unchanged; otherwise each match is
            // replaced and the value trimmed. Example: "Chapter 12" with ##Chapter\s* gives "12",
            // and with ##\d+##N gives "Chapter N".
            if (pieces.size < 2 || pieces[1].isEmpty()) raw
            else Regex(pieces[1]).let { re -> raw.map { re.replace(it, pieces.getOrElse(2) { "" }).trim() } }
        }

    /**
     * Selection counterpart of stringsOf; ## is not handled here, so regex suffixes apply only to
     * string rules.
     */
    private fun elementsOf(input: Any?, rule: SourceRule): List<Any> =
        combine(rule.rule) { part, mode -> elementsByMode(input, part, mode) }

    /** `a&&b` joins both lists, `a||b` takes the first non-empty one. */
    private fun <T> combine(rule: String, one: (String, Mode) -> List<T>): List<T> {
        return when {
            // && is tested first, so a rule holding both operators is split only on &&. For a&&b
            // the result is a's values followed by b's, with blank pieces skipped.
            rule.contains("&&") -> rule.split("&&").map { it.trim() }.filter { it.isNotEmpty() }
                .flatMap { one(it, modeOf(it)) }
            rule.contains("||") -> {
                // Each non-blank alternative is tried in order, and the first non-empty result
                // wins; if all are empty, the result is empty.
                for (part in rule.split("||").map { it.trim() }.filter { it.isNotEmpty() }) {
                    val r = one(part, modeOf(part))
                    if (r.isNotEmpty()) return r
                }
                emptyList()
            }
            else -> one(rule, modeOf(rule))
        }
    }

    private fun modeOf(part: String): Mode = when {
        part.startsWith("@css:", true) -> Mode.Css
        part.startsWith("@json:", true) || part.startsWith("$.") || part.startsWith("$[") -> Mode.Json
        else -> Mode.Default
    }

    private fun stringsByMode(input: Any?, part: String, mode: Mode): List<String> {
        // A Default part still reads JSON when the input is a Map or a List without jsoup
        // elements, which is how plain keys work on parsed content.
        val json = mode == Mode.Json || isJsonValue(input)
        return when {
            json -> jsonStrings(input, part)
            mode == Mode.Css -> {
                // substring(5) drops "@css:", and the last @ separates the extractor. Example:
                // @css:div.info a@href gives the selector "div.info a" and the attribute href;
                // with no @, the text is taken.
                val css = part.substring(5)
                val at = css.lastIndexOf('@')
                if (at < 0) extract(rootElements(input).select(css), "text")
                else extract(rootElements(input).select(css.substring(0, at).trim()), css.substring(at + 1).trim())
            }
            else -> {
                val steps = part.split("@").map { it.trim() }.filter { it.isNotEmpty() }
                if (steps.isEmpty()) return emptyList()
                // A single bare word such as href or h1 is first tried as an attribute of the
                // input elements. Only when none of them has it does it become a CSS selector
                // whose text is returned.
                if (steps.size == 1 && steps[0] !in EXTRACTORS && !isSelector(steps[0])) {
                    // a lone attribute name or CSS selector: attribute when the element has it
                    val els = rootElements(input)
                    val attr = els.mapNotNull { it.attr(steps[0]).takeIf { a -> a.isNotEmpty() } }
                    if (attr.isNotEmpty()) return attr
                    return extract(selectSteps(els, steps), "text")
                }
                if (steps.size == 1) {
                    // A lone extractor such as text applies to the input itself; a lone keyword
                    // step returns the text of its matches.
                    if (steps[0] in EXTRACTORS) return extract(rootElements(input), steps[0])
                    return extract(selectSteps(rootElements(input), steps), "text")
                }
                extract(selectSteps(rootElements(input), steps.dropLast(1)), steps.last())
            }
        }
    }

    private fun elementsByMode(input: Any?, part: String, mode: Mode): List<Any> {
        val json = mode == Mode.Json || isJsonValue(input)
        return when {
            json -> {
                // A list result yields its non-null items, any other value one item, and a missing
                // path nothing.
                when (val v = jsonRead(input, part)) {
                    null -> emptyList()
                    is List<*> -> v.filterNotNull()
                    else -> listOf(v)
                }
            }
            // substring(5) drops "@css:", and no extractor is split off here, so the whole
            // remainder is the selector.
            mode == Mode.Css -> rootElements(input).select(part.substring(5).trim()).toList()
            else -> selectSteps(rootElements(input), part.split("@").map { it.trim() }.filter { it.isNotEmpty() })
        }
    }

    /**
     * These are the steps selectStep handles by keyword. Any other word is a CSS selector, or,
     * when last in a string rule, an extractor or attribute name.
     */
    private fun isSelector(step: String): Boolean =
        step.startsWith("class.") || step.startsWith("id.") || step.startsWith("tag.") ||
            step.startsWith("text.") || step == "children"

    /**
     * Brings any input to jsoup elements, and null gives none. A list is flattened item by item,
     * and other values are parsed as HTML with baseUrl so abs: attributes can resolve.
     */
    private fun rootElements(input: Any?): Elements = when (input) {
        null -> Elements()
        is Elements -> input
        is Element -> Elements(input)
        is List<*> -> Elements(input.flatMap { rootElements(it) })
        else -> Elements(Jsoup.parse(input.toString(), baseUrl ?: ""))
    }

    private fun selectSteps(start: Elements, steps: List<String>): Elements {
        var current = start
        for (step in steps) {
            val next = Elements()
            // Each step runs on every current element, and all matches are collected in order
            // before any index is applied.
            current.forEach { next.addAll(selectStep(it, step)) }
            current = indexed(step, next)
        }
        return current
    }

    private fun selectStep(el: Element, step: String): List<Element> {
        val (kind, name) = when {
            step.startsWith("class.") -> "class" to step.substring(6)
            step.startsWith("id.") -> "id" to step.substring(3)
            step.startsWith("tag.") -> "tag" to step.substring(4)
            step.startsWith("text.") -> "text" to step.substring(5)
            step == "children" -> return el.children()
            else -> return el.select(step)
        }
        // The trailing index is removed here and applied later, in indexed, across all matches.
        val target = stripIndex(name).first
        // class.a b becomes the selector .a.b, so an element must carry every listed class.
        return when (kind) {
            "class" -> el.select("." + target.trim().split(Regex("\\s+")).joinToString("."))
            "id" -> el.getElementsByAttributeValue("id", target)
            "tag" -> el.getElementsByTag(target)
            else -> el.getElementsContainingOwnText(target)
        }
    }

    /** `class.x.1` / `tag.p.-1`: the index applies to all the matches of the step. */
    private fun indexed(step: String, found: Elements): Elements {
        // Only class., tag. and text. steps take an index; id. and CSS steps return all their
        // matches.
        if (!(step.startsWith("class.") || step.startsWith("tag.") || step.startsWith("text."))) return found
        // Example tag.a.-1: "a.-1" splits into a and -1, and with 5 matches i = 5 - 1 = 4, the
        // last one.
        val index = stripIndex(step.substringAfter('.')).second ?: return found
        val i = if (index < 0) found.size + index else index
        // An index out of range, such as tag.a.7 with 5 matches, gives no elements instead of
        // failing.
        return if (i in 0 until found.size) Elements(found[i]) else Elements()
    }

    private fun stripIndex(name: String): Pair<String, Int?> {
        val dot = name.lastIndexOf('.')
        // Only a final dot followed by an integer counts: p.2 gives (p, 2), while p.x and p give
        // no index. A dot at position 0 is not split off.
        if (dot <= 0) return name to null
        val idx = name.substring(dot + 1).toIntOrNull() ?: return name to null
        return name.substring(0, dot) to idx
    }

    /**
     * Unknown names are read as attribute names, such as href or abs:src, and empty results are
     * dropped in every case.
     */
    private fun extract(els: Elements, how: String): List<String> = when (how) {
        "text" -> els.map { it.text() }
        "ownText" -> els.map { it.ownText() }
        "textNodes" -> els.map { el ->
            el.textNodes().map { it.text().trim() }.filter { it.isNotEmpty() }.joinToString("\n")
        }
        "html" -> els.map { it.html() }
        "all" -> els.map { it.outerHtml() }
        else -> els.map { it.attr(how) }
    }.filter { it.isNotEmpty() }

    /**
     * Serves an empty rule before ##. JSON values are serialized back to JSON text rather than
     * Kotlin's toString form.
     */
    private fun textOf(v: Any): String = when (v) {
        is Element -> v.text()
        is Elements -> v.text()
        is Map<*, *>, is List<*> -> JsonPath.parse(v).jsonString()
        else -> v.toString()
    }

    // ---- JSON ----

    private fun isJsonText(s: String): Boolean {
        // Only the outer brackets are checked; text that passes this test but is malformed is
        // handled by parseJson.
        val t = s.trim()
        return (t.startsWith("{") && t.endsWith("}")) || (t.startsWith("[") && t.endsWith("]"))
    }

    /**
     * A list containing jsoup elements is HTML, not JSON; a Map or any other list counts as parsed
     * JSON.
     */
    private fun isJsonValue(v: Any?): Boolean = v is Map<*, *> || (v is List<*> && v.none { it is Element })

    /**
     * On failure the original text is returned, so callers keep working with a String.
     */
    private fun parseJson(s: String): Any? = try {
        JsonPath.parse(s).json<Any?>()
    } catch (e: Exception) {
        s
    }

    private fun jsonRead(input: Any?, part: String): Any? {
        // Text that is not JSON-shaped gives null rather than an error, as does a document that
        // parses to JSON null.
        val doc = when (input) {
            null -> return null
            is String -> if (isJsonText(input)) parseJson(input) else return null
            else -> input
        } ?: return null
        // @json: is removed first; a key without $ or @ then gets a $. prefix, so data.list
        // becomes $.data.list. A leading @ is kept in JSONPath's current-node form.
        var path = if (part.startsWith("@json:", true)) part.substring(6) else part
        if (!path.startsWith("$") && !path.startsWith("@")) path = "$.$path"
        // A missing path yields null, which callers turn into an empty result; other JsonPath
        // exceptions propagate.
        return try {
            JsonPath.parse(doc).read<Any?>(path)
        } catch (e: PathNotFoundException) {
            null
        }
    }

    private fun jsonStrings(input: Any?, part: String): List<String> {
        // Example: book/{$.id}/info on {"id":42} gives book/42/info. Each placeholder takes only
        // its first value, and a missing one becomes empty text.
        if (part.contains("{$.")) {
            // a text with {$.path} parts replaced by their values
            return listOf(JSON_TEMPLATE.replace(part) { m ->
                jsonStrings(input, m.groupValues[1]).firstOrNull() ?: ""
            })
        }
        // A list gives one text per non-null item, so $..name over two books gives both names.
        return when (val v = jsonRead(input, part)) {
            null -> emptyList()
            is List<*> -> v.mapNotNull { it?.let { x -> jsonText(x) } }
            else -> listOf(jsonText(v))
        }
    }

    /**
     * Whole doubles lose the fraction: 12.0 gives 12 while 12.5 stays; objects and arrays become
     * JSON text.
     */
    private fun jsonText(v: Any): String = when (v) {
        is Map<*, *>, is List<*> -> JsonPath.parse(v).jsonString()
        is Double -> if (v % 1.0 == 0.0) v.toLong().toString() else v.toString()
        else -> v.toString()
    }

    companion object {
        /**
         * These names, standing alone, extract from the input itself rather than acting as
         * attribute names or selectors.
         */
        private val EXTRACTORS = setOf("text", "ownText", "textNodes", "html", "all")
        /**
         * Captures the path inside a {$.…} placeholder; paths containing braces are not matched.
         */
        private val JSON_TEMPLATE = Regex("\\{(\\$\\.[^{}]+)\\}")
    }
}
