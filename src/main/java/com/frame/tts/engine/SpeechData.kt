/*
 * Describes one chunk of book text to speak: its place in the book, its lines and each engine's
 * speed and speaker. getContent joins the lines once and caches the result until the next addLine.
 * Every engine's cache name is a KeyDeriver key over that text, the positions, chapterId and that
 * engine's own two settings, so two chunks share a cache file only when all of these match as
 * strings.
 */
package com.frame.tts.engine

import app.util.KeyDeriver
import java.io.File

class SpeechData(
    val bookId: String = "",
    val bookCover: String = "",
    val bookName: String = "",
    val chapterId: String = "",
    val chapterName: String = "",
    val pagePosition: Int = -1,
    val chapterPosition: Int = -1,
    var startLinePosition: Int = -1,
    var isLast: Boolean = false,
) {

    /**
     * Each pair feeds only its own engine's cache key below, and a null value enters the key as
     * the text "null".
     */
    var baiduSpeed: String? = null
    var baiduSpeakerName: String? = null

    var systemSpeed: String? = null
    var systemSpeakerName: String? = null

    var xunfeiSpeed: String? = null
    var xunfeiSpeakerName: String? = null

    var offlineSpeed: String? = null
    var offlineSpeakerName: String? = null

    var msSpeed: String? = null
    var msSpeakerName: String? = null

    var cacheFile: File? = null

    /**
     * Add through addLine, because adding here directly leaves a stale cachedContent once
     * getContent has run.
     */
    val lines = ArrayList<SpeechLine>()
    private var pageLines: ArrayList<SpeechLine>? = null
    private var cachedContent: String = ""

    fun addLine(linePosition: Int, content: String) {
        // Only the first line added to a chunk whose start is still -1 sets the start: addLine(7,
        // ..) then addLine(8, ..) leaves startLinePosition at 7.
        if (startLinePosition == -1) startLinePosition = linePosition
        lines.add(SpeechLine(linePosition, content))
        cachedContent = ""
    }

    /**
     * Re-adds each line so the copy gets its own list and cache; chapterName, the offline settings
     * and cacheFile stay at their defaults.
     */
    fun copy(): SpeechData {
        val speech = SpeechData(
            this.bookId,
            this.bookCover,
            this.bookName,
            this.chapterId,
            pagePosition = this.pagePosition,
            chapterPosition = this.chapterPosition,
            startLinePosition = this.startLinePosition,
            isLast = this.isLast
        )
        speech.msSpeed = this.msSpeed
        speech.msSpeakerName = this.msSpeakerName
        speech.baiduSpeed = this.baiduSpeed
        speech.baiduSpeakerName = this.baiduSpeakerName
        speech.systemSpeed = this.systemSpeed
        speech.systemSpeakerName = this.systemSpeakerName
        speech.xunfeiSpeed = this.xunfeiSpeed
        speech.xunfeiSpeakerName = this.xunfeiSpeakerName
        this.lines.forEach {
            speech.addLine(it.linePosition, it.content)
        }
        return speech
    }

    fun baiduCacheFile(isTempCache: Boolean): File {
        // The key is plain concatenation: text "Hi", start 3, chapter 2, page 0, chapterId "c1",
        // speaker null and speed "5" give "Hi320c1null5".
        val md5 = KeyDeriver.derive(
            getContent()
                .plus(startLinePosition)
                .plus(chapterPosition)
                .plus(pagePosition)
                .plus(chapterId)
                .plus(baiduSpeakerName)
                .plus(baiduSpeed)
        )
        // Temporary and finished files share the directory and the key and differ only by the
        // .cache suffix.
        return if (isTempCache) File(VoiceEngine.baiduVoiceTempDir(), "$md5.cache")
        else File(VoiceEngine.baiduVoiceTempDir(), md5)
    }

    /**
     * Reads only the argument's fields, never this instance's.
     */
    fun offlineCacheFile(speech: SpeechData): File {
        val text = speech.getContent()
        // Speed comes before speaker here, the reverse of baiduCacheFile; reordering changes every
        // name, so files already written stop matching.
        val md5 = KeyDeriver.derive(
            text
                .plus(speech.startLinePosition)
                .plus(speech.chapterPosition)
                .plus(speech.pagePosition)
                .plus(speech.chapterId)
                .plus(speech.offlineSpeed)
                .plus(speech.offlineSpeakerName)
                .plus("0")
        )
        return File(VoiceEngine.baiduOfflineTempDir(), "$md5")
    }

    fun msCacheFile(isTempCache: Boolean): File {
        val md5 = KeyDeriver.derive(
            getContent()
                .plus(startLinePosition)
                .plus(chapterPosition)
                .plus(pagePosition)
                .plus(chapterId)
                .plus(msSpeed)
                .plus(msSpeakerName)
        )
        // Same key layout as offlineCacheFile without the trailing "0", with a temporary variant
        // like baiduCacheFile.
        return if (isTempCache) File(VoiceEngine.msVoiceTempDir(), "$md5.cache")
        else File(VoiceEngine.msVoiceTempDir(), md5)
    }

    fun getContent(): String {
        if (cachedContent.isEmpty()) {
            // An empty cachedContent means not yet computed, so text that joins to empty is
            // re-joined on every call; a non-empty pageLines takes precedence over lines.
            cachedContent = if (pageLines.isNullOrEmpty()) {
                lines.fold("") { acc, line -> acc + line.content }
            } else {
                pageLines!!.fold("") { acc, line -> acc + line.content }
            }
        }
        return cachedContent
    }

    /**
     * Key for the system engine, ordered speaker then speed like baiduCacheFile; only the key is
     * returned, no file.
     */
    fun getMd5(): String =
        KeyDeriver.derive(
            this.getContent()
                .plus(startLinePosition)
                .plus(chapterPosition)
                .plus(pagePosition)
                .plus(chapterId)
                .plus(systemSpeakerName)
                .plus(systemSpeed)
        )

    fun xunfeiFile(): File {
        val md5 = KeyDeriver.derive(
            getContent().plus(startLinePosition).plus(chapterPosition).plus(pagePosition)
                .plus(chapterId).plus(xunfeiSpeed).plus(xunfeiSpeakerName)
        )
        // There is no temporary variant here; the name is the bare key.
        return File(VoiceEngine.xunfeiVoiceTempDir(), md5)
    }

    /**
     * Compares only the constructor fields, so chunks with different lines or engine settings at
     * the same position are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SpeechData

        if (bookId != other.bookId) return false
        if (bookCover != other.bookCover) return false
        if (bookName != other.bookName) return false
        if (chapterId != other.chapterId) return false
        if (chapterName != other.chapterName) return false
        if (pagePosition != other.pagePosition) return false
        if (chapterPosition != other.chapterPosition) return false
        if (startLinePosition != other.startLinePosition) return false
        if (isLast != other.isLast) return false

        return true
    }

    /**
     * Uses the same fields as equals; startLinePosition and isLast are mutable, so changing them
     * while the object is a hash key changes its hash.
     */
    override fun hashCode(): Int {
        var result = bookId.hashCode()
        result = 31 * result + bookCover.hashCode()
        result = 31 * result + bookName.hashCode()
        result = 31 * result + chapterId.hashCode()
        result = 31 * result + chapterName.hashCode()
        result = 31 * result + pagePosition
        result = 31 * result + chapterPosition
        result = 31 * result + startLinePosition
        result = 31 * result + isLast.hashCode()
        return result
    }

    override fun toString(): String {
        // Calls getContent, so printing fills the content cache.
        return "SpeechData(bookId='$bookId', bookCover='$bookCover', bookName='$bookName', chapterId='$chapterId', chapterName='$chapterName', pagePosition=$pagePosition, chapterPosition=$chapterPosition, startLinePosition=$startLinePosition, content='${getContent()}', isLast=$isLast, baiduSpeed=$baiduSpeed, baiduSpeakerName=$baiduSpeakerName, systemSpeed=$systemSpeed, systemSpeakerName=$systemSpeakerName, xunfeiSpeed=$xunfeiSpeed, xunfeiSpeakerName=$xunfeiSpeakerName)"
    }


}
