/*
 * Carries a book source's settings, made up of thirteen text fields, five rule objects and an
 * explore URL, through Android Parcels. writeToParcel writes the fields in one fixed order, and
 * the nested creator reads them back by position in that same order, so the two must change
 * together. Android rebuilds instances through the companion CREATOR.
 */
package com.frame.fengshen.bean

import android.os.Parcel
import android.os.Parcelable
import com.brivotor.frame.data.entities.rule.BookInfoRule
import com.brivotor.frame.data.entities.rule.ContentRule
import com.brivotor.frame.data.entities.rule.ExploreRule
import com.brivotor.frame.data.entities.rule.SearchRule
import com.brivotor.frame.data.entities.rule.TocRule

/**
 * String fields default to empty but stay nullable, since readString can return null. The five
 * rule fields have no default and must always be passed.
 */
data class RecommendSourceParam(
    val indexSourceType: String? = "",
    val charge_midou: String? = "",
    val help_update: String? = "",
    val help_update_passwd: String? = "",
    val bookSourceComment: String? = "",
    val bookSourceName: String? = "",
    val bookSourceUrl: String? = "",
    val miBookSourceUrl: String? = "",
    val bookSourceGroup: String? = "",
    val searchUrl: String? = "",
    val loginUrl: String? = "",
    val header: String? = "",
    val bookUrlPattern: String? = "",
    val ruleBookInfo: BookInfoRule?,
    val ruleExplore: ExploreRule?,
    val ruleSearch: SearchRule?,
    val ruleContent: ContentRule?,
    val ruleToc: TocRule?,
    val exploreUrl: String? = "",
) : Parcelable {
    /**
     * Returns zero because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the parcel format: the thirteen strings, then the five rules, then exploreUrl
     * last. Inserting a field anywhere shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(indexSourceType)
        out.writeString(charge_midou)
        out.writeString(help_update)
        out.writeString(help_update_passwd)
        out.writeString(bookSourceComment)
        out.writeString(bookSourceName)
        out.writeString(bookSourceUrl)
        out.writeString(miBookSourceUrl)
        out.writeString(bookSourceGroup)
        out.writeString(searchUrl)
        out.writeString(loginUrl)
        out.writeString(header)
        out.writeString(bookUrlPattern)
        // writeParcelable accepts a null rule and records it, so the matching readParcelable
        // returns null.
        out.writeParcelable(ruleBookInfo, flags)
        out.writeParcelable(ruleExplore, flags)
        out.writeParcelable(ruleSearch, flags)
        out.writeParcelable(ruleContent, flags)
        out.writeParcelable(ruleToc, flags)
        out.writeString(exploreUrl)
    }

    class RecommendSourceParamCreator : Parcelable.Creator<RecommendSourceParam> {
        /**
         * Arguments are positional and follow the constructor order, which equals the write order.
         * A mismatch among the strings would silently fill the wrong fields.
         */
        override fun createFromParcel(parcel: Parcel): RecommendSourceParam {
            return RecommendSourceParam(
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
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(RecommendSourceParam::class.java.classLoader),
                parcel.readParcelable(RecommendSourceParam::class.java.classLoader),
                parcel.readParcelable(RecommendSourceParam::class.java.classLoader),
                parcel.readParcelable(RecommendSourceParam::class.java.classLoader),
                parcel.readParcelable(RecommendSourceParam::class.java.classLoader),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RecommendSourceParam?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = RecommendSourceParamCreator()
    }
}
