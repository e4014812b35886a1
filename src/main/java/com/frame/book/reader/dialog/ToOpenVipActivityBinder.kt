/*
 * Binds the VIP purchase dialog when an activity hosts it. It fills in the titles, hides the video
 * option, lists the plans and starts payment for the chosen plan. The chosen plan is kept in a Ref
 * holder: VipItemClickListener rewrites it on each click and the buy button reads it. The item
 * provider's vipId is kept equal to the same choice.
 */
package com.frame.book.reader.dialog

import com.dorvilin.base.frame.activity.ActivityFrame
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogToOpenVipBinding
import com.frame.plank.bean.UserVipDetailData
import com.frame.plank.bean.VipInfo
import com.frame.plank.extend.setupLinearMultiTypeAdapter
import com.frame.plank.pay.payWithActivity
import kotlin.jvm.internal.Ref
import app.util3.ViewUtils

internal class ToOpenVipActivityBinder(
    val vipOpenDialog: VipOpenDialog,
    val vipDetail: UserVipDetailData,
    val activity: ActivityFrame,
) : (BookDialogToOpenVipBinding, NiceDialogFragment<BookDialogToOpenVipBinding>) -> Unit {
    override fun invoke(
        binding: BookDialogToOpenVipBinding,
        dialog: NiceDialogFragment<BookDialogToOpenVipBinding>
    ) {
        binding.apply {
            tvTitle.text = vipOpenDialog.title
            tvTwoTitle.text = vipOpenDialog.subTitle
            ViewUtils.hideView(rbVideo)

            // The Ref holder lets the click listener and the buy lambda share one mutable
            // selection. It starts at the first plan, or null when the list is empty.
            val selectVipInfo = Ref.ObjectRef<VipInfo>()
            selectVipInfo.element = vipDetail.list.getOrNull(0)

            // When nothing is preselected, vipId falls back to an empty string, so the provider
            // never holds a null id.
            val provider = ToOpenVipItemProvider().apply { vipId = selectVipInfo.element?.vipId?:"" }
            // The plan list is copied into a new ArrayList<Any> for the multi-type adapter, and
            // VipInfo rows are drawn by the provider.
            val adapter = rvVipList.setupLinearMultiTypeAdapter(ArrayList<Any>(vipDetail.list)) {
                it.register(VipInfo::class.java, provider)
            }
            provider.setOnItemClickListener(
                VipItemClickListener(
                    selectVipInfo,
                    provider,
                    adapter,
                )
            )
            ViewUtils.setDelayedClickListener(rbBuyVip) {
                selectVipInfo.element?.let {
                    // The click does nothing when no plan is selected. Otherwise the controller
                    // returned by payWithActivity is kept on vipOpenDialog.
                    vipOpenDialog.payController=payWithActivity(activity, VipOpenDialogConfig(it, vipOpenDialog, activity))
                }
            }
            ViewUtils.setDelayedClickListener(ivClose) {
                dialog.dismiss()
            }
        }
    }
}
