/*
 * Models a purchasable VIP plan, filled from JSON through the Gson names and passed between
 * Android components as a Parcelable. isEnableDiscount decides whether payMiDou and payPrice apply
 * the discount or fall back to originalMiDou and originalPrice. writeToParcel and CREATOR must
 * handle the ten fields in the same order.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import number.divide2
import number.formatDecimal
import number.multiplyAll
import number.parseDouble
import number.parseDoubleOr
import number.replaceIfEmptyOrNaN
import app.util.NumberUtils
import text.isEqual
import java.math.RoundingMode

/**
 * Vip信息
 *
 * @property vipId vip_id
 * @property midouNum 需要咪豆
 * @property name vip名称
 * @property price 需要的金额
 * @property google_buy_key google支付的key
 * @property huawei_buy_key 华为支付的key
 * @property discount  会员折扣
 * @property enable_discount 是否开启折扣，"1" 为开启
 * @property give_days  送卡天数
 * @property enable_give_days 是否开启送卡天数，"1" 为开启
 */
data class VipInfo constructor(
    @SerializedName("vip_id")
    val vipId: String? = "",
    @SerializedName("midou_num")
    private val midouNum: String? = "",
    val name: String? = "",
    private val price: String = "",
    val google_buy_key: String = "",
    val huawei_buy_key: String ="",
    val discount:String = "",
    val enable_discount:String = "",
    val give_days:String = "",
    val enable_give_days:String = "",
) : Parcelable {

    /**
     * 是否开启vip折扣（折扣需在 1~9 之间）
     *
     * @return true 则需要判断  pay方法是否有折扣存在
     */
    fun isEnableDiscount():Boolean{
        // If the discount cannot be parsed, the -1 default fails the range check below, so the
        // discount is simply switched off.
        val discountValue = NumberUtils.parseIntOr(-1, discount)
        // Both conditions are required. enable_discount "1" with discount "10" still returns
        // false, because 10 is not below 10.
        return enable_discount.isEqual("1")&&
                (discountValue > 0 && discountValue < 10)
    }

    /**
     * 是否开启买卡赠送天数活动
     */
    fun isEnableGiveDay():Boolean{
        // The flag must be "1" and give_days must parse to a positive integer, so a give_days of
        // "0" or non-numeric text turns the offer off.
        return enable_give_days.isEqual("1") && NumberUtils.parseIntOr(-1, give_days) > 0
    }

    /**
     * This is the undiscounted bean cost, and payMiDou returns it whenever no discount applies.
     */
    fun originalMiDou():String{
        return midouNum.parseDouble().replaceIfEmptyOrNaN().parseDouble().formatDecimal(0)
    }

    fun originalPrice():String{
        return price.parseDouble().replaceIfEmptyOrNaN().parseDouble().formatDecimal(0)
    }

    /**
     * 需要的咪豆
     */
    fun payMiDou():String{
        // The discount counts in tenths: the base is multiplied by discount, then divided by 10
        // with HALF_DOWN. With discount 8 and a base of 100 beans, the result is 80.
        return if (isEnableDiscount()){
            val vipMiDou =midouNum.parseDouble().replaceIfEmptyOrNaN()
            val discountMiDou =discount.parseDouble().multiplyAll(vipMiDou.parseDoubleOr(0.0))
            val finallyMiDou = 1.0.multiplyAll(discountMiDou.replaceIfEmptyOrNaN().parseDoubleOr(0.0)).replaceIfEmptyOrNaN()
            finallyMiDou.parseDouble().divide2("10".parseDouble(), RoundingMode.HALF_DOWN).replaceIfEmptyOrNaN().parseDouble().formatDecimal(0)
        }else{
            originalMiDou()
        }
    }

    /**
     * 金额
     */
    fun payPrice():String{
        // The steps match payMiDou, except that the base is price instead of midouNum.
        return if (isEnableDiscount()){
            val vipPrice =price.parseDouble().replaceIfEmptyOrNaN()
            val discountPrice =discount.parseDouble().multiplyAll(vipPrice.parseDoubleOr(0.0))
            val finallyPrice = 1.0.multiplyAll(discountPrice.replaceIfEmptyOrNaN().parseDoubleOr(0.0)).replaceIfEmptyOrNaN()
            finallyPrice.parseDouble().divide2("10".parseDouble(), RoundingMode.HALF_DOWN).replaceIfEmptyOrNaN().parseDouble().formatDecimal(0)
        }else{
            originalPrice()
        }
    }

    /**
     * The write order must match the argument order in createFromParcel. Swapping two writes
     * silently swaps the values on the receiving side.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vipId)
        parcel.writeString(midouNum)
        parcel.writeString(name)
        parcel.writeString(price)
        parcel.writeString(google_buy_key)
        parcel.writeString(huawei_buy_key)
        parcel.writeString(discount)
        parcel.writeString(enable_discount)
        parcel.writeString(give_days)
        parcel.writeString(enable_give_days)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VipInfo> {
        override fun createFromParcel(parcel: Parcel): VipInfo {
            // The first three values are nullable and used as read. The other seven fill non-null
            // properties, so they are asserted with !!.
            return VipInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<VipInfo?> {
            return arrayOfNulls(size)
        }
    }
}
