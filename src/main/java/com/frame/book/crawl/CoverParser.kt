package com.frame.book.crawl

import com.frame.plank.bean.WebBookBean
import org.jsoup.nodes.Document

/**
 * HTML 解析链中的单个节点
 *
 * 职责：从 Document 中提取封面图片 URL
 */
interface CoverParser {

    /**
     * 尝试从 document 中提取封面 URL
     *
     * @param document Jsoup 解析的完整 HTML 文档
     * @param webBookBean 网站信息，包含 baseSiteUrl（用于补全相对路径）
     * @return 封面图片 URL，找不到返回空字符串
     */
    fun extractCover(document: Document, webBookBean: WebBookBean): String
}
