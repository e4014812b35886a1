/*
 * Only the three error entries carry text shown to the user. ERROR_PENDING and SUCCESS have an
 * empty message.
 */
package com.frame.book.page.download.core

/**
 * How preparing a book's download ended; a book in error keeps the ordinal and shows the message.
 */
enum class DownloadResult(val message: String) {
  ERROR_PENDING(""),
  SUCCESS(""),
  ERROR_GET_SOURCE_FAIL("获取书源失败"),
  ERROR_GET_CHAPTER_LIST_FAIL("获取章节目录失败"),
  ERROR_TASK_CREATE_FAIL("创建缓存任务失败");
}
