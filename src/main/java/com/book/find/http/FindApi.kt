/*
 * Builds every backend request the same way: post joins the configured base address with a path,
 * makes a POST and adds the Authorization header when a token is stored. Each call then adds form
 * parameters, and asSimpleClass parses the answer into the declared type. No call keeps state: the
 * token is read afresh for every request, so a login or logout shows on the next call. v1 paths
 * use snake_case keys such as page and page_size, while v2 subject paths mostly use camelCase
 * pageIndex, pageSize and articleId; a parameter moved between groups must follow its path.
 * Nullable ids are sent as empty strings rather than left out, except comment_id in sendReply.
 */
package com.book.find.http

import com.book.find.bean.BookPostCommentWrapper
import com.book.find.bean.ColumnArticle
import com.book.find.bean.ColumnData
import com.book.find.bean.FavSubject
import com.book.find.bean.FavSubjectArticle
import com.book.find.bean.ListResult
import com.book.find.bean.SubjectArticleCommentList
import com.book.find.bean.SubjectArticleList
import com.book.find.bean.SubscriptionList
import com.dorvilin.base.rxhttp.await.AwaitImpl
import com.dorvilin.base.rxhttp.parse.asSimpleClass
import com.frame.plank.bean.BookSayDetailWrapper
import com.frame.plank.bean.BookSayWrapper
import com.frame.plank.bean.BookTopicData
import com.frame.plank.bean.BookTopicDetailData
import com.frame.plank.bean.BookTopicListData
import com.frame.plank.bean.ImageUrlData
import com.frame.plank.bean.TagData
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.datastore.PlankCacheConfig
import http.request.BaseRequest
import http.request.HttpMethod
import http.request.PostRequest
import java.io.File

/**
 * The find module's backend calls: posts ("says": book reviews 1, circle posts 2, book-list
 * requests 3, topic discussions 4) with their comments, likes and favourites, topics, columns
 * (subjects) and their articles, follows, uploads and the RSS recommendations. Calls carry the
 * logged-in user's token in the Authorization header.
 */
object FindApi {

    /**
     * Page length of the paged calls, except getMySendSays and rankTopics, which take theirs from
     * the caller, and topTopics, which asks for 7 under perpage.
     */
    private const val PAGE_SIZE = 10

    /**
     * The path is appended with no separator, so baseUrl has to end in a slash: a base ending in
     * api/ with v1/says/tag_list gives api/v1/says/tag_list.
     */
    private fun post(path: String): PostRequest =
        PostRequest(ApiConfig.baseUrl() + path, HttpMethod.POST).withToken()

    /**
     * Generic over the request's own type, so the call chain keeps PostRequest after the header
     * step.
     */
    private fun <P : BaseRequest<P>> P.withToken(): P {
        // No stored token and a null authorization from it both become an empty string here.
        val authorization = PlankCacheConfig.getUserToken()?.getAuthorization().orEmpty()
        // An empty value leaves the header off entirely instead of sending it blank, so the call
        // goes out without credentials.
        return if (authorization.isEmpty()) this else addHeader("Authorization", authorization)
    }

    // ---------------------------------------------------------------- posts

    /**
     * The book-list requests (type 3) of a tag, a page at a time; tag 0 is the best ones, -999
     * all. useCache reads the list kept from the last answer when there is one.
     */
    fun getBookSayList(tagId: Int, pageIndex: Int = 1, useCache: Boolean = false): AwaitImpl<BookSayWrapper> =
        post("v1/says/says_list")
            .addParam("type", 3)
            .addParam("tag_id", tagId)
            .addParam("page", pageIndex)
            .addParam("page_size", PAGE_SIZE)
            .addParam("use_cache", if (useCache) 1 else 0)
            .asSimpleClass()

    /**
     * A page of the circle's posts (type 2) in the given order: "new", "hot", "best" or "reply".
     */
    fun getCircleList(order: String, pageIndex: Int): AwaitImpl<BookSayWrapper> =
        post("v1/says/says_list")
            .addParam("type", 2)
            .addParam("order", order)
            .addParam("page", pageIndex)
            .addParam("page_size", PAGE_SIZE)
            .asSimpleClass()

    /**
     * The tags of book-list requests.
     */
    fun getTagList(useCache: Boolean): AwaitImpl<ArrayList<TagData>> =
        post("v1/says/tag_list").addParam("use_cache", if (useCache) 1 else 0).asSimpleClass()

    /**
     * Sends no page_size, unlike getComments, so the client does not set the page length of the
     * detail's list.
     */
    fun getSayDetail(pageIndex: Int, saysId: String?): AwaitImpl<BookSayDetailWrapper> =
        post("v1/says/says_detail")
            .addParam("says_id", saysId.orEmpty())
            .addParam("page", pageIndex)
            .asSimpleClass()

    /**
     * A page of a post's comments, each with its replies.
     */
    fun getComments(pageIndex: Int, saysId: String?): AwaitImpl<BookPostCommentWrapper> =
        post("v1/says/comment_list")
            .addParam("says_id", saysId.orEmpty())
            .addParam("page", pageIndex)
            .addParam("page_size", PAGE_SIZE)
            .asSimpleClass()

    /**
     * Only one like call exists here; undoing a like has no separate path, unlike favourites.
     */
    fun likeSay(saysId: String?): AwaitImpl<String> =
        post("v1/says/like_says").addParam("says_id", saysId.orEmpty()).asSimpleClass()

    /**
     * addFav and deleteFav are separate paths, so the caller chooses one from the post's current
     * favourite state.
     */
    fun addFav(saysId: String?): AwaitImpl<String> =
        post("v1/says/fav_says").addParam("says_id", saysId.orEmpty()).asSimpleClass()

    /**
     * deleteFav takes the same key as addFav, so a post id moves between the two unchanged.
     */
    fun deleteFav(saysId: String?): AwaitImpl<String> =
        post("v1/says/de_fav_says").addParam("says_id", saysId.orEmpty()).asSimpleClass()

    /**
     * Comments on a post (commentId null or empty) or replies to one of its comments.
     */
    fun sendReply(saysId: String?, commentId: String?, content: String): AwaitImpl<String> {
        // Built as a variable so comment_id can be added only when a comment is given.
        val request = post("v1/says/comment")
            .addParam("says_id", saysId.orEmpty())
            .addParam("content", content)
        // Null and empty both leave comment_id out, unlike the other ids here, which are sent
        // empty: with "57" the key is sent, with "" it is not.
        if (!commentId.isNullOrEmpty()) request.addParam("comment_id", commentId)
        // asSimpleClass is applied last, after comment_id may have been added, so the parsed call
        // includes it.
        return request.asSimpleClass()
    }

    /**
     * Replies to the comment of this id; an id of a post comments on the post.
     */
    fun reply(replyId: String?, content: String): AwaitImpl<String> =
        post("v1/says/reply")
            .addParam("id", replyId.orEmpty())
            .addParam("content", content)
            .asSimpleClass()

    /**
     * Makes the comment the best one of its post, which pays it the post's reward.
     */
    fun awardComment(commentId: String): AwaitImpl<String> =
        post("v1/says/award_comment").addParam("comment_id", commentId).asSimpleClass()

    /**
     * A user's posts of a type, a page at a time.
     */
    fun getMySendSays(type: Int, pageIndex: Int, uuid: String?, pageSize: Int): AwaitImpl<BookSayWrapper> =
        post("v1/says/user_says")
            .addParam("type", type)
            .addParam("page", pageIndex)
            .addParam("uuid", uuid.orEmpty())
            .addParam("page_size", pageSize)
            .asSimpleClass()

    /**
     * The logged-in user's favourite posts of a type.
     */
    fun getCollectSays(pageIndex: Int, type: Int): AwaitImpl<BookSayWrapper> =
        post("v1/says/fav_says_list")
            .addParam("type", type)
            .addParam("page", pageIndex)
            .addParam("page_size", PAGE_SIZE)
            .asSimpleClass()

    // ---------------------------------------------------------------- topics

    /**
     * The latest discussions of a topic.
     */
    fun topicList(pageIndex: Int, topicId: String?): AwaitImpl<BookSayWrapper> =
        post("v1/says/topic_says")
            .addParam("topic_id", topicId.orEmpty())
            .addParam("order", "new")
            .addParam("page", pageIndex)
            .addParam("page_size", PAGE_SIZE)
            .asSimpleClass()

    /**
     * The hottest discussions of a topic (most liked and commented first).
     */
    fun getTopicBookSays(pageIndex: Int, topicId: String?): AwaitImpl<BookSayWrapper> =
        post("v1/says/topic_says")
            .addParam("topic_id", topicId.orEmpty())
            .addParam("order", "hot")
            .addParam("page", pageIndex)
            .addParam("page_size", PAGE_SIZE)
            .asSimpleClass()

    /**
     * Both page and page_size come from the caller; most other lists fix the size at PAGE_SIZE.
     */
    fun rankTopics(pageIndex: Int, pageSize: Int): AwaitImpl<BookTopicListData> =
        post("v1/says/topic_rank")
            .addParam("page", pageIndex)
            .addParam("page_size", pageSize)
            .asSimpleClass()

    /**
     * The seven topics with the most discussions, for the topic tab.
     */
    fun topTopics(): AwaitImpl<BookTopicListData> =
        post("v1/says/topic_top").addParam("perpage", 7).addParam("page", 1).asSimpleClass()

    /**
     * The key is sent as given; an empty key is not stopped here.
     */
    fun searchTopic(key: String): AwaitImpl<ListResult<BookTopicData>> =
        post("v1/says/search_topic").addParam("key", key).asSimpleClass()

    /**
     * Creates a topic; answers its id.
     */
    fun createTopic(name: String, info: String, image: String?): AwaitImpl<String> =
        post("v1/says/create_topic")
            .addParam("name", name)
            .addParam("intro", info)
            .addParam("image", image.orEmpty())
            .asSimpleClass()

    /**
     * The topics the logged-in user created.
     */
    fun getMySendTopics(): AwaitImpl<BookTopicListData> = post("v1/says/my_topic").asSimpleClass()

    /**
     * The topics the logged-in user keeps as favourites.
     */
    fun getCollectTopics(): AwaitImpl<BookTopicListData> = post("v1/says/fav_topic_list").asSimpleClass()

    /**
     * A topic with whether the logged-in user keeps it as a favourite.
     */
    fun topicDetail(topicId: String?): AwaitImpl<BookTopicDetailData> =
        post("v1/says/topic_detail").addParam("topic_id", topicId.orEmpty()).asSimpleClass()

    /**
     * Pairs with deFavTopic below; a null topicId goes out as an empty string.
     */
    fun favTopic(topicId: String?): AwaitImpl<String> =
        post("v1/says/fav_topic").addParam("topic_id", topicId.orEmpty()).asSimpleClass()

    /**
     * Same key as favTopic; only the path decides between add and remove.
     */
    fun deFavTopic(topicId: String?): AwaitImpl<String> =
        post("v1/says/de_fav_topic").addParam("topic_id", topicId.orEmpty()).asSimpleClass()

    // ---------------------------------------------------------------- users

    fun toFollow(uuid: String?): AwaitImpl<String> =
        post("v1/user/follow").addParam("uuid", uuid.orEmpty()).asSimpleClass()

    /**
     * Unfollow mirrors toFollow on its own path; a null uuid goes out as an empty string.
     */
    fun cancelFollow(uuid: String?): AwaitImpl<String> =
        post("v1/user/unfollow").addParam("uuid", uuid.orEmpty()).asSimpleClass()

    /**
     * The image goes under the form field file, next to type says, with the same token header as
     * every other call.
     */
    fun uploadImage(file: File): AwaitImpl<ImageUrlData> =
        post("v1/upload/image")
            .addParam("type", "says")
            .addFile("file", file, null)
            .asSimpleClass()

    // ---------------------------------------------------------------- columns

    fun getColumns(pageIndex: Int): AwaitImpl<ListResult<ColumnData>> =
        post("v2/subject/list")
            .addParam("pageIndex", pageIndex)
            .addParam("pageSize", PAGE_SIZE)
            .asSimpleClass()

    /**
     * columnId is sent under the key subjectId, with the v2 paging keys pageIndex and pageSize.
     */
    fun getSubjectArticleList(pageIndex: Int, columnId: String): AwaitImpl<SubjectArticleList> =
        post("v2/subject/article_list")
            .addParam("subjectId", columnId)
            .addParam("pageIndex", pageIndex)
            .addParam("pageSize", PAGE_SIZE)
            .asSimpleClass()

    /**
     * Same v2 paging keys; pageIndex is sent as given, with no check that it is 1 or more.
     */
    fun getArticleCommentList(pageIndex: Int, articleId: String): AwaitImpl<SubjectArticleCommentList> =
        post("v2/subject/article_comment_list")
            .addParam("articleId", articleId)
            .addParam("pageIndex", pageIndex)
            .addParam("pageSize", PAGE_SIZE)
            .asSimpleClass()

    /**
     * Sends an article to a column; it shows once the operators approve it. Answers its id.
     */
    fun sendSubjectArticle(subjectId: String, name: String, content: String): AwaitImpl<String> =
        post("v2/subject/article")
            .addParam("article_name", name)
            .addParam("article_content", content)
            .addParam("subject_id", subjectId)
            .asSimpleClass()

    /**
     * articleId and content use camelCase, while sendSubjectArticle just above sends snake_case
     * article_name and subject_id.
     */
    fun commentSubjectArticle(articleId: String, content: String): AwaitImpl<String> =
        post("v2/subject/article_comment")
            .addParam("articleId", articleId)
            .addParam("content", content)
            .asSimpleClass()

    /**
     * Adds the column to the favourites, or takes it out when it is there.
     */
    fun favColumn(id: String): AwaitImpl<String> =
        post("v2/subject/fav").addParam("subjectId", id).asSimpleClass()

    /**
     * Likes the article, or takes the like back.
     */
    fun zanArticle(id: String): AwaitImpl<String> =
        post("v2/subject/article_zan").addParam("articleId", id).asSimpleClass()

    /**
     * Adds the article to the favourites, or takes it out when it is there.
     */
    fun favArticle(id: String): AwaitImpl<String> =
        post("v2/subject/article_fav").addParam("articleId", id).asSimpleClass()

    /**
     * Paged with the v2 keys and PAGE_SIZE, as the two calls below are.
     */
    fun getMyFavSubjectList(pageIndex: Int): AwaitImpl<ListResult<FavSubject>> =
        post("v2/subject/my_fav")
            .addParam("pageIndex", pageIndex)
            .addParam("pageSize", PAGE_SIZE)
            .asSimpleClass()

    /**
     * Lists favourite articles, not columns, using the same v2 paging.
     */
    fun getMyFavSubjectArticleList(pageIndex: Int): AwaitImpl<ListResult<FavSubjectArticle>> =
        post("v2/subject/my_fav_article")
            .addParam("pageIndex", pageIndex)
            .addParam("pageSize", PAGE_SIZE)
            .asSimpleClass()

    /**
     * Pages of ten; a page past the end is left for the server to answer, with no check here.
     */
    fun getMySendSubjectArticleList(pageIndex: Int): AwaitImpl<ListResult<ColumnArticle>> =
        post("v2/subject/my_article")
            .addParam("pageIndex", pageIndex)
            .addParam("pageSize", PAGE_SIZE)
            .asSimpleClass()

    // ---------------------------------------------------------------- rss

    /**
     * The subscriptions the server recommends, shown before the user's own RSS sources.
     */
    fun findRecommend(): AwaitImpl<SubscriptionList> = post("v1/rss/recommend").asSimpleClass()
}
