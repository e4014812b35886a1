/*
 * Shows and edits the signed-in user's profile: avatar, nickname, birthday, sex, signature, email,
 * phone and Google/Apple binding. onInitEvent collects the user center's userInfoFlow, fills the
 * views from each bean and feeds two binding flags into LiveData. Observers of those flags relabel
 * the binding rows and, for Google, swap the row's click action. onInitViewClick wires each row to
 * an image picker, a route or a NiceDialogFragment whose binding callback receives this fragment.
 * Google sign-in results return through onActivityResult to the same GoogleLoginClient that
 * started them.
 */
package com.frame.mine.page.userinfo

import android.content.Intent
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.util2.AppServices
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.flowRepeatWhenCreated
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.ext.safeGet
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.mine.R
import com.frame.mine.databinding.MineDialogInputNickNameBinding
import com.frame.mine.databinding.MineDialogSelectBirthDayBinding
import com.frame.mine.databinding.MineDialogSelectQianmingBinding
import com.frame.mine.databinding.MineDialogSelectSexBinding
import com.frame.mine.databinding.MineFragmentUserInfoBinding
import com.frame.mine.http.MineApi
import com.frame.mine.page.login.GoogleLoginClient
import com.frame.plank.R as PlankR
import com.frame.plank.extend.hasQrCode
import com.frame.plank.extend.loadPlaceholderImage
import com.frame.plank.extend.setTextColorRes
import com.frame.plank.widget.ui.FragmentCommon
import com.google.android.gms.internal.ads.le_2
import com.luck.picture.lib.entity.LocalMedia
import dialogs.showConfirmDialog
import imagepicker.ImagePickerHelper
import java.io.File
import app.util.DimenUtils
import app.router.RouteRequest
import viewext.click
import viewbinding.FragmentBindingLazy

@Route(path = "/mine/FragmentUserInfo")
class FragmentUserInfo : FragmentCommon() {

    /**
     * The binding is inflated from layoutInflater on first access, which getRootView and every
     * click handler rely on.
     */
    val viewBinding: MineFragmentUserInfoBinding by FragmentBindingLazy(MineFragmentUserInfoBinding::class) { layoutInflater }

    /**
     * Both flags start false, so the rows show the bind label until a user bean arrives; a null
     * bean also maps to false.
     */
    private val googleBindState by lazy { MutableLiveData(false) }
    private val appleBindState by lazy { MutableLiveData(false) }
    /**
     * Built on first use with activity(), so it needs an attached fragment; the sign-in click and
     * onActivityResult share this one instance.
     */
    private val googleLoginClient by lazy { GoogleLoginClient(activity()) }

    val margin16 = DimenUtils.getDimenPx(PlankR.dimen.px_16)
    val margin10 = DimenUtils.getDimenPx(PlankR.dimen.px_10)
    val margin14 = DimenUtils.getDimenPx(PlankR.dimen.px_14)

    override fun onInitEvent() {
        appleBindState.observe(this) { isBind ->
            if (isBind) {
                //已绑定 Apple 账号
                viewBinding.tvBindApple.setText(R.string.mine_to_delete_third_account)
            } else {
                viewBinding.tvBindApple.setText(R.string.mine_to_bind_third_account)
            }
        }
        // Each emission replaces the llGoogle click handler, so a tap either asks to unbind or
        // starts sign-in, depending on the latest value.
        googleBindState.observe(this) { isBind ->
            if (isBind) {
                //已绑定 Google 账号
                viewBinding.tvBindGoogle.setText(R.string.mine_to_delete_third_account)
                viewBinding.tvBindGoogle.setTextColorRes(PlankR.color.plank_app_text_h3_color)
                viewBinding.llGoogle.click { _ ->
                    //取消账号绑定
                    showConfirmDialog {
                        message = i0_2.d("确定要取消绑定Google账号吗？")
                        // unBindGoogle runs in lifecycleScope only after the user confirms.
                        onConfirmCallback = {
                            lifecycleScope.mainScope { unBindGoogle() }
                        }
                    }
                }
            } else {
                viewBinding.tvBindGoogle.setText(R.string.mine_to_bind_third_account)
                viewBinding.tvBindGoogle.setTextColorRes(PlankR.color.plank_app_common_color)
                viewBinding.llGoogle.click { _ ->
                    googleLoginClient.signIn(GoogleSignInCallback(this@FragmentUserInfo))
                }
            }
        }
        flowRepeatWhenCreated {
            // The flags go through postValue, so their observers run on the main thread. Views are
            // filled only when the bean is non-null; a null bean just resets both flags to false.
            AppServices.getUserCenterService().userInfoFlow().collect { bean ->
                googleBindState.postValue(bean?.hasBindGoogle() ?: false)
                appleBindState.postValue(bean?.hasBindApple() ?: false)
                if (bean != null) {
                    viewBinding.civHeader.loadPlaceholderImage(bean.avatar)
                    viewBinding.tvNickName.setText(bean.nickname)
                    viewBinding.tvShengRi.setText(bean.birth)
                    viewBinding.tvEmail.setText(bean.email)
                    if (!bean.isMailVailOk) {
                        // Appended after setText, so the marker follows the address, for example
                        // an unverified address shows as the address plus the marker.
                        viewBinding.tvEmail.append("(未验证❗)")
                    }
                    // A null or empty phone shows the mine_qubangding string instead of a number.
                    viewBinding.tvPhone.setText(if (bean.phone.isNullOrEmpty()) getString(R.string.mine_qubangding) else bean.phone)
                    viewBinding.tvSex.setText(if (bean.isBoy) getString(R.string.mine_nan) else getString(R.string.mine_nv))
                    viewBinding.tvQianMing.setText(bean.intro)
                }
            }
        }
    }

    override fun onInitViewClick() {
        viewBinding.llHeader.click { _ ->
            //弹框更换头像
            val picker = ImagePickerHelper()
            picker.activity = getCommonActivity()
            picker.cropEnabled = true
            picker.showCamera = true
            // The picker is limited to one image with cropping and a camera option, so only the
            // first item matters below.
            picker.maxSelectNum = 1
            picker.showSelectDialog { imageItems: List<LocalMedia> ->
                val media = safeGet(0, imageItems)
                if (media != null) {
                    // The file at realPath is scanned with hasQrCode before anything is uploaded.
                    val file = File(media.realPath)
                    // a rejected image only shows a notice, otherwise it is uploaded
                    if (file.hasQrCode()) {
                        le_2.l(this, QrCodeTipDialogCallback(this))
                    } else {
                        lifecycleScope.mainScope { setAvatarCoroutine(file) }
                    }
                }
            }
        }
        viewBinding.civHeader.click {
            // The preview gets the current avatar only when it is non-empty; with no user or no
            // avatar the list stays empty.
            val avatar = AppServices.getUserCenterService().getUserInfo()?.avatar ?: ""
            val imagePickerHelper = ImagePickerHelper()
            if (avatar.isNotEmpty()) {
                imagePickerHelper.mediaItems.addAll(mutableListOf(avatar))
            }
            imagePickerHelper.anchorView = viewBinding.civHeader
            imagePickerHelper.showPreview(null)
        }
        viewBinding.llEmail.click { _ ->
            val request = RouteRequest.fromUri("/plank/bind_fragment")
            request.withString("KEY_FRAGMENT", "/mine/FragmentValidEmail")
            request.putInt(Int.MIN_VALUE, "KEY_EXTRA")
            request.navigateAsync(activity, EmailResultHandler())
        }
        viewBinding.llPhone.click { _ ->
            AppServices.buildBindPhoneRoute().navigate(null, null)
        }
        viewBinding.llNickName.click {
            // The four profile dialogs are built the same way and differ only in binding class,
            // configure lambda and binding callback; each callback gets this fragment to act on
            // the chosen value.
            NiceDialogFragment<MineDialogInputNickNameBinding>().also { dialog ->
                dialog.bindingClass = MineDialogInputNickNameBinding::class.java
                dialog.bindingClassName = MineDialogInputNickNameBinding::class.java.name
                dialog.configure(MarginConfigLambda)
                dialog.bindingCallback = NickNameDialogInit(this)
            }.showInFragment(this)
        }
        viewBinding.llShengRi.click {
            NiceDialogFragment<MineDialogSelectBirthDayBinding>().also { dialog ->
                dialog.bindingClass = MineDialogSelectBirthDayBinding::class.java
                dialog.bindingClassName = MineDialogSelectBirthDayBinding::class.java.name
                dialog.configure(ShowBottomConfig)
                dialog.bindingCallback = BirthDayDialogBinder(this)
            }.showInFragment(this)
        }
        viewBinding.llSex.click {
            NiceDialogFragment<MineDialogSelectSexBinding>().also { dialog ->
                dialog.bindingClass = MineDialogSelectSexBinding::class.java
                dialog.bindingClassName = MineDialogSelectSexBinding::class.java.name
                dialog.configure(ShowBottomDialogConfig)
                dialog.bindingCallback = SelectSexDialogInit(this)
            }.showInFragment(this)
        }
        viewBinding.llQianMing.click {
            // The signature options are fetched before the dialog opens; a loading state covers
            // the request and is dismissed before SignatureDialogBinder receives the list.
            lifecycleScope.mainScope {
                setLoading(true)
                val introList = MineApi.introList().await { }
                dismissLoading()
                NiceDialogFragment<MineDialogSelectQianmingBinding>().also { dialog ->
                    dialog.bindingClass = MineDialogSelectQianmingBinding::class.java
                    dialog.bindingClassName = MineDialogSelectQianmingBinding::class.java.name
                    dialog.configure(BottomDialogConfigLambda)
                    dialog.bindingCallback = SignatureDialogBinder(introList, this@FragmentUserInfo)
                }.showInFragment(this@FragmentUserInfo)
            }
        }
    }

    /**
     * Together with the two overrides below, this gives a title bar with a back button and the
     * mine_gerenxinxi title.
     */
    override fun getTitleBarTextRes(): Int {
        return R.string.mine_gerenxinxi
    }

    override fun isShowTitleBarBack(): Boolean {
        return true
    }

    override fun isShowTitleBar(): Boolean {
        return true
    }

    override fun getRootView(): View {
        return viewBinding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is passed to googleLoginClient after the base handling, with no
        // filtering of request codes here.
        googleLoginClient.handleActivityResult(requestCode, resultCode, data)
    }
}
