/*
 * Shows the store's import-source view through a main-thread helper when run.
 */
package com.frame.book.page.meshstore

import app.util3.ViewUtils

class ImportSourceRunnable(val store: FragmentMeshBookStore) : Runnable {

    override fun run() {
        ViewUtils.showViewOnMain(store.viewBinding.llImportSource)
    }
}
