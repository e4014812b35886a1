/*
 * Dialog click handler that runs clearHistory on the view model of the provider's activity.
 */
package com.frame.book.page.search.provider

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.frame.book.page.search.clearHistory

class SearchHistoryClickListener(private val provider: SearchHistoryProvider) :
    DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        val model = provider.activity.viewModel
        // Runs in viewModelScope, so it stops once the model is cleared; the button index goes
        // unused.
        model.viewModelScope.launch { model.clearHistory() }
    }
}
