package com.frame.book.page.localstore.provider

import android.view.View
/* The local-book options role, whose screen (FragmentLocalBook, LocalBookProvider) is not in the build yet:
import dialogext.showConfirmDialog
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.bean.LocalBookFileBean
*/
import com.frame.book.databinding.BookDialogBookSettingBinding
import com.frame.book.reader.dialog.BookSettingDialogHelper
import kotlin.jvm.internal.Ref

/**
 * One listener shared by two unrelated buttons. kind chooses how first, second and third are cast,
 * so each caller must pass exactly the types its branch expects, or a ClassCastException follows.
 */
class DialogClickListener(
    private val first: Any,
    private val kind: Int,
    private val second: Any,
    private val third: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            /* 0 -> {
                val dialog = first as NiceDialogFragment<*>
                val provider = second as LocalBookProvider
                val item = third as LocalBookFileBean
                dialog.dismiss()
                // The options sheet is closed before the confirm dialog opens, so the two are
                // never stacked.
                provider.fragment.showConfirmDialog(
                    LocalBookProvider.OptionsDialogBinder.ConfirmDeleteDialogConfig(
                        item,
                        provider
                    )
                )
            } */
            else -> {
                val curTextSize = first as Ref.IntRef
                val viewBinding = second as BookDialogBookSettingBinding
                val dialogHelper = third as BookSettingDialogHelper
                // The text size goes up by 1 per tap and is capped at 40. At 40 a tap does
                // nothing. The IntRef is shared, so the caller sees the new size.
                if (curTextSize.element < 40) {
                    curTextSize.element += 1
                    viewBinding.tvZihao.text = curTextSize.element.toString()
                    dialogHelper.reader.pageLoader().setTextSize(curTextSize.element)
                }
            }
        }
    }
}
