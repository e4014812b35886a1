/*
 * Asks OgBookNameParser first and BookNameExtractor second, and keeps the first non-empty title.
 */
package com.frame.book.crawl

import com.frame.plank.bean.WebBookBean
import org.jsoup.nodes.Document

/**
 * 处理标准的
 */
class CompositeBookParser : NameParser {
    private val strategies = listOf(OgBookNameParser(), BookNameExtractor())

    override fun extractBookName(document: Document, webBookBean: WebBookBean): String {
        var rlt: String = ""
        // If a strategy throws, rlt can only still hold an earlier empty result, so any failure
        // yields an empty string.
        try { // 返回第一个成功的结果
            for (strategy in strategies) {
                rlt = strategy.extractBookName(document, webBookBean)
                if (rlt.isNotEmpty()) break
            }
        } catch (e: Throwable) {
            // 解析出错时返回已得到的结果
        }
        return rlt
    }

}
