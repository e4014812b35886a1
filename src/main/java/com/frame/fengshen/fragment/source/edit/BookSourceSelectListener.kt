/*
 * Stores the list-dialog entry at the clicked index in a caller-held reference, such as the one
 * SourceSelectConfirmListener reads on confirm.
 */
package com.frame.fengshen.fragment.source.edit

import android.content.DialogInterface
import com.brivotor.frame.data.entities.BookSource
import kotlin.jvm.internal.Ref

class BookSourceSelectListener(private val selectSourceRef: Ref.ObjectRef<BookSource>,
                               private val bookSources : List<BookSource>) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // which must index bookSources, or the lookup throws.
        selectSourceRef.element = bookSources[which]
    }
}
