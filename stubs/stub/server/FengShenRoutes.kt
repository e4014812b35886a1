// Stands in for the book-source part of the app's own backend: the official book sources, their
// updates against what a device holds, sources shared under a source-application code, the
// source market (hot and new lists), film sources, recommending a source or asking for its fix,
// and a book's reviews and recommended books.
package stub.server

import com.google.gson.Gson
import com.google.gson.JsonParser
import app.util.KeyDeriver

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

    /**
     * The source market: each a map in the market's shape (id, book_source_name, book_source_url,
     * source_type "0" text/"1" audio/"2" image, charge_type, use_num, create_date ...).
     */
    val marketSources: MutableList<MutableMap<String, Any?>> = ArrayList()

    /**
     * The official film sources, each a map in the app's film-source shape with a version.
     */
    val filmSources: MutableList<MutableMap<String, Any?>> = ArrayList()

    /**
     * Books the server knows of (name, author, cover, book_uuid, book_id): what it recommends.
     */
    val books: MutableList<MutableMap<String, Any?>> = ArrayList()

    /**
     * Reviews written for books (book_uuid, content, star, create_time ...), newest last.
     */
    val says: MutableList<MutableMap<String, Any?>> = ArrayList()

    /**
     * Fix requests sent for official sources, as their decoded JSON.
     */
    val fixRequests: MutableList<Map<String, Any?>> = ArrayList()

    fun reset() {
        officialSources.clear()
        applications.clear()
        marketSources.clear()
        filmSources.clear()
        books.clear()
        says.clear()
        fixRequests.clear()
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
            }.map { source -> source + ("id" to source["mmSourceId"]) } // the list's field name of the source id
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
            mapOf("update" to update.map(::asHeld), "create" to create.map(::asHeld))
        }

        // Sources shared under a code; an unknown code is an error with a message.
        server.route("v3/source/application") { request ->
            val code = request.param("code").orEmpty()
            FengShenData.applications[code] ?: throw ApiError(404, "分享码不存在")
        }

        // The source market: one source type, an optional fee type and name keyword, "hotest"
        // (most used first) or "latest" (newest first), a page of `size`.
        server.route("v3/source/recommend_list") { request ->
            val type = request.param("source_type").orEmpty()
            val fee = request.param("fee_type").orEmpty()
            val keyword = request.param("keyword").orEmpty()
            val page = request.param("page")?.toIntOrNull() ?: 1
            val size = request.param("size")?.toIntOrNull() ?: 5
            val found = FengShenData.marketSources.filter { source ->
                (type.isEmpty() || (source["source_type"]?.toString() ?: "0") == type) &&
                    (fee.isEmpty() || (source["charge_type"]?.toString() ?: "0") == fee) &&
                    (keyword.isEmpty() || source["book_source_name"].toString().contains(keyword))
            }
            val sorted = if (request.param("sort") == "latest") {
                found.sortedByDescending { it["create_date"]?.toString().orEmpty() }
            } else {
                found.sortedByDescending { it["use_num"]?.toString()?.toIntOrNull() ?: 0 }
            }
            sorted.drop((page - 1).coerceAtLeast(0) * size).take(size)
        }

        // A source recommended to the official list joins the market as a new entry.
        server.route("v1/source/recommend/recommend") { request ->
            val data = JsonParser.parseString(request.param("data") ?: throw ApiError(400, "缺少参数"))
                .asJsonObject
            val name = data.get("bookSourceName")?.asString.orEmpty()
            if (name.isEmpty()) throw ApiError(400, "书源名称不能为空")
            FengShenData.marketSources.add(linkedMapOf(
                "id" to "r" + (FengShenData.marketSources.size + 1),
                "book_source_name" to name,
                "book_source_url" to data.get("bookSourceUrl")?.asString.orEmpty(),
                "source_type" to (data.get("indexSourceType")?.asString ?: "0"),
                "charge_type" to if ((data.get("charge_midou")?.asString ?: "0") == "0") "0" else "2",
                "charge_midou" to (data.get("charge_midou")?.asString ?: "0"),
                "use_num" to "0",
                "create_date" to java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(java.util.Date())
            ))
            emptyMap<String, Any?>()
        }

        // A request to fix an official source: it must name one the server holds.
        server.route("v1/source/recommend/help_modify") { request ->
            val data = JsonParser.parseString(request.param("data") ?: throw ApiError(400, "缺少参数"))
                .asJsonObject
            val id = data.get("toSourceId")?.asString.orEmpty()
            if (FengShenData.officialSources.none { it["mmSourceId"] == id }) {
                throw ApiError(404, "书源不存在")
            }
            @Suppress("UNCHECKED_CAST")
            FengShenData.fixRequests.add(gson.fromJson(data, Map::class.java) as Map<String, Any?>)
            emptyMap<String, Any?>()
        }

        // Film sources newer than a version, with the highest version held.
        server.route("v3/source/film_sources") { request ->
            val version = request.param("version")?.toIntOrNull() ?: 0
            mapOf(
                "maxVersion" to (FengShenData.filmSources.maxOfOrNull { version(it) } ?: 0),
                "list" to FengShenData.filmSources.filter { version(it) > version }
            )
        }

        // Books recommended beside one book: the others the server knows of.
        server.route("v3/book/recommend") { request ->
            val uuid = request.param("book_uuid")
            val id = request.param("book_id")
            mapOf("list" to FengShenData.books.filter { book ->
                (uuid == null || book["book_uuid"] != uuid) && (id == null || book["book_id"] != id)
            })
        }

        // A book's reviews, a page of 20, newest first.
        server.route("v3/book/says") { request ->
            val uuid = request.param("book_uuid").orEmpty()
            val page = request.param("page")?.toIntOrNull() ?: 1
            mapOf("says_list" to FengShenData.says.filter { it["book_uuid"] == uuid }.reversed()
                .drop((page - 1).coerceAtLeast(0) * 20).take(20))
        }

        // Writing a review: content and a star score are needed.
        server.route("v1/book_read/book_comment") { request ->
            val content = request.param("content").orEmpty()
            if (content.isBlank()) throw ApiError(400, "请输入评论内容")
            val say = linkedMapOf<String, Any?>(
                "says_id" to "s" + (FengShenData.says.size + 1),
                "book_uuid" to request.param("book_uuid").orEmpty(),
                "content" to content,
                "star" to request.param("star").orEmpty(),
                "create_time" to java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(java.util.Date())
            )
            FengShenData.says.add(say)
            say
        }
    }

    /**
     * An official source as the device holds it: of the official origin (fromType "3") and under the
     * id the device keys it by, derived from its shown address and that origin (BookSource.setSourceMainId);
     * the update page writes a changed source back to the row of that id.
     */
    private fun asHeld(source: Map<String, Any?>): Map<String, Any?> {
        val url = (source["miBookSourceUrl"] as? String).orEmpty().ifEmpty { (source["bookSourceUrl"] as? String).orEmpty() }
        return source + mapOf("fromType" to "3", "bookSourceMainId" to KeyDeriver.derive(url + "_3"))
    }

    private fun version(source: Map<String, Any?>): Int =
        (source["version"] as? Number)?.toInt() ?: source["version"]?.toString()?.toIntOrNull() ?: 0

    /**
     * A source map from its JSON text, for tests and runs that fill the data.
     */
    @Suppress("UNCHECKED_CAST")
    fun source(json: String): MutableMap<String, Any?> =
        gson.fromJson(json, LinkedHashMap::class.java) as MutableMap<String, Any?>
}
