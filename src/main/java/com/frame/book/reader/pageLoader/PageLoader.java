package com.frame.book.reader.pageLoader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.text.TextPaint;

import com.frame.book.reader.ActivityBaseReader;
import com.frame.book.reader.entity.TxtChapter;
import com.frame.book.reader.manager.PageLayout;
import com.frame.book.reader.manager.ReadSettingManager;
import com.frame.book.reader.pageStyle.PageStyle;
import com.frame.book.reader.view.PageView;
import com.frame.plank.bean.BookRecordData;
import com.frame.tts.engine.SpeechData;

import java.io.BufferedReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The reader's page engine. It keeps the chapter list and the current chapter/page, lays a
 * chapter's text out into pages with PageLayout, draws a page into the bitmap the PageView hands
 * it, and moves page by page (next/prev, crossing into the neighbouring chapters) as the page
 * animations ask. Where a chapter's text comes from is left to the reader's own loader
 * (hasChapterData/getChapterReader); a chapter without text is asked for through the listener's
 * requestChapters and opened when the reader calls openChapter again.
 */
public abstract class PageLoader implements ChapterPageLoader {

  /** Waiting for the catalogue or the chapter's text. */
  public static final int STATUS_LOADING = 1;
  /** The chapter is laid out and shown. */
  public static final int STATUS_FINISH = 2;
  /** The chapter failed to load; the error page is shown. */
  public static final int STATUS_ERROR = 3;
  /** The chapter has no text. */
  public static final int STATUS_EMPTY = 4;
  /** The book has no chapters. */
  public static final int STATUS_CATEGORY_EMPTY = 7;

  /** How many chapters after the current one are requested together with it. */
  private static final int PRELOAD_COUNT = 2;

  protected final PageView pageView;
  protected final ActivityBaseReader reader;
  protected final List<TxtChapter> chapterList = new ArrayList<>();
  protected PageChangeListener mPageChangeListener;

  protected int mCurChapterPos = 0;
  protected int pagePos = 0;
  protected int pageStatus = STATUS_LOADING;

  private List<PageInfo> currentPageList;
  /** Pages of chapters laid out with the current layout, by chapter index. */
  private final Map<Integer, List<PageInfo>> pageCache = new HashMap<>();
  private PageInfo currentPage;
  /** Where the page was before the last turn, so a cancelled turn can go back. */
  private int cancelChapterPos = -1;
  private int cancelPagePos = -1;

  private boolean chapterListPrepare = false;
  private boolean chapterOpen = false;
  private boolean recordApplied = false;
  private boolean closed = false;

  private PageStyle mCurrentPageStyle;
  private PageMode pageMode;
  private int textSize;
  private double spaceSize;
  private int displayWidth = 0;
  private int displayHeight = 0;

  /** The page being read aloud, or -1. */
  private int playReadPage = -1;
  private SpeechData readSpeechData;
  private boolean readSpeechOnPage = false;

  private String errorTitle = "章节走丢了";
  private String errorMessage = "请尝试刷新或换源找回新章节哦";
  private boolean showRefresh = true;
  private boolean showSwitchSource = true;
  private boolean showFeedback = true;

  private final Paint bgPaint = new Paint();
  private final TextPaint tipPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

  public PageLoader(PageView view, ActivityBaseReader reader) {
    this.pageView = view;
    this.reader = reader;
    this.mCurrentPageStyle = ReadSettingManager.INSTANCE.getPageStyle();
    this.pageMode = ReadSettingManager.INSTANCE.getPageMode();
    this.textSize = ReadSettingManager.INSTANCE.getTextSize();
    this.spaceSize = ReadSettingManager.INSTANCE.getSpaceSize();
    PageLayout.INSTANCE.applyFontSize(textSize);
  }

  // region the reader's source

  /** The saved reading position of this book, or null when it was never read. */
  public abstract BookRecordData getBookRecordData();

  /** Saves the reading position. */
  public abstract void saveBookRecordData(int chapter, int pagePos);

  /** A reader over the chapter's text, or null when it cannot be read. */
  public abstract BufferedReader getChapterReader(TxtChapter chapter);

  /** Whether the chapter's text is at hand (cached, or a local file). */
  public abstract boolean hasChapterData(TxtChapter chapter);

  /** Loads the catalogue again and opens the current chapter when it is ready. */
  public abstract void refreshChapterList();

  /** Loads the current chapter's text again. */
  public abstract void refreshChapter();

  // endregion

  public String bookId() {
    return reader.openBookId();
  }

  public PageView getPageView() {
    return pageView;
  }

  public ActivityBaseReader getReader() {
    return reader;
  }

  public void setOnPageChangeListener(PageChangeListener listener) {
    this.mPageChangeListener = listener;
    if (chapterListPrepare && listener != null) {
      listener.onCategoryFinish(chapterList);
    }
  }

  public PageChangeListener getMPageChangeListener() {
    return mPageChangeListener;
  }

  public List<TxtChapter> getChapterList() {
    return chapterList;
  }

  /** A copy of the catalogue, safe to hand to lists while the loader changes its own. */
  public List<TxtChapter> copyChapterList() {
    return new ArrayList<>(chapterList);
  }

  @Override
  public void addAllChapter(List<TxtChapter> chapters) {
    chapterList.clear();
    chapterList.addAll(chapters);
    for (int i = 0; i < chapterList.size(); i++) {
      chapterList.get(i).setIndex(i);
    }
    pageCache.clear();
    chapterListPrepare = true;
  }

  public void setChapterListPrepare(boolean prepare) {
    this.chapterListPrepare = prepare;
  }

  public boolean isChapterListPrepare() {
    return chapterListPrepare;
  }

  public boolean isChapterOpen() {
    return chapterOpen;
  }

  public int getMCurChapterPos() {
    return mCurChapterPos;
  }

  public int getChapterPos() {
    return mCurChapterPos;
  }

  public int getPagePos() {
    return pagePos;
  }

  public int getPageStatus() {
    return pageStatus;
  }

  public TxtChapter getCurrentChapter() {
    if (mCurChapterPos < 0 || mCurChapterPos >= chapterList.size()) return null;
    return chapterList.get(mCurChapterPos);
  }

  public PageInfo getCurrentPage() {
    return currentPage;
  }

  public List<PageInfo> getCurrentPageList() {
    return currentPageList;
  }

  // region settings

  public PageStyle getMCurrentPageStyle() {
    return mCurrentPageStyle;
  }

  public PageStyle getPageStyle() {
    return mCurrentPageStyle;
  }

  public void setPageStyle(PageStyle style) {
    if (style == null) return;
    mCurrentPageStyle = style;
    ReadSettingManager.INSTANCE.setPageStyle(style);
    if (mPageChangeListener != null) mPageChangeListener.onPageStyleChange(style);
    if (pageView != null) style.loadPageViewBackground(pageView);
    if (pageView != null) pageView.drawPage(false);
  }

  public PageMode getPageMode() {
    return pageMode;
  }

  public PageMode getCurrentPageMode() {
    return pageMode;
  }

  public void setPageMode(PageMode mode) {
    boolean scrollChanged = (mode == PageMode.SCROLL) != (pageMode == PageMode.SCROLL);
    pageMode = mode;
    ReadSettingManager.INSTANCE.setPageMode(mode);
    if (pageView == null) return;
    pageView.setPageMode(mode, displayHeight);
    // Scroll pages are laid out without the header line, so the pages change with the mode.
    if (scrollChanged) relayout();
    pageView.drawPage(false);
  }

  public int getTextSize() {
    return textSize;
  }

  public void setTextSize(int size) {
    textSize = size;
    ReadSettingManager.INSTANCE.saveTextSize(size);
    PageLayout.INSTANCE.applyFontSize(size);
    applySpacing();
    relayout();
  }

  public double getSpaceSize() {
    return spaceSize;
  }

  /** Line spacing as a multiple of the text size. */
  public void setSpaceSize(double size) {
    spaceSize = size;
    ReadSettingManager.INSTANCE.saveSpaceSize(size);
    applySpacing();
    relayout();
  }

  /** Paragraph spacing as a multiple of the text size. */
  public void setParaSize(double size) {
    ReadSettingManager.INSTANCE.saveParaSize(size);
    PageLayout.INSTANCE.setBottomPadding((int) (PageLayout.INSTANCE.getTextSize() * size));
    relayout();
  }

  /** Left and right margins as a multiple of the base margin. */
  public void setMarginWidth(double ratio) {
    ReadSettingManager.INSTANCE.saveMarginHorizontal(ratio);
    PageLayout.INSTANCE.setScaledMargin((int) (PageLayout.INSTANCE.getBaseMargin() * ratio));
    updateContentRect();
    relayout();
  }

  /** Top and bottom margins as a multiple of the base padding. */
  public void setMarginHeight(double ratio) {
    ReadSettingManager.INSTANCE.saveMarginVertical(ratio);
    PageLayout.INSTANCE.setScaledPaddingLarge((int) (PageLayout.INSTANCE.getBasePadding() * ratio));
    updateContentRect();
    relayout();
  }

  private void applySpacing() {
    PageLayout.INSTANCE.setLineSpacing((int) (PageLayout.INSTANCE.getTextSize() * spaceSize));
  }

  public void setPlayReadPage(int page) {
    this.playReadPage = page;
  }

  public int getPlayReadPage() {
    return playReadPage;
  }

  // endregion

  // region display

  /** The view got its size: lay out the content area and (re)draw. */
  public void prepareDisplay(int width, int height) {
    displayWidth = width;
    displayHeight = height;
    updateContentRect();
    applySpacing();
    pageView.setPageMode(pageMode, height);
    if (chapterOpen) {
      relayout();
    } else {
      pageView.drawPage(false);
    }
  }

  private void updateContentRect() {
    if (displayWidth == 0 || displayHeight == 0) return;
    int margin = PageLayout.INSTANCE.getScaledMargin();
    int padding = PageLayout.INSTANCE.getScaledPaddingLarge();
    PageLayout.INSTANCE.getContentRect().set(margin, padding, displayWidth - margin, displayHeight - padding);
  }

  /** The layout changed: lay the current chapter out again and keep the page. */
  private void relayout() {
    pageCache.clear();
    if (!chapterOpen || displayWidth == 0) {
      if (pageView != null && displayWidth != 0) pageView.drawPage(false);
      return;
    }
    List<PageInfo> pages = loadPageList(mCurChapterPos);
    if (pages != null) {
      currentPageList = pages;
      pagePos = clampPage(pagePos, pages);
      currentPage = pages.isEmpty() ? null : pages.get(pagePos);
      if (mPageChangeListener != null) mPageChangeListener.onPageCountChange(pages.size());
    }
    pageView.drawPage(false);
  }

  public void onConfigurationChanged() {
    pageView.updateCenterRect();
    relayout();
  }

  /**
   * Draws the current page into the bitmap. In scroll mode the background goes into the view's
   * background bitmap and the text onto a clear tile; in the other modes both go into the bitmap.
   * isUpdate only refreshes (e.g. after a style change); the whole page is drawn either way.
   */
  public void drawPage(Bitmap bitmap, boolean isUpdate) {
    if (bitmap == null || bitmap.isRecycled()) return;
    Canvas canvas = new Canvas(bitmap);
    boolean scroll = pageMode == PageMode.SCROLL;
    if (scroll) {
      Bitmap bg = pageView.getBgBitmap();
      if (bg != null && bg != bitmap && !bg.isRecycled()) drawBackground(new Canvas(bg));
      canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    } else {
      drawBackground(canvas);
    }
    drawContent(canvas, scroll);
    if (!isUpdate && mPageChangeListener != null) {
      mPageChangeListener.onDrawBottomPage(readPercent());
    }
    pageView.postInvalidate();
  }

  private void drawBackground(Canvas canvas) {
    PageStyle style = mCurrentPageStyle;
    Bitmap bg = null;
    // pic -> color -> res, as PageStyle.loadPageViewBackground picks them.
    if (style != null && (style.isPicBackground() || !style.isColorBackground())) bg = style.bgBitmap();
    if (bg != null) {
      canvas.drawBitmap(bg, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
    } else {
      canvas.drawColor(style != null ? style.colorBackgroundInt() : Color.WHITE);
    }
  }

  private void drawContent(Canvas canvas, boolean scroll) {
    int fontColor = mCurrentPageStyle != null ? mCurrentPageStyle.fontColorInt() : Color.BLACK;
    Rect rect = PageLayout.INSTANCE.getContentRect();
    if (pageStatus != STATUS_FINISH || currentPage == null) {
      drawTip(canvas, fontColor);
      return;
    }
    PageLayout layout = PageLayout.INSTANCE;
    TextPaint contentPaint = layout.getContentPaint();
    Paint titlePaint = layout.getTitlePaint();
    Paint smallPaint = layout.getSmallPaint();
    contentPaint.setColor(fontColor);
    titlePaint.setColor(fontColor);
    smallPaint.setColor(fontColor);
    float top = scroll ? 0 : rect.top;
    if (!scroll) {
      // The header line carries the chapter title on every page.
      TxtChapter chapter = getCurrentChapter();
      String header = chapter != null ? chapter.convertTitle() : currentPage.getTitle();
      canvas.drawText(header, rect.left, top - smallPaint.getFontMetrics().top, smallPaint);
      top += layout.smallLineHeight() + layout.getParagraphSpacing();
    }
    boolean highlight = readSpeechData != null && readSpeechOnPage;
    List<String> lines = currentPage.getLines();
    int titleLines = currentPage.getLineCount();
    for (int i = 0; i < lines.size(); i++) {
      String line = lines.get(i);
      String text = line.endsWith("\n") ? line.substring(0, line.length() - 1) : line;
      if (i < titleLines) {
        canvas.drawText(text, rect.left, top - titlePaint.getFontMetrics().top, titlePaint);
        top += scroll ? layout.getLineAdvance() : layout.titleLineHeight() + layout.getParagraphSpacing();
        continue;
      }
      if (highlight && isSpokenLine(i)) {
        Paint mark = new Paint();
        mark.setColor(mCurrentPageStyle.selectReadSpeechBgColor());
        canvas.drawRect(rect.left, top, rect.right, top + layout.contentLineHeight(), mark);
        contentPaint.setColor(mCurrentPageStyle.selectReadSpeechTextColor());
      } else {
        contentPaint.setColor(fontColor);
      }
      canvas.drawText(text, rect.left, top - contentPaint.getFontMetrics().top, contentPaint);
      top += layout.getLineAdvance();
      if (line.endsWith("\n") && !scroll) {
        top += layout.getBottomPadding() - layout.getLineSpacing();
      }
    }
    contentPaint.setColor(fontColor);
  }

  private boolean isSpokenLine(int index) {
    for (com.frame.tts.engine.SpeechLine line : readSpeechData.getLines()) {
      if (line.getLinePosition() == index) return true;
    }
    return false;
  }

  private void drawTip(Canvas canvas, int color) {
    String tip;
    String sub = null;
    switch (pageStatus) {
      case STATUS_LOADING:
        tip = "正在拼命加载中...";
        break;
      case STATUS_ERROR:
        tip = errorTitle;
        sub = errorMessage;
        break;
      case STATUS_EMPTY:
        tip = "文章内容为空";
        break;
      case STATUS_CATEGORY_EMPTY:
        tip = "目录列表为空";
        break;
      default:
        tip = "";
        break;
    }
    tipPaint.setColor(color);
    tipPaint.setTextSize(PageLayout.INSTANCE.getContentPaint().getTextSize());
    float x = (canvas.getWidth() - tipPaint.measureText(tip)) / 2f;
    float y = canvas.getHeight() / 2f;
    canvas.drawText(tip, x, y, tipPaint);
    if (sub != null) {
      tipPaint.setTextSize(tipPaint.getTextSize() * 0.8f);
      float sx = (canvas.getWidth() - tipPaint.measureText(sub)) / 2f;
      canvas.drawText(sub, sx, y + tipPaint.getTextSize() * 2, tipPaint);
    }
  }

  /** Reading progress over the whole book, e.g. "24.13%". */
  private String readPercent() {
    int chapters = chapterList.size();
    int pages = currentPageList != null ? currentPageList.size() : 0;
    if (chapters == 0 || pages == 0) return "0.00%";
    BigDecimal done = BigDecimal.valueOf(mCurChapterPos)
        .add(BigDecimal.valueOf(pagePos + 1).divide(BigDecimal.valueOf(pages), 6, RoundingMode.DOWN));
    BigDecimal percent = done.multiply(BigDecimal.valueOf(100))
        .divide(BigDecimal.valueOf(chapters), 2, RoundingMode.DOWN);
    return percent.toPlainString() + "%";
  }

  // endregion

  // region chapters

  /** Lays a chapter out into pages, or null when its text is not at hand. */
  private List<PageInfo> loadPageList(int chapterPos) {
    if (chapterPos < 0 || chapterPos >= chapterList.size()) return null;
    List<PageInfo> cached = pageCache.get(chapterPos);
    if (cached != null) return cached;
    TxtChapter chapter = chapterList.get(chapterPos);
    if (!hasChapterData(chapter)) return null;
    BufferedReader chapterReader = getChapterReader(chapter);
    if (chapterReader == null) return null;
    List<PageInfo> pages = PageLayout.INSTANCE.paginate(chapter, chapterReader, chapterPos, false);
    pageCache.put(chapterPos, pages);
    return pages;
  }

  /** How many pages the chapter has once laid out, 0 when its text is not at hand. */
  public int getCachedChapterPageCount(int chapterPos) {
    List<PageInfo> pages = loadPageList(chapterPos);
    return pages == null ? 0 : pages.size();
  }

  /** Lays out the chapter before the current one, so reading can go back across the boundary. */
  public void fillPrevChapterList() {
    loadPageList(mCurChapterPos - 1);
  }

  /**
   * The sentences to speak on one page: the lines continuing the previous page's paragraph, then
   * one entry per paragraph starting on the page.
   */
  public List<SpeechData> getPageSpeechList(int chapterPos, int page) {
    List<SpeechData> result = new ArrayList<>();
    List<PageInfo> pages = loadPageList(chapterPos);
    if (pages == null || page < 0 || page >= pages.size()) return result;
    TxtChapter chapter = chapterList.get(chapterPos);
    PageInfo info = pages.get(page);
    SpeechData current = null;
    List<String> lines = info.getLines();
    for (int i = 0; i < lines.size(); i++) {
      String line = lines.get(i);
      if (current == null || line.startsWith("\u3000\u3000") || i == info.getLineCount()) {
        if (current != null) result.add(current);
        current = new SpeechData(bookId(), "", "", chapter.getCid(), chapter.getTitle(), page,
            chapterPos, -1, false);
      }
      current.addLine(i, line);
    }
    if (current != null) {
      current.setLast(page == pages.size() - 1);
      result.add(current);
    }
    return result;
  }

  /** Opens the current chapter: lays it out, or asks for its text when it is not at hand. */
  public void openChapter() {
    if (closed) return;
    // The chapter is read again, e.g. with the charset just picked: pages laid out before are dropped.
    pageCache.clear();
    if (!chapterListPrepare) {
      pageStatus = STATUS_LOADING;
      drawCurrent();
      return;
    }
    if (chapterList.isEmpty()) {
      pageStatus = STATUS_CATEGORY_EMPTY;
      drawCurrent();
      return;
    }
    if (!recordApplied) {
      recordApplied = true;
      BookRecordData record = getBookRecordData();
      if (record != null && !chapterOpen) {
        mCurChapterPos = Math.max(0, Math.min(record.getChapter(), chapterList.size() - 1));
        pagePos = record.getPagePos();
      }
    }
    mCurChapterPos = Math.max(0, Math.min(mCurChapterPos, chapterList.size() - 1));
    if (!parseCurChapter()) {
      drawCurrent();
      return;
    }
    if (!chapterOpen) {
      chapterOpen = true;
    }
    pagePos = clampPage(pagePos, currentPageList);
    currentPage = currentPageList.isEmpty() ? null : currentPageList.get(pagePos);
    if (mPageChangeListener != null) mPageChangeListener.onPageChange(pagePos);
    drawCurrent();
  }

  /** Lays the current chapter out; false (and a loading/empty status) when it cannot be shown yet. */
  private boolean parseCurChapter() {
    TxtChapter chapter = chapterList.get(mCurChapterPos);
    List<PageInfo> pages = loadPageList(mCurChapterPos);
    if (pages == null) {
      currentPageList = null;
      currentPage = null;
      if (!hasChapterData(chapter)) {
        pageStatus = STATUS_LOADING;
        requestChapters(mCurChapterPos);
      } else {
        pageStatus = STATUS_ERROR;
      }
      return false;
    }
    currentPageList = pages;
    pageStatus = pages.isEmpty() ? STATUS_EMPTY : STATUS_FINISH;
    if (mPageChangeListener != null) {
      mPageChangeListener.onChapterChange(mCurChapterPos);
      mPageChangeListener.onPageCountChange(pages.size());
    }
    // The next chapters are fetched ahead while this one is read.
    requestChapters(mCurChapterPos + 1);
    return !pages.isEmpty();
  }

  /** Asks the reader for the text of the chapter at pos and the few after it that are missing. */
  private void requestChapters(int pos) {
    if (mPageChangeListener == null) return;
    List<TxtChapter> missing = new ArrayList<>();
    for (int i = pos; i < Math.min(chapterList.size(), pos + 1 + PRELOAD_COUNT); i++) {
      TxtChapter chapter = chapterList.get(i);
      if (!hasChapterData(chapter)) missing.add(chapter);
    }
    if (!missing.isEmpty()) mPageChangeListener.requestChapters(missing);
  }

  private static int clampPage(int pos, List<PageInfo> pages) {
    if (pages == null || pages.isEmpty()) return 0;
    return Math.max(0, Math.min(pos, pages.size() - 1));
  }

  private void drawCurrent() {
    if (pageView != null && pageView.getSizeReady()) pageView.drawPage(false);
  }

  /** Marks the chapter as loading again, e.g. while its text is fetched once more. */
  public void chapterLoading() {
    pageStatus = STATUS_LOADING;
    drawCurrent();
  }

  /** The chapter could not be loaded: show the error page with the default texts. */
  public void chapterError() {
    pageStatus = STATUS_ERROR;
    drawCurrent();
  }

  public void showErrorPage(String title, String message, boolean refresh, boolean switchSource,
      boolean feedback) {
    if (title != null) errorTitle = title;
    if (message != null) errorMessage = message;
    showRefresh = refresh;
    showSwitchSource = switchSource;
    showFeedback = feedback;
    chapterError();
  }

  public String getErrorTitle() {
    return errorTitle;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  // endregion

  // region turning

  private boolean canTurnPage() {
    if (!chapterListPrepare || closed) return false;
    return pageStatus != STATUS_CATEGORY_EMPTY && !chapterList.isEmpty();
  }

  /** Moves to the next page (into the next chapter at the end of this one). */
  public boolean next() {
    if (!canTurnPage()) return false;
    int nextPage = pagePos + 1;
    if (pageStatus == STATUS_FINISH && currentPageList != null && nextPage < currentPageList.size()) {
      rememberCancel();
      pagePos = nextPage;
      currentPage = currentPageList.get(pagePos);
      pageView.drawFlipPage();
      pageChanged();
      return true;
    }
    if (mCurChapterPos + 1 >= chapterList.size()) {
      if (mPageChangeListener != null) mPageChangeListener.onReadFinish();
      return false;
    }
    rememberCancel();
    mCurChapterPos++;
    pagePos = 0;
    if (parseCurChapter()) {
      currentPage = currentPageList.get(0);
    } else {
      currentPage = null;
    }
    pageView.drawFlipPage();
    pageChanged();
    return true;
  }

  /** Moves to the previous page (onto the last page of the previous chapter at the start). */
  public boolean prev() {
    if (!canTurnPage()) return false;
    if (pageStatus == STATUS_FINISH && currentPageList != null && pagePos > 0) {
      rememberCancel();
      pagePos--;
      currentPage = currentPageList.get(pagePos);
      pageView.drawFlipPage();
      pageChanged();
      return true;
    }
    if (mCurChapterPos <= 0) return false;
    rememberCancel();
    mCurChapterPos--;
    if (parseCurChapter()) {
      pagePos = currentPageList.size() - 1;
      currentPage = currentPageList.get(pagePos);
    } else {
      pagePos = 0;
      currentPage = null;
    }
    pageView.drawFlipPage();
    pageChanged();
    return true;
  }

  private void rememberCancel() {
    cancelChapterPos = mCurChapterPos;
    cancelPagePos = pagePos;
  }

  private void pageChanged() {
    if (mPageChangeListener != null) mPageChangeListener.onPageChange(pagePos);
  }

  /** The page turn was taken back: return to the page before it. */
  public void pageCancel() {
    if (cancelChapterPos < 0) return;
    if (cancelChapterPos != mCurChapterPos) {
      mCurChapterPos = cancelChapterPos;
      parseCurChapter();
    }
    pagePos = clampPage(cancelPagePos, currentPageList);
    currentPage = currentPageList == null || currentPageList.isEmpty() ? null : currentPageList.get(pagePos);
    cancelChapterPos = -1;
    cancelPagePos = -1;
    pageView.drawFlipPage();
    pageChanged();
  }

  /** Turns to the previous page with the current animation (volume key, tap zone). */
  public boolean skipToPrePage() {
    pageView.turnPage(app.reader.scroll.PageAnimation.Direction.PREV);
    return true;
  }

  /** Turns to the next page with the current animation. */
  public boolean skipToNextPage() {
    pageView.turnPage(app.reader.scroll.PageAnimation.Direction.NEXT);
    return true;
  }

  public boolean skipPreChapter() {
    if (mCurChapterPos <= 0) return false;
    skipToChapter(mCurChapterPos - 1);
    return true;
  }

  public boolean skipNextChapter() {
    if (mCurChapterPos + 1 >= chapterList.size()) return false;
    skipToChapter(mCurChapterPos + 1);
    return true;
  }

  /** Opens the chapter at pos on its first page. */
  public void skipToChapter(int pos) {
    if (pos < 0 || (chapterListPrepare && pos >= chapterList.size())) return;
    mCurChapterPos = pos;
    pagePos = 0;
    recordApplied = true;
    openChapter();
  }

  /** Shows page pos of the current chapter. */
  public boolean skipToPage(int pos) {
    if (!chapterListPrepare) return false;
    pagePos = clampPage(pos, currentPageList);
    currentPage = currentPageList == null || currentPageList.isEmpty() ? null : currentPageList.get(pagePos);
    pageChanged();
    drawCurrent();
    return true;
  }

  // endregion

  /** Highlights the sentence being read aloud; onPage tells whether it is on the shown page. */
  public void updateReadSpeechData(SpeechData data, boolean onPage) {
    readSpeechData = data;
    readSpeechOnPage = onPage;
    playReadPage = data != null ? data.getPagePosition() : -1;
    drawCurrent();
  }

  /** The reader's ad state changed: redraw the page. */
  public void updateChapterAd() {
    drawCurrent();
  }

  /** Saves where the reader is. */
  public void saveRecord() {
    if (chapterList.isEmpty() || !chapterOpen) return;
    saveBookRecordData(mCurChapterPos, pagePos);
  }

  /** Leaves the book: saves the position and drops the laid-out pages. */
  public void closeBook() {
    saveRecord();
    closed = true;
    chapterOpen = false;
    pageCache.clear();
    currentPageList = null;
    currentPage = null;
  }
}
