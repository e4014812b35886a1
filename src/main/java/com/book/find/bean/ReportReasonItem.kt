/*
 * Parcelable report reason: an id plus its text, each defaulting to empty.
 */
package com.book.find.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ReportReasonItem(
    val id: String = "",
    val reason: String = "",
) : Parcelable
