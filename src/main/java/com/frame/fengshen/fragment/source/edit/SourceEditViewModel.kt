/*
 * Holds the book source being edited and detects edits through two digests of its JSON: one of the
 * whole source and one with group fields cleared. The bookSource setter refreshes both, and the
 * getter fills any that are still empty. saveBookSource stops early on any isHit check, sets
 * openRecommendToOfficial by comparing a fresh digest with the stored one, inserts or edits
 * according to sourceType, and then calls back on the main scope. importBookSourceFromFile reads a
 * picked document on the IO dispatcher and converts its text.
 */
package com.frame.fengshen.fragment.source.edit

import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.ext.tryLaunch
import com.frame.fengshen.fragment.source.SourceViewModel
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.isHitExploreUrl
import com.brivotor.frame.data.entities.isHitSearchUrl
import com.brivotor.frame.data.entities.isHitSourceUrl
import com.brivotor.frame.help.BookSourceHelp
import text.StringUtils
import app.util.JsonUtils
import app.util.KeyDeriver
import app.AppHolder
import app.util2.AppServices
import com.brivotor.frame.utils.FileDoc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SourceEditViewModel : SourceViewModel() {
    /**
     * SureClickAction sets this after a correct code. While it is false, SourceInputClickListener
     * offers the password dialog instead of the input request.
     */
    var passwordVerified: Boolean = false
    var sourceMd5: String = ""
    var md5WithoutGroup: String = "" //判断书源有没有更改过的依据
    var bookSource: BookSource = BookSource()
        get() {
            // Empty means not yet computed, so the first read digests whatever the field holds.
            // After that, the setter keeps both digests filled.
            if (sourceMd5.isEmpty()) {
                val json = JsonUtils.toJson(field)
                sourceMd5 = KeyDeriver.derive(json)
            }
            if (md5WithoutGroup.isEmpty()) {
                val withoutGroupMd5Source = field.copy(bookSourceGroup = "")
                val json = JsonUtils.toJson(withoutGroupMd5Source)
                md5WithoutGroup = KeyDeriver.derive(json)
            }
            return field
        }
        set(value) {
            field = value
            val json = JsonUtils.toJson(value)
            sourceMd5 = KeyDeriver.derive(json)
            // Uses the same function as saveBookSource, so a source set here and left unchanged
            // gives an equal digest there, and openRecommendToOfficial becomes false.
            md5WithoutGroup = SourceEditViewModel.calculateWithoutGroupMd5(field)
        }

    val tickFlow by lazy(TickFlowSupplier)

    /**
     * "2" makes saveBookSource insert a new self-built source. Any other value edits the existing
     * one.
     */
    var sourceType: String = "2"
    val passwordVerifiedLiveData by lazy(PasswordStateSupplier)


    companion object {
        // Clears the group and openRecommendToOfficial before digesting, so a source that differs
        // only in those two fields gives the same digest.
        fun calculateWithoutGroupMd5(source: BookSource): String {
            val withoutGroupMd5Source =
                source.copy(bookSourceGroup = "", openRecommendToOfficial = false)
            val json = JsonUtils.toJson(withoutGroupMd5Source)
            return KeyDeriver.derive(json)
        }
    }


    /** The sources in a picked document (one object or an array); none when it can't be read. */
    suspend fun importBookSourceFromFile(doc: FileDoc): MutableList<BookSource> = withContext(Dispatchers.IO) {
        // openInputStream can return null and use closes the stream. A thrown failure becomes
        // null, and orEmpty then passes empty text to the converter.
        val text = runCatching {
            AppHolder.application.contentResolver.openInputStream(doc.uri)?.use { it.reader().readText() }
        }.getOrNull().orEmpty()
        AppServices.getFengShenService().convertBookSource(text).toMutableList()
    }

    fun saveBookSource(callback: () -> Unit) {
        viewModelScope.tryLaunch {
            // Each check shows a message through i0_2.d and returns before anything is written or
            // the callback runs.
            if (bookSource.isHitSourceUrl()) {
                i0_2.d("该(${bookSource.miBookSourceUrl})站点不支持创建")
                return@tryLaunch
            }
            if (bookSource.isHitSearchUrl()) {
                i0_2.d("该(${bookSource.searchUrl})站点不支持创建")
                return@tryLaunch
            }
            if (bookSource.isHitExploreUrl()) {
                i0_2.d("该(${bookSource.exploreUrl})站点不支持创建")
                return@tryLaunch
            }
            val md5Str = calculateWithoutGroupMd5(bookSource)
            // True when the digest differs from the one taken at load or set time, meaning a field
            // other than the group fields changed.
            bookSource.openRecommendToOfficial = !StringUtils.isEqual(md5WithoutGroup, md5Str)

            when (sourceType) {
                "2" -> {
                    bookSource.enableBookCity()
                    bookSource.setSelfBuildFromType()
                    // The inserted source takes its bookSourceUrl from miBookSourceUrl.
                    bookSource.bookSourceUrl = bookSource.miBookSourceUrl
                    BookSourceHelp.insertBookSource(bookSource)
                }

                else -> {
                    BookSourceHelp.editBookSource(bookSource)
                }
            }

            // The callback is dispatched through mainScope, and only after the insert or edit call
            // has returned.
            viewModelScope.mainScope {
                callback.invoke()
            }
        }
    }
}
