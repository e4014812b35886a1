// Stands in for the third-party novel and film websites that book, film and RSS sources point at:
// a small site on 127.0.0.1 with its own books (invented text) — a search results page (GET and
// POST), book detail pages, tables of contents over two pages, chapters as HTML, a JSON API for
// the same books, an RSS feed of new chapters, a film JSON API and a web search engine's results
// page. htmlSource() / jsonSource() / comicSource() / audioSource() / htmlSourceJson() / filmSourceJson()
// give source definitions whose rules read this site, for a base URL from start(), each source under
// its own address; officialSources() / officialFilmSources() give them as the backend offers them.
// The comic and audio sources search and explore their own books (type=comic, type=audio).
package stub.booksite

import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.rule.BookInfoRule
import com.brivotor.frame.data.entities.rule.ContentRule
import com.brivotor.frame.data.entities.rule.ExploreRule
import com.brivotor.frame.data.entities.rule.SearchRule
import com.brivotor.frame.data.entities.rule.TocRule
import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Collections
import java.util.concurrent.Executors

object BookSite {

    class Book(val id: Int, val name: String, val author: String, val kind: String, val intro: String,
               val chapters: List<Pair<String, List<String>>>)

    class Film(val id: Int, val name: String, val director: String, val year: String,
               val episodes: Map<String, List<String>>)

    val books = listOf(
        Book(1, "青石巷", "林远舟", "都市", "老城改造那年，修钟表的少年在青石巷里捡到一只不走的怀表。",
            listOf(
                "第一章 不走的怀表" to listOf("雨停的时候，巷口的钟表铺还亮着灯。", "阿远把那只怀表放在柜台上，表针停在三点十七分。"),
                "第二章 旧邮票" to listOf("表壳里夹着一张泛黄的邮票，邮戳上的地名已经没人记得。", "他决定去城北的档案馆问一问。"),
                "第三章 档案馆" to listOf("档案馆的管理员戴着厚眼镜，翻了半天才找到那一页。", "纸上写着：青石巷七号，一九八三年。")
            )),
        Book(2, "雾中灯塔", "苏晚", "悬疑", "海岛上的灯塔每到雾夜便会多亮一盏灯，守塔人却说那里从来只有一盏。",
            listOf(
                "第一章 第二盏灯" to listOf("雾从海面上升起来，灯塔顶上亮起了两点光。", "守塔人老周说，他只点了一盏。"),
                "第二章 航海日志" to listOf("日志的最后一页被撕掉了，只剩下半行字。", "“北偏东，十二海里”。")
            )),
        Book(3, "星河渡口", "陈北", "科幻", "最后一班星际渡船起航前，船长收到了一封来自十年后的信。",
            listOf(
                "第一章 来信" to listOf("信封上的日期比今天晚了整整十年。", "船长把信读了三遍，然后下令推迟起航。")
            ))
    )

    /** Books of the audio and comic sources; they have detail, contents and chapter pages but stay out of
     *  the text searches, the ranking and the feed. */
    val mediaBooks = listOf(
        // An audiobook: each chapter page names one sound file (a short silent WAV served here).
        Book(4, "夜航电台", "沈听", "有声", "深夜电台的主持人每晚读一封没有署名的来信。",
            listOf("第1集 第一封信" to emptyList(), "第2集 回信" to emptyList(), "第3集 署名" to emptyList())),
        // A comic: each chapter page shows its pictures (small PNGs served here), one <img> a page.
        Book(5, "纸飞机", "许青", "漫画", "一架纸飞机从教室窗口飞出去，落进了三十年后的操场。",
            listOf("第1话 起飞" to listOf("1", "2", "3"), "第2话 降落" to listOf("1", "2")))
    )

    val films = listOf(
        Film(7, "山海旅店", "周衡", "2024", linkedMapOf(
            "线路一" to listOf("第1集", "第2集"),
            "线路二" to listOf("第1集")
        ))
    )

    private val gson = Gson()
    private var server: HttpServer? = null

    /** Every request path received, oldest first (with the query). */
    val received: MutableList<String> = Collections.synchronizedList(ArrayList())

    @Volatile
    var baseUrl: String = ""
        private set

    /** Starts the site once (port 0: a free one) and returns its base URL without a trailing slash. */
    @JvmStatic
    @Synchronized
    fun start(): String {
        if (server != null) return baseUrl
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        http.executor = Executors.newCachedThreadPool()
        http.createContext("/") { handle(it) }
        http.start()
        server = http
        baseUrl = "http://127.0.0.1:${http.address.port}"
        return baseUrl
    }

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.path
            received.add(ex.requestURI.toString())
            val query = params(ex.requestURI.rawQuery)
            if (ex.requestMethod == "POST") {
                query.putAll(params(ex.requestBody.readBytes().toString(Charsets.UTF_8)))
            }
            val answer = route(path, query)
            val media = media(path)
            if (media != null) {
                ex.responseHeaders.add("Content-Type", media.first)
                ex.sendResponseHeaders(200, media.second.size.toLong())
                ex.responseBody.write(media.second)
            } else if (answer == null) {
                reply(ex, 404, "text/html", "<html><body>404</body></html>")
            } else {
                reply(ex, 200, answer.first, answer.second)
            }
        } catch (e: Exception) {
            reply(ex, 500, "text/plain", e.toString())
        } finally {
            ex.close()
        }
    }

    private fun reply(ex: HttpExchange, code: Int, type: String, text: String) {
        val bytes = text.toByteArray(Charsets.UTF_8)
        ex.responseHeaders.add("Content-Type", "$type; charset=utf-8")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private fun params(raw: String?): MutableMap<String, String> {
        val map = HashMap<String, String>()
        raw?.split("&")?.filter { it.contains("=") }?.forEach {
            map[URLDecoder.decode(it.substringBefore("="), "UTF-8")] = URLDecoder.decode(it.substringAfter("="), "UTF-8")
        }
        return map
    }

    private fun html(body: String) = "text/html" to "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>$body</body></html>"

    private fun json(value: Any) = "application/json" to gson.toJson(value)

    // The books of one source: the text books, or by `type` the comics or the audiobooks.
    private fun pool(type: String?): List<Book> = when (type) {
        "comic" -> mediaBooks.filter { it.kind == "漫画" }
        "audio" -> mediaBooks.filter { it.kind == "有声" }
        else -> books
    }

    private fun find(key: String?, type: String? = null): List<Book> {
        if (key.isNullOrEmpty()) return emptyList()
        return pool(type).filter { it.name.contains(key) || it.author.contains(key) }
    }

    private fun route(path: String, q: Map<String, String>): Pair<String, String>? {
        Regex("/book/(\\d+)\\.html").matchEntire(path)?.let { m -> return bookPage(m.groupValues[1].toInt()) }
        Regex("/book/(\\d+)/(index_(\\d+)\\.html)?").matchEntire(path)?.let { m ->
            return tocPage(m.groupValues[1].toInt(), m.groupValues[3].toIntOrNull() ?: 1)
        }
        Regex("/book/(\\d+)/(\\d+)\\.html").matchEntire(path)?.let { m ->
            return chapterPage(m.groupValues[1].toInt(), m.groupValues[2].toInt())
        }
        Regex("/api/book/(\\d+)").matchEntire(path)?.let { m -> return apiBook(m.groupValues[1].toInt()) }
        Regex("/api/chapter/(\\d+)/(\\d+)").matchEntire(path)?.let { m ->
            return apiChapter(m.groupValues[1].toInt(), m.groupValues[2].toInt())
        }
        Regex("/film/detail/(\\d+)").matchEntire(path)?.let { m -> return filmDetail(m.groupValues[1].toInt()) }
        Regex("/film/play/(\\d+)/([^/]+)/(\\d+)").matchEntire(path)?.let { m ->
            return filmPlay(m.groupValues[1].toInt(), m.groupValues[2], m.groupValues[3].toInt())
        }
        return when (path) {
            "/search" -> searchPage(find(q["q"] ?: q["searchkey"], q["type"]), q["page"]?.toIntOrNull() ?: 1)
            "/rank" -> searchPage(if ((q["page"]?.toIntOrNull() ?: 1) == 1) pool(q["type"]) else emptyList(), 1)
            "/api/search" -> apiSearch(find(q["key"]))
            "/rss" -> feed()
            "/sources.json" -> json(listOf(htmlSource(), jsonSource()))
            "/web/search" -> webSearch(q["q"] ?: "", q["first"]?.toIntOrNull() ?: 0)
            "/film/search" -> json(mapOf("list" to films.filter { it.name.contains(q["wd"] ?: "\u0000") }.map {
                mapOf("vod_id" to it.id, "vod_name" to it.name, "vod_pic" to "/film/pic/${it.id}.jpg")
            }))
            else -> null
        }
    }

    // Results show the author with a label the source's regex removes; page 2 and later are empty.
    private fun searchPage(found: List<Book>, page: Int): Pair<String, String> {
        val items = if (page > 1) "" else found.joinToString("") {
            "<li><span class=\"s1\">[${it.kind}]</span><span class=\"s2\"><a href=\"/book/${it.id}.html\">${it.name}</a></span>" +
                "<span class=\"s3\"><a href=\"/book/${it.id}/3.html\">${it.chapters.last().first}</a></span>" +
                "<span class=\"s4\">作者：${it.author}</span><span class=\"s7\">连载</span></li>"
        }
        return html("<div class=\"search-title\">搜索结果</div><div class=\"novelslistss\"><ul>$items</ul></div>")
    }

    // A web search engine's results (the shape of Bing's list): the books whose name the query holds,
    // each linking its table of contents; the first page only.
    private fun webSearch(query: String, first: Int): Pair<String, String> {
        val found = if (first > 0) emptyList() else books.filter { query.contains(it.name) }
        return html("<ol id=\"b_results\">" + found.joinToString("") {
            "<li class=\"b_algo\"><h2><a href=\"$baseUrl/book/${it.id}/\">${it.name}最新章节</a></h2></li>"
        } + "</ol>")
    }

    private fun bookPage(id: Int): Pair<String, String>? {
        val b = (books + mediaBooks).find { it.id == id } ?: return null
        val last = b.chapters.size
        return html(
            "<div id=\"maininfo\"><div id=\"fmimg\"><img src=\"/cover/${b.id}.jpg\"></div>" +
                "<div id=\"info\"><h1>${b.name}</h1><p>作&nbsp;&nbsp;者：${b.author}</p><p>类&nbsp;&nbsp;别：${b.kind}</p>" +
                "<p>更新时间：2026-03-0${b.id}</p><p>最新章节：<a href=\"/book/${b.id}/$last.html\">${b.chapters.last().first}</a></p></div>" +
                "<div id=\"intro\"><p>${b.intro}</p></div><a class=\"toc\" href=\"/book/${b.id}/\">全部章节</a></div>"
        )
    }

    // Two chapters a page; a "下一页" link leads to the next page of the table of contents. The
    // name and the lists stand where novel sites put them, for the web crawl's generic parsers.
    private fun tocPage(id: Int, page: Int): Pair<String, String>? {
        val b = (books + mediaBooks).find { it.id == id } ?: return null
        val from = (page - 1) * 2
        if (from >= b.chapters.size) return null
        val items = b.chapters.withIndex().drop(from).take(2).joinToString("") { (i, c) ->
            "<dd><a href=\"/book/${b.id}/${i + 1}.html\">${c.first}</a></dd>"
        }
        val next = if (from + 2 < b.chapters.size) "<a href=\"/book/${b.id}/index_${page + 1}.html\">下一页</a>" else ""
        return html("<div id=\"info\"><h1>${b.name}</h1></div><div id=\"list\"><dl>$items</dl></div><div class=\"listpage\">$next</div>")
    }

    // The site stamps a line of its own into every chapter; the sources' replace regex removes it.
    private fun chapterPage(id: Int, n: Int): Pair<String, String>? {
        val b = (books + mediaBooks).find { it.id == id } ?: return null
        val c = b.chapters.getOrNull(n - 1) ?: return null
        if (b.kind == "有声") return html("<h1>${c.first}</h1><audio src=\"$baseUrl/audio/$id/$n.wav\"></audio>")
        if (b.kind == "漫画") return html("<h1>${c.first}</h1><div id=\"content\">" +
            c.second.joinToString("") { "<img src=\"$baseUrl/comic/$id/$n/$it.png\">" } + "</div>")
        val text = c.second.joinToString("<br/>") { "&nbsp;&nbsp;&nbsp;&nbsp;$it" }
        return html("<div class=\"bookname\"><h1>${c.first}</h1></div><div id=\"content\">$text<br/>（本站首发：渡口书屋）</div>")
    }

    // Sound files (the audiobooks' chapters and the films' episode streams): one second of 8 kHz
    // 16-bit mono silence, as a WAV; pictures: a 2x3 grey PNG; covers: a 3x4 JPEG of one colour.
    private fun media(path: String): Pair<String, ByteArray>? {
        if (Regex("/(audio|film/media/\\d+)/\\d+/\\d+\\.wav").matches(path)) {
            val data = 16000
            val head = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN)
                .put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray()).putInt(16)
                .putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
                .put("data".toByteArray()).putInt(data)
            return "audio/wav" to head.array() + ByteArray(data)
        }
        if (Regex("/comic/\\d+/\\d+/\\d+\\.png").matches(path)) {
            return "image/png" to picture(2, 3, 0x808080, "png")
        }
        Regex("/(cover|film/pic)/(\\d+)\\.jpg").matchEntire(path)?.let {
            // A book's or a film's cover: a plain block of one colour, a colour for each book or film.
            val colour = listOf(0x4F7CAC, 0xC0504D, 0x9BBB59, 0x8064A2, 0xF79646)[it.groupValues[2].toInt() % 5]
            return "image/jpeg" to picture(3, 4, colour, "jpg")
        }
        return null
    }

    /** A [width] x [height] picture of one [colour], in ImageIO's [format]. */
    private fun picture(width: Int, height: Int, colour: Int, format: String): ByteArray {
        val bitmap = java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB)
        for (x in 0 until width) for (y in 0 until height) bitmap.setRGB(x, y, colour)
        val out = java.io.ByteArrayOutputStream()
        javax.imageio.ImageIO.write(bitmap, format, out)
        return out.toByteArray()
    }

    private fun apiSearch(found: List<Book>) = json(mapOf("code" to 0, "data" to mapOf("list" to found.map {
        mapOf("id" to it.id, "title" to it.name, "author" to it.author, "kind" to it.kind, "intro" to it.intro,
            "cover" to "/cover/${it.id}.jpg", "words" to it.chapters.sumOf { c -> c.second.sumOf { p -> p.length } })
    })))

    private fun apiBook(id: Int): Pair<String, String>? {
        val b = books.find { it.id == id } ?: return null
        return json(mapOf("code" to 0, "data" to mapOf(
            "id" to b.id, "title" to b.name, "author" to b.author, "kind" to b.kind, "intro" to b.intro,
            "chapters" to b.chapters.mapIndexed { i, c -> mapOf("name" to c.first, "no" to i + 1) }
        )))
    }

    private fun apiChapter(id: Int, n: Int): Pair<String, String>? {
        val b = books.find { it.id == id } ?: return null
        val c = b.chapters.getOrNull(n - 1) ?: return null
        return json(mapOf("code" to 0, "data" to mapOf("title" to c.first, "content" to c.second.joinToString("\n"))))
    }

    private fun filmDetail(id: Int): Pair<String, String>? {
        val f = films.find { it.id == id } ?: return null
        return json(mapOf("data" to mapOf(
            "name" to f.name, "director" to f.director, "year" to f.year,
            "playList" to f.episodes.map { (title, eps) ->
                mapOf("title" to title, "list" to eps.mapIndexed { i, e -> mapOf("name" to e, "url" to "/film/play/${f.id}/$title/${i + 1}") })
            }
        )))
    }

    // An episode's play page: the address of its stream (a sound file served here), which the film
    // source's playUrl rule reads.
    private fun filmPlay(id: Int, title: String, n: Int): Pair<String, String>? {
        val f = films.find { it.id == id } ?: return null
        val line = f.episodes.keys.indexOf(title)
        if (f.episodes[title]?.getOrNull(n - 1) == null) return null
        return json(mapOf("url" to "/film/media/${f.id}/${line + 1}/$n.wav"))
    }

    // An RSS 2.0 feed of the newest chapters; descriptions carry escaped HTML with a cover picture.
    private fun feed(): Pair<String, String> {
        val items = books.joinToString("") { b ->
            val n = b.chapters.size
            "<item><title>${b.name} ${b.chapters.last().first}</title><link>/book/${b.id}/$n.html</link>" +
                "<pubDate>Mon, 0${b.id} Mar 2026 08:00:00 GMT</pubDate>" +
                "<description>&lt;img src=\"/cover/${b.id}.jpg\"&gt;&lt;p&gt;${b.intro}&lt;/p&gt;</description></item>"
        }
        return "application/rss+xml" to "<?xml version=\"1.0\" encoding=\"utf-8\"?><rss version=\"2.0\"><channel>" +
            "<title>渡口书屋更新</title>$items</channel></rss>"
    }

    // ---- sources whose rules read this site ----

    /** An HTML source written with the jsoup step rules, a ## regex and a script rule. */
    @JvmStatic
    fun htmlSource(base: String = start()): BookSource = BookSource(
        bookSourceMainId = "$base#html",
        bookSourceName = "渡口书屋",
        bookSourceUrl = base,
        miBookSourceUrl = base,
        searchUrl = "$base/search?q={{key}}&page={{page}}",
        exploreUrl = "排行::$base/rank?page={{page}}",
        ruleSearch = SearchRule(
            bookList = "class.novelslistss@tag.li",
            name = "class.s2@text",
            author = "class.s4@text##作者：",
            kind = "class.s1@text##[\\[\\]]&&class.s7@text",
            lastChapter = "class.s3@text",
            bookUrl = "class.s2@tag.a@href",
            coverUrl = "class.s2@tag.a@href<js>result.replace(/\\/book\\/(\\d+)\\.html/, '/cover/$1.jpg')</js>"
        ),
        ruleExplore = ExploreRule(
            bookList = "class.novelslistss@tag.li",
            name = "tag.a.0@text",
            author = "class.s4@text##作者：",
            bookUrl = "tag.a.0@href"
        ),
        ruleBookInfo = BookInfoRule(
            init = "id.maininfo",
            name = "id.info@h1@text",
            author = "id.info@tag.p.0@text##作\\s*者：",
            kind = "id.info@tag.p.1@text##类\\s*别：",
            updateTime = "id.info@tag.p.2@text##更新时间：",
            lastChapter = "id.info@tag.p.3@a@text",
            intro = "id.intro@text",
            coverUrl = "id.fmimg@img@src",
            tocUrl = "class.toc@href"
        ),
        ruleToc = TocRule(
            chapterList = "id.list@tag.dd",
            chapterName = "tag.a@text",
            chapterUrl = "tag.a@href",
            nextTocUrl = "text.下一页@href"
        ),
        ruleContent = ContentRule(
            content = "id.content@html",
            replaceRegex = "（本站首发：[^）]*）"
        )
    )

    /** A JSON source written with JSONPath rules; the search goes by POST. */
    @JvmStatic
    fun jsonSource(base: String = start()): BookSource = BookSource(
        bookSourceMainId = "$base#json",
        bookSourceName = "渡口书屋接口",
        bookSourceUrl = "$base/api",
        miBookSourceUrl = "$base/api",
        searchUrl = "$base/api/search,{\"method\":\"POST\",\"body\":\"key={{key}}\"}",
        ruleSearch = SearchRule(
            bookList = "$.data.list[*]",
            name = "$.title",
            author = "$.author",
            kind = "$.kind",
            intro = "$.intro",
            wordCount = "$.words",
            coverUrl = "$.cover",
            bookUrl = "/api/book/{$.id}"
        ),
        ruleBookInfo = BookInfoRule(
            name = "$.data.title",
            author = "$.data.author",
            intro = "$.data.intro"
        ),
        ruleToc = TocRule(
            chapterList = "$.data.chapters[*]",
            chapterName = "$.name",
            chapterUrl = "<js>baseUrl.replace('/api/book/', '/api/chapter/') + '/' + result.get('no')</js>"
        ),
        ruleContent = ContentRule(content = "$.data.content")
    )

    /** An audio content source (type 1): the HTML source's rules, with the chapter's sound file as its content. */
    @JvmStatic
    fun audioSource(base: String = start()): BookSource = htmlSource(base).copy(
        bookSourceMainId = "$base#audio", bookSourceName = "渡口电台", bookSourceType = 1, indexSourceType = "2",
        bookSourceUrl = "$base/audio", miBookSourceUrl = "$base/audio",
        searchUrl = "$base/search?type=audio&q={{key}}&page={{page}}", exploreUrl = "有声::$base/rank?type=audio&page={{page}}",
        ruleContent = ContentRule(content = "tag.audio@src")
    )

    /** A comic content source (type 2): the HTML source's rules, with the chapter's pictures as its content. */
    @JvmStatic
    fun comicSource(base: String = start()): BookSource = htmlSource(base).copy(
        bookSourceMainId = "$base#comic", bookSourceName = "渡口漫画", bookSourceType = 2, indexSourceType = "2",
        bookSourceUrl = "$base/comic", miBookSourceUrl = "$base/comic",
        searchUrl = "$base/search?type=comic&q={{key}}&page={{page}}", exploreUrl = "漫画::$base/rank?type=comic&page={{page}}",
        ruleContent = ContentRule(content = "id.content@html")
    )

    /** All of the site's book sources (text, JSON, comic, audio) as the backend offers its official ones:
     *  the app's source shape with the backend's id (mmSourceId), version and source kind. */
    @JvmStatic
    fun officialSources(base: String = start()): List<MutableMap<String, Any?>> =
        listOf(htmlSource(base), jsonSource(base), comicSource(base), audioSource(base)).map { source ->
            @Suppress("UNCHECKED_CAST")
            (gson.fromJson(gson.toJson(source), MutableMap::class.java) as MutableMap<String, Any?>).apply {
                put("mmSourceId", "dukou-" + source.bookSourceMainId.substringAfter("#"))
                put("version", 1)
                // index and content sources: the app opens the city's explore for those (not for content-only ones)
                put("indexSourceType", "3")
            }
        }

    /** The film source as the backend offers its official ones: with its version and the origin the
     *  backend gives its own sources (fromType "3"). */
    @JvmStatic
    fun officialFilmSources(base: String = start()): List<MutableMap<String, Any?>> {
        @Suppress("UNCHECKED_CAST")
        val film = gson.fromJson(filmSourceJson(base), MutableMap::class.java) as MutableMap<String, Any?>
        return listOf(film.apply { put("fromType", "3"); put("version", 1) })
    }

    /** The HTML source as the app imports it (JSON). */
    @JvmStatic
    fun htmlSourceJson(base: String = start()): String = gson.toJson(htmlSource(base))

    /** A film source (JSON as imported) reading the film API. */
    @JvmStatic
    fun filmSourceJson(base: String = start()): String = gson.toJson(mapOf(
        "sourceMainId" to "$base#film",
        "sourceName" to "渡口影院",
        "sourceUrl" to base,
        "miSourceUrl" to base,
        "searchUrl" to "$base/film/search?wd={{key}}",
        "exploreUrl" to "全部::$base/film/search?wd=",
        "ruleExplore" to mapOf("filmList" to "$.list[*]", "name" to "$.vod_name", "coverUrl" to "$.vod_pic",
            "filmUrl" to "/film/detail/{$.vod_id}"),
        "ruleSearch" to mapOf(
            "filmList" to "$.list[*]", "name" to "$.vod_name", "coverUrl" to "$.vod_pic",
            "filmUrl" to "/film/detail/{$.vod_id}"
        ),
        "ruleDetail" to mapOf(
            "name" to "$.data.name", "director" to "$.data.director", "year" to "$.data.year",
            "playList" to "$.data.playList[*]", "playUrl" to "$.url"
        )
    ))
}
