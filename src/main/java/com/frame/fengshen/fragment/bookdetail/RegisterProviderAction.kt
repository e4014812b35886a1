/*
 * Adapter setup step that renders BookDetailData items with a new OtherReadBookProvider; one
 * shared object serves every adapter it is applied to.
 */
package com.frame.fengshen.fragment.bookdetail

import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.fengshen.bean.BookDetailData
import com.frame.fengshen.fragment.bookdetail.provider.OtherReadBookProvider

object RegisterProviderAction : (MultiTypeAdapter<Any>) -> Unit {
	override fun invoke(adapter: MultiTypeAdapter<Any>) {
		adapter.register(
			BookDetailData::class.java,
			OtherReadBookProvider()
		)
	}
}
