/*
 * Takes the cover from the og:image meta tag through JsoupUtils.metaContent; CoverChainParser
 * resolves relative URLs.
 */
package com.frame.book.crawl

import com.frame.plank.bean.WebBookBean
import html.JsoupUtils
import org.jsoup.nodes.Document

/**
 * og:image meta 标签提取封面的解析器
 */
class OgImageCoverParser : CoverParser {
    override fun extractCover(document: Document, webBookBean: WebBookBean): String {
        return JsoupUtils.metaContent(document, "og:image")
    }
}
