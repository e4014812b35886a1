/*
 * Runs AnalyzeUrl and AnalyzeRule, plus their film counterparts, against the local book site. Each
 * test fetches a page with a URL rule and hands the body and URL to a rule object with setContent.
 * It narrows to a list element with getElements and a second setContent, then reads fields with
 * getString. isUrl = true resolves a relative result against the page URL. fetch wraps the
 * suspending getStrResponseAwait in runBlocking so that plain tests can call it.
 */
package com.brivotor.frame.model

import com.brivotor.frame.data.entities.AnalyzeRule
import com.brivotor.frame.data.entities.AnalyzeUrl
import com.brivotor.frame.data.entities.film.FilmAnalyzeRule
import com.brivotor.frame.data.entities.film.FilmAnalyzeUrl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import stub.booksite.BookSite

/**
 * The source-rule engine against the book-site stand-in: URL rules, jsoup steps with a ## regex,
 * && joins, a script part with java.ajax, JSONPath with {$.} templates, and a failed fetch.
 */
class RuleEngineTest {

    /**
     * JUnit creates one instance per test method, so each test starts the site and builds the
     * source anew.
     */
    private val base = BookSite.start()
    private val source = BookSite.htmlSource(base)

    private fun fetch(url: String, key: String? = null, page: Int? = 1) = runBlocking {
        // key and page fill the {{key}} and {{page}} parts of the URL rule, and baseUrl resolves a
        // relative rule.
        AnalyzeUrl(url, key = key, page = page, baseUrl = base, source = source).getStrResponseAwait()
    }

    @Test
    fun searchPageListAndFields() {
        val res = fetch(source.searchUrl!!, key = "青石")
        // The URL is passed along with the body, so that later isUrl reads can resolve relative
        // links.
        val rule = AnalyzeRule(null, source).setContent(res.body, res.url)
        val items = rule.getElements(source.getSearchRule().bookList)
        assertEquals(1, items.size)
        // Narrows the rule to the one item, so the field rules below are read inside it.
        rule.setContent(items[0])
        val search = source.getSearchRule()
        assertEquals("青石巷", rule.getString(search.name))
        assertEquals("林远舟", rule.getString(search.author))
        // Several kind values come back joined by a newline.
        assertEquals("都市\n连载", rule.getString(search.kind))
        assertEquals("$base/book/1.html", rule.getString(search.bookUrl, isUrl = true))
        // the script part rewrites the link the jsoup part found
        assertEquals("$base/cover/1.jpg", rule.getString(search.coverUrl, isUrl = true))
    }

    @Test
    fun urlRuleForms() {
        // Worked example with page 3: {{(page-1)*20}} gives 40. <,/p2,/p3> picks its third entry,
        // /p3, where page 1 would pick the empty first entry. The trailing JSON option sets the
        // charset gbk, which is used to percent-encode the key.
        val u = AnalyzeUrl("/s?q={{key}}&p={{(page-1)*20}}<,/p2,/p3>,{\"charset\":\"gbk\"}", key = "都市", page = 3, baseUrl = base)
        assertEquals("$base/s?q=%B6%BC%CA%D0&p=40/p3", u.ruleUrl)
        val post = AnalyzeUrl(BookSite.jsonSource(base).searchUrl!!, key = "苏晚", baseUrl = base)
        assertEquals("POST", post.method)
        // The JSON source's search rule is a POST whose form body holds the UTF-8-encoded key.
        assertEquals("key=" + java.net.URLEncoder.encode("苏晚", "UTF-8"), post.body)
        assertTrue(post.getStrResponse().body!!.contains("雾中灯塔"))
    }

    @Test
    fun detailTocAndContentRules() {
        val info = source.getBookInfoRule()
        val page = fetch("/book/1.html")
        val rule = AnalyzeRule(null, source).setContent(page.body, page.url)
        // info.init narrows the page to one container element before the field rules run.
        rule.setContent(rule.getElement(info.init))
        assertEquals("青石巷", rule.getString(info.name))
        assertEquals("林远舟", rule.getString(info.author))
        assertEquals("2026-03-01", rule.getString(info.updateTime))
        assertEquals("$base/book/1/", rule.getString(info.tocUrl, isUrl = true))

        val toc = fetch("/book/1/")
        val tocRule = AnalyzeRule(null, source).setContent(toc.body, toc.url)
        val chapters = tocRule.getElements(source.getTocRule().chapterList)
        assertEquals(2, chapters.size)
        // nextTocUrl resolves to the second table-of-contents page.
        assertEquals("$base/book/1/index_2.html", tocRule.getString(source.getTocRule().nextTocUrl, isUrl = true))

        val chapter = fetch("/book/1/2.html")
        val text = AnalyzeRule(null, source).setContent(chapter.body).getString(source.getContentRule().content)
        assertTrue(text.contains("旧邮票") || text.contains("邮票"))
        // The raw content rule's output still holds this marker text.
        assertTrue(text.contains("本站首发"))
    }

    @Test
    fun scriptAjaxThenRule() {
        // the search hint's form: a link, a script fetching it, then a rule on the fetched page
        val res = fetch(source.searchUrl!!, key = "苏晚")
        val rule = AnalyzeRule(null, source).setContent(res.body, res.url)
        rule.setContent(rule.getElements(source.getSearchRule().bookList)[0])
        assertEquals(
            "第二章 航海日志",
            rule.getString("tag.a.0@href<js>java.ajax('$base' + result)</js>id.info@tag.p.3@a@text")
        )
    }

    @Test
    fun jsonPathRules() {
        val json = BookSite.jsonSource(base)
        val res = AnalyzeUrl(json.searchUrl!!, key = "林", baseUrl = base).getStrResponse()
        val rule = AnalyzeRule(null, json).setContent(res.body, res.url)
        val items = rule.getElements(json.getSearchRule().bookList)
        assertEquals(1, items.size)
        rule.setContent(items[0])
        assertEquals("青石巷", rule.getString(json.getSearchRule().name))
        // The bookUrl rule fills a {$.} template from the item's JSON, and isUrl turns the result
        // into an absolute URL.
        assertEquals("$base/api/book/1", rule.getString(json.getSearchRule().bookUrl, isUrl = true))
        val book = AnalyzeUrl("$base/api/book/1").getStrResponse()
        val tocRule = AnalyzeRule(null, json).setContent(book.body, book.url)
        val chapters = tocRule.getElements(json.getTocRule().chapterList)
        // Index 2 is the third chapter.
        tocRule.setContent(chapters[2])
        assertEquals("第三章 档案馆", tocRule.getString(json.getTocRule().chapterName))
        assertEquals("$base/api/chapter/1/3", tocRule.getString(json.getTocRule().chapterUrl, isUrl = true))
    }

    @Test
    fun filmRulesAndPlayUrl() = runBlocking {
        val search = FilmAnalyzeUrl("/film/search?wd={{key}}", key = "山海", baseUrl = base).getStrResponseAwait()
        val rule = FilmAnalyzeRule(null, null).setContent(search.body, search.url)
        val films = rule.getElements("$.list[*]")
        assertEquals(1, films.size)
        rule.setContent(films[0])
        // splitSourceRule parses the template. {$.vod_id} is filled with 7 and the result is
        // resolved against base.
        val detailUrl = rule.getString(rule.splitSourceRule("/film/detail/{$.vod_id}"), isUrl = true)
        assertEquals("$base/film/detail/7", detailUrl)

        val detail = FilmAnalyzeUrl(detailUrl).getStrResponseAwait()
        val info = FilmAnalyzeRule(null, null).setContent(detail.body, detail.url)
        val lists = info.getElements("$.data.playList[*]")
        assertEquals(2, lists.size)
        info.setContent(lists[0])
        assertEquals("线路一", info.getString(info.splitSourceRule("title")))
        // The deep scan $..list[*] searches within the current play list only, since the content
        // was narrowed to lists[0].
        val episodes = info.getElements("$..list[*]")
        info.setContent(episodes[1])
        assertEquals("第2集", info.getString("name"))
        // a media address is the play URL itself, without a request
        val media = FilmAnalyzeUrl("/film/play/7/线路一/2.m3u8", baseUrl = base)
        // For an .m3u8 path no request is made. The body is the URL itself and filterWebUrl is
        // set.
        assertTrue(media.getStrResponseAwait(webJs = null, mfsRule = "$.url").body!!.endsWith("/film/play/7/线路一/2.m3u8"))
        assertTrue(media.filterWebUrl)
        // an episode's play page is fetched, for the play-URL rule to read
        val play = FilmAnalyzeUrl(info.getString("url"), baseUrl = base)
        // Any other URL is fetched, filterWebUrl stays false, and the JSON body is read with
        // $.url.
        val res = play.getStrResponseAwait(webJs = null, mfsRule = "$.url")
        assertFalse(play.filterWebUrl)
        assertEquals("/film/media/7/1/2.wav", FilmAnalyzeRule(null, null).setContent(res.body, res.url).getString("$.url"))
    }

    @Test(expected = java.io.IOException::class)
    fun failedFetchThrows() {
        // The site has no page for book 99, so the fetch fails with an IOException.
        AnalyzeUrl("/book/99.html", baseUrl = base).getStrResponse()
    }
}
