package com.brivotor.frame.data.entities.rule

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Rules that read a chapter's text, page by page through nextContentUrl.
 */
@Parcelize
data class ContentRule(
    var content: String? = null,
    var nextContentUrl: String? = null,
    var webJs: String? = null,
    var sourceRegex: String? = null,
    var replaceRegex: String? = null,
    var imageStyle: String? = null
) : Parcelable
