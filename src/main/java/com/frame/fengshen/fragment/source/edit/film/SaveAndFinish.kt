/*
 * As a no-argument function, it shows a save-success toast, then, only while the edit fragment's
 * activity is still alive, returns an OK result with a success extra and finishes that activity.
 */
package com.frame.fengshen.fragment.source.edit.film

import android.content.Intent
import com.android.billingclient.api.i0_2
import text.StringUtils
import app.util.ContextUtils
import app.util.ToastManager

class SaveAndFinish(val edit: FragmentFilmSourceEdit) : () -> Unit {

    override fun invoke() {
        ToastManager.getInstance().showIconToast(i0_2.d("保存成功"))
        val activity = edit.commonActivity
        val intent = Intent()
        if (ContextUtils.isActivityAlive(activity)) {
            if (StringUtils.isNotEmpty("IntentBuilder&&SUCCESS") && StringUtils.isNotEmpty("IntentBuilder&&SUCCESS")) {
                intent.putExtra("IntentBuilder&&SUCCESS", "IntentBuilder&&SUCCESS")
            }
            // -1 equals Activity.RESULT_OK, so the launching screen sees the save as successful.
            activity.setResult(-1, intent)
            activity.finish()
        }
    }

}
