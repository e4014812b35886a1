/*
 * Router service contract for account state and purchases. Login and profile changes are exposed
 * as flows and VIP state as LiveData. The buy methods take an activity and either a VipInfo or a
 * coin package id, and they report back through a callback that takes a Boolean.
 */
package com.frame.plank.router.mine

import android.content.Context
import androidx.lifecycle.LiveData
import com.alibaba.android.arouter.facade.template.IProvider
import com.dorvilin.base.frame.activity.ActivityFrame
import com.dorvilin.base.frame.fragment.FragmentFrame
import com.frame.plank.bean.UserInfoBean
import com.frame.plank.bean.VipInfo
import kotlinx.coroutines.flow.Flow
import java.io.File

/**
 * The user center as other modules see it: login state, profile, membership and the purchase
 * flows of the mine module.
 */
interface IUserCenterService : IProvider {
    /**
     * Unlike the other router services here, this init takes a nullable Context.
     */
    override fun init(context: Context?)
    fun prepare()
    fun loginFlow(): Flow<Boolean>
    fun userInfoFlow(): Flow<UserInfoBean?>
    fun vipLiveData(): LiveData<Boolean>
    /**
     * LiveData rather than a Flow, unlike loginFlow and userInfoFlow, so observers are tied to a
     * lifecycle.
     */
    fun isMe(uuid: String?): Boolean
    fun isVip(): Boolean
    fun updateClientInfo()
    fun getUserInfo(): UserInfoBean?
    fun saveUserInfo(userInfo: UserInfoBean)
    fun getUserName(default: String): String
    fun getUUID(default: String): String
    fun isLogin(): Boolean
    fun isHuaWeiPayReady(): Boolean
    fun loginSuccess()
    fun loginOut()
    suspend fun updateInfo(field: String, value: String?, errorBlock: (() -> Unit)?, success: (() -> Unit)?)
    fun updateEmail(email: String?)
    fun updatePhone(phone: String?)
    /**
     * Overloaded for activity and fragment hosts, as doLoginAction is.
     */
    fun checkUserCondition(activity: ActivityFrame, block: () -> Unit)
    fun checkUserCondition(fragment: FragmentFrame, block: () -> Unit)
    fun doLoginAction(activity: ActivityFrame, needCheckBind: Boolean, block: (() -> Unit)?, block1: (() -> Unit)?)
    fun doLoginAction(fragment: FragmentFrame, needCheckBind: Boolean, block: (() -> Unit)?, block1: (() -> Unit)?)
    fun refreshUserInfo()
    fun shareInviteText(): String
    fun toBuyVipUseAlipay(activity: ActivityFrame, vipInfo: VipInfo, callBack: (Boolean) -> Unit)
    fun toBuyVipUseKSher(activity: ActivityFrame, vipInfo: VipInfo, callBack: (Boolean) -> Unit)
    /**
     * The PayPal callbacks get a nullable String beside the Boolean, the GooglePay and HuaWeiPay
     * ones get a non-null String, and the rest get only the Boolean.
     */
    fun toBuyVipUsePayPal(activity: ActivityFrame, vipInfo: VipInfo, callBack: (Boolean, String?) -> Unit)
    fun toBuyVipUseGooglePay(activity: ActivityFrame, vipInfo: VipInfo, callBack: (Boolean, String) -> Unit)
    fun toBuyVipUseHuaWeiPay(activity: ActivityFrame, vipInfo: VipInfo, callBack: (Boolean, String) -> Unit)
    fun toBuyVipUseCoin(activity: ActivityFrame, vipInfo: VipInfo, callBack: (Boolean) -> Unit)
    /**
     * Coin purchases name the package by its id instead of a VipInfo, and have no form paid in
     * coins.
     */
    fun toBuyCoinUsePayPal(activity: ActivityFrame, id: String, callBack: (Boolean, String?) -> Unit)
    fun toBuyCoinUseKSherPay(activity: ActivityFrame, id: String, callBack: (Boolean) -> Unit)
    fun toBuyCoinUseAliPay(activity: ActivityFrame, id: String, callBack: (Boolean) -> Unit)
    fun toBuyCoinUseGooglePay(activity: ActivityFrame, id: String, callBack: (Boolean, String) -> Unit)
    fun toBuyCoinUseHuaWeiPay(activity: ActivityFrame, id: String, callBack: (Boolean, String) -> Unit)
    fun toFollow(uuid: String, yes: Boolean)
    /**
     * Gate of the interaction-notice switch: a logged-in user goes on to callback; otherwise
     * runnable undoes the switch and the login page opens.
     */
    fun hudong(context: Context, runnable: () -> Unit, callback: () -> Unit)
    suspend fun sendChapterTxtLog(file: File?): Boolean
}
