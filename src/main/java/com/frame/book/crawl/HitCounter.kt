/*
 * Both methods lock on the CrawlLock class, so counts from several threads are serialized.
 */
package com.frame.book.crawl

/** 按 id 累计命中次数，所有 id 的命中次数都达到各自基数时返回 true */
class HitCounter {
    /**
     * Values are base count to hits so far.
     */
    val counts = HashMap<Int, Pair<Int, Int>>()

    var threshold = 0

    /**
     * Unregistered ids give false uncounted; with bases 2 and 1 and threshold 2, hits on ids 1, 2,
     * 1 give false, false, true.
     */
    fun hitAndCheck(x: Int): Boolean {
        synchronized(CrawlLock::class.java) {
            val pair = counts[x]
            if (pair != null) {
                counts[x] = pair.first to pair.second + 1
                if (counts.size >= threshold) {
                    return counts.all { e ->
                        val value = e.value
                        value.second >= value.first
                    }
                } else
                    return false
            }
            return false
        }
    }

    /**
     * 注册 id 及其基数，命中次数从 0 开始
     */
    fun register(id: Int, baseCount: Int) {
        synchronized(CrawlLock::class.java) {
            counts[id] = baseCount to 0
        }
    }


}
