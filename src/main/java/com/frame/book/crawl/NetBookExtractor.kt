/*
 * Turns raw HTML into book data with jsoup, off the main thread on the IO dispatcher.
 * extractorBook fills a new WebBookBean field by field. queryChapterList fetches the page itself
 * and returns only its chapters. extractorBookContent hands a parsed page to the content crawler.
 */
package com.frame.book.crawl

import com.frame.book.crawl.site.BookSite
import com.frame.plank.bean.WebBookBean
import com.frame.plank.bean.WebBookChapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jsoup.Jsoup

class NetBookExtractor {

    private val siteUrlExtractor = BookLinkResolver()
    private val nameExtractor = CompositeBookParser()
    private val coverExtractor = CoverChainParser()
    private val chapterExtractor = ChapterPageCrawler()
    private val contentExtractor = MultiPageCrawler()
    internal val pageExtractor = BookSiteHtmlExtractor()

    /**
     * 抽取
     */
    suspend fun extractorBook(
        bookSite: BookSite,
        html: String
    ) = WebBookBean().apply {
        withContext(Dispatchers.IO) {
            val document = Jsoup.parse(html)
            // Fields are set in order on one bean that the later parsers receive, so bookLink and
            // baseSiteUrl are already set when the name, cover and chapters are parsed.
            bookLink = bookSite.realUrl
            //基础的站点名称
            baseSiteUrl = siteUrlExtractor.parseContent(bookSite.realUrl, document)
            //书名也要处理一下
            bookName = nameExtractor.extractBookName(document, this@apply)
            //书的封面
            bookCover = coverExtractor.extractCover(document, this@apply)
            //提取章节
            chapterList = chapterExtractor.parseChapters(document, this@apply).toMutableList()
            // Called only after every field above has been assigned.
            createBookId()
        }

    }


    /**
     * 从页面中提取正文内容
     */
    suspend fun extractorBookContent(
        siteUrl: String,
        html: String
    ) =
        withContext(Dispatchers.IO) {
            val parseContent = Jsoup.parse(html)
            contentExtractor.extractContent(siteUrl, parseContent)
        }

    /**
     * 查询目录链接
     */
    suspend fun queryChapterList(
        bookLink: String
    ): List<WebBookChapter> =
        withContext(Dispatchers.IO) {
            val html = pageExtractor.extractorHtml(bookLink, null)
            val bean = WebBookBean()
            val html_bs = Jsoup.parse(html)
            // A throwaway bean carries only baseSiteUrl into the chapter parser.
            bean.baseSiteUrl = siteUrlExtractor.parseContent(bookLink, html_bs)
            chapterExtractor.parseChapters(html_bs, bean).toMutableList()
        }
}
