/*
 * Binds the VIP purchase dialog when a fragment hosts it, filling in the titles, hiding the video
 * option and listing the available plans. A Ref holder, preselected with the first plan, is shared
 * by two parts. VipItemClickListener replaces it on each click, and the buy button pays for
 * whatever it holds through BookCatalog.payWithFragment.
 */
package com.frame.book.reader.dialog

import shelf.BookCatalog
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogToOpenVipBinding
import com.frame.plank.bean.UserVipDetailData
import com.frame.plank.bean.VipInfo
import com.frame.plank.extend.setupLinearMultiTypeAdapter
import com.frame.plank.widget.ui.FragmentCommon
import kotlin.jvm.internal.Ref
import app.util3.ViewUtils

internal class ToOpenVipDialogBinder(
    val vipOpenDialog: VipOpenDialog,
    val vipDetail: UserVipDetailData,
    val fragment: FragmentCommon,
) : (BookDialogToOpenVipBinding, NiceDialogFragment<BookDialogToOpenVipBinding>) -> Unit {
    override fun invoke(
        binding: BookDialogToOpenVipBinding,
        dialog: NiceDialogFragment<BookDialogToOpenVipBinding>
    ) {
        binding.apply {
            tvTitle.text = vipOpenDialog.title
            tvTwoTitle.text = vipOpenDialog.subTitle
            ViewUtils.hideView(rbVideo)

            val selectVipInfo = Ref.ObjectRef<VipInfo>()
            // getOrNull(0) leaves the selection null for an empty plan list instead of throwing.
            selectVipInfo.element = vipDetail.list.getOrNull(0)

            // The provider starts with the preselected plan's id, or an empty string if there is
            // none, so it agrees with selectVipInfo.
            val provider = ToOpenVipItemProvider().apply { vipId = selectVipInfo.element?.vipId?:"" }
            val adapter = rvVipList.setupLinearMultiTypeAdapter(ArrayList<Any>(vipDetail.list)) {
                it.register(VipInfo::class.java, provider)
            }
            // The listener is attached after the adapter is built because it needs the adapter to
            // refresh the list.
            provider.setOnItemClickListener(
                VipItemClickListener(
                    selectVipInfo,
                    provider,
                    adapter,
                )
            )
            ViewUtils.setDelayedClickListener(rbBuyVip) {
                selectVipInfo.element?.let {
                    // With an empty list nothing is selected and the click is ignored. Otherwise
                    // the pay controller is stored on vipOpenDialog.
                    vipOpenDialog.payController=BookCatalog.payWithFragment(fragment, VipPayDialogConfig(it, vipOpenDialog, fragment))
                }
            }
            ViewUtils.setDelayedClickListener(ivClose) {
                dialog.dismiss()
            }
        }
    }
}
