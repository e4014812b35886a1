/*
 * Shows a VipOpenDialog on the reader with a block that applies the stored style through the
 * applier, passing along the adapter, dialog and binding; VipOpenDialog decides when the block
 * runs.
 */
package com.frame.book.reader.image

import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogBookImageSettingBinding
import com.frame.book.reader.dialog.VipOpenDialog
import com.frame.book.reader.pageStyle.PageStyle

class ShowStyleDialogAction(
    private val applier: PageStyleApplier,
    private val item: PageStyle,
    private val adapter: MultiTypeAdapter<Any>,
    private val dialog: NiceDialogFragment<BookDialogBookImageSettingBinding>,
    private val binding: BookDialogBookImageSettingBinding
) : Function0<Unit> {
    override fun invoke() {
        VipOpenDialog().show(applier.reader) {
            applier.applyStyle(item, adapter, dialog, binding)
        }
    }
}
