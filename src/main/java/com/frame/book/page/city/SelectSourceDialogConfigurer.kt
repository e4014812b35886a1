/*
 * Sets up a dialog for picking a source. It hides the tab row, caps the dialog's height and lists
 * only the image sources from the given list. The row provider holds the selected source id,
 * starting from the view model's current source, and its callback redraws the whole list. On
 * confirm, that id is looked up, a toast is shown when nothing matches, and otherwise the dialog
 * closes before the view model gets the source.
 */
package com.frame.book.page.city

import androidx.recyclerview.widget.LinearLayoutManager
import utils.ResUtils
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.R
import com.frame.book.databinding.BookDialogSelectSourceBinding
import com.brivotor.frame.data.entities.BookSource
import app.util.DimenUtils
import app.util.ToastManager
import viewext.hide
import viewext.click

class SelectSourceDialogConfigurer(
    private val pic: FragmentTabPic,
    private val sourceList: List<BookSource>,
) :
    Function2<BookDialogSelectSourceBinding, NiceDialogFragment<BookDialogSelectSourceBinding>, Unit> {
    override fun invoke(
        binding: BookDialogSelectSourceBinding,
        dialog: NiceDialogFragment<BookDialogSelectSourceBinding>
    ) {
        binding.tvTitle.setText(R.string.book_qiehuanlaiyuan)
        binding.llTabs.hide()


        // Caps the dialog's height at two thirds of the screen; for example, a 2400 px screen
        // gives 1584 px, with toInt dropping any fraction.
        binding.root.layoutParams.height = (DimenUtils.getScreenHeight() * 0.66f).toInt()

        val bookAdapter = MultiTypeAdapter<Any>()
        val tabAdapter = SelectSourceProvider { _, _ ->
            bookAdapter.notifyDataSetChanged()
        }.apply {
            // Falls back to an empty id when the view model has no source yet.
            this.selectionSourceId = pic.viewModel.sourceLiveData.value?.bookSourceMainId ?: ""
        }

        bookAdapter.register(BookSource::class.java, tabAdapter)
        bookAdapter.refresh(sourceList.filter { it.isImageSource() })


        binding.tvItems.layoutManager = LinearLayoutManager(binding.tvItems.context)
        binding.tvItems.adapter = bookAdapter

        binding.tvCancel.click {
            dialog.dismiss()
        }

        binding.btnSure.click {
            // Searches the full list, not just the image sources shown in the dialog.
            val source = sourceList.find {
                it.bookSourceMainId == tabAdapter.selectionSourceId
            }
            if (source == null) {
                ToastManager.getInstance().showToast(0, ResUtils.getString("\u8bf7\u9009\u62e9\u4e66\u6e90"))
                return@click
            }

            // The dialog closes before the view model is told about the new source.
            dialog.dismiss()

            pic.viewModel.selectSource(source)
        }


    }
}
