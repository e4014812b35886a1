/*
 * Parcelable payload for a book source. It carries a target id, six descriptive strings, and five
 * optional rule objects for book info, explore, search, content and toc. writeToParcel emits the
 * seven strings and then the five rules, and the creator passes its reads to the constructor by
 * position in that same order. The field order, the write order and the read order must therefore
 * always change together. As a data class, its equality, hashing and copy cover all twelve
 * properties.
 */
package com.frame.fengshen.bean

import android.os.Parcel
import android.os.Parcelable
import com.brivotor.frame.data.entities.rule.BookInfoRule
import com.brivotor.frame.data.entities.rule.ContentRule
import com.brivotor.frame.data.entities.rule.ExploreRule
import com.brivotor.frame.data.entities.rule.SearchRule
import com.brivotor.frame.data.entities.rule.TocRule

data class HelpModifySourceParam(
    val toSourceId: String? = "",
    val bookSourceComment: String? = "",
    val bookSourceName: String? = "",
    val bookSourceUrl: String? = "",
    val searchUrl: String? = "",
    val loginUrl: String? = "",
    val bookUrlPattern: String? = "",

    val ruleBookInfo: BookInfoRule?,
    val ruleExplore: ExploreRule?,
    val ruleSearch: SearchRule?,
    val ruleContent: ContentRule?,
    val ruleToc: TocRule?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    class HelpModifySourceParamCreator : Parcelable.Creator<HelpModifySourceParam> {
        override fun createFromParcel(source: Parcel): HelpModifySourceParam {
            // The empty-string defaults do not apply here: a string written as null reads back as
            // null and is passed through unchanged.
            return HelpModifySourceParam(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readParcelable(HelpModifySourceParam::class.java.classLoader),
                source.readParcelable(HelpModifySourceParam::class.java.classLoader),
                source.readParcelable(HelpModifySourceParam::class.java.classLoader),
                source.readParcelable(HelpModifySourceParam::class.java.classLoader),
                source.readParcelable(HelpModifySourceParam::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<HelpModifySourceParam?> {
            return arrayOfNulls(size)
        }

    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(toSourceId)
        dest.writeString(bookSourceComment)
        dest.writeString(bookSourceName)
        dest.writeString(bookSourceUrl)
        dest.writeString(searchUrl)
        dest.writeString(loginUrl)
        dest.writeString(bookUrlPattern)

        // writeParcelable records each rule's class name, or a null marker for a missing rule. A
        // null rule therefore comes back as null through readParcelable with this class's loader.
        dest.writeParcelable(ruleBookInfo, flags)
        dest.writeParcelable(ruleExplore, flags)
        dest.writeParcelable(ruleSearch, flags)
        dest.writeParcelable(ruleContent, flags)
        dest.writeParcelable(ruleToc, flags)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HelpModifySourceParam> = HelpModifySourceParamCreator()
    }

}
