/*
 * Holds one film entry as a parcelable LitePal row, kept unique by film URL, with its update time
 * stored as a string. refresh stamps update_time with the current time to the second, then writes
 * the change back to the stored row by its id.
 */
package com.frame.plank.bean

import android.os.Parcelable
import com.dorvilin.base.ext.formatTime
import com.dorvilin.base.ext.parseDateTime
import com.dorvilin.base.ext.wrapTime
import kotlinx.parcelize.Parcelize
import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport
import app.util.DateTimeValue

@Parcelize
data class LocalFilmReadHistory(
    @Column(unique = true) val filmUrl: String? = "",
    val name: String? = "",
    val cover: String? = "",
    var intro: String? = "",
    val sourceMainId: String? = "",
    var update_time: String? = "",
) : LitePalSupport(), Parcelable {

    // Stored update time reformatted to minute precision
    fun getUpdateTime() = wrapTime(parseDateTime(update_time ?: "")).formatTime("yyyy-MM-dd HH:mm")

    fun refresh() {
        update_time = DateTimeValue.now().formatTime("yyyy-MM-dd HH:mm:ss")
        // Writes the changed fields to the row whose id is baseObjId.
        update(baseObjId)
    }
}
