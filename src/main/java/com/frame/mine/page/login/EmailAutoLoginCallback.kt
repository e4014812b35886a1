/*
 * Handles the email auto-login result by first hiding the fragment's loading indicator. On
 * success, if the host activity is still alive, it sets RESULT_OK with a success marker extra and
 * finishes that activity.
 */
package com.frame.mine.page.login

import android.app.Activity
import android.content.Intent
import app.util.ContextUtils
import text.StringUtils

class EmailAutoLoginCallback(private val fragment: FragmentLoginEmail) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        fragment.dismissLoading()
        if (result) {
            (fragment.activity as? Activity)?.run {
                if (!ContextUtils.isActivityAlive(this)) return
                val key = "IntentBuilder&&SUCCESS"
                val intent = Intent()
                if (StringUtils.isNotEmpty(key) && StringUtils.isNotEmpty(key)) intent.putExtra(key, key)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }
}
