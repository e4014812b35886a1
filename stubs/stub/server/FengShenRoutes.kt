// Stands in for the book-source part of the app's own backend: the official book sources, their
// updates against what a device holds, and sources shared under a source-application code.
package stub.server

import com.google.gson.Gson
import com.google.gson.JsonParser

/**
 * What the book-source part holds; tests and runs may change it while the server runs.
 */
object FengShenData {

    /**
     * The official sources, each a map in the app's book-source shape (mmSourceId, bookSourceName,
     * bookSourceUrl, ruleUpdateDate "yyyy-MM-dd HH:mm:ss", version ...).
     */
    val officialSources: MutableList<MutableMap<String, Any?>> = ArrayList()

    /**
     * Sources shared through the source application, by share code.
     */
    val applications: MutableMap<String, MutableList<MutableMap<String, Any?>>> = LinkedHashMap()

    fun reset() {
        officialSources.clear()
        applications.clear()
    }
}

object FengShenRoutes {

    private val gson = Gson()

    fun register(server: StubServer) {
        FengShenData.reset()

        // All official sources, or those of one id; with a version only the newer ones.
        server.route("v3/source/book_sources") { request ->
            val id = request.param("source_id")
            val version = request.param("version")?.toIntOrNull()
            FengShenData.officialSources.filter { source ->
                (id == null || source["mmSourceId"] == id) &&
                    (version == null || ((source["version"] as? Number)?.toInt() ?: 0) > version)
            }
        }

        // The device sends {"sources":[{"source_id","update_date"}]}: sources it holds with a
        // newer rule date are updates, official ones it does not hold are new.
        server.route("v3/source/check_update") { request ->
            val held = HashMap<String, String>()
            if (request.body.isNotBlank()) {
                JsonParser.parseString(request.body).asJsonObject.getAsJsonArray("sources")?.forEach {
                    val entry = it.asJsonObject
                    held[entry.get("source_id").asString] = entry.get("update_date")?.asString.orEmpty()
                }
            }
            val update = FengShenData.officialSources.filter { source ->
                val date = held[source["mmSourceId"]] ?: return@filter false
                (source["ruleUpdateDate"] as? String).orEmpty() > date
            }
            val create = FengShenData.officialSources.filter { source -> source["mmSourceId"] !in held }
            mapOf("update" to update, "create" to create)
        }

        // Sources shared under a code; an unknown code is an error with a message.
        server.route("v3/source/application") { request ->
            val code = request.param("code").orEmpty()
            FengShenData.applications[code] ?: throw ApiError(404, "分享码不存在")
        }
    }

    /**
     * A source map from its JSON text, for tests and runs that fill the data.
     */
    @Suppress("UNCHECKED_CAST")
    fun source(json: String): MutableMap<String, Any?> =
        gson.fromJson(json, LinkedHashMap::class.java) as MutableMap<String, Any?>
}
