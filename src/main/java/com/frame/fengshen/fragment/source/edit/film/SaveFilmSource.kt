/*
 * Saves the film source being edited, asking before it replaces one already stored. Invoking it
 * checks the database on the IO dispatcher for a stored source with the same URL. If one exists, a
 * confirm dialog gates the save; otherwise it saves straight away. Both paths run the view model's
 * save with the same completion: a success toast, then an OK result and finishing the activity if
 * it is still alive.
 */
package com.frame.fengshen.fragment.source.edit.film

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

class SaveFilmSource(private val edit: FragmentFilmSourceEdit) {

    suspend operator fun invoke() {
        //当前保存的书源是否存在数据库中
        val exist = withContext(Dispatchers.IO) {
            // Existence is keyed only by sourceUrl, so an edited source whose URL is unchanged
            // counts as already stored.
            appDb.filmSourceDao.getFilmSource(edit.viewModel.getSource().sourceUrl) != null
        }
        if (exist) {
            edit.showConfirmDialog {
                message = i0_2.d("本地已经存在该站点的书源，是否选择覆盖？")
                confirmText = i0_2.d("覆盖")
                // The save runs only from this confirm callback, so overwriting needs the user's
                // confirmation.
                onConfirmCallback = {
                    edit.viewModel.saveFilmSource {
                        ToastManager.getInstance().showIconToast(i0_2.d("保存成功"))
                        // The activity result and finish go through mainScope on the fragment's
                        // lifecycleScope, tying them to the fragment's lifecycle.
                        edit.lifecycleScope.mainScope {
                            val activity = edit.commonActivity
                            val intent = Intent()
                            if (ContextUtils.isActivityAlive(activity)) {
                                if (StringUtils.isNotEmpty("IntentBuilder&&SUCCESS") && StringUtils.isNotEmpty("IntentBuilder&&SUCCESS")) {
                                    intent.putExtra("IntentBuilder&&SUCCESS", "IntentBuilder&&SUCCESS")
                                }
                                activity.setResult(-1, intent)
                                activity.finish()
                            }
                        }
                    }
                }
            }
        } else {
            edit.viewModel.saveFilmSource {
                ToastManager.getInstance().showIconToast(i0_2.d("保存成功"))
                edit.lifecycleScope.mainScope {
                    val activity = edit.commonActivity
                    val intent = Intent()
                    if (ContextUtils.isActivityAlive(activity)) {
                        if (StringUtils.isNotEmpty("IntentBuilder&&SUCCESS") && StringUtils.isNotEmpty("IntentBuilder&&SUCCESS")) {
                            intent.putExtra("IntentBuilder&&SUCCESS", "IntentBuilder&&SUCCESS")
                        }
                        // This is the same OK result and finish as the overwrite path.
                        activity.setResult(-1, intent)
                        activity.finish()
                    }
                }
            }
        }
    }

}
