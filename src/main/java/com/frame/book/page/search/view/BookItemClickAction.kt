package com.frame.book.page.search.view

import android.widget.RelativeLayout
import com.frame.plank.bean.WebBookBean
import app.util2.AppServices

/**Opens the clicked book in the reader.*/
class BookItemClickAction(private val item: WebBookBean) : (RelativeLayout) -> Unit {
    override fun invoke(layout: RelativeLayout) {
        // The clicked layout is ignored; only the bound item decides which book opens.
        AppServices.getBookService().readBook(item)
    }
}
