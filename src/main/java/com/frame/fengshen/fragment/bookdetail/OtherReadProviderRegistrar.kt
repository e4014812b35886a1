/*
 * Registers OtherReadBookProvider to render BookDetailData items in a multi-type adapter.
 */
package com.frame.fengshen.fragment.bookdetail

import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.fengshen.bean.BookDetailData
import com.frame.fengshen.fragment.bookdetail.provider.OtherReadBookProvider

val OtherReadProviderRegistrar: (MultiTypeAdapter<Any>) -> Unit =
    { it.register(BookDetailData::class.java, OtherReadBookProvider()) }
