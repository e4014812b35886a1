/*
 * The keyword is matched inside the stored searchKey with LIKE, and the row limit is applied by
 * the query itself.
 */
package bookcache

import com.frame.book.crawl.LocalWebBookCache
import com.frame.plank.bean.WebBookBean
import org.litepal.LitePal

/**
 * The books the web crawl saved (LocalWebBookCache), looked up when a search finds none on the web:
 * those whose search result title holds the keyword, at most [limit] of them.
 */
class WebBookCacheStore(private val limit: Int) {

    /**
     * The keyword is bound as a parameter, but % or _ inside it still act as wildcards, and an
     * empty keyword matches every row up to the limit.
     */
    fun query(keyword: String): MutableList<WebBookBean> =
        LitePal.where("searchKey like ?", "%$keyword%").limit(limit)
            .find(LocalWebBookCache::class.java).mapTo(ArrayList()) { it.getWebBook() }
}
