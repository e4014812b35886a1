/*
 * Models one topic as eleven nullable strings parsed from JSON, with helpers that read the
 * counters as ints and raise or lower the vote and collect counts in place. Counts stay stored as
 * strings, so each change parses the value, adjusts it and writes a string back. The parcel holds
 * the eleven strings in declaration order, and CREATOR passes them to the constructor
 * positionally, so both sides depend on that order.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable

import app.util.NumberUtils

import com.google.gson.annotations.SerializedName

data class BookTopicData(
    @SerializedName("id")
    val topicId: String? = "",
    val uuid: String? = "",
    @SerializedName("name")
    val topicName: String? = "",
    @SerializedName("image")
    val topicImg: String? = "",
    @SerializedName("intro")
    val topicInfo: String? = "",
    @SerializedName("fav_num")
    var collectNum: String? = "",
    @SerializedName("says_num")
    val discussNum: String? = "",
    @SerializedName("read_num")
    val readNum: String? = "",
    @SerializedName("vote_num")
    var voteNum: String? = "",
    val status: String? = "",
    val create_time: String? = "",
) : Parcelable {
    /**
     * Only the exact string "1" counts as enabled; null, empty or any other value gives false.
     */
    fun isEnable(): Boolean {
        return status == "1"
    }
    /**
     * Each counter getter passes 0 to NumberUtils.parseIntOr as the default, together with the
     * stored string.
     */
    fun getReadNumber(): Int {
        return NumberUtils.parseIntOr(0, readNum)
    }
    fun getDiscussNumber(): Int {
        return NumberUtils.parseIntOr(0, discussNum)
    }
    fun getVoteNumber(): Int {
        return NumberUtils.parseIntOr(0, voteNum)
    }
    fun addVote() {
        // Example: voteNum "5" becomes "6". voteNum is a constructor property of a data class, so
        // this change also alters equals and hashCode.
        voteNum = (getVoteNumber()+1).toString()
    }
    fun getCollectNumber(): Int {
        return NumberUtils.parseIntOr(0, collectNum)
    }
    fun addCollect() {
        collectNum = (getCollectNumber()+1).toString()
    }
    fun subCollect() {
        // Clamped at zero: a count of "0" gives -1, which is coerced to 0 and stored as "0".
        collectNum = (getCollectNumber()-1).coerceAtLeast(0).toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(topicId)
        parcel.writeString(uuid)
        parcel.writeString(topicName)
        parcel.writeString(topicImg)
        parcel.writeString(topicInfo)
        parcel.writeString(collectNum)
        parcel.writeString(discussNum)
        parcel.writeString(readNum)
        parcel.writeString(voteNum)
        parcel.writeString(status)
        parcel.writeString(create_time)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookTopicData> =
            object : Parcelable.Creator<BookTopicData> {
                // Reads go in constructor order, so adding or reordering a property without
                // matching writeToParcel would shift every later field.
                override fun createFromParcel(parcel: Parcel): BookTopicData {
                    return BookTopicData(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<BookTopicData?> = arrayOfNulls(size)
            }
    }
}
