/*
 * Rhino runner for the script parts of source rules. eval builds a fresh scope on each call,
 * exposes the caller's bindings, result and a JavaBridge, runs the script, and turns Rhino values
 * into plain Kotlin ones. asText then renders such a value as rule text. Nothing is kept between
 * calls, so each script starts from a new standard scope.
 */
package com.brivotor.frame.data.entities

import org.mozilla.javascript.ConsString
import org.mozilla.javascript.Context
import org.mozilla.javascript.NativeArray
import org.mozilla.javascript.NativeObject
import org.mozilla.javascript.ScriptableObject
import org.mozilla.javascript.Undefined
import org.mozilla.javascript.Wrapper

/**
 * Runs the `<js>…</js>` / `@js:` parts of source rules. The script sees `result` (the value of the
 * rule so far), `baseUrl`, `book`, `source` and `java`, whose `ajax(url)` fetches a page (the URL
 * may carry the `,{…}` options of a URL rule) and returns its text.
 */
object RuleJs {

    class JavaBridge(private val baseUrl: String, private val source: BookSource?) {
        fun ajax(url: String): String? {
            // Uses the eval call's baseUrl and source for the request and returns the response
            // body as text.
            return AnalyzeUrl(url, baseUrl = baseUrl, source = source).getStrResponse().body
        }
    }

    fun eval(
        script: String,
        bindings: Map<String, Any?>,
        result: Any?,
        baseUrl: String,
        source: BookSource?
    ): Any? {
        // enter and exit bind a Rhino context to this thread, and the finally block exits even
        // when the script throws.
        val cx = Context.enter()
        try {
            // interpreted mode: no class generation, as on Android
            cx.optimizationLevel = -1
            cx.languageVersion = Context.VERSION_ES6
            val scope = cx.initStandardObjects()
            bindings.forEach { (k, v) -> ScriptableObject.putProperty(scope, k, Context.javaToJS(v, scope)) }
            // result and java are put after the bindings, so a binding with either name is
            // overwritten.
            ScriptableObject.putProperty(scope, "result", Context.javaToJS(result, scope))
            ScriptableObject.putProperty(scope, "java", Context.javaToJS(JavaBridge(baseUrl, source), scope))
            return unwrap(cx.evaluateString(scope, script, "rule", 1, null))
        } finally {
            Context.exit()
        }
    }

    private fun unwrap(value: Any?): Any? = when (value) {
        // Undefined becomes null, and arrays and objects are unwrapped item by item into lists and
        // maps.
        null, is Undefined -> null
        is Wrapper -> value.unwrap()
        is ConsString -> value.toString()
        is NativeArray -> value.map { unwrap(it) }
        is NativeObject -> value.entries.associate { (k, v) -> k.toString() to unwrap(v) }
        else -> value
    }

    /** Script values as rule text: whole numbers without ".0", lists one item a line. */
    fun asText(value: Any?): String = when (value) {
        null -> ""
        is Double -> if (value % 1.0 == 0.0) value.toLong().toString() else value.toString()
        is Float -> if (value % 1f == 0f) value.toLong().toString() else value.toString()
        is List<*> -> value.joinToString("\n") { asText(it) }
        else -> value.toString()
    }
}
