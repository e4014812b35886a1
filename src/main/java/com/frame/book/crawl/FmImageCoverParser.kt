/*
 * Reads the cover src from img elements inside the body's first div with id fmimg.
 */
package com.frame.book.crawl

import com.frame.plank.bean.WebBookBean
import org.jsoup.nodes.Document

/**
 * #fmimg > img 提取封面的解析器
 */
class FmImageCoverParser : CoverParser {
    override fun extractCover(document: Document, webBookBean: WebBookBean): String {

        val bookImage = document.body().selectFirst("div[id=fmimg]")
        val img = bookImage?.select("img")
        return if (bookImage!=null && img!=null){
            // Gives the src of the first img that has one, or empty.
            img.attr("src")
        }else{
            ""
        }
    }
}
