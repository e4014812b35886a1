/*
 * Exit path that stops and releases the listen manager. It then returns RESULT_OK with the book
 * source id to the caller and finishes the activity.
 */
package com.frame.book.reader.mesh

import android.app.Activity
import android.content.Intent
import book.reader.toolbar.ReaderLazyHolder
import text.StringUtils
import app.util.ContextUtils

/** Returns the current book source as the activity result and finishes the activity. */
internal class ReturnResultAction(
    private val reader: ActivityMeshReader,
) : () -> Unit {
    override fun invoke() {
        ReaderLazyHolder.getListenManager().stop()
        ReaderLazyHolder.getListenManager().release()
        val activity = reader.activity
        val intent = Intent()
        val sourceId = reader.viewModel.bookSource?.bookSourceMainId
        if (StringUtils.isNotEmpty("sourceId") && StringUtils.isNotEmpty(sourceId)) {
            intent.putExtra("sourceId", sourceId)
        }
        // If the activity is null or no longer alive, no result is set and nothing is finished,
        // even though the listen manager was already stopped and released above.
        if (activity != null && ContextUtils.isActivityAlive(activity)) {
            if (StringUtils.isNotEmpty("IntentBuilder&&SUCCESS") && StringUtils.isNotEmpty("IntentBuilder&&SUCCESS")) {
                intent.putExtra("IntentBuilder&&SUCCESS", "IntentBuilder&&SUCCESS")
            }
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }
}
