package com.frame.book.reader.image

import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogBookPageStyleBinding
import com.frame.book.reader.pageStyle.PageStyle
import flags.ReaderFlags
import app.router.RouteResult

/**
 * The page-style result branch (kind 0) of [PageStyleActionHandler.onResult], held out until the
 * comic reader's PageStyleHelper builds; it goes back into that `when` then, and this piece is
 * deleted.
 */
internal fun PageStyleActionHandler.onPageStyleResultHeldOut(kind: Int, holder: Any, owner: Any, callback: Any, result: RouteResult) {
        when (kind) {
            0 -> {
                val dialog = holder as NiceDialogFragment<BookDialogBookPageStyleBinding>
                val helper = owner as PageStyleHelper
                val binding = callback as BookDialogBookPageStyleBinding

                val data = result.data
                // Both the extra and a non-null parcel are required; otherwise the dialog stays
                // open and nothing changes.
                if (result.hasAllExtras("PageStyle")) {
                    val pageStyle = data.getParcelableExtra<PageStyle>("PageStyle")
                    if (pageStyle != null) {
                        dialog.dismiss()

                        val rd = helper.reader
                        // The force flag applies the style even when it equals the current one,
                        // and is cleared so it affects only one result.
                        if (ReaderFlags.isForceApply()) {
                            rd.viewBinding.pageView.applyPageStyle(pageStyle)
                            ReaderFlags.setForceApply(false)
                            binding.root.setBackgroundColor(rd.viewBinding.pageView.getPageStyle().dialogBgColorInt())
                        }else if (rd.viewBinding.pageView.getPageStyle() != pageStyle) {
                            rd.viewBinding.pageView.applyPageStyle(pageStyle)
                            binding.root.setBackgroundColor(rd.viewBinding.pageView.getPageStyle().dialogBgColorInt())
                        }
                    }
                }

            }
        }
}
