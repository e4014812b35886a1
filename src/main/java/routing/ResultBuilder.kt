/*
 * The with* calls collect extras into one Intent, and success picks the result code.
 * finishWithResult then passes both to the activity and closes it, so every extra must be set
 * before that call.
 */
package routing

import android.app.Activity
import android.content.Intent

/**
 * The result a screen hands back to the one that opened it: extras, and whether it is a success
 * (RESULT_OK) or not (RESULT_CANCELED); [finishWithResult] sets it and closes the screen.
 */
class ResultBuilder(private val activity: Activity) {
    private val intent = Intent()
    /**
     * Stays false unless set, so a screen that never sets it reports RESULT_CANCELED.
     */
    var success = false

    /**
     * A null value is stored as a null String extra under key.
     */
    fun withString(key: String, value: String?) {
        intent.putExtra(key, value)
    }

    fun withBoolean(key: String, value: Boolean) {
        intent.putExtra(key, value)
    }

    fun finishWithResult() {
        activity.setResult(if (success) Activity.RESULT_OK else Activity.RESULT_CANCELED, intent)
        activity.finish()
    }
}
