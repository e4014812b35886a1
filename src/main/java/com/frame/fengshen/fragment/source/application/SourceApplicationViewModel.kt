/*
 * Extends SourceViewModel with the market's import bookkeeping. queryAllBookSource fills the
 * held-id map that the rows read when they bind, and the hot list goes through a top-level loader
 * that receives this model.
 */
package com.frame.fengshen.fragment.source.application

import androidx.lifecycle.viewModelScope
import com.frame.fengshen.bean.RecommendSourceBean
import com.frame.fengshen.fragment.source.SourceViewModel
import kotlinx.coroutines.launch

/**
 * The source market's view model, shared by its hot and new tabs through the activity: which
 * sources the device already holds, and the market lists filtered by fee type.
 */
class SourceApplicationViewModel : SourceViewModel() {

    /**
     * Source ids already held locally (book and film sources), valued "1"; the lists show those
     * rows as imported.
     */
    val importedSourceIds = HashMap<String, String>()

    /**
     * The fee filter of the hot list ("" all, "0" free, "1" member-free, "2" paid); the market
     * requests send it in the slot of [searchKeyword].
     */
    var feeType: String
        get() = searchKeyword
        set(value) {
            // Writes through to searchKeyword, so setting a fee type replaces whatever that field
            // held.
            searchKeyword = value
        }

    /**
     * Fills [importedSourceIds] from the database, then calls back on the main thread.
     */
    fun queryAllBookSource(callBack: () -> Unit) {
        viewModelScope.launch {
            // Runs in viewModelScope, so the query is cancelled if the model is cleared first.
            QueryAllBookSourceCoroutine(callBack, this@SourceApplicationViewModel).run()
        }
    }

    /**
     * A page of the hot list of one source type, under the current fee filter and search text.
     */
    suspend fun loadApplicationHotList(sourceType: String, page: Int): List<RecommendSourceBean>? {
        // The three-argument call resolves to the top-level loader and passes this model along; it
        // is not a recursive call.
        return loadApplicationHotList(this, sourceType, page)
    }
}
