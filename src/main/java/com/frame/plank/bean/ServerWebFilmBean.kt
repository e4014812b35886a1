/*
 * Describes one web film resource that is stored through LitePal and also parcelled between
 * components. Identity rests on filmUrl alone: equals and hashCode ignore the other fields, so two
 * beans with the same URL but different names or times count as the same, for example in a set.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable
import app.util.AppSettings
import org.litepal.crud.LitePalSupport

/**
 *  描述:服务器网页的资源model,所有模块的资源类型 ：数据库存放实体类
 */

 data class ServerWebFilmBean(
    var cover:String = "",
    var name:String = "",
    var filmUrl:String? = "",
    var sourceMainId: String? ="",
    var updateTime: String = AppSettings.currentTime().toString())

    : LitePalSupport(), Parcelable {

    /**
     * Five strings in constructor order; createFromParcel must read them back in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cover)
        parcel.writeString(name)
        parcel.writeString(filmUrl)
        parcel.writeString(sourceMainId)
        parcel.writeString(updateTime)

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ServerWebFilmBean

        if (filmUrl != other.filmUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses Kotlin's nullable hashCode extension, so a null filmUrl hashes to 0, which stays
        // consistent with equals.
        return filmUrl.hashCode()
    }

    override fun toString(): String {
        return "ServerWebFilmBean(cover='$cover', name='$name', filmUrl=$filmUrl, sourceMainId=$sourceMainId, updateTime='$updateTime')"
    }

    companion object CREATOR : Parcelable.Creator<ServerWebFilmBean> {
        override fun createFromParcel(parcel: Parcel): ServerWebFilmBean {
            // Null cover, name and updateTime become empty strings because those fields are
            // non-null; filmUrl and sourceMainId keep null.
            return ServerWebFilmBean(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString(),
                parcel.readString(),
                parcel.readString() ?: "")
        }

        override fun newArray(size: Int): Array<ServerWebFilmBean?> {
            return arrayOfNulls(size)
        }
    }

}
