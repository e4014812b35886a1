/*
 * Switches the source type shown in the select-source dialog and keeps the source provider that
 * the dialog reads on confirm.
 */
package com.frame.book.page.search.view

import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.ext.mainScope
import com.frame.book.databinding.BookDialogSelectSourceBinding
import com.frame.book.page.search.ActivitySearch
import com.frame.book.page.search.SearchSourceType
import com.frame.book.page.search.provider.SearchSelectSourceProvider
import com.frame.plank.widget.ui.ActivityCommon

class SelectSourceController(activity: ActivitySearch) {

    val activity: ActivityCommon = activity

    val sourceProvider = SearchSelectSourceProvider()

    fun switchSource(bind: BookDialogSelectSourceBinding, source: SearchSourceType) {
        // Each call runs a new SelectSourceTabCoroutine for this source and binding through
        // mainScope on the activity's lifecycleScope.
        activity.lifecycleScope.mainScope { SelectSourceTabCoroutine(this@SelectSourceController, source, bind).invoke(this) }
    }
}
