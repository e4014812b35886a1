/*
 * Handles an action-sheet item click in one of two ways, chosen by type. Type 0 stores a
 * page-turning mode built from qh0(0) in ReadSettingManager and refreshes the read-settings label.
 * Any other type starts a full source import from the hot-source fragment.
 */
package com.frame.book.reader.setting

import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.frame.dialog.ActionSheetDialog
import com.frame.fengshen.fragment.source.application.FragmentSourceApplicationHot
import com.frame.fengshen.fragment.source.application.ImportAllSourceCoroutine
import com.frame.book.reader.manager.ReadSettingManager
import com.frame.plank.widget.ui.FragmentCommon
import com.google.android.gms.internal.ads.qh0
import kotlinx.coroutines.launch

class DialogChoiceListener(private val fragment: FragmentCommon, private val type: Int) : ActionSheetDialog.OnItemClickListener {

    override fun onItemClick(item: ActionSheetDialog.Item) {

        when (type) {
            0 -> {
                // The cast throws ClassCastException unless type 0 comes with a
                // FragmentReadSetting; likewise any other type needs a
                // FragmentSourceApplicationHot.
                with(fragment as FragmentReadSetting) {
                    ReadSettingManager.pageTurning = qh0(0)
                    // The label is refreshed after the value is stored so it shows the new mode.
                    updateTurnPageText(viewBinding.tvPageTurning)
                }
            }
            else -> {
                with(fragment as FragmentSourceApplicationHot) {
                    // Launched in the fragment's lifecycleScope, so the import is cancelled when
                    // that lifecycle is destroyed.
                    lifecycleScope.launch { ImportAllSourceCoroutine(this@with).run() }
                }
            }
        }

    }
}
