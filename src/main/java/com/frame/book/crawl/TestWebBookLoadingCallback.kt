/*
 * LoadSir callback whose view is the test web-book loading layout.
 */
package com.frame.book.crawl

import com.frame.book.R
import com.kingja.loadsir.callback.Callback

class TestWebBookLoadingCallback:Callback() {
    override fun onCreateView(): Int {
        return R.layout.book_load_sir_test_webbook
    }
}
