/*
 * Carries the sign-in summary from the server plus a list of SignListItem records that is filled
 * in after construction. findTicket scans that list to total one day's tickets. The parcel code
 * writes the list after the five constructor values, so the reader can build the object first and
 * then fill its list.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable
import app.util.NumberUtils
import com.google.gson.annotations.SerializedName
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 签到列表真正的列表实体类
 */
 data class SignInDetailData(
    @SerializedName("total_ticket")
    val totalTicket:String? = "",
    @SerializedName("today_had_signin")
    val todayHadSignin:String? = "",  //1 表示今天签到过 后台返回的
    @SerializedName("signin_days")
    val signInDays:Int = 0,
    @SerializedName("day_signin_ticket")
    val todayTicket:Int = 0,
    @SerializedName("day_week_signin_ticket")
    val sevenTodayTicket:Int = 0
) : Parcelable{
        //存放的签到记录的列表
        val list:MutableList<SignListItem> = mutableListOf()

        /**
         * The list is declared outside the constructor. It is written after the constructor values
         * here, but it is not covered by the data-class equals.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(totalTicket)
            parcel.writeString(todayHadSignin)
            parcel.writeInt(signInDays)
            parcel.writeInt(todayTicket)
            parcel.writeInt(sevenTodayTicket)
            parcel.writeList(list)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * 查找当月一月份的时候 传入的时间，返回当天的总的积分
         */
    fun findTicket(day:String):Pair<Boolean,Int>{
            // 存放当天时间的集合
            val findList = mutableListOf<SignListItem>()
            // Each record's createDate is parsed as a full date-time and reformatted to
            // yyyy-MM-dd, so day must use that same form to match.
            list.forEach {
                val createTime = it.createDate
                val date = try {
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(createTime)
                } catch (e: ParseException) {
                    e.printStackTrace()
                    // An unparsable createDate yields null, so that record never matches and is
                    // skipped instead of failing the whole search.
                    null
                }
                val eachDay = date?.let { parsed -> SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(parsed) }
                if (eachDay == day) {
                    //说明这个时间就是要查找的那天
                    findList.add(it)
                }
            }
            //把它里面的东西全部转换成int类型的添加进去，无效或非正数按0计
            val intList = findList.map {
                // Non-numeric tickets fall back to -1 and, like zero or negative ones, count as 0;
                // e.g. tickets "5", "abc" and "-2" give 5, 0 and 0.
                val ticket = NumberUtils.parseIntOr(-1,it.ticket?:"")
                if (ticket > 0) ticket else 0
            }
            //当天签到有数据
            if (intList.isNotEmpty()){
                   val addTiket = intList.sum()
                return Pair(true,addTiket)
            }else{
                return Pair(false,0)
            }
        }

        //根据后台返回的标记判断今天是否已签到
        fun isTodaySign():Boolean{
            return todayHadSignin == "1"
        }

        /**
         * The values are read in the same order writeToParcel wrote them: two strings, then three
         * ints, then the record list.
         */
        companion object CREATOR : Parcelable.Creator<SignInDetailData> {
            override fun createFromParcel(parcel: Parcel): SignInDetailData {
                val data = SignInDetailData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt())
                // readList appends into the list the new object already owns, because list is not
                // a constructor parameter; it has to come after the three ints.
                parcel.readList(data.list, SignListItem::class.java.classLoader)
                return data
            }

            override fun newArray(size: Int): Array<SignInDetailData?> {
                return arrayOfNulls(size)
            }
        }
    }
