/*
 * Fills a source-picker dialog: it lists the given film sources, marks the city view model's
 * current source as selected, and on confirm hands the chosen source to that view model. The list,
 * cancel and confirm setup runs inside the fragment's lifecycle scope through mainScope. The
 * dialog height is set directly in invoke, to two thirds of the screen height.
 */
package com.frame.book.page.film

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.mainScope
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.R
import com.frame.book.databinding.BookDialogSelectSourceBinding
import com.brivotor.frame.data.entities.film.FilmSource
import viewext.click
import app.util.DimenUtils
import app.util.ToastManager

class SelectSourceDialogBinder(val city: FragmentTabFilmCity, val sourceList: List<FilmSource>) :
    (BookDialogSelectSourceBinding, NiceDialogFragment<BookDialogSelectSourceBinding>) -> Unit {

    override fun invoke(
        viewBinding: BookDialogSelectSourceBinding,
        dialog: NiceDialogFragment<BookDialogSelectSourceBinding>
    ) {
        viewBinding.tvTitle.setText(R.string.book_qiehuanlaiyuan)
        city.lifecycleScope.mainScope {
            val source = city.viewModel.selectedSource.value
            val selectId = source?.sourceMainId ?: ""
            val adapter = MultiTypeAdapter<Any>()
            // The callback ignores both arguments and redraws the whole list.
            val provider = SelectFilmSourceProvider { openedId, sf ->
                adapter.notifyDataSetChanged()
            }
            provider.selectionSourceId = selectId
            adapter.register(FilmSource::class.java, provider)
            adapter.refresh(sourceList)
            viewBinding.tvItems.layoutManager = LinearLayoutManager(viewBinding.tvItems.context)
            viewBinding.tvItems.adapter = adapter
            viewBinding.tvCancel.click(block = {
                dialog.dismiss()
            })
            // The source is looked up at click time by matching sourceMainId against the
            // provider's selectionSourceId. With no match, the dialog stays open and a toast is
            // shown.
            viewBinding.btnSure.click(block = {
                val selectedSource =
                    sourceList.firstOrNull { it.sourceMainId == provider.selectionSourceId }
                if (selectedSource == null) {
                    ToastManager.getInstance().showToast(0, i0_2.d("请选择视频源"))
                } else {
                    dialog.dismiss()
                    city.viewModel.selectSource(selectedSource)
                }
            })
        }
        viewBinding.root.layoutParams.height = (DimenUtils.getScreenHeight() * 0.66F).toInt()
    }
}
