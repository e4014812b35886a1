/*
 * Film-side front for the book rule engine. Every call goes to one AnalyzeRule built with the film
 * and null, and the film property reads and writes that engine's book. Callers set the content,
 * then read strings or elements, and the setters return this so the steps chain.
 */
package com.brivotor.frame.data.entities.film

import com.brivotor.frame.data.entities.AnalyzeRule

/**
 * Evaluates film-source rules; the rule forms are those of book sources (see [AnalyzeRule]).
 * [film] is the film the rules read into (a MeshFilm or SearchFilm), [source] the film source.
 */
class FilmAnalyzeRule(film: Any?, val source: Any?) {

    /** One part of a split rule, reused for every row of a list. */
    class SourceRule internal constructor(internal val rule: AnalyzeRule.SourceRule)

    /**
     * source is not handed to the engine; it is only kept on this object.
     */
    private val engine = AnalyzeRule(film, null)

    var film: Any?
        get() = engine.book
        set(value) {
            engine.book = value
        }

    fun setContent(content: Any?, baseUrl: String? = null): FilmAnalyzeRule {
        engine.setContent(content, baseUrl)
        return this
    }

    fun setBaseUrl(baseUrl: String?): FilmAnalyzeRule {
        engine.setBaseUrl(baseUrl)
        return this
    }

    fun setRedirectUrl(url: String?): FilmAnalyzeRule {
        engine.setRedirectUrl(url)
        return this
    }

    fun splitSourceRule(ruleStr: String?): List<SourceRule> = engine.splitSourceRule(ruleStr).map { SourceRule(it) }

    fun getString(rule: String?, isUrl: Boolean = false): String = engine.getString(rule, isUrl)

    /**
     * Unwraps each SourceRule to the engine's own rule type before asking the engine.
     */
    fun getString(ruleList: List<SourceRule>, isUrl: Boolean = false): String =
        engine.getString(ruleList.map { it.rule }, isUrl)

    fun getElements(rule: String?): List<Any> = engine.getElements(rule)

    fun getElement(rule: String?): Any? = engine.getElement(rule)
}
