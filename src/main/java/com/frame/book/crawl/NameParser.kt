package com.frame.book.crawl

import com.frame.plank.bean.WebBookBean
import org.jsoup.nodes.Document

/**
 * HTML 解析链中的单个节点
 *
 * 职责：从 Document 中提取书名
 */
interface NameParser {
    /**
     * 尝试从 document 中提取书名
     *
     * @param document Jsoup 解析的完整 HTML 文档
     * @param webBookBean 网站信息
     * @return 书名，找不到返回空字符串
     */
    fun extractBookName(document: Document, webBookBean: WebBookBean): String

}
