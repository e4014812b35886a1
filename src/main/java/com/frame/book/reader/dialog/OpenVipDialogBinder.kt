/*
 * Fills the open-VIP dialog from a SpeakerVipState and the user's VIP plans. The titles come from
 * the state, the plan list starts with its first plan selected, and the buy button starts payment
 * for the current selection. A rewarded-ad path, whose button is hidden here, sets a temporary VIP
 * expiry stored under a key tied to the user center UUID. It then runs the state's
 * successCallback. The selection and item provider sit in Ref holders shared by the list's item
 * click listener and the buy button.
 */
package com.frame.book.reader.dialog

import ads.AdData
import androidx.camera.camera2.internal.y0_2
import app.util2.AppServices
import com.dorvilin.base.ext.safeGet
import com.dorvilin.base.ext.safeList
import com.dorvilin.base.frame.activity.ActivityFrame
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.admob.base.core.interfaces.AdListener
import com.frame.book.databinding.BookDialogToOpenVipBinding
import com.frame.book.reader.manager.ReadSettingManager
import com.frame.plank.ad.AdManager
import com.frame.plank.ad.AdPosition
import com.frame.plank.ad.AdResult
import com.frame.plank.bean.UserVipDetailData
import com.frame.plank.bean.VipInfo
import com.frame.plank.extend.setupLinearMultiTypeAdapter
import com.google.android.play.core.appupdate.d_2
import kotlin.jvm.internal.Ref
import com.frame.plank.pay.payWithActivity
import app.util.AppSettings
import viewext.click
import viewext.hide

/** 开通 VIP 弹窗 binder */
internal class OpenVipDialogBinder(
    private val vipState: SpeakerVipState,
    private val vipDetail: UserVipDetailData,
    private val activity: ActivityFrame
) : (BookDialogToOpenVipBinding, NiceDialogFragment<BookDialogToOpenVipBinding>) -> Unit {
    override fun invoke(binding: BookDialogToOpenVipBinding, dialog: NiceDialogFragment<BookDialogToOpenVipBinding>) {
        binding.tvTitle.text = vipState.vipTitle
        binding.tvTwoTitle.text = vipState.vipSubtitle

        // 以引用保存，条目点击后可更新当前选中项
        val selectVipInfo = Ref.ObjectRef<VipInfo?>()
        selectVipInfo.element = safeGet(0, vipDetail.list)
        val provider = Ref.ObjectRef<ToOpenVipItemProvider>()
        val vipItemProvider = ToOpenVipItemProvider()
        provider.element = vipItemProvider
        // With no plan, vipId falls back to an empty string and the selection stays null.
        vipItemProvider.vipId = selectVipInfo.element?.vipId.orEmpty()

        val adapter = binding.rvVipList.setupLinearMultiTypeAdapter(safeList(vipDetail.list)) {
            it.register(VipInfo::class.java, provider.element)
        }
        // The listener gets the refs and the adapter, so it can change the selection that the buy
        // button later reads.
        provider.element.setOnItemClickListener(VipSelectItemClick(selectVipInfo, provider, adapter))

        binding.rbBuyVip.click { _ ->
            selectVipInfo.element?.let {
                // The pay handle is kept on vipState. With no plan selected the click does
                // nothing.
                vipState.purchaseHandle = payWithActivity(activity, VipPayConfig(it, vipState, activity))
            }
        }

        // The button is hidden, though its click below is still wired.
        binding.rbVideo.hide()
        // Dismisses first, then loads the rewarded ad. Each outcome goes to d_2.h with
        // AdPosition.OpenVip and the matching AdResult.
        binding.rbVideo.click { _ ->
            dialog.dismiss()
            val adListener = object : AdListener() {
                override fun onFail(data: AdData) {
                    super.onFail(data)
                    d_2.h(activity, AdPosition.OpenVip, AdResult.Fail, data)
                }

                override fun onSuccess(data: AdData) {
                    super.onSuccess(data)
                    // With useTime() returning 30, this adds 30 × 60000 = 1,800,000 to
                    // AppSettings.currentTime() to get the new expiry.
                    val vipExpirationTime = vipState.useCondition.useTime() * 60000 + AppSettings.currentTime()
                    // An unchanged expiry skips the write, but successCallback and the success
                    // report still run.
                    if (ReadSettingManager.vipExpirationTime != vipExpirationTime) {
                        // 按设备 UUID 区分存储键
                        val uuid = AppServices.getUserCenterService().getUUID("default")
                        ReadSettingManager.sp.putString(
                            y0_2.b(ReadSettingManager.tempVipExpirationTimeKey, uuid),
                            vipExpirationTime.toString()
                        )
                        ReadSettingManager.vipExpirationTime = vipExpirationTime
                    }
                    vipState.successCallback?.invoke()
                    d_2.h(activity, AdPosition.OpenVip, AdResult.Success, data)
                }
            }
            AdManager.loadStimulateAd(activity, 0, adListener)
        }

        binding.ivClose.click {
            dialog.dismiss()
        }
    }
}
