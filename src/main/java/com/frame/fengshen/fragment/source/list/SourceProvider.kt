/*
 * Binds one BookSource to a source list row and picks one of three layouts for the
 * recommend-to-official area. A source open for recommendation gets a clickable label with a
 * tinted arrow that calls recommendToOfficial, and one already recommended gets a plain label. Any
 * other source shows only the from-type text. The enable switch reports changes through
 * onCheckedSourceEnable.
 */
package com.frame.fengshen.fragment.source.list

import androidx.core.content.ContextCompat
import com.android.billingclient.api.i0_2
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.book.R
import com.frame.fengshen.databinding.FengshenItemSourceBinding
import com.brivotor.frame.data.entities.BookSource
import text.StringUtils.isNotEmpty
import viewext.hide
import viewext.click
import viewext.setVisible
import viewext.show

class SourceProvider: ItemViewBindingProvider<FengshenItemSourceBinding, BookSource>(){

    var onCheckedSourceEnable: ((BookSource,Boolean)->Unit)? = null


    var recommendToOfficial: ((BookSource)->Unit)? = null

    override fun convert(
        holder: MultiItemViewBindingHolder<FengshenItemSourceBinding>?,
        viewBinding: FengshenItemSourceBinding,
        item: BookSource,
        position: Int
    ) {
        viewBinding.tvBookSourceName.text = item.bookSourceName
        viewBinding.tvBookSourceCreateTime.text = item.createTime + " " + if (item.isSelfBuildFromType()) "创建" else "导入"
        viewBinding.tvBookSourceUrl.text = item.miBookSourceUrl
        viewBinding.tvGroupName.text = item.bookSourceGroup
        setVisible(viewBinding.llGroupName,isNotEmpty(item.bookSourceGroup))

        viewBinding.rbSourceType.text = i0_2.d(item.sourceTypeValue())

        // openRecommendToOfficial is tested first, so a source for which
        // alreadyRecommendToOfficial is also true still gets the clickable branch.
        if (item.openRecommendToOfficial) {
            show(viewBinding.llRecommendToOfficial)
            hide(viewBinding.rbSourceFromType)
            viewBinding.rbRecommendSourceFromType.text = i0_2.d(item.sourceFromTypeValue())
            val rbRecommendToOfficial = viewBinding.rbRecommendToOfficial
            rbRecommendToOfficial.text = i0_2.d("推荐给官方")
            rbRecommendToOfficial.click {
                recommendToOfficial?.invoke(item)
            }
            val drawable1 =
                rbRecommendToOfficial.context.resources.getDrawable(R.drawable.book_icon_jinru_more)
            drawable1?.setTint(
                ContextCompat.getColor(rbRecommendToOfficial.context, com.frame.plank.R.color.plank_app_common_color))
            // setCompoundDrawables draws with the bounds already on the drawable, so they are set
            // to its minimum size here; with empty bounds the icon would not show.
            drawable1?.setBounds(
                0,
                0,
                drawable1.minimumWidth,
                drawable1.minimumHeight
            )
            rbRecommendToOfficial.setCompoundDrawables(null, null, drawable1, null)
        } else if (item.alreadyRecommendToOfficial()) {
            show(viewBinding.llRecommendToOfficial)
            hide(viewBinding.rbSourceFromType)
            viewBinding.rbRecommendSourceFromType.text = i0_2.d(item.sourceFromTypeValue())
            val rbRecommendToOfficial = viewBinding.rbRecommendToOfficial
            rbRecommendToOfficial.text = i0_2.d("已推荐给官方")
            // Rows are reused, so this branch replaces the click handler with one that does
            // nothing and removes the arrow. Otherwise a row last bound in the clickable state
            // would still call recommendToOfficial.
            rbRecommendToOfficial.click { _ -> }
            rbRecommendToOfficial.setCompoundDrawables(null, null, null, null)
        }  else {
            // Hides the recommend area and shows the plain from-type text again, undoing either
            // branch above on a reused row.
            hide(viewBinding.llRecommendToOfficial)
            show(viewBinding.rbSourceFromType)
            viewBinding.rbSourceFromType.text = i0_2.d(item.sourceFromTypeValue())
        }



        // The listener is cleared before the stored state is set, so a reused row's old callback
        // does not receive it.
        viewBinding.switchBookSourceEnable.setListener(null)
        viewBinding.switchBookSourceEnable.setChecked(item.isEnableSource(),false)
        viewBinding.switchBookSourceEnable.setOnCheckedChangeListener {
            onCheckedSourceEnable?.invoke(item,it)
        }
    }
}
