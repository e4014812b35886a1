/*
 * Tries each cover parser in list order, stops at the first non-empty URL, and resolves it against
 * the book's baseSiteUrl (empty when null). Because the list is walked as a sequence, a later
 * parser runs only when every earlier one returned empty. Any exception yields the unresolved
 * cover, or empty if none was found yet.
 */
package com.frame.book.crawl

import com.frame.plank.bean.WebBookBean
import org.jsoup.internal.StringUtil
import org.jsoup.nodes.Document

/**
 * 链式封面解析器
 *
 * 管理一组 CoverParser 节点，依次尝试提取封面 URL，
 * 第一个返回非空结果的节点胜出。
 *
 * 同时负责相对 URL 补全。
 */
class CoverChainParser() : CoverParser {

    val coverParsers: List<CoverParser> = listOf(
        OgImageCoverParser(),
        FmImageCoverParser(),
    )

    override fun extractCover(document: Document, webBookBean: WebBookBean): String {
        var cover = ""
        return runCatching {
            // 遍历所有节点，找到第一个有结果的
            cover = coverParsers.asSequence()
                .map { parser -> parser.extractCover(document, webBookBean) }
                .firstOrNull { it.isNotEmpty() }
                .orEmpty()

            if (cover.isNotEmpty()) {
                val baseUrl = webBookBean.baseSiteUrl.orEmpty()
                StringUtil.resolve(baseUrl, cover)
            } else {
                cover
            }
        }.getOrDefault(cover)
    }
}
