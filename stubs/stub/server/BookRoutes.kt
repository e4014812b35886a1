// Stands in for the book part of the app's own backend: search-word suggestions, shelf groups,
// the web-book shelf, reading records, bookmarks (add, list, delete), hot lists, offline voice keys,
// the likes on says, and the fonts and the offline voice engine offered for download. It keeps what it
// is sent and answers from that.
package stub.server

/**
 * What the book part holds; tests and runs may fill or read it while the server runs.
 */
object BookData {

    /** Words offered as suggestions: every word containing the typed text. */
    val searchWords: MutableList<String> = ArrayList()

    /** Shelf groups by id, each with its name. */
    val groups: MutableMap<String, String> = LinkedHashMap()

    var slogan: String = ""
    var weekReadTime: Long = 0

    /** The web-book shelf: book_uuid → the book's fields as sent, plus update_date. */
    val webShelf: MutableMap<String, MutableMap<String, Any?>> = LinkedHashMap()

    /** Version of the web-book shelf; a client holding another one gets the whole shelf. */
    var webShelfVersion: String = "1"

    /** Chapters read, summed over every report. */
    var chapterNum: Int = 0

    /** Reading positions of books opened from search, by book_uuid. */
    val searchHistory: MutableMap<String, Map<String, String>> = LinkedHashMap()

    /** Book main ids the user has read to the end. */
    val readDone: MutableSet<String> = HashSet()

    /** Bookmarks by id, oldest first; deleting one removes it. */
    val bookmarks: MutableMap<String, Map<String, Any>> = LinkedHashMap()

    /** Hot lists: each entry holds update_date and its own fields. */
    val hitWords: MutableList<Map<String, String>> = ArrayList()
    val hitBooks: MutableList<Map<String, String>> = ArrayList()
    val hitBookSources: MutableList<Map<String, String>> = ArrayList()

    /** Books (name|author) whose shelf uuid the server accepts as is. */
    val acceptedBooks: MutableSet<String> = HashSet()

    var xunFeiKey: String = ""
    /** Offline voices by id: value, path, path2 and is_vip. */
    val offlineVoices: MutableMap<String, Map<String, Any>> = HashMap()
    var baiduKey: String = ""

    /** says_id → users' likes count. */
    val sayLikes: MutableMap<String, Int> = HashMap()

    /** The source-book shelf: book_uuid → the book's fields as the shelf list sends them. */
    val meshShelf: MutableMap<String, MutableMap<String, String>> = LinkedHashMap()

    /** Version of the source-book shelf; a client holding another one gets the whole shelf. */
    var meshShelfVersion: String = "1"

    /** The offline voice engine's install file, served at v3/config/tts_engine. */
    var ttsEngine: ByteArray? = null

    /**
     * The voice lists the server's voice configuration gives, by list name (xunfei_offline_yinse,
     * baidu_offline_yinse, merge_online_yinse); a list not put here is left out of the answer.
     */
    val ttsVoices: MutableMap<String, List<Map<String, Any>>> = LinkedHashMap()

    /** Fonts offered for download, in order: font_id, font_name and the font file's bytes. */
    val fonts: MutableList<Triple<String, String, ByteArray>> = ArrayList()

    /**
     * What the server offers by default for listening: a few offline voices (their files served at
     * v3/config/voice_file) and the offline engine's install file.
     */
    fun holdDefaultVoices() {
        ttsEngine = "offline voice engine".toByteArray()
        ttsVoices["xunfei_offline_yinse"] = listOf(
            mapOf("id" to "xf_xiaoyan", "name" to "小燕", "down_url" to "xiaoyan.jet", "down_txt_url" to "common.jet"),
            mapOf("id" to "xf_xiaofeng", "name" to "小峰", "down_url" to "xiaofeng.jet", "down_txt_url" to "common.jet")
        )
        ttsVoices["baidu_offline_yinse"] = listOf(
            mapOf("id" to "bd_xiaomei", "name" to "度小美", "down_url" to "bd_etts_xiaomei.dat", "down_txt_url" to "bd_etts_text.dat")
        )
    }

    fun reset() {
        searchWords.clear(); groups.clear(); slogan = ""; weekReadTime = 0
        webShelf.clear(); webShelfVersion = "1"; chapterNum = 0; searchHistory.clear(); readDone.clear()
        bookmarks.clear(); hitWords.clear(); hitBooks.clear(); hitBookSources.clear(); acceptedBooks.clear()
        xunFeiKey = ""; baiduKey = ""; offlineVoices.clear(); sayLikes.clear()
        meshShelf.clear(); meshShelfVersion = "1"; fonts.clear(); ttsEngine = null; ttsVoices.clear()
        holdDefaultVoices()
    }
}

object BookRoutes {

    private fun today(): String = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US)
        .format(java.util.Date())

    private fun required(request: StubRequest, name: String): String {
        val value = request.param(name)
        if (value.isNullOrEmpty()) throw ApiError(400, "missing $name")
        return value
    }

    /** Entries updated after the date the client sent (all when it sent none), oldest first. */
    private fun after(list: List<Map<String, String>>, request: StubRequest): Map<String, Any> {
        val since = request.param("update_date").orEmpty()
        return mapOf("list" to list.filter { (it["update_date"] ?: "") > since }.sortedBy { it["update_date"] })
    }

    /** A voice's file names given alone are served by this server (v3/config/voice_file). */
    private fun voiceFileUrls(server: StubServer, voice: Map<String, Any>): Map<String, Any> = voice.mapValues { (key, value) ->
        if (key.startsWith("down_") && value is String && !value.contains("://")) server.url + "v3/config/voice_file?name=" + value else value
    }

    fun register(server: StubServer) {
        BookData.reset()

        server.route("v1/search/like_word") { request ->
            val key = request.param("keyword").orEmpty()
            mapOf("word_list" to if (key.isEmpty()) emptyList() else BookData.searchWords.filter { it.contains(key) })
        }

        server.route("v1/book_shelf/group_list") {
            mapOf("group_list" to BookData.groups.map { (id, name) ->
                mapOf("group_id" to id, "group_name" to name, "book_count" to BookData.meshShelf.values
                    .count { it["group_id"] == id && it["delete_date"].isNullOrEmpty() }.toString())
            })
        }

        server.route("v1/book_shelf/add_group") { request ->
            val name = required(request, "group_name")
            if (BookData.groups.containsValue(name)) throw ApiError(409, "group exists: $name")
            val id = ((BookData.groups.keys.mapNotNull { it.toIntOrNull() }.maxOrNull() ?: 0) + 1).toString()
            BookData.groups[id] = name
            mapOf("group_info" to mapOf("group_id" to id, "group_name" to name, "book_count" to "0"))
        }

        server.route("v1/book_shelf/slogan") {
            mapOf("slogan" to BookData.slogan, "week_read_time" to BookData.weekReadTime)
        }

        server.route("v1/book_read/read_chapter_num") { request ->
            BookData.chapterNum += request.param("chapter_num")?.toIntOrNull() ?: 0
            BookData.chapterNum.toString()
        }

        server.route("v1/book_read/search_read_history") { request ->
            val id = required(request, "book_uuid")
            BookData.searchHistory[id] = listOf("book_url", "chapter_id", "chapter_page", "read_percent")
                .associateWith { request.param(it).orEmpty() }
            id
        }

        // Tags a web book on the shelf with a group.
        server.route("v1/book_read/web_read_history") { request ->
            val book = BookData.webShelf[required(request, "book_uuid")] ?: throw ApiError(404, "no such book")
            book["group_id"] = request.param("group_id").orEmpty()
            book["tag"] = request.param("tag").orEmpty()
            book["update_date"] = today()
            "ok"
        }

        server.route("v1/book_read/read_done") { request ->
            mapOf("is_read_done" to BookData.readDone.contains(request.param("book_main_id").orEmpty()))
        }

        server.route("v2/web_book_shelf/add") { request ->
            val id = required(request, "book_uuid")
            val book = linkedMapOf<String, Any?>(
                "uuid" to id,
                "book_uuid" to id,
                "name" to request.param("name").orEmpty(),
                "cover" to request.param("cover").orEmpty(),
                "book_url" to request.param("book_url").orEmpty(),
                "chapter_id" to (request.param("chapter_id")?.toIntOrNull() ?: 0),
                "chapter_page" to (request.param("chapter_page")?.toIntOrNull() ?: 0),
                "read_percent" to request.param("read_percent").orEmpty(),
                "delete_date" to "",
                "update_date" to today()
            )
            BookData.webShelf[id] = book
            book
        }

        // Books changed after last_update_time; a client with another version gets them all.
        server.route("v2/web_book_shelf/list") { request ->
            val since = request.param("last_update_time").orEmpty()
            val full = request.param("version") != BookData.webShelfVersion
            mapOf(
                "book_shelf_list" to BookData.webShelf.values.filter {
                    full || (it["update_date"] as String) > since
                },
                "version" to BookData.webShelfVersion
            )
        }

        server.route("v1/book_read/del_bookmark") { request ->
            val id = required(request, "id")
            if (BookData.bookmarks.remove(id) == null) throw ApiError(404, "no such bookmark")
            id
        }

        server.route("v3/config/hit_search_word") { request -> after(BookData.hitWords, request) }
        server.route("v3/config/hit_book") { request -> after(BookData.hitBooks, request) }
        server.route("v3/config/hit_book_source") { request -> after(BookData.hitBookSources, request) }

        server.route("v2/book_shelf/check_web_book") { request ->
            mapOf("is_save" to BookData.acceptedBooks.contains(
                request.param("name").orEmpty() + "|" + request.param("author").orEmpty()
            ))
        }

        server.route("v3/config/app_config") {
            mapOf(
                "xunfei_offline" to mapOf("app_key" to BookData.xunFeiKey),
                "baidu_offline" to mapOf("app_key" to BookData.baiduKey)
            )
        }

        server.route("v3/config/offline_voice") { request ->
            val id = required(request, "id")
            mapOf("voice" to (BookData.offlineVoices[id] ?: throw ApiError(404, "no voice $id")))
        }

        server.route("v3/config/voice_file") { request ->
            ("offline voice " + required(request, "name")).toByteArray()
        }

        server.route("v3/config/tts_engine") {
            BookData.ttsEngine ?: throw ApiError(404, "no engine file")
        }

        // The voice configuration: the voice lists, and the offline engine's address once there is an engine file.
        server.route("v3/config/get_ts_list") {
            mapOf(
                "tts_list" to LinkedHashMap(BookData.ttsVoices).mapValues { (_, list) -> list.map { voiceFileUrls(server, it) } },
                "tts_config" to mapOf("xunfei_offline" to BookData.ttsEngine?.let { mapOf("download" to server.url + "v3/config/tts_engine") })
            )
        }

        server.route("v1/font/list") {
            mapOf("font_list" to BookData.fonts.map { (id, name, _) ->
                mapOf("font_id" to id, "font_name" to name, "down_url" to server.url + "v1/font/file?font_id=" + id)
            })
        }

        // The font file itself, sent as it is.
        server.route("v1/font/file") { request ->
            val id = required(request, "font_id")
            BookData.fonts.firstOrNull { it.first == id }?.third ?: throw ApiError(404, "no font $id")
        }

        server.route("v1/says/like_says") { request ->
            val id = required(request, "says_id")
            BookData.sayLikes[id] = (BookData.sayLikes[id] ?: 0) + 1
            BookData.sayLikes[id].toString()
        }

        server.route("v1/says/delete_like_says") { request ->
            val id = required(request, "says_id")
            BookData.sayLikes[id] = maxOf(0, (BookData.sayLikes[id] ?: 0) - 1)
            BookData.sayLikes[id].toString()
        }

        // The source-book shelf: adds (or replaces) a book sent from the device; a new row gets the server's id.
        server.route("v2/book_shelf/add_web_book_shelf") { request ->
            val id = required(request, "book_uuid")
            val book = BookData.meshShelf.getOrPut(id) {
                // group_id "0": in no group, as the app's shelf queries read it
                linkedMapOf("book_main_id" to "${BookData.meshShelf.size + 1}", "create_date" to today(), "istop" to "0",
                    "group_id" to "0", "group_name" to "")
            }
            book["lib_type"] = "1"
            book["book_uuid"] = id
            book["name"] = required(request, "name")
            book["author"] = request.param("author").orEmpty()
            listOf("cover", "book_url", "toc_url", "source_user_id", "last_update_content", "read_percent", "book_type")
                .forEach { book[it] = request.param(it).orEmpty() }
            book["last_read_chapter"] = request.param("chapter_title").orEmpty()
            book["delete_date"] = ""
            book["last_update_time"] = today()
            book
        }

        // Books changed after last_update_time; a client with another version gets them all.
        server.route("v2/book_shelf/my_web_shelf") { request ->
            val since = request.param("last_update_time").orEmpty()
            val full = since.isEmpty() || request.param("version") != BookData.meshShelfVersion
            mapOf(
                "shelf_list" to BookData.meshShelf.values.filter { full || (it["last_update_time"] ?: "") > since },
                "version" to BookData.meshShelfVersion
            )
        }

        server.route("v2/book_shelf/modify_web_book_shelf") { request ->
            val book = meshBook(required(request, "book_uuid"))
            request.param("last_update_content")?.let { book["last_update_content"] = it }
            book["last_update_time"] = today()
            "ok"
        }

        // Deleted books stay in the list with their delete date, so other devices drop them too.
        server.route("v1/book_shelf/del_web_book_shelf") { request ->
            required(request, "book_uuid").split(",").filter { it.isNotEmpty() }.forEach {
                val book = meshBook(it)
                book["delete_date"] = today()
                book["last_update_time"] = today()
            }
            "ok"
        }

        server.route("v1/book_shelf/set_web_book_top") { request ->
            val book = meshBook(required(request, "book_uuid"))
            book["istop"] = if (request.param("type") == "1") "1" else "0"
            book["last_update_time"] = today()
            "ok"
        }

        server.route("v1/book_shelf/update_book_type") { request ->
            val book = meshBook(required(request, "book_uuid"))
            book["book_type"] = required(request, "book_type")
            book["last_update_time"] = today()
            "ok"
        }

        // Moves books into a group; an empty group_id or "0" takes them out of their group.
        server.route("v1/book_shelf/add_book_to_group") { request ->
            val groupId = request.param("group_id").orEmpty().ifEmpty { "0" }
            val groupName = if (groupId == "0") "" else BookData.groups[groupId] ?: throw ApiError(404, "no such group")
            required(request, "book_uuid").split(",").filter { it.isNotEmpty() }.forEach {
                val book = meshBook(it)
                book["group_id"] = groupId
                book["group_name"] = groupName
                book["last_update_time"] = today()
            }
            "ok"
        }

        server.route("v1/book_shelf/edit_group") { request ->
            val id = required(request, "group_id")
            if (!BookData.groups.containsKey(id)) throw ApiError(404, "no such group")
            val name = required(request, "name")
            BookData.groups[id] = name
            BookData.meshShelf.values.filter { it["group_id"] == id }.forEach {
                it["group_name"] = name
                it["last_update_time"] = today()
            }
            "ok"
        }

        // Books of a deleted group go back to the shelf, ungrouped.
        server.route("v1/book_shelf/del_group") { request ->
            val id = required(request, "group_id")
            BookData.groups.remove(id) ?: throw ApiError(404, "no such group")
            BookData.meshShelf.values.filter { it["group_id"] == id }.forEach {
                it["group_id"] = "0"
                it["group_name"] = ""
                it["last_update_time"] = today()
            }
            "ok"
        }

        // Removes a web book from the user's web-book shelf (kept with its delete date).
        server.route("v1/book_shelf/del_search_book_shelf") { request ->
            val book = BookData.webShelf[required(request, "book_uuid")] ?: throw ApiError(404, "no such book")
            book["delete_date"] = today()
            book["update_date"] = today()
            "ok"
        }

        server.route("v1/book_read/add_bookmark") { request ->
            val bookId = required(request, "book_uuid")
            val chapterId = required(request, "chapter_uuid")
            val id = ((BookData.bookmarks.keys.mapNotNull { it.toIntOrNull() }.maxOrNull() ?: 0) + 1).toString()
            BookData.bookmarks[id] = mapOf(
                "id" to id, "bookId" to bookId, "chapterId" to chapterId,
                "chapterName" to request.param("chapter_name").orEmpty(),
                "content" to request.param("chapter_page").orEmpty(), "createTime" to today()
            )
            id
        }

        // A book's bookmarks, 20 a page from page 1.
        server.route("v1/book_read/bookmark_list") { request ->
            val bookId = required(request, "book_uuid")
            val page = request.param("page")?.toIntOrNull() ?: 1
            val marks = BookData.bookmarks.values.filter { it["bookId"] == bookId }
            mapOf("list" to marks.drop((page - 1) * 20).take(20))
        }
    }

    private fun meshBook(id: String): MutableMap<String, String> =
        BookData.meshShelf[id] ?: throw ApiError(404, "no such book: $id")
}
