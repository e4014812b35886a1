/*
 * Footer view for a SwipeRecyclerView that switches between loading, waiting, error and finished
 * looks as the list calls the LoadMoreView callbacks. Each callback makes the footer visible and
 * picks which of the spinner and message show; until the first callback it stays GONE. The
 * listener handed over in onWaitToLoadMore is kept and fired from the view's own click.
 */
package com.frame.plank.refresh

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.android.billingclient.api.i0_2
import com.base.durian.soon.R.color
import com.frame.plank.R
import com.yanzhenjie.recyclerview.SwipeRecyclerView

/**
 * 加载更多底部视图。
 */
class DefineLoadView : LinearLayout, View.OnClickListener,
    SwipeRecyclerView.LoadMoreView {
    private var progressBar: ProgressBar? = null
    private var messageView: TextView? = null
    private var loadMoreListener: SwipeRecyclerView.LoadMoreListener? = null
    var hasMore = true

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        gravity = Gravity.CENTER
        visibility = View.GONE
        // minHeight has no backing field and is computed on each read, so its later declaration
        // does not matter here.
        minimumHeight = minHeight

        View.inflate(context, R.layout.plank_layout_define_loadmore, this)
        progressBar = findViewById(R.id.loading_view)
        messageView = findViewById(R.id.tv_message)
        // SRC_ATOP with the theme colour list recolours the indeterminate spinner.
        progressBar?.indeterminateTintMode = PorterDuff.Mode.SRC_ATOP
        progressBar?.indeterminateTintList = ResourcesCompat.getColorStateList(
            context.resources, color.base_text_h2_color, context.theme
        )

        setOnClickListener(this)
    }

    /**
     * 40dp in pixels, rounded: at density 2.75, 110 + 0.5 truncates to 110; at density 3, 120.5
     * gives 120.
     */
    private val minHeight: Int
        get() = (resources.displayMetrics.density * 40 + 0.5).toInt()

    /**
     * Error text replaces the spinner; a listener kept from an earlier wait state is not cleared.
     */
    override fun onLoadError(errorCode: Int, errorMessage: String) {
        visibility = View.VISIBLE
        progressBar?.visibility = View.GONE
        messageView?.visibility = View.VISIBLE
        messageView?.text = errorMessage
    }

    /**
     * Hides both children and pins the footer to minHeight, leaving a blank strip of that height.
     */
    override fun onLoadFinish(dataEmpty: Boolean, hasMore: Boolean) {
        this.hasMore = true
        visibility = View.VISIBLE
        progressBar?.visibility = View.GONE
        messageView?.visibility = View.GONE
        setMinimumHeight(minHeight)
        val layoutParams = layoutParams
        layoutParams.height = minHeight
        setLayoutParams(layoutParams)
    }

    override fun onWaitToLoadMore(loadMoreListener: SwipeRecyclerView.LoadMoreListener) {
        this.loadMoreListener = loadMoreListener
        visibility = View.VISIBLE
        progressBar?.visibility = View.GONE
        messageView?.visibility = View.VISIBLE
        messageView?.text = i0_2.d("点击加载更多")
    }

    override fun onLoading() {
        visibility = View.VISIBLE
        progressBar?.visibility = View.VISIBLE
        messageView?.visibility = View.VISIBLE
        messageView?.text = i0_2.d("正在加载...")
    }

    /**
     * Does nothing until onWaitToLoadMore has supplied a listener.
     */
    override fun onClick(v: View) {
        loadMoreListener?.onLoadMore()
    }
}
