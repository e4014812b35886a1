/*
 * One test row: a site URL, plus its book when found; null marks a search-only row.
 */
package com.frame.book.crawl

import android.os.Parcelable
import com.frame.plank.bean.WebBookBean
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class TestWebBookResult(
    val url: String,
    val webBookBean: WebBookBean? = null
) : Parcelable
