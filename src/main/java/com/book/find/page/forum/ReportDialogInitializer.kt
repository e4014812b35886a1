/*
 * Fills a report dialog's reason group with one radio button per reason and wires the cancel and
 * confirm buttons. Each button is added in list order, so on confirm the checked child's index is
 * mapped back into reasonList and that reason's id is passed to report.
 */
package com.book.find.page.forum

import android.view.LayoutInflater
import android.widget.RadioButton
import com.book.find.bean.ReportReasonItem
import com.book.find.databinding.FindDialogReportBinding
import com.book.find.databinding.FindDialogReportItemBinding
import com.dorvilin.ui.dialog.NiceDialogFragment
import app.util3.ViewUtils

class ReportDialogInitializer(
    private val reasonList: List<ReportReasonItem>,
    private val report: (String) -> Unit,
) : Function2<FindDialogReportBinding, NiceDialogFragment<FindDialogReportBinding>, Unit> {

    override fun invoke(
        dialogJubaoBinding: FindDialogReportBinding,
        dialog: NiceDialogFragment<FindDialogReportBinding>,
    ) {
        for ((i, reasonItem) in reasonList.withIndex()) {
            val dialogJubaoItemBinding = FindDialogReportItemBinding.inflate(
                LayoutInflater.from(dialogJubaoBinding.root.context),
                dialogJubaoBinding.rgReportReasons,
                false
            )
            // Ids start at 1, so the third reason gets id 3; no button gets id 0.
            dialogJubaoItemBinding.root.id = i + 1
            // The first reason starts checked, so confirming without a change reports
            // reasonList[0].
            dialogJubaoItemBinding.root.isChecked = (i == 0)
            dialogJubaoItemBinding.root.text = reasonItem.reason
            dialogJubaoBinding.rgReportReasons.addView(dialogJubaoItemBinding.root)
        }
        ViewUtils.setDelayedClickListener(dialogJubaoBinding.tvCancel, 0) {
            dialog.dismiss()
        }
        ViewUtils.setDelayedClickListener(dialogJubaoBinding.tvSure, 0) {
            // The dialog closes before the reason is looked up and reported.
            dialog.dismiss()
            // This relies on child i being the button added for reasonList[i]; with an empty list
            // nothing is added and nothing is reported.
            for (i in 0 until dialogJubaoBinding.rgReportReasons.childCount) {
                val view = dialogJubaoBinding.rgReportReasons.getChildAt(i)
                if ((view as RadioButton).isChecked) {
                    report(reasonList[i].id)
                    break
                }
            }
        }
    }
}
