// Stands in for the community part of the app's own backend (find module): posts ("says") of the
// four kinds with their comments, likes, favourites and rewards, topics, columns and their
// articles, user pages, reports and the recommended RSS subscriptions. What one request sends, the
// next one answers from.
package stub.server

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong

class FindPost(val id: String, val type: Int, val uuid: String) {
    var title: String = ""
    var content: String = ""
    var images: List<String> = emptyList()
    var topicId: String = ""
    var tagId: Int = 0
    var bookIds: List<String> = emptyList()
    var awardMidou: Int = 0
    var awardTicket: Int = 0
    var awarded: Boolean = false
    var good: Boolean = false
    var best: Boolean = false
    var deleted: Boolean = false
    var readNum: Int = 0
    var createTime: String = FindData.now()
    val likes: MutableSet<String> = LinkedHashSet()
    val favs: MutableSet<String> = LinkedHashSet()
}

class FindComment(val id: String, val saysId: String, val uuid: String, val content: String) {
    /** The comment this one replies to; null for a comment on the post itself. */
    var parentId: String? = null
    var toUuid: String? = null
    var awarded: Boolean = false
    val createTime: String = FindData.now()
}

class FindTopic(val id: String, val uuid: String, val name: String) {
    var intro: String = ""
    var image: String = ""
    val favs: MutableSet<String> = LinkedHashSet()
    val createTime: String = FindData.now()
    /** A topic the operators closed takes no new discussions. */
    var enabled: Boolean = true
    var reads: Int = 0
}

class FindColumn(val id: Long, val name: String) {
    var subName: String = ""
    var intro: String = ""
    var image: String = ""
    val favs: MutableSet<String> = LinkedHashSet()
}

class FindArticle(val id: Long, val subjectId: Long, val uuid: String, val name: String, val content: String) {
    val favs: MutableSet<String> = LinkedHashSet()
    val zans: MutableSet<String> = LinkedHashSet()
    val comments: MutableList<Map<String, Any?>> = ArrayList()
    val createTime: String = FindData.now()
}

/**
 * What the community part holds; tests and runs may read or change it while the server runs.
 */
object FindData {
    private val ids = AtomicLong(1000)

    val posts: MutableMap<String, FindPost> = java.util.Collections.synchronizedMap(LinkedHashMap())
    val comments: MutableMap<String, FindComment> = java.util.Collections.synchronizedMap(LinkedHashMap())
    val topics: MutableMap<String, FindTopic> = java.util.Collections.synchronizedMap(LinkedHashMap())
    val columns: MutableMap<Long, FindColumn> = java.util.Collections.synchronizedMap(LinkedHashMap())
    val articles: MutableMap<Long, FindArticle> = java.util.Collections.synchronizedMap(LinkedHashMap())

    /** Tags of book-list requests: id → name. */
    val tags: MutableMap<Int, String> = LinkedHashMap()

    val reportReasons: MutableMap<String, String> = LinkedHashMap()

    /** Reports received: "says:<id>", "comment:<id>" or "user:<uuid>" with the reason id. */
    val reports: MutableList<Pair<String, String>> = java.util.Collections.synchronizedList(ArrayList())

    /** The recommended RSS subscriptions: name → url. */
    val rssRecommend: MutableMap<String, String> = LinkedHashMap()

    fun nextId(): Long = ids.incrementAndGet()

    fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(Date())

    fun reset() {
        posts.clear()
        comments.clear()
        topics.clear()
        columns.clear()
        articles.clear()
        tags.clear()
        reportReasons.clear()
        reports.clear()
        rssRecommend.clear()
        tags[1] = "玄幻"
        tags[2] = "言情"
        tags[3] = "悬疑"
        reportReasons["1"] = "广告"
        reportReasons["2"] = "色情低俗"
        reportReasons["3"] = "人身攻击"
        reportReasons["4"] = "其他"
    }
}

object FindRoutes {

    private fun user(request: StubRequest): String = request.login()

    private fun post(id: String?): FindPost {
        val post = FindData.posts[id] ?: throw ApiError(4004, "no such post")
        if (post.deleted) throw ApiError(4004, "the post was deleted")
        return post
    }

    /**
     * Whether the viewer follows the user. Follows are kept by the account part of the server
     * (v1/user/follow), on its accounts' "following" sets; read by name, so this part works with
     * or without that set.
     */
    private fun follows(viewer: String?, uuid: String?): Boolean {
        val account = MineData.byUuid(viewer) ?: return false
        val following = try {
            account.javaClass.getMethod("getFollowing").invoke(account) as? Set<*>
        } catch (e: NoSuchMethodException) {
            null
        }
        return following?.contains(uuid) == true
    }

    private fun userInfo(uuid: String?): Map<String, Any?> {
        val account = MineData.byUuid(uuid)
        return mapOf(
            "uuid" to uuid.orEmpty(),
            "nickname" to (account?.info?.get("nickname") ?: account?.nickname).orEmpty(),
            "avatar" to account?.info?.get("avatar").orEmpty(),
            "vip_end_date" to account?.vipEndDate.orEmpty()
        )
    }

    private fun postJson(post: FindPost, viewer: String?): Map<String, Any?> = mapOf(
        "says_id" to post.id,
        "type" to post.type.toString(),
        "uuid" to post.uuid,
        "title" to post.title,
        "content" to post.content,
        "images" to post.images,
        "comment_num" to FindData.comments.values.count { it.saysId == post.id }.toString(),
        "like_num" to post.likes.size.toString(),
        "fav_num" to post.favs.size.toString(),
        "read_num" to post.readNum.toString(),
        "had_like" to if (viewer != null && viewer in post.likes) "1" else "0",
        "had_fav" to if (viewer != null && viewer in post.favs) "1" else "0",
        "is_good" to if (post.good) "1" else "0",
        "is_best" to if (post.best) "1" else "0",
        "create_time" to post.createTime,
        "user_info" to userInfo(post.uuid),
        "booklist_tag_id" to post.tagId,
        "topic_info" to FindData.topics[post.topicId]?.let { topicJson(it, viewer) },
        "book_list" to post.bookIds.map { postBookJson(it) },
        "award_midou" to post.awardMidou,
        "award_ticket" to post.awardTicket,
        "had_award" to if (post.awarded) 1 else 0,
        "is_friend" to if (follows(viewer, post.uuid)) 1 else 0,
        "had_attention" to if (follows(viewer, post.uuid)) 1 else 0
    )

    /** A book of a post as the app reads it (BookSayBookData): the shelf row that has this book_main_id. */
    private fun postBookJson(id: String): Map<String, Any?> {
        val row = (BookData.meshShelf.values + BookData.webShelf.values).firstOrNull { it["book_main_id"]?.toString() == id }
        return mapOf(
            "book_main_id" to id,
            "name" to row?.get("name")?.toString().orEmpty(),
            "author" to row?.get("author")?.toString().orEmpty(),
            "cover" to row?.get("cover")?.toString().orEmpty(),
            "intro" to row?.get("intro")?.toString().orEmpty(),
            "finish_type" to row?.get("finish_type")?.toString().orEmpty()
        )
    }

    private fun commentJson(comment: FindComment): Map<String, Any?> = mapOf(
        "id" to comment.id,
        "says_id" to comment.saysId,
        "says_uuid" to FindData.posts[comment.saysId]?.uuid,
        "content" to comment.content,
        "create_time" to comment.createTime,
        "user_info" to userInfo(comment.uuid),
        "to_userinfo" to comment.toUuid?.let { userInfo(it) },
        "child_comment_list" to FindData.comments.values.filter { it.parentId == comment.id }.map { commentJson(it) },
        "be_award" to if (comment.awarded) 1 else 0
    )

    private fun topicJson(topic: FindTopic, viewer: String?): Map<String, Any?> = mapOf(
        "id" to topic.id,
        "uuid" to topic.uuid,
        "name" to topic.name,
        "image" to topic.image,
        "intro" to topic.intro,
        "fav_num" to topic.favs.size.toString(),
        "says_num" to FindData.posts.values.count { it.topicId == topic.id && !it.deleted }.toString(),
        "create_time" to topic.createTime,
        "status" to if (topic.enabled) "1" else "0",
        "read_num" to topic.reads.toString(),
        "had_fav" to if (viewer != null && viewer in topic.favs) 1 else 0
    )

    private fun columnUser(uuid: String): Map<String, Any?> {
        val info = userInfo(uuid)
        return mapOf("uuid" to uuid, "nickname" to info["nickname"], "avatar" to info["avatar"])
    }

    private fun articleJson(article: FindArticle, viewer: String?): Map<String, Any?> = mapOf(
        "id" to article.id,
        "uuid" to article.uuid,
        "subject_id" to article.subjectId.toString(),
        "article_name" to article.name,
        "article_content" to article.content,
        "fav" to if (viewer != null && viewer in article.favs) listOf(viewer) else emptyList(),
        "zan" to if (viewer != null && viewer in article.zans) listOf(viewer) else emptyList(),
        "fav_num" to article.favs.size,
        "zan_num" to article.zans.size,
        "comment_num" to article.comments.size,
        "last_post_time" to article.createTime,
        "user" to columnUser(article.uuid)
    )

    private fun columnJson(column: FindColumn, viewer: String?): Map<String, Any?> = mapOf(
        "id" to column.id,
        "name" to column.name,
        "sub_name" to column.subName,
        "image" to column.image,
        "intro" to column.intro,
        "article_num" to FindData.articles.values.count { it.subjectId == column.id },
        "fav_num" to column.favs.size,
        "fav" to if (viewer != null && viewer in column.favs) listOf(viewer) else emptyList(),
        "article" to FindData.articles.values.filter { it.subjectId == column.id }.take(3).map { articleJson(it, viewer) }
    )

    /** The paged-result envelope of the column calls (pageIndex, pageSize). */
    private fun <T> listResult(all: List<T>, request: StubRequest, extra: Map<String, Any?> = emptyMap()): Map<String, Any?> {
        val index = maxOf(request.int("pageIndex", 1), 1)
        val size = maxOf(request.int("pageSize", 10), 1)
        val totalPage = (all.size + size - 1) / size
        return mapOf(
            "first" to (index == 1),
            "last" to (index >= totalPage),
            "pageIndex" to index,
            "startRecord" to (index - 1) * size,
            "totalPage" to totalPage,
            "pageSize" to size,
            "totalRecord" to all.size,
            "data" to StubRequest.pageOf(all, index, size)
        ) + extra
    }

    private fun saysList(posts: List<FindPost>, request: StubRequest, viewer: String?): Map<String, Any?> =
        mapOf("says_list" to request.page(posts, 10, "page_size").map { postJson(it, viewer) })

    private fun visiblePosts(): List<FindPost> = FindData.posts.values.filter { !it.deleted }.reversed()

    private fun addComment(viewer: String, post: FindPost, content: String, parent: FindComment?): String {
        if (content.isBlank()) throw ApiError(4001, "content is required")
        val comment = FindComment(FindData.nextId().toString(), post.id, viewer, content)
        comment.parentId = parent?.let { it.parentId ?: it.id }
        comment.toUuid = parent?.uuid
        FindData.comments[comment.id] = comment
        return comment.id
    }

    private fun toggle(set: MutableSet<String>, uuid: String): String =
        if (set.remove(uuid)) "0" else { set.add(uuid); "1" }

    fun register(server: StubServer) {
        FindData.reset()
        registerPosts(server)
        registerTopics(server)
        registerUsers(server)
        registerColumns(server)
        server.route("v1/rss/recommend") { _ ->
            mapOf("list" to FindData.rssRecommend.map { (name, url) -> mapOf("name" to name, "url" to url) })
        }
    }

    private fun registerPosts(server: StubServer) {
        server.route("v1/says/says_list") { request ->
            val type = request.int("type", 3)
            val tagId = request.int("tag_id", -999)
            val posts = visiblePosts().filter {
                it.type == type && when (tagId) {
                    -999 -> true
                    0 -> it.good || it.best
                    else -> it.tagId == tagId
                }
            }
            // The circle's orders: newest first (the default), most liked and commented, the best
            // ones, or the latest replied to.
            val ordered = when (request.param("order")) {
                "hot" -> posts.sortedByDescending { p -> p.likes.size + FindData.comments.values.count { it.saysId == p.id } }
                "best" -> posts.filter { it.good || it.best }
                "reply" -> posts.sortedByDescending { p -> FindData.comments.values.lastOrNull { it.saysId == p.id }?.id?.toLong() ?: 0L }
                else -> posts
            }
            saysList(ordered, request, request.viewer())
        }

        server.route("v1/says/tag_list") { _ -> FindData.tags.map { (id, name) -> mapOf("id" to id, "tag" to name) } }

        server.route("v1/says/says_detail") { request ->
            val post = post(request.need("says_id"))
            post.readNum++
            mapOf("says_info" to postJson(post, request.viewer()))
        }

        server.route("v1/says/comment_list") { request ->
            val post = post(request.need("says_id"))
            val top = FindData.comments.values.filter { it.saysId == post.id && it.parentId == null }
            mapOf("comment_list" to request.page(top, 10, "page_size").map { commentJson(it) })
        }

        // Likes of posts of this part; other ids (book comments) keep the plain count the book
        // part answers.
        server.route("v1/says/like_says") { request ->
            val id = request.need("says_id")
            val post = FindData.posts[id]
            if (post == null) {
                BookData.sayLikes[id] = (BookData.sayLikes[id] ?: 0) + 1
                return@route BookData.sayLikes[id].toString()
            }
            val viewer = user(request)
            if (post.deleted) throw ApiError(4004, "the post was deleted")
            if (!post.likes.add(viewer)) throw ApiError(4005, "already liked")
            post.likes.size.toString()
        }

        server.route("v1/says/delete_like_says") { request ->
            val id = request.need("says_id")
            val post = FindData.posts[id]
            if (post == null) {
                BookData.sayLikes[id] = maxOf(0, (BookData.sayLikes[id] ?: 0) - 1)
                return@route BookData.sayLikes[id].toString()
            }
            val viewer = user(request)
            if (!post.likes.remove(viewer)) throw ApiError(4005, "not liked")
            post.likes.size.toString()
        }

        server.route("v1/says/fav_says") { request ->
            val viewer = user(request)
            val post = post(request.need("says_id"))
            post.favs.add(viewer)
            post.favs.size.toString()
        }

        server.route("v1/says/de_fav_says") { request ->
            val viewer = user(request)
            val post = FindData.posts[request.need("says_id")] ?: throw ApiError(4004, "no such post")
            post.favs.remove(viewer)
            post.favs.size.toString()
        }

        server.route("v1/says/fav_says_list") { request ->
            val viewer = user(request)
            val type = request.int("type", 2)
            saysList(visiblePosts().filter { it.type == type && viewer in it.favs }, request, viewer)
        }

        server.route("v1/says/user_says") { request ->
            val uuid = request.need("uuid")
            val type = request.int("type", 2)
            saysList(visiblePosts().filter { it.type == type && it.uuid == uuid }, request, request.viewer())
        }

        server.route("v1/says/comment") { request ->
            val viewer = user(request)
            val post = post(request.need("says_id"))
            val parent = request.given("comment_id")?.let {
                FindData.comments[it]?.takeIf { c -> c.saysId == post.id } ?: throw ApiError(4004, "no such comment")
            }
            addComment(viewer, post, request.need("content"), parent)
        }

        server.route("v1/says/reply") { request ->
            val viewer = user(request)
            val id = request.need("id")
            val parent = FindData.comments[id]
            val post = post(parent?.saysId ?: id)
            addComment(viewer, post, request.need("content"), parent)
        }

        // The post's author picks the best comment; the frozen reward goes to its writer.
        server.route("v1/says/award_comment") { request ->
            val viewer = user(request)
            val comment = FindData.comments[request.need("comment_id")] ?: throw ApiError(4004, "no such comment")
            val post = post(comment.saysId)
            if (post.uuid != viewer) throw ApiError(4003, "only the author can award")
            if (post.awarded) throw ApiError(4005, "already awarded")
            if (comment.uuid == viewer) throw ApiError(4003, "cannot award yourself")
            post.awarded = true
            comment.awarded = true
            MineData.byUuid(comment.uuid)?.addMidou(post.awardMidou, "post reward")
            comment.id
        }

        // Publishes a post of any kind; a reward in coins is taken from the account's coins at once.
        server.route("v1/says/post_circle") { request ->
            val viewer = user(request)
            val content = request.param("content").orEmpty()
            if (content.isBlank()) throw ApiError(4001, "content is required")
            val type = request.int("type", 2)
            val award = request.int("award_midou", 0)
            if (award < 0) throw ApiError(4001, "bad reward")
            val account = MineData.byUuid(viewer)
            if (award > (account?.midou ?: 0)) throw ApiError(4006, "not enough coins")
            val topicId = request.param("type_id").orEmpty()
            if (type == 4 && FindData.topics[topicId] == null) throw ApiError(4004, "no such topic")
            val post = FindPost(FindData.nextId().toString(), type, viewer)
            post.content = content
            post.title = request.param("title").orEmpty()
            post.images = request.param("images").orEmpty().split("@").filter { it.isNotEmpty() }
            post.bookIds = request.param("book_main_ids").orEmpty().split(",").filter { it.isNotEmpty() }
            post.tagId = request.int("booklist_tag_id", 0)
            post.topicId = topicId
            post.awardMidou = award
            post.awardTicket = request.int("award_ticket", 0)
            if (award > 0) account!!.addMidou(-award, "post reward")
            FindData.posts[post.id] = post
            post.id
        }

        server.route("v1/says/delete_says") { request ->
            val viewer = user(request)
            val post = post(request.need("says_id"))
            if (post.uuid != viewer) throw ApiError(4003, "not your post")
            post.deleted = true
            // An unpaid reward goes back to the author.
            if (!post.awarded && post.awardMidou > 0) {
                MineData.byUuid(viewer)?.addMidou(post.awardMidou, "post reward returned")
            }
            post.id
        }

        server.route("v1/says/report_reason_list") { _ ->
            mapOf("reason_list" to FindData.reportReasons.map { (id, reason) -> mapOf("id" to id, "reason" to reason) })
        }

        server.route("v1/says/report") { request ->
            user(request)
            val reason = request.need("reason_id")
            if (reason !in FindData.reportReasons) throw ApiError(4001, "bad reason")
            val target = request.given("comment_id")?.let { "comment:$it" }
                ?: "says:" + post(request.need("says_id")).id
            FindData.reports.add(target to reason)
            "ok"
        }

        server.route("v1/inform") { request ->
            user(request)
            FindData.reports.add("user:" + request.need("to_uuid") to request.need("inform_type"))
            "ok"
        }
    }

    private fun registerTopics(server: StubServer) {
        fun topicList(topics: Collection<FindTopic>, viewer: String?) =
            mapOf("topic_list" to topics.map { topicJson(it, viewer) })

        fun discussCount(topic: FindTopic) = FindData.posts.values.count { it.topicId == topic.id && !it.deleted }

        server.route("v1/says/topic_says") { request ->
            val topicId = request.need("topic_id")
            var posts = visiblePosts().filter { it.topicId == topicId }
            if (request.param("order") == "hot") {
                posts = posts.sortedByDescending { p -> p.likes.size + FindData.comments.values.count { it.saysId == p.id } }
            }
            saysList(posts, request, request.viewer())
        }

        server.route("v1/says/topic_rank") { request ->
            val ranked = FindData.topics.values.sortedByDescending { discussCount(it) }
            topicList(request.page(ranked, 10, "page_size"), request.viewer())
        }

        server.route("v1/says/topic_top") { request ->
            val ranked = FindData.topics.values.sortedByDescending { discussCount(it) }
            topicList(request.page(ranked, 7, "perpage"), request.viewer())
        }

        server.route("v1/says/search_topic") { request ->
            val key = request.param("key").orEmpty()
            listResult(FindData.topics.values.filter { key.isNotEmpty() && it.name.contains(key) }.map { topicJson(it, request.viewer()) }, request)
        }

        server.route("v1/says/create_topic") { request ->
            val viewer = user(request)
            val name = request.need("name").trim()
            if (FindData.topics.values.any { it.name == name }) throw ApiError(4005, "the topic exists")
            val topic = FindTopic(FindData.nextId().toString(), viewer, name)
            topic.intro = request.param("intro").orEmpty()
            topic.image = request.param("image").orEmpty()
            FindData.topics[topic.id] = topic
            topic.id
        }

        server.route("v1/says/my_topic") { request ->
            val viewer = user(request)
            topicList(FindData.topics.values.filter { it.uuid == viewer }, viewer)
        }

        server.route("v1/says/fav_topic_list") { request ->
            val viewer = user(request)
            topicList(FindData.topics.values.filter { viewer in it.favs }, viewer)
        }

        server.route("v1/says/topic_detail_base") { request ->
            val topic = FindData.topics[request.need("topic_id")] ?: throw ApiError(4004, "no such topic")
            topicJson(topic, request.viewer())
        }

        server.route("v1/says/topic_detail") { request ->
            val viewer = request.viewer()
            val topic = FindData.topics[request.need("topic_id")] ?: throw ApiError(4004, "no such topic")
            topic.reads++
            mapOf("topic_info" to topicJson(topic, viewer), "had_fav" to if (viewer != null && viewer in topic.favs) 1 else 0)
        }

        server.route("v1/says/fav_topic") { request ->
            val viewer = user(request)
            val topic = FindData.topics[request.need("topic_id")] ?: throw ApiError(4004, "no such topic")
            topic.favs.add(viewer)
            topic.favs.size.toString()
        }

        server.route("v1/says/de_fav_topic") { request ->
            val viewer = user(request)
            val topic = FindData.topics[request.need("topic_id")] ?: throw ApiError(4004, "no such topic")
            topic.favs.remove(viewer)
            topic.favs.size.toString()
        }
    }

    private fun registerUsers(server: StubServer) {
        server.route("v1/my/user_home") { request ->
            val viewer = request.viewer()
            val uuid = request.need("uuid")
            val account = MineData.byUuid(uuid) ?: throw ApiError(4004, "no such user")
            val following = follows(viewer, uuid)
            val posts = FindData.posts.values.filter { it.uuid == uuid && !it.deleted }
            mapOf(
                "user_info" to userInfo(uuid) + mapOf(
                    "intro" to account.info["intro"].orEmpty(),
                    "sex" to account.info["sex"].orEmpty(),
                    "total_ticket" to account.ticket.toString(),
                    "says_count" to posts.size.toString(),
                    "be_like_count" to posts.sumOf { it.likes.size }.toString(),
                    // Days with reading time, and the books the server counts as read to the end (kept for this device's user).
                    "read_day" to account.secondsByDay.count { it.value > 0 }.toString(),
                    "read_done" to (if (uuid == viewer) BookData.readDone.size else 0).toString()
                ),
                "is_friend" to if (following) 1 else 0,
                "hadAttention" to if (following) 1 else 0
            )
        }
    }

    private fun registerColumns(server: StubServer) {
        fun column(id: String?): FindColumn =
            id?.toLongOrNull()?.let { FindData.columns[it] } ?: throw ApiError(4004, "no such column")

        fun article(id: String?): FindArticle =
            id?.toLongOrNull()?.let { FindData.articles[it] } ?: throw ApiError(4004, "no such article")

        server.route("v2/subject/list") { request ->
            val viewer = request.viewer()
            listResult(FindData.columns.values.map { columnJson(it, viewer) }, request)
        }

        server.route("v2/subject/article_list") { request ->
            val viewer = request.viewer()
            val column = column(request.param("subjectId"))
            val articles = FindData.articles.values.filter { it.subjectId == column.id }.reversed()
            listResult(articles.map { articleJson(it, viewer) }, request, mapOf("subject" to columnJson(column, viewer)))
        }

        server.route("v2/subject/article_comment_list") { request ->
            val article = article(request.param("articleId"))
            listResult(article.comments, request, mapOf("article" to articleJson(article, request.viewer())))
        }

        server.route("v2/subject/article_comment") { request ->
            val viewer = user(request)
            val article = article(request.param("articleId"))
            val content = request.need("content")
            val id = FindData.nextId()
            article.comments.add(
                mapOf(
                    "id" to id, "subject_article_id" to article.id, "uuid" to viewer,
                    "comment_content" to content, "status" to 1, "create_date" to FindData.now(),
                    "user" to columnUser(viewer)
                )
            )
            id.toString()
        }

        server.route("v2/subject/article") { request ->
            val viewer = user(request)
            val column = column(request.param("subject_id"))
            val name = request.need("article_name")
            val article = FindArticle(FindData.nextId(), column.id, viewer, name, request.need("article_content"))
            FindData.articles[article.id] = article
            article.id.toString()
        }

        server.route("v2/subject/fav") { request ->
            toggle(column(request.param("subjectId")).favs, user(request))
        }

        server.route("v2/subject/article_zan") { request ->
            toggle(article(request.param("articleId")).zans, user(request))
        }

        server.route("v2/subject/article_fav") { request ->
            toggle(article(request.param("articleId")).favs, user(request))
        }

        server.route("v2/subject/my_fav") { request ->
            val viewer = user(request)
            listResult(FindData.columns.values.filter { viewer in it.favs }
                .map { mapOf("id" to it.id, "subject" to columnJson(it, viewer)) }, request)
        }

        server.route("v2/subject/my_fav_article") { request ->
            val viewer = user(request)
            listResult(FindData.articles.values.filter { viewer in it.favs }
                .map { mapOf("id" to it.id, "subject_article" to articleJson(it, viewer)) }, request)
        }

        server.route("v2/subject/my_article") { request ->
            val viewer = user(request)
            listResult(FindData.articles.values.filter { it.uuid == viewer }.map { articleJson(it, viewer) }, request)
        }
    }
}
