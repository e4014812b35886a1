/*
 * Lets one shared lifecycle observer register changeObserver on viewModel without knowing which
 * page it serves.
 */
package com.frame.book.page.search.view

import androidx.lifecycle.Observer
import com.frame.book.page.search.SearchViewModel

/**
 * A page of the search screen that follows the searched word (the view model's hint): the
 * sources' results and each web engine's crawl. SearchSourceLifecycleObserver ties its observer
 * to the page's create and destroy.
 */
interface SearchHintPage {
    val viewModel: SearchViewModel
    val changeObserver: Observer<Any?>
}
