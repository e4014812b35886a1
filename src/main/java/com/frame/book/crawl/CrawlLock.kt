package com.frame.book.crawl

/** The class whose monitor the crawl's progress counts are kept under (HitCounter). */
internal class CrawlLock
