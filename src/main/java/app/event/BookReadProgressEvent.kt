/*
 * LiveEvent payload describing reading progress. Every field has a default, so senders set only
 * what they know, and percent is text, not a number.
 */
package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class BookReadProgressEvent(val bookUUID: String? = "",  // 书籍路径
                            val chapterTitle: String? = "",  // 当前章节名字
                            val chapterPos: Int = 0,           // 当前章节位置
                            val bookUrl: String? = "", val tocUrl : String? = "", val lastUpdateContent : String? = "", val lastUpdateTimeBook : String? = "", val bookSourceMainId: String? = "", val percent: String = ""): LiveEvent
