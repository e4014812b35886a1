/*
 * Sets up the source picker for the book tab once the dialog's binding exists. It titles and sizes
 * the dialog, lists only sources where isTxtSource() holds, and preselects the view model's
 * current source by its main id. The item provider holds the chosen id, and the confirm button
 * reads that id back to hand a source to the view model.
 */
package com.frame.book.page.city

import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.i0_2
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.R
import com.frame.book.databinding.BookDialogSelectSourceBinding
import com.brivotor.frame.data.entities.BookSource
import app.util.DimenUtils
import app.util.ToastManager
import viewext.hide
import viewext.click

class TxtSourceDialogBinder(private val book: FragmentTabBook, private val sourceList: List<BookSource>) : ((BookDialogSelectSourceBinding, NiceDialogFragment<BookDialogSelectSourceBinding>) -> Unit) {
    override fun invoke(binding: BookDialogSelectSourceBinding, dialog: NiceDialogFragment<BookDialogSelectSourceBinding>) {
        binding.run {
            tvTitle.setText(R.string.book_qiehuanlaiyuan)
            llTabs.hide()
            // Two thirds of the screen height, truncated to an int, so a 2400 px screen gives 1584
            // px.
            root.layoutParams.height = (DimenUtils.getScreenHeight() * 0.66f).toInt()

            val adapter = MultiTypeAdapter<Any>()
            val itemBinder = SelectSourceProvider { _, _ ->
                adapter.notifyDataSetChanged()
            }
            // orEmpty keeps the id non-null when the view model holds no source yet.
            itemBinder.selectionSourceId = book.viewModel.sourceLiveData.value?.bookSourceMainId.orEmpty()
            adapter.register(BookSource::class.java, itemBinder)
            val list = ArrayList<BookSource>().apply {
                sourceList.forEach {
                    if (it.isTxtSource()) {
                        add(it)
                    }
                } }

            adapter.refresh(list)
            tvItems.layoutManager = LinearLayoutManager(tvItems.context)
            tvItems.adapter = adapter

            tvCancel.click { dialog.dismiss() }
            btnSure.click {
                // The id is matched against the whole sourceList, not only the listed entries, and
                // the first match wins. With no match a toast is shown and the dialog stays open.
                val checkSource = sourceList.firstOrNull { itemBinder.selectionSourceId == it.bookSourceMainId }
                if (checkSource == null) {
                    ToastManager.getInstance().showToast(0, i0_2.d("请选择书源"))
                    return@click
                }
                dialog.dismiss()
                book.viewModel.selectSource(checkSource)
            }
        }
    }
}
