/*
 * Saves the edited book source, asking first when the database already holds a source with the
 * same miBookSourceUrl. The lookup runs on the IO dispatcher, and the dialog and save run back on
 * the caller's context. Both branches hand the view model the same success callback. That callback
 * shows a toast and then, on the main scope, finishes a live activity with RESULT_OK and a success
 * extra, matching FinishAfterSaveAction.
 */
package com.frame.fengshen.fragment.source.edit

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.mainScope
import com.brivotor.frame.data.appDb
import dialogs.showConfirmDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import text.StringUtils
import app.util.ContextUtils
import app.util.ToastManager

class SaveBookSourceCoroutine(private val fragment: FragmentSourceEdit) {

    suspend fun execute() {
        // Only whether a row exists comes back from the IO dispatcher; a null result means there
        // is no local source with that URL.
        val hasSource = withContext(Dispatchers.IO) {
            appDb.bookSourceDao.getBookSource(fragment.viewModel.bookSource.miBookSourceUrl) != null
        }
        if (hasSource) {
            // 本地已有同站点书源时，确认覆盖后再保存
            fragment.showConfirmDialog {
                message = i0_2.d("本地已经存在该站点的书源，是否选择覆盖？")
                confirmText = i0_2.d("覆盖")
                // Saving happens only from the confirm button; nothing else in this branch writes
                // the source.
                onConfirmCallback = {
                    fragment.viewModel.saveBookSource {
                        val successText = i0_2.d("保存成功")
                        ToastManager.getInstance().showIconToast(successText)
                        fragment.lifecycleScope.mainScope {
                            val activity = fragment.requireActivity()
                            val data = Intent()
                            if (ContextUtils.isActivityAlive(activity)) {
                                if (StringUtils.isNotEmpty("IntentBuilder&&SUCCESS") && StringUtils.isNotEmpty("IntentBuilder&&SUCCESS")) {
                                    data.putExtra("IntentBuilder&&SUCCESS", "IntentBuilder&&SUCCESS")
                                }
                                // -1 is RESULT_OK, which the caller can read as a successful save.
                                activity.setResult(-1, data)
                                activity.finish()
                            }
                        }
                    }
                }
            }
        } else {
            // With no local match, the source is saved straight away without a dialog.
            fragment.viewModel.saveBookSource {
                val successText = i0_2.d("保存成功")
                ToastManager.getInstance().showIconToast(successText)
                fragment.lifecycleScope.mainScope {
                    val activity = fragment.requireActivity()
                    val data = Intent()
                    if (ContextUtils.isActivityAlive(activity)) {
                        if (StringUtils.isNotEmpty("IntentBuilder&&SUCCESS") && StringUtils.isNotEmpty("IntentBuilder&&SUCCESS")) {
                            data.putExtra("IntentBuilder&&SUCCESS", "IntentBuilder&&SUCCESS")
                        }
                        activity.setResult(-1, data)
                        activity.finish()
                    }
                }
            }
        }
    }
}
