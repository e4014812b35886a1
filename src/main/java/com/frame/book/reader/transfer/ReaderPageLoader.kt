/*
 * Reads a local text book straight from its file. It splits the file into chapters by byte offset,
 * then serves each chapter by reading only that byte range. refreshChapterList must run first: it
 * stores the file and the chosen heading pattern in fields, scans the file on the IO dispatcher in
 * 512 KiB blocks, and then reports the list and opens a chapter on the main thread.
 * getChapterReader later reads each chapter's bytes and decodes them with resolveCharset, so the
 * scan and the reads must use the same charset. The reading position and a percent are saved
 * through the transfer book service and the open book.
 */
package com.frame.book.reader.transfer

import androidx.lifecycle.lifecycleScope
import text.StringUtils
import coroutine.CoroutineUtils
import app.util.FileUtils
import app.util.NumberUtils
import app.util2.AppServices
import com.dorvilin.base.ext.tryLaunch
import com.frame.book.reader.entity.BookChapterData
import com.frame.book.reader.entity.TxtChapter
import com.frame.book.reader.pageLoader.PageLoader
import com.frame.book.reader.view.PageView
import com.frame.plank.bean.BookRecordData
import com.frame.plank.extend.completeIfActive
import com.frame.book.reader.transfer.CharsetType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import java.io.RandomAccessFile
import java.math.RoundingMode
import java.nio.charset.Charset
import java.util.regex.Pattern

/**
 * Each TxtChapter built here holds byte offsets into file, not text. start is inclusive and end is
 * exclusive, because getChapterReader reads end − start bytes from start.
 */
class ReaderPageLoader(view: PageView?, localReader: ActivityTransferReader) :
    PageLoader(view, localReader) {
    val localReader: ActivityTransferReader
    var file: File? = null
    var charset: CharsetType? = null
    /**
     * Stays null when no rule matches, and that switches the scan to fixed-size pieces.
     */
    var chapterPattern: Pattern? = null
    /**
     * The scan job, kept so that closeBook can end it.
     */
    var chapterJob: Job? = null
    /**
     * Bytes read per scan block (512 KiB). The heading probe reads a quarter of this.
     */
    val bufferSize: Int
    /**
     * Size in bytes a piece grows to before it is cut at the next line feed, used only when no
     * heading rule matches.
     */
    val chunkSize: Int
    /**
     * Heading rules are tried in order, and the first one that finds a match in the file's opening
     * bytes is used for the whole file. The last rule matches lines holding Chapter or chapter
     * followed by up to four digits.
     */
    val chapterRules: ArrayList<String?>

    init {
        this.localReader = localReader
        this.bufferSize = 512 * 1024
        this.chunkSize = 10240
        this.chapterRules = ArrayList<String?>()
        this.chapterRules.add("^(.{0,8})(\u7b2c)([0-9\u96f6\u4e00\u4e8c\u4e24\u4e09\u56db\u4e94\u516d\u4e03\u516b\u4e5d\u5341\u767e\u5343\u4e07\u58f9\u8d30\u53c1\u8086\u4f0d\u9646\u67d2\u634c\u7396\u62fe\u4f70\u4edf]{1,10})([\u7ae0\u8282\u56de\u96c6\u5377])(.{0,30})$")
        this.chapterRules.add("^(\\s{0,4})([\\(\u3010\u300a]?(\u5377)?)([0-9\u96f6\u4e00\u4e8c\u4e24\u4e09\u56db\u4e94\u516d\u4e03\u516b\u4e5d\u5341\u767e\u5343\u4e07\u58f9\u8d30\u53c1\u8086\u4f0d\u9646\u67d2\u634c\u7396\u62fe\u4f70\u4edf]{1,10})([\\.:\uff1a \\f\t])(.{0,30})$")
        this.chapterRules.add("^(\\s{0,4})([\\(\uff08\u3010\u300a])(.{0,30})([\\)\uff09\u3011\u300b])(\\s{0,2})$")
        this.chapterRules.add("^(\\s{0,4})(\u6b63\u6587)(.{0,20})$")
        this.chapterRules.add("^(.{0,4})(Chapter|chapter)(\\s{0,4})([0-9]{1,4})(.{0,30})$")
    }

    /**
     * Falls back to the name UTF8 when no charset is set. Charset.forName throws if the name is
     * unknown.
     */
    fun resolveCharset(): Charset {
        val resolvedName = if (this.charset != null) this.charset!!.name else "UTF8"
        return Charset.forName(resolvedName)
    }

    override fun closeBook() {
        super.closeBook()
        if (this.chapterJob != null) {
            this.chapterJob!!.completeIfActive()
        }
    }

    /**
     * The record is looked up by bookId().
     */
    override fun getBookRecordData(): BookRecordData? {
        return AppServices.getTransferBookService().readRecord()
            .readBookRecord(this.bookId())
    }

    /**
     * Reads the chapter's byte range into memory and wraps it in a reader. A file or read error
     * leaves an empty buffer, so the chapter comes out blank instead of failing. Example: start
     * 1000 and end 4000 give a 3000-byte buffer read from offset 1000.
     */
    override fun getChapterReader(chapter: TxtChapter?): BufferedReader? {
        var buffer: ByteArray? = null
        if (chapter != null) {
            var raf: RandomAccessFile? = null
            try {
                raf = RandomAccessFile(file, "r")
                raf.seek(chapter.start)
                val extent = (chapter.end - chapter.start).toInt()
                buffer = ByteArray(extent)
                raf.read(buffer, 0, extent)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                buffer = ByteArray(0)
            } catch (e: IOException) {
                e.printStackTrace()
                buffer = ByteArray(0)
            } finally {
                FileUtils.closeQuietly(raf)
            }
        }

        return BufferedReader(InputStreamReader(ByteArrayInputStream(buffer), this.resolveCharset()))
    }

    /**
     * Chapter text is read from the file on demand, so no chapter has to be fetched first.
     */
    override fun hasChapterData(chapter: TxtChapter?): Boolean {
        return true
    }

    /**
     * Nothing to refresh, since chapters come straight from the local file.
     */
    override fun refreshChapter() {

    }

    override fun refreshChapterList() {
        // A missing book or path gives an empty path, whose File does not exist, so the error
        // branch runs.
        val path = this.localReader.viewModel.openBook?.localBook()?.path ?: ""
        this.file = File(path)
        if (this.file!!.exists()) {
            // chapterError is handed to tryLaunch along with the IO dispatcher, and the job is
            // kept for closeBook.
            this.chapterJob = localReader.lifecycleScope.tryLaunch({ chapterError() }, Dispatchers.IO) {
                val chapterList = ArrayList<TxtChapter>()
                val raf = RandomAccessFile(file, "r")
                // Only the first 128 KiB (bufferSize / 4) is probed, so a heading style that first
                // appears later is never chosen.
                val buffer = ByteArray(bufferSize / 4)
                var position = 0
                val length = raf.read(buffer, 0, buffer.size)
                val itr = chapterRules.iterator()

                // Pick the first heading rule that matches the start of the file
                while (itr.hasNext()) {
                    // Flag 8 is Pattern.MULTILINE, so ^ and $ in the rules match at each line's
                    // start and end instead of the whole text's.
                    val pattern = Pattern.compile(itr.next(), 8)
                    if (pattern.matcher(String(buffer, 0, length, resolveCharset())).find()) {
                        chapterPattern = pattern
                        break
                    }
                }

                // curOffset is the file byte offset where the current block begins. The file is
                // rewound after the probe.
                var curOffset = 0L
                raf.seek(0L)
                val hasPattern = chapterPattern != null
                val blockBuffer = ByteArray(bufferSize)
                var blockCount = 0

                while (true) {
                    val readLength = raf.read(blockBuffer, 0, bufferSize)
                    if (readLength <= 0) {
                        break
                    }

                    ++blockCount
                    if (hasPattern) {
                        // Each block is decoded on its own. The matcher's char positions are
                        // turned into byte lengths by re-encoding substrings in the same charset.
                        val blockContent = String(blockBuffer, 0, readLength, resolveCharset())
                        val matcher = chapterPattern!!.matcher(blockContent)

                        // position stays at the start of the last heading found. Each substring
                        // from position to the next heading therefore holds that heading line plus
                        // its text, and its byte length sets the previous chapter's end.
                        while (matcher.find()) {
                            val start = matcher.start()
                            // position is a char index into the current block and is reset to 0
                            // after each block. The first heading in a block with text before it
                            // means that text belongs to whatever came before.
                            // A heading at the file's start leaves position at 0, so there the list must be empty.
                            if (position == 0 && start != 0 && (curOffset != 0L || chapterList.isEmpty())) {
                                val prefix = blockContent.substring(position, start)
                                position += prefix.length
                                // In the first block, text before the first heading becomes a
                                // prelude chapter with a fixed title. It is kept only when longer
                                // than 30 bytes, and the heading's chapter starts where that text
                                // ends either way.
                                if (curOffset == 0L) {
                                    val chapter = TxtChapter()
                                    chapter.title = "序章"
                                    chapter.start = 0L
                                    chapter.end = prefix.toByteArray(resolveCharset()).size.toLong()
                                    if (chapter.end - chapter.start > 30L) {
                                        chapterList.add(chapter)
                                    }

                                    val nextChapter = TxtChapter()
                                    nextChapter.title = matcher.group()
                                    nextChapter.start = chapter.end
                                    chapterList.add(nextChapter)
                                } else {
                                    // In a later block, the text before the first heading finishes
                                    // the chapter carried over from the previous block, whose end
                                    // was already set to curOffset. That chapter is dropped if it
                                    // is under 30 bytes.
                                    val chapter = chapterList.get(chapterList.size - 1)
                                    val chapterEnd = chapter.end
                                    chapter.end = chapterEnd + prefix.toByteArray(resolveCharset()).size
                                    if (chapter.end - chapter.start < 30L) {
                                        chapterList.remove(chapter)
                                    }

                                    val nextChapter = TxtChapter()
                                    nextChapter.title = matcher.group()
                                    nextChapter.start = chapter.end
                                    chapterList.add(nextChapter)
                                }
                            } else if (chapterList.size != 0) {
                                // A chapter under 30 bytes is removed, but the next chapter still
                                // starts at the removed one's end, so the removed bytes belong to
                                // no chapter in the list.
                                val content = blockContent.substring(position, matcher.start())
                                position += content.length
                                val location = chapterList.get(chapterList.size - 1)
                                val chapterStart = location.start
                                location.end = chapterStart + content.toByteArray(resolveCharset()).size
                                if (location.end - location.start < 30L) {
                                    chapterList.remove(location)
                                }

                                val chapter = TxtChapter()
                                chapter.title = matcher.group()
                                chapter.start = location.end
                                chapterList.add(chapter)
                            } else {
                                // Reached only while the list is empty and the heading sits at the
                                // block's first character, and the chapter is given start 0.
                                val curChapter = TxtChapter()
                                curChapter.title = matcher.group()
                                curChapter.start = 0L
                                chapterList.add(curChapter)
                            }
                        }
                    } else {
                        // No heading rule matched: cut the block into pieces ending at a line break
                        var tempPointer = 0
                        // tempCacheSize is the block index where the next piece begins.
                        var tempCacheSize = 0
                        var remaining = readLength

                        // Example: a full 524288-byte block whose first line feed at or after
                        // index 10240 is at 10300 gives a first piece covering block bytes 0 to
                        // 10300. The next search starts at 20540, and once 10240 or fewer bytes
                        // remain, the rest becomes the last piece. Each line feed opens the
                        // following piece.
                        while (remaining > 0) {
                            ++tempPointer
                            if (remaining > chunkSize) {
                                var lineEnd = chunkSize + tempCacheSize
                                while (true) {
                                    // With no line feed before the block ends, the piece ends at
                                    // the block's end.
                                    if (lineEnd >= readLength) {
                                        lineEnd = readLength
                                        break
                                    }
                                    if (blockBuffer[lineEnd] == 10.toByte()) {
                                        break
                                    }
                                    ++lineEnd
                                }

                                val chapter = TxtChapter()
                                // The title carries the block number and the piece number within
                                // that block.
                                chapter.title = "第" + blockCount + "章(" + tempPointer + ")"
                                chapter.start = curOffset + tempCacheSize
                                chapter.end = curOffset + lineEnd
                                chapterList.add(chapter)
                                remaining -= lineEnd - tempCacheSize
                                tempCacheSize = lineEnd
                                continue
                            }

                            val chapter = TxtChapter()
                            chapter.title = "第" + blockCount + "章(" + tempPointer + ")"
                            // The last piece of a block starts where the previous piece ended.
                            chapter.start = curOffset + tempCacheSize
                            chapter.end = curOffset + readLength
                            chapterList.add(chapter)
                            remaining = 0
                        }
                    }

                    // In heading mode, the last chapter is stretched to the bytes read so far. A
                    // chapter that runs across blocks is then finished by a later block's text or
                    // by the file's end.
                    curOffset += readLength.toLong()
                    if (hasPattern) {
                        chapterList.get(chapterList.size - 1).end = curOffset
                    }

                    // Every 15 blocks, about 7.5 MiB of file, a garbage collection and
                    // finalization are requested.
                    if (blockCount % 15 == 0) {
                        System.gc()
                        System.runFinalization()
                    }

                    // Reset because position indexes the next block's decoded string.
                    position = 0
                }

                // The catalogue lists each chapter's row; its id is the chapter's index.
                chapterList.forEachIndexed { i, c -> c.cid = "$i"; c.bookChapterData = BookChapterData(bookId(), c.title, c.cid, start = c.start, end = c.end) }

                // addAllChapter runs in its own coroutine on the activity scope, apart from this
                // IO work.
                localReader.lifecycleScope.tryLaunch {
                    addAllChapter(chapterList)
                }

                // The file handle is closed only after the whole scan.
                FileUtils.closeQuietly(raf)
                System.gc()
                System.runFinalization()
                // The list is marked prepared before the catalogue callback and openChapter run on
                // the main thread.
                setChapterListPrepare(true)
                CoroutineUtils.ensureActive(this)
                withContext(Dispatchers.Main) {
                    mPageChangeListener?.onCategoryFinish(this@ReaderPageLoader.chapterList)

                    openChapter()
                }
            }
        } else {
            // With no file, the error is reported at once and no scan is started.
            this.chapterError()
        }

    }

    /**
     * The given position is not saved when the open book has no id or a blank one.
     */
    override fun saveBookRecordData(chapter: Int, pagePos: Int) {
        val book = this.localReader.viewModel.openBook
        var bookId = book?.bookId() ?: ""
        if (!StringUtils.isBlank(bookId)) {
            val recordData = BookRecordData(bookId, chapter, pagePos)
            AppServices.getTransferBookService().readRecord().writeBookRecord(recordData)
        }

    }

    /**
     * Calls the base save first, then stores a percent on the open book. Nothing is stored when
     * the chapter list is empty, and an exception while formatting leaves the percent as it was.
     */
    override fun saveRecord() {
        super.saveRecord()
        if (!this.chapterList.isEmpty()) {
            try {
                val chapterSize = this.chapterList.size
                // pageSize counts only the current chapter's pages and is applied to every
                // chapter, so the percent treats all chapters as having that many pages.
                val pageSize = this.currentPageList?.size ?: 0
                val curChapterPos = this.mCurChapterPos
                // Anything except the last page of the last chapter gets a computed percent. The
                // percent is the place in the book, (chapter + (page + 1) / pages) × 100 / chapters,
                // worked out as (chapter × pages + page + 1) × 100 / (chapters × pages) so no part
                // of a chapter is lost, to two decimals. Example: 10 chapters, 20 pages, chapter 3
                // page 4 gives 6500 / 200 = 32.50%.
                if (curChapterPos < chapterSize && (this.mCurChapterPos + 1 != chapterSize || this.pagePos + 1 != pageSize)) {
                    var curProgress = (this.mCurChapterPos * pageSize + this.pagePos + 1).toString()
                    var readProgress = NumberUtils.parseDouble(NumberUtils.formatNumber(NumberUtils.parseDouble(curProgress)), 0.0)
                    var textProgress = NumberUtils.formatNumber(NumberUtils.multiplyAll(100.0, readProgress))

                    var chapterProgress = NumberUtils.parseDouble(textProgress)
                    var sizeProgress = (chapterSize * pageSize).toString()

                    var percentText =
                        NumberUtils.formatDecimal(NumberUtils.parseDouble(
                            NumberUtils.formatNumber(
                                NumberUtils.divide2(chapterProgress, NumberUtils.parseDouble(sizeProgress), RoundingMode.DOWN) )),2
                        )
                    this.localReader.viewModel.openBook?.localBook()?.updatePercent("${percentText}%")
                } else {
                    // Covers the last page of the last chapter, and also a chapter index at or
                    // past the list size.
                    this.localReader.viewModel.openBook?.localBook()?.updatePercent("100%")
                }
            } catch (e: Exception) {
            }
        }
    }
}
