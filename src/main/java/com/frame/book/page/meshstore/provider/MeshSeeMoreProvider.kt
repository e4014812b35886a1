package com.frame.book.page.meshstore.provider

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.AppHolder
import com.dorvilin.ui.adapter.multi.ItemViewProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewHolder
import com.dorvilin.ui.textview.RoundButton
import com.frame.plank.R
import com.jeremyliao.liveeventbus.LiveEventBus
import app.event.PlainEventF
import ui.ViewUtils
import app.util.DimenUtils

class MeshSeeMoreProvider:ItemViewProvider(){
    /**
     * Returns 0 because getItemView builds the view in code, so there is no layout resource to
     * inflate.
     */
    override fun getItemLayoutId():Int = 0

    override fun getItemView(context:Context):View = RoundButton(context).apply {
        // The size and left margin come from dimension resources, so the button is indented and
        // keeps a fixed height inside the list.
        layoutParams=RecyclerView.LayoutParams(DimenUtils.getDimenPx(R.dimen.px_150), DimenUtils.getDimenPx(R.dimen.px_34)).apply {
            setMargins(DimenUtils.getDimenPx(R.dimen.px_112),0,0,0)
        }
        shapeStrokeWidth= DimenUtils.getDimenPx(R.dimen.px_1)
        // The application context is used for the color, so one shared value drives both the
        // stroke and the text color.
        val commonColor=ContextCompat.getColor(AppHolder.application,R.color.plank_app_common_color)
        shapeStrokeColor=commonColor
        normalTextColor=commonColor
        setTextSize(TypedValue.COMPLEX_UNIT_PX,DimenUtils.getDimenPx(R.dimen.px_14).toFloat())
        gravity=Gravity.CENTER
        cornerRadius= DimenUtils.getDimenPx(R.dimen.px_16)
        setText(com.frame.book.R.string.book_to_find_more_book)
    }

    override fun convert(holder:MultiItemViewHolder,`object`:Any?,position:Int){
        // The cast fails fast if an item of another type is routed to this provider; the item
        // itself holds no data that is used.
        `object` as MeshStoreSeeMore

        // The click only posts a PlainEventF on the bus; whoever listens for that event handles
        // the navigation.
        ViewUtils.setOnSingleClick(holder.layoutView,block ={
            LiveEventBus.get(PlainEventF::class.java).post(PlainEventF())
        })
    }
}
