/*
 * Hosts the reader's page surface: the current PageAnimation renders the pages and handles swipe
 * gestures, while a PageLoader moves between pages and paints content into the animation's
 * bitmaps. attachPageLoader has to run before layout, touch or drawing, since those paths read
 * pageLoader; onSizeChanged then records the size and prepares the loader, and setPageMode builds
 * the animation for the chosen mode. Touches reach an ad container first when the current page is
 * an ad, then either open the center menu or drive the animation. Auto reading switches to
 * AutoPage, remembers the previous mode and runs a coroutine job that stopAutoReading cancels
 * before restoring that mode.
 */
package com.frame.book.reader.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleCoroutineScope
import book.reader.toolbar.ReaderLazyHolder
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.ext.safeGet
import com.frame.book.reader.ad.ReaderAdContainer
import com.frame.book.reader.manager.PageLayout
import com.frame.book.reader.manager.ReadSettingManager
import com.frame.book.reader.pageLoader.PageMode
import com.frame.book.reader.pageLoader.PageLoader
import com.frame.book.reader.pageLoader.PageTouchListener
import animation.AutoPageAnimation
import animation.CoverPageAnimation
import animation.HorizonPageAnimation
import animation.NonePageAnimation
import app.reader.scroll.PageAnimation
import app.reader.scroll.ScrollPageAnimation
import animation.SimulationPageAnimation
import animation.SlidePageAnimation
import kotlinx.coroutines.Job
import kotlin.math.abs

class PageView : FrameLayout {
  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
  constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
  ) : super(context, attrs, defStyleAttr)

  /**
   * lateinit, so any read before attachPageLoader throws; dispatchTouchEvent, onSizeChanged and
   * the draw methods all read it.
   */
  lateinit var pageLoader: PageLoader
  /**
   * Holds the mode that was active before auto reading began; while it is non-null, onTouchEvent
   * turns every gesture into a center call, and stopAutoReading restores it and clears it.
   */
  var lastPageMode: PageMode? = null
    private set
  private var loadJob: Job? = null

  /**
   * Null while no animation exists, in which case pageLoader receives a null target.
   */
  private val nextBitmap: Bitmap?
    get() = pageAnim?.getNextBitmap()

  fun cancelPageJob() {
    loadJob?.takeIf { it.isActive }?.cancel()
    loadJob = null
  }
  var viewWidth = 0
  var viewHeight = 0
  /**
   * Set only in onSizeChanged and never cleared, so drawPage and drawFlipPage do nothing before
   * the first layout.
   */
  var sizeReady = false

  fun drawPage(isNext: Boolean) {
    if (!sizeReady) return
    // For a redraw that is not a move to the next page, a scroll animation has its live tiles
    // moved into recycledTiles and rebuilt; the initializing flag is raised only while updateTiles
    // runs.
    if (!isNext) {
      (pageAnim as? ScrollPageAnimation)?.apply {
        initializing = true
        recycledTiles += tiles
        tiles.clear()
        updateTiles()
        initializing = false
      }
    }
    pageLoader.drawPage(nextBitmap, isNext)
  }

  fun drawFlipPage(){
    if (!sizeReady) return

    // Only horizontal and auto animations swap their current and next bitmaps; the loader then
    // draws into whatever getNextBitmap returns, with isNext false.
    when(pageAnim){
      is HorizonPageAnimation -> {
        val temp = (pageAnim as HorizonPageAnimation).currentBitmap
        (pageAnim as HorizonPageAnimation).currentBitmap = (pageAnim as HorizonPageAnimation).nextBitmap
        (pageAnim as HorizonPageAnimation).nextBitmap = temp
      }
      is AutoPageAnimation -> {
        val temp = (pageAnim as AutoPageAnimation).currentBitmap
        (pageAnim as AutoPageAnimation).currentBitmap = (pageAnim as AutoPageAnimation).nextBitmap
        (pageAnim as AutoPageAnimation).nextBitmap = temp
      }
    }
    pageLoader.drawPage(nextBitmap, false)
  }

  /**
   * Called by the framework while drawing, which lets the animation advance its scroll on each
   * frame.
   */
  override fun computeScroll() {
    pageAnim?.scrollAnim()
    super.computeScroll()
  }

  /** 翻页动画  */
  var pageAnim: PageAnimation? = null

  /**
   * Stays null until the first layout or the first tap that needs it.
   */
  var mCenterRect: RectF? = null

  private var touchable = true
  private var downX = 0
  private var downY = 0
  private var touchMoved = false

  val bgBitmap: Bitmap?
    get() = pageAnim?.getCurrentBitmap()

  /**
   * Portrait uses the middle third in both directions, for example 1080x1920 gives x 360..720 and
   * y 640..1280; landscape keeps the middle third across but uses height/4..height/2, so 1920x1080
   * gives y 270..540.
   */
  fun updateCenterRect() {
    val width = this.viewWidth
    val height = this.viewHeight
    mCenterRect =
      if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
        RectF(
          width / 3f, height / 3f,
          width * 2f / 3f, height * 2f / 3f
        )
      else
        RectF(
          width / 3f, height / 4f,
          width * 2f / 3f, height * 2f / 4f
        )
  }

  /**
   * On ad pages the ad container gets the event first, and if it consumes the event neither this
   * view nor its children see it.
   */
  override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
    val currentPage = pageLoader.getCurrentPage()
    if (currentPage?.isAdPage == true) {
      if (readerAdListener?.dispatchTouchEvent(ev) == true) {
        return true
      }
    }
    return super.dispatchTouchEvent(ev)
  }

  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    val currentPage = pageLoader.getCurrentPage()
    if (currentPage?.isAdPage == true) {
      if (readerAdListener?.interceptTouchEvent(ev) == true) {
        return true
      }
    }
    return super.onInterceptTouchEvent(ev)
  }

  private var readerAdListener: ReaderAdContainer? = null

  fun setReaderAdListener(listener: ReaderAdContainer?) {
    readerAdListener = listener
  }

  private var onPageTouchListener: PageTouchListener? = null

  fun setOnPageTouchListener(listener: PageTouchListener?) {
    onPageTouchListener = listener
  }

  /**
   * The animation calls these as a gesture settles; the listener is told only when the loader
   * actually moved.
   */
  private val pageCallback = object : PageViewListener {
    override fun hasNext(): Boolean {
      val next = pageLoader.next()
      if(next){
        onPageTouchListener?.nextPage()
      }
      return next
    }

    override fun hasPrevious(): Boolean {
      val prev = pageLoader.prev()
      if(prev){
        onPageTouchListener?.prePage()
      }
      return prev
    }

    // Notifies the listener before the loader cancels the page change.
    override fun cancelPageTurn() {
      onPageTouchListener?.cancel()
      pageLoader.pageCancel()
    }
  }

  fun attachPageLoader(loader: PageLoader): PageLoader {
    // Later calls ignore the new loader and return the first one.
    if (::pageLoader.isInitialized) return pageLoader

    pageLoader = loader

    // If layout has already happened, onSizeChanged will not run again for the same size, so the
    // loader is prepared here.
    if (this.viewWidth != 0 || this.viewHeight != 0) {
      loader.prepareDisplay(this.viewWidth, this.viewHeight)
    }
    return pageLoader
  }

  fun setPageMode(mode: PageMode, lineCount: Int) {
    // Before layout no animation is built, so the call has to be repeated once the size is known;
    // a negative lineCount for SCROLL also leaves the previous animation in place.
    if (this.viewWidth == 0 || this.viewHeight == 0) {
      return
    }
    if (mode == PageMode.SCROLL && lineCount < 0) return

    pageAnim = when (mode) {
      PageMode.SIMULATION -> SimulationPageAnimation(this.viewWidth, this.viewHeight, this, pageCallback)
      PageMode.COVER -> CoverPageAnimation(this.viewWidth, this.viewHeight, this, pageCallback)
      PageMode.SLIDE -> SlidePageAnimation(this.viewWidth, this.viewHeight, this, pageCallback)
      // The scroll animation is sized by lineCount instead of by the view height.
      PageMode.SCROLL -> ScrollPageAnimation(this.viewWidth, lineCount, this, pageCallback)
      PageMode.AutoPage -> AutoPageAnimation(this.viewWidth, this.viewHeight, this, pageCallback)
      PageMode.NONE -> NonePageAnimation(this.viewWidth, this.viewHeight, this, pageCallback)
    }
  }

  fun startAutoReading(scope: LifecycleCoroutineScope, autoReadSpeedLevel: Int) {
    PageLayout.disableScroll = true
    val speedTable = ReadSettingManager.autoReadSpeedTable
    // Falls back to the first speed entry when safeGet yields null for the level.
    val pageMillis = safeGet(autoReadSpeedLevel, speedTable) ?: speedTable[0]

    // Only the first start records the mode, so starting again while already in AutoPage keeps the
    // original mode.
    if (lastPageMode == null) {
      lastPageMode = pageLoader.getCurrentPageMode()
    }
    if (pageLoader.getCurrentPageMode() != PageMode.AutoPage) {
      ReadSettingManager.getPrefStore().putInt(
        pageLoader.getCurrentPageMode().ordinal, ReadSettingManager.lastPageModeKey
      )
      pageLoader.setPageMode(PageMode.AutoPage)
    }

    // Cancelling first leaves at most one auto-read job running.
    cancelPageJob()

    loadJob = scope.tryLaunch { autoReadLoop(this, pageMillis) }
  }

  fun stopAutoReading() {
    PageLayout.disableScroll = false

    cancelPageJob()

    lastPageMode?.let { pageLoader.setPageMode(it) }
    lastPageMode = null
    ReadSettingManager.getPrefStore().putInt(
      PageMode.AutoPage.ordinal, ReadSettingManager.lastPageModeKey
    )
  }

  /**
   * 翻页
   *
   * @param direction 翻页方向
   */
  fun turnPage(direction: PageAnimation.Direction) {
    // Without a touch listener no page turn happens at all.
    onPageTouchListener ?: return

    pageAnim?.abortScroll()

    //绘制下一页
    if (direction == PageAnimation.Direction.NEXT) {
      val x = this.viewWidth
      val y = this.viewHeight

      // A forward turn starts at the bottom-right corner and a backward turn at the left edge; the
      // loader advances before startAnim going forward but after it going back.
      pageAnim?.setCurrentSize(x, y)
      pageAnim?.setNextSize(x, y)

      val hasNext = pageLoader.next()
      if(hasNext){
        onPageTouchListener?.nextPage()
      }

      pageAnim?.startAnim(direction)

      // With no page to move to, the method returns before startFling and postInvalidate.
      if(!hasNext) return
    } else {
      val y = this.viewHeight

      pageAnim?.setCurrentSize(0, y)
      pageAnim?.setNextSize(0, y)
      pageAnim?.startAnim(direction)
      //绘制上一页
      val hasPrev = pageLoader.prev()
      if(hasPrev){
        onPageTouchListener?.prePage()
      }

      if(!hasPrev) return
    }

    pageAnim?.startFling()
    postInvalidate()
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    this.viewWidth = w
    this.viewHeight = h

    sizeReady = true

    pageLoader.prepareDisplay(w, h)
    updateCenterRect()
  }

  /**
   * Stops the animation, unhooks its callback and drops it, so setPageMode has to run again after
   * the view is reattached.
   */
  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    pageAnim?.abortScroll()

    pageAnim?.pageListener = null
    cancelPageJob()
    pageAnim = null
  }

  override fun onDraw(canvas: Canvas?) {
    super.onDraw(canvas)
    pageAnim?.onDraw(canvas)
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouchEvent(event: MotionEvent): Boolean {
    // The result of super is ignored; this method returns true for each event it handles.
    super.onTouchEvent(event)

    val currentPage = pageLoader.getCurrentPage()
    if (currentPage?.isAdPage == true) {
      if (readerAdListener?.onTouchEvent(event) == true) {
        return true
      }
    }


    // touchable is decided by the listener on each ACTION_DOWN; if it is false, the rest of that
    // gesture is swallowed.
    if (!touchable && event.action != MotionEvent.ACTION_DOWN) {
      return true
    }

    val x = event.x.toInt()
    val y = event.y.toInt()

    // Covers auto reading and the case where listenManager is playing while
    // ReadSettingManager.pageTurning.a is 0.
    if (lastPageMode != null || (ReaderLazyHolder.listenManager.isPlaying() && (ReadSettingManager.pageTurning.a == 0))) {
      // Only the gesture's first touch opens it: one tap, one sheet.
      if (event.action != MotionEvent.ACTION_DOWN) return true
      onPageTouchListener?.center()
      return true
    }

    when (event.action) {
      MotionEvent.ACTION_DOWN -> {
        this.downX = x
        this.downY = y
        this.touchMoved = false
        this.touchable = onPageTouchListener?.onTouch() == true
        pageAnim?.onTouchEvent(event, ReadSettingManager.fullScreen==true)
      }
      MotionEvent.ACTION_UP -> {
        // A tap with no movement past the slop that lands inside the center rect opens the menu
        // and is never passed to the animation.
        if (!touchMoved) {
          if (mCenterRect == null) {
            updateCenterRect()
          }
          if (mCenterRect?.contains(x.toFloat(), y.toFloat()) == true) {
            onPageTouchListener?.center()
            return true
          }
        }
        pageAnim?.onTouchEvent(event, ReadSettingManager.fullScreen==true)
      }
      MotionEvent.ACTION_MOVE -> {
        // With a slop of 24 px, a 10 px drift is not forwarded; once the slop is exceeded,
        // touchMoved stays true until the next ACTION_DOWN, and moves before that point never
        // reach the animation.
        val slop = ViewConfiguration.get(context).scaledTouchSlop

        if (!touchMoved) {
          touchMoved =
            abs(downX - event.x) > slop || abs(downY - event.y) > slop
        }

        if(touchMoved) {
          pageAnim?.onTouchEvent(event, ReadSettingManager.fullScreen==true)
        }
      }
    }

    return true
  }

  companion object {
    const val DEFAULT_INDEX = 0
  }
}
