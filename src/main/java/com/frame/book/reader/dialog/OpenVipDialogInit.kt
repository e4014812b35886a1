/*
 * Fills the VIP-opening dialog binding once it is built: titles come from the shared state, and
 * one provider renders the VIP list. A local selection variable links list taps to the buy button,
 * and on each tap it changes together with the provider's vipId, after which the adapter redraws
 * so the highlight follows the tap.
 */
package com.frame.book.reader.dialog

import com.frame.plank.pay.payWithActivity
import com.dorvilin.base.ext.safeGet
import com.dorvilin.base.ext.safeList
import com.dorvilin.base.frame.activity.ActivityFrame
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogToOpenVipBinding
import com.frame.plank.bean.UserVipDetailData
import com.frame.plank.bean.VipInfo
import com.frame.plank.extend.setupLinearMultiTypeAdapter
import viewext.hide
import viewext.click

/**
 * 功能描述: 开通 VIP 弹窗的初始化 lambda, 处理:
 *  - 标题 / 副标题填充
 *  - 默认选中列表中的第一个 VIP
 *  - 用 ToOpenVipItemProvider 渲染 vip 列表
 *  - 立即开通按钮回调: 发起购买并保存到 [SpeakerVipState.purchaseHandle]
 */
internal class OpenVipDialogInit(
    private val speakerVipState: SpeakerVipState,
    private val vipDetail: UserVipDetailData,
    private val activity: ActivityFrame,
) : (BookDialogToOpenVipBinding, NiceDialogFragment<BookDialogToOpenVipBinding>) -> Unit {

    override fun invoke(
        binding: BookDialogToOpenVipBinding,
        dialog: NiceDialogFragment<BookDialogToOpenVipBinding>,
    ) {
        binding.tvTitle.text = speakerVipState.vipTitle
        binding.tvTwoTitle.text = speakerVipState.vipSubtitle
        binding.rbVideo.hide()

        // The selection can be null, as the ?. uses show; in that case the provider gets an empty
        // vipId and the buy button does nothing.
        var selectVipInfo = safeGet(0, vipDetail.list)
        var provider = ToOpenVipItemProvider()
        provider.vipId = selectVipInfo?.vipId ?: ""
        val adapter = binding.rvVipList.setupLinearMultiTypeAdapter(
            safeList(vipDetail.list), { it.register(VipInfo::class.java, provider) },
        )
        provider.setOnItemClickListener { _, item ->
            selectVipInfo = item as VipInfo
            provider.vipId = selectVipInfo?.vipId ?: ""
            // A full refresh redraws both the old and new rows against the updated vipId.
            adapter.notifyDataSetChanged()
        }
        binding.rbBuyVip.click { _ ->
            selectVipInfo?.let {
                // The returned handle replaces any earlier one held on the shared state.
                speakerVipState.purchaseHandle =
                    payWithActivity(activity, VipPayConfig(it, speakerVipState, activity))
            }
        }
        binding.ivClose.click {
            dialog.dismiss()
        }
    }
}
