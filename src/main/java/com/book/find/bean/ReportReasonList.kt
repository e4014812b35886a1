/*
 * Parcelable wrapper for the report reason list, empty by default.
 */
package com.book.find.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ReportReasonList(
    val reason_list: List<ReportReasonItem> = emptyList()
) : Parcelable
