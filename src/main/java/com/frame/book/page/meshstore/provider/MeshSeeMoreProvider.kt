/*
 * Renders a single see-more button row for MeshStoreSeeMore items and, on click, posts a
 * CityTabEvent on LiveEventBus. itemLayoutId is 0, so no layout resource is named; the row view
 * comes from getItemView as a RoundButton whose size, margin, stroke, corner and text size all
 * come from dimension resources.
 */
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
import app.event.CityTabEvent
import app.util3.ViewUtils
import app.util.DimenUtils

class MeshSeeMoreProvider:ItemViewProvider<MeshStoreSeeMore>(){
    override val itemLayoutId:Int = 0

    override fun getItemView(context:Context):View = RoundButton(context).apply {
        layoutParams=RecyclerView.LayoutParams(DimenUtils.getDimenPx(R.dimen.px_150), DimenUtils.getDimenPx(R.dimen.px_34)).apply {
            // Only a left margin is set; the top, right and bottom margins are zero.
            setMargins(DimenUtils.getDimenPx(R.dimen.px_112),0,0,0)
        }
        setStrokeWidth(DimenUtils.getDimenPx(R.dimen.px_1))
        // Stroke and text share this one color, which is read through AppHolder.application rather
        // than the passed context.
        val commonColor=ContextCompat.getColor(AppHolder.application,R.color.plank_app_common_color)
        setStrokeColor(commonColor)
        setNormalTextColor(commonColor)
        setTextSize(TypedValue.COMPLEX_UNIT_PX,DimenUtils.getDimenPx(R.dimen.px_14).toFloat())
        gravity=Gravity.CENTER
        setCornerRadius(DimenUtils.getDimenPx(R.dimen.px_16))
        setText(com.frame.book.R.string.book_to_find_more_book)
    }

    override fun convert(holder:MultiItemViewHolder,item:MeshStoreSeeMore,position:Int){
        // The item itself holds no data that is used.
        // The click only posts a CityTabEvent on the bus; whoever listens for that event handles
        // the navigation.
        ViewUtils.setDelayedClickListener(holder.layoutView,block ={
            LiveEventBus.get(CityTabEvent::class.java).post(CityTabEvent())
        })
    }
}
