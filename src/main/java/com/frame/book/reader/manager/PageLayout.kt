/*
 * Holds the shared page geometry and text metrics for the reader, and splits a chapter's text into
 * pages. Margins, padding and spacings come from user settings cached in ReadSettingManager.
 * applyFontSize must run before pagination so that the spacings match the chosen size. The paints
 * are created lazily by the factory objects, so each one reads the sizes as they stand at its
 * first use. paginate reads a chapter line by line, wraps each paragraph to contentRect's width
 * with breakText, and starts a new PageInfo whenever the remaining height is smaller than the next
 * line.
 */
package com.frame.book.reader.manager

import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import utils.ResUtils
import com.frame.book.reader.entity.TxtChapter
import com.frame.plank.R
import com.frame.book.reader.pageLoader.PageInfo
import com.frame.book.reader.pageLoader.PageMode
import app.util.DimenUtils
import app.util.FileUtils
import app.util.NumberUtils
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.IOException
import java.util.ArrayList

object PageLayout {

    /**
     * Starts empty; paginate uses its width for line breaking and its height as the page budget,
     * so it needs its real size before pages are built.
     */
    val contentRect: Rect = Rect(0, 0, 0, 0)
    val zeroRect: Rect = Rect(0, 0, 0, 0)

    val baseMargin: Int = DimenUtils.getDimenPx(R.dimen.px_16)

    /**
     * Evaluated once, when PageLayout is first used: with a base of 40 px and a multiplier of 1.5
     * it becomes 60.
     */
    var scaledMargin = run {
        val paraSizeValue = getMarginMultiplier()

        (baseMargin.toDouble() * paraSizeValue).toInt()
    }

    val basePadding: Int = DimenUtils.getDimenPx(R.dimen.px_35)

    var scaledPaddingLarge = run {
        val paraSizeValue = getPaddingMultiplier()

        (basePadding.toDouble() * paraSizeValue).toInt()
    }

    val paraSizeA: Int = DimenUtils.getDimenPx(R.dimen.px_24)

    var disableScroll: Boolean = false

    private val smallPaint = lazy(SmallPaintFactory)
    var paragraphSpacing: Int = 0
    var titleTextSize: Int = 0
    private val titlePaint = lazy(TitlePaintFactory)
    var lineSpacing: Int = 0
    var textSize: Int = 0
    private val contentPaint: Lazy<TextPaint> = lazy(ContentPaintFactory)
    var bottomPadding: Int = 0

    /**
     * A cached value of zero or less counts as unset, so the stored preference is parsed again,
     * falling back to 1.0; a stored value that parses to zero or less is therefore re-read on
     * every call.
     */
    private fun getMarginMultiplier(): Double {
        if (ReadSettingManager.marginHorizontalCache <= 0.0) {
            ReadSettingManager.marginHorizontalCache = ReadSettingManager.getPrefStore()
                .getString2(ReadSettingManager.marginHorizontalKey)
                .let { value ->
                    NumberUtils.parseDouble(value, 1.0)
                }
        }
        return ReadSettingManager.marginHorizontalCache
    }

    private fun getPaddingMultiplier(): Double {
        if (ReadSettingManager.marginVerticalCache <= 0.0) {
            ReadSettingManager.marginVerticalCache = ReadSettingManager.getPrefStore()
                .getString2(ReadSettingManager.marginVerticalKey)
                .let { value ->
                    NumberUtils.parseDouble(value, 1.0)
                }
        }
        return ReadSettingManager.marginVerticalCache
    }

    /**
     * Scroll layout needs both the SCROLL page mode and disableScroll being false.
     */
    fun isScrollMode(): Boolean {
        return (!disableScroll) &&
                ReadSettingManager.pageMode == PageMode.SCROLL
    }

    /**
     * The height from font top to bottom is truncated and then gets 1 added: top -28.3 and bottom
     * 7.4 give 35.7, then 35, then 36.
     */
    fun contentLineHeight(): Int =
        (getContentPaint().fontMetrics.bottom - getContentPaint().fontMetrics.top)
            .toInt()
            .plus(1)

    fun getLineAdvance(): Int =
        contentLineHeight().plus(lineSpacing)

    fun getContentPaint(): TextPaint {
        return contentPaint.value
    }

    fun getSmallPaint(): Paint {
        return smallPaint.value
    }

    fun smallLineHeight(): Int {
        return (getSmallPaint().fontMetrics.bottom - getSmallPaint().fontMetrics.top).toInt() + 1
    }

    fun getTitlePaint(): Paint {
        return titlePaint.value
    }

    fun titleLineHeight(): Int {
        return (getTitlePaint().fontMetrics.bottom - getTitlePaint().fontMetrics.top).toInt() + 1
    }

    // 空格转为全角空格，可见 ASCII 字符转为全角字符
    fun toFullWidth(source: String): String {
        val chars = source.toCharArray()
        for (i in chars.indices) {
            if (chars[i] == ' ') {
                chars[i] = '\u3000'
            } else if (chars[i] > 32.toChar() && chars[i] < 127.toChar()) {
                chars[i] = (chars[i] + 65248)
            }
        }
        return String(chars)
    }

    /**
     * The chapter title is treated as the first line. With force, one end-of-book message line is
     * added after the reader runs out. The reader is always closed, and an I/O error returns the
     * pages built so far.
     */
    fun paginate(chapter: TxtChapter, reader: BufferedReader, index: Int, force: Boolean): ArrayList<PageInfo> {
        val result = ArrayList<PageInfo>()
        val lineList = ArrayList<String>()
        val scrollMode = isScrollMode()
        // Page mode reserves one small-paint line plus two paragraph spacings: a height of 1800
        // with spacing 30 and a small line of 20 leaves 1720.
        var pageHeight = if (scrollMode) {
            contentRect.height()
        } else {
            contentRect.height() - (paragraphSpacing * 2 + smallLineHeight())
        }
        var line: String? = chapter.title
        // Stays 0 until the end-of-book message has been inserted, after which the next null ends
        // the loop.
        var showBookEndCnt = 0
        // Counts the title lines on the current page, and is reset whenever a page is cut.
        var lineCount = 0
        var first = true

        try {
            while (true) {
                if (!first) {
                    line = reader.readLine()
                    // Stops when input is exhausted and either the end message is already in or
                    // force is off; any lines left over form the last page.
                    if (line == null && (showBookEndCnt != 0 || !force)) {
                        // 读取结束，剩余的行组成最后一页
                        if (lineList.size != 0) {
                            val info = PageInfo().apply {
                                this.index = result.size
                                this.title = chapter.title
                                lineList.let { ll -> this.lines = ArrayList(ll) }
                                this.lineCount = lineCount
                            }
                            result.add(info)
                            lineList.clear()
                        }
                        return result
                    }
                }
                if (line == null && force && showBookEndCnt == 0) {
                    line = ResUtils.getString("已经是最后一页了")
                    showBookEndCnt = 1
                }
                if (!first) {
                    // drop inner-space，in order to do justification
                    line = line?.replace("\\s".toRegex(), "")
                    if (line == "") continue
                    // add two chinese-space for first-line
                    line = "  $line\n"
                    line = toFullWidth(line)
                } else {
                    // 首次循环为章节标题，先扣除标题区域高度
                    if (!isScrollMode()) {
                        pageHeight -= smallLineHeight() + paragraphSpacing
                    } else if (index == 0) {
                        pageHeight -= getLineAdvance() * 3
                    }
                }
                while (line != null && line.isNotEmpty()) {
                    // In page mode a title line costs a title line height plus paragraphSpacing;
                    // in scroll mode every line costs one content advance.
                    val lineHeight = if (first) {
                        if (isScrollMode()) getLineAdvance() else titleLineHeight() + paragraphSpacing
                    } else {
                        getLineAdvance()
                    }
                    // The page is full, so it is emitted and the budget is reset; continue retries
                    // the same unconsumed text on the fresh page.
                    if (pageHeight < lineHeight) {
                        val info = PageInfo().apply {
                            this.title = chapter.title
                            this.index = result.size
                            lineList.let { ll -> this.lines = ArrayList(ll) }
                            this.lineCount = lineCount
                        }
                        result.add(info)
                        lineList.clear()
                        // 新页面的剩余高度
                        pageHeight = if (isScrollMode()) {
                            contentRect.height()
                        } else {
                            contentRect.height() - (paragraphSpacing * 2 + smallLineHeight())
                        }
                        lineCount = 0
                        continue
                    }
                    // breakText counts how many leading characters fit in the content width; in
                    // page mode the title is measured with the title paint.
                    val length = if (first) {
                        if (isScrollMode()) getContentPaint().breakText(line, true, contentRect.width().toFloat(), null)
                        else getTitlePaint().breakText(line, true, contentRect.width().toFloat(), null)
                    } else {
                        getContentPaint().breakText(line, true, contentRect.width().toFloat(), null)
                    }
                    val part = line.substring(0, length)
                    // A part that is only the trailing newline is not stored and uses no height.
                    if (part != "\n") {
                        lineList.add(ResUtils.getString(part))
                        // book title lines count
                        if (first) lineCount++
                        pageHeight -= lineHeight
                    }
                    // The text that did not fit goes around the loop again as the next visual
                    // line.
                    line = line.substring(length)
                }
                // After each body paragraph in page mode, the last line's spacing is given back
                // and bottomPadding is charged instead: with lineSpacing 20 and bottomPadding 15
                // the budget grows by 5.
                if (!first && lineList.size != 0 && !isScrollMode()) {
                    pageHeight = pageHeight + lineSpacing - bottomPadding
                }
                // Every later pass reads its line from the reader.
                first = false
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return result
        } catch (e: IOException) {
            e.printStackTrace()
            return result
        } finally {
            // This runs on every exit, including the normal return from inside the loop.
            FileUtils.closeQuietly(reader)
        }
    }

    /**
     * Worked example at density 3 with audioSpeed 0.5 and a multiplier of 0.5: size 16 gives
     * textSize 48, lineSpacing 24, titleTextSize 60, paragraphSpacing 30 and bottomPadding 24.
     */
    fun applyFontSize(size: Int) {
        textSize = DimenUtils.dp2px(size)
        getContentPaint().textSize = textSize.toFloat()
        lineSpacing = (textSize.toDouble() * ReadSettingManager.audioSpeed).toInt()
        titleTextSize = DimenUtils.dp2px(4.0) + textSize
        getTitlePaint().textSize = titleTextSize.toFloat()
        paragraphSpacing = (titleTextSize.toDouble() * ReadSettingManager.audioSpeed).toInt()
        bottomPadding = (textSize.toDouble() * getBottomPaddingMultiplier()).toInt()
    }

    /**
     * Unlike the margin multipliers, only a negative cache counts as unset, so a stored 0 is kept;
     * the fallback here is 0.5.
     */
    private fun getBottomPaddingMultiplier(): Double {
        if (ReadSettingManager.paraSizeCache < 0.0) {
            ReadSettingManager.paraSizeCache = ReadSettingManager.getPrefStore()
                .getString2(ReadSettingManager.paraSizeKey)
                .let { value ->
                    NumberUtils.parseDouble(value, 0.5)
                }
        }
        return ReadSettingManager.paraSizeCache
    }
}
