/*
 * Imports book sources from a pasted JSON string, run as a suspend lambda with a coroutine scope.
 * invoke emits a loading state on viewModel.statusFlow, then importSources picks a path by the
 * string's shape. An array is parsed and filtered down to entries with a valid bookSourceUrl. A
 * single object is checked for an empty miBookSourceUrl and for isSourceUnsupported. On both
 * paths, any source whose main id already exists in appDb sends the list to existSource instead of
 * inserting it; otherwise the sources get customOrder values below the stored minimum and are
 * inserted through BookSourceHelp.
 */
package com.frame.fengshen.fragment.source

import com.android.billingclient.api.i0_2
import com.frame.fengshen.R
import com.google.gson.reflect.TypeToken
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.help.BookSourceHelp
import com.brivotor.frame.utils.isJsonArray
import com.brivotor.frame.utils.isJsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.loading.LoadingDialog
import app.loading.LoadingParams
import text.StringUtils
import app.util.JsonUtils
import app.util.ToastManager

/**
 * existSource is called only when a parsed source's main id is already stored, and it receives
 * every parsed source, not just the duplicates.
 */
class ImportSourceByContentLambda(
    private val viewModel: SourceViewModel,
    private val result: String,
    private val existSource: (MutableList<BookSource>) -> Unit
) : suspend (CoroutineScope) -> Unit {
    
    /**
     * Subclassing TypeToken captures BookSource as the target type for the single-object parse.
     */
    private class BookSourceTypeToken : TypeToken<BookSource>()
    
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.statusFlow.emit(LoadingParams(R.string.fengshen_daoruzhong))
        val flag = importSources()
        if (flag) {
            viewModel.statusFlow.emit(LoadingDialog())
        }
    }
    
    /* Returns true once the import flow has ended here, so that invoke dismisses the loading dialog. */
    private suspend fun importSources(): Boolean {
        if (result.isJsonArray()) {
            val items = arrayListOf<BookSource>()
            // A parse failure is only printed, so items stays empty and the empty-list toast below
            // reports the error.
            kotlin.runCatching {
                // Builds the List<BookSource> type at runtime so Gson creates BookSource elements;
                // a null parse result becomes an empty list.
                val type = TypeToken.getParameterized(
                    MutableList::class.java, BookSource::class.java
                ).type
                JsonUtils.ensureGson()
                items.addAll(JsonUtils.gson.fromJson(result, type) ?: arrayListOf())
            }.onFailure { it.printStackTrace() }
            
            val bookSources = ArrayList<BookSource>()
            
            
            // Entries whose bookSourceUrl fails isValidUrl are dropped without notice, so a mixed
            // array imports only the valid entries.
            items.forEach { source ->
                if (StringUtils.isValidUrl(source.bookSourceUrl)) {
                    bookSources.add(source)
                }
            }
            bookSources.map { it.setImportBuildFromType().setSourceMainId() }
            if (bookSources.isEmpty()) {
                ToastManager.getInstance()
                    .showToast(0, i0_2.d("数据解析错误"))
                return true
            } else if (bookSources.any { appDb.bookSourceDao.getBookSourceByMainId(it.bookSourceMainId) != null }) {
                // One stored main id is enough to route the whole batch here, and none of its
                // sources is inserted.
                existSource(bookSources)
                return true
            } else {
                // Example: if the lowest stored customOrder is -5, minOrder is -6, and three
                // sources get -6, -7 and -8, which keeps their array order below every stored
                // value.
                val minOrder = withContext(Dispatchers.IO) {
                    appDb.bookSourceDao.minCustomOrder
                } - 1
                bookSources.forEachIndexed { index, source ->
                    source.customOrder = minOrder - index
                    source.setOpenRecommendToOfficial(true)
                    source.enableBookCity()
                    source.setImportBuildFromType()

                }
                // The toast reports the count returned by insertBookSource, not bookSources.size.
                val sourceSize = BookSourceHelp.insertBookSource(*bookSources.toTypedArray())
                ToastManager.getInstance()
                    .showToast(0, i0_2.d("$sourceSize" + "条源导入成功"))
                return true
            }
        } else if (result.isJsonObject()) {
            // Any exception during parsing yields null, which the next check reports as a parse
            // error.
            val bookSource = kotlin.runCatching {
                JsonUtils.ensureGson()
                JsonUtils.gson.fromJson(result, BookSourceTypeToken().type) as BookSource?
            }.onFailure {
                it.printStackTrace()
            }.getOrNull()
            if (bookSource == null) {
                ToastManager.getInstance()
                    .showToast(0, "数据解析错误")
                return true
            }
            if (StringUtils.isEmpty(bookSource.miBookSourceUrl)) {
                ToastManager.getInstance()
                    .showToast(0, i0_2.d("该书源Url为空"))
                return true
            }
            if (viewModel.isSourceUnsupported(bookSource)) {
                ToastManager.getInstance().showToast(0, i0_2.d("该书源禁止导入"))
                return true
            }
            val minOrder = withContext(Dispatchers.IO) {
                appDb.bookSourceDao.minCustomOrder
            } - 1
            bookSource.customOrder = minOrder
            bookSource.setOpenRecommendToOfficial(true)
            bookSource.enableBookCity()
            bookSource.setImportBuildFromType()
            bookSource.setSourceMainId()
            // This lookup must follow setSourceMainId, which sets the id it reads.
            if (appDb.bookSourceDao.getBookSourceByMainId(bookSource.bookSourceMainId) != null) {
                existSource(mutableListOf(bookSource))
                // As on the array path, the loading dialog is dismissed right
                // after the duplicate is handed to existSource.
                return true
            }
            BookSourceHelp.insertBookSource(bookSource)
            ToastManager.getInstance().showToast(0, i0_2.d("1条源导入成功"))
            return true
        }
        // Reached when result is neither a JSON array nor a JSON object.
        ToastManager.getInstance().showToast(0, i0_2.d("格式错误"))
        return true
    }
}
