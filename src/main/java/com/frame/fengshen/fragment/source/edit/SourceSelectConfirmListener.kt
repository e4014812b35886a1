/*
 * Confirm handler for the source picker: it takes the source stored by the selection listener,
 * starts SetCopyBookSourceJob in the edit view model's scope, and closes the dialog.
 */
package com.frame.fengshen.fragment.source.edit

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import com.dorvilin.base.ext.tryLaunch
import com.brivotor.frame.data.entities.BookSource
import kotlin.jvm.internal.Ref

class SourceSelectConfirmListener(private val fragment: FragmentSourceEdit,
                                  private val selectSourceRef: Ref.ObjectRef<BookSource>) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        with(fragment){
            val viewModel = fragment.viewModel
            // An item must have been picked first, because !! throws while the reference is still
            // null.
            val sourceModel = selectSourceRef.element!!
            viewModel.viewModelScope.tryLaunch {
                SetCopyBookSourceJob(sourceModel, viewModel)
            }
            dialog.dismiss()
        }
    }
}
