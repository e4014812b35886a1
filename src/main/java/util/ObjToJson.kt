package util

import app.util.JsonUtils

/**
 * The object as JSON, the way the prefs store lists.
 */
fun Any.objToJson(): String = JsonUtils.toJson(this)
