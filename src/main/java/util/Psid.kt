package util

import java.util.UUID

/** A fresh search session id for a web search request: 32 hex digits. */
fun psid(): String = UUID.randomUUID().toString().replace("-", "")
