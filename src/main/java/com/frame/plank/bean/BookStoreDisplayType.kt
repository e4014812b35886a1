/*
 * Holds bookshelf display settings: a layout code, a group style code, a sort code and several
 * on/off switches. The is/set pairs read and write fixed integer codes on the private fields.
 * save() stores the current instance in PlankCacheConfig as its in-memory displayType and also
 * passes it to the sp store. The Parcelable code writes all nine fields as ints in constructor
 * order and reads them back in that same order.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable
import com.frame.plank.datastore.PlankCacheConfig

data class BookStoreDisplayType(
    private var oneType: Int = 0,
    private var oldOneType: Int = 0,
    private var bookGroupStyle: Int = 0,
    private var sortWay: Int = 0,
    var showReadTime: Boolean = true,
    var bookGroupTop: Boolean = true,
    var bookStoreUpdate: Boolean = true,
    var addBookRemind: Boolean = true,
    var openSuspendWebBookAndLocal: Boolean = false,
) : Parcelable {
    /**
     * A bookGroupStyle other than 0 or 1, such as one restored from a parcel, makes both this and
     * isGroupMixtureStyle return false.
     */
    fun isGroupCardStyle(): Boolean {
        return bookGroupStyle == 0
    }

    fun isGroupMixtureStyle(): Boolean {
        return bookGroupStyle == 1
    }

    fun setGroupCardStyle() {
        bookGroupStyle = 0
    }

    fun setGroupMixtureStyle() {
        bookGroupStyle = 1
    }

    fun isBookWallDisplay(): Boolean {
        return oneType == 0
    }

    /**
     * Only persists when save is true; with the default false the change stays in this instance
     * until save() is called.
     */
    fun setBookWallDisplay(save: Boolean = false) {
        oneType = 0
        if (save) save()
    }

    /**
     * A oneType of 1, or any code other than 0 and 2, matches neither display check.
     */
    fun isBookTrainDisplay(): Boolean {
        return oneType == 2
    }

    fun setBookTrainDisplay(save: Boolean = false) {
        oneType = 2
        if(save) save()
    }

    fun isSortByLastRead(): Boolean {
        return sortWay == 0
    }

    fun setSortByLastRead() {
        sortWay = 0
    }

    fun isSortByAddRead(): Boolean {
        return sortWay == 1
    }

    fun setSortByAddRead() {
        sortWay = 1
    }


    /**
     * Assigns the shared displayType first, then hands the same object to sp.putObject under
     * displayTypeKey. Later reads of PlankCacheConfig.displayType therefore see this very
     * instance.
     */
    fun save() {
        PlankCacheConfig.displayType = this
        PlankCacheConfig.sp.putObject<Any>(this, PlankCacheConfig.displayTypeKey)
    }

    override fun toString(): String {
        return "BookStoreDisplayType(oneType=$oneType, oldOneType=$oldOneType,bookStoreUpdate=$bookStoreUpdate,addBookRemind=$addBookRemind, bookGroupStyle=$bookGroupStyle, sortWay=$sortWay, showReadTime=$showReadTime, bookGroupTop=$bookGroupTop, openSuspendWebBookAndLocal=$openSuspendWebBookAndLocal)"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(oneType)
        out.writeInt(oldOneType)
        out.writeInt(bookGroupStyle)
        out.writeInt(sortWay)
        // Booleans travel as 1 or 0, and createFromParcel maps any nonzero int back to true, so
        // these nine writes must stay aligned with the nine reads below.
        out.writeInt(if (showReadTime) 1 else 0)
        out.writeInt(if (bookGroupTop) 1 else 0)
        out.writeInt(if (bookStoreUpdate) 1 else 0)
        out.writeInt(if (addBookRemind) 1 else 0)
        out.writeInt(if (openSuspendWebBookAndLocal) 1 else 0)
    }

    class BookStoreDisplayTypeCreator() : Parcelable.Creator<BookStoreDisplayType> {

        override fun newArray(size: Int): Array<BookStoreDisplayType?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): BookStoreDisplayType {
            val _oneType = parcel.readInt()
            val _oldOneType = parcel.readInt()
            val _bookGroupStyle = parcel.readInt()
            val _sortWay = parcel.readInt()
            val _showReadTime = parcel.readInt() != 0
            val _bookGroupTop = parcel.readInt() != 0
            val _bookStoreUpdate = parcel.readInt() != 0
            val _addBookRemind = parcel.readInt() != 0
            val _openSuspendWebBookAndLocal = parcel.readInt() != 0
            return BookStoreDisplayType(
                _oneType,
                _oldOneType,
                _bookGroupStyle,
                _sortWay,
                _showReadTime,
                _bookGroupTop,
                _bookStoreUpdate,
                _addBookRemind,
                _openSuspendWebBookAndLocal
            )
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookStoreDisplayType> = BookStoreDisplayTypeCreator()
    }
}
