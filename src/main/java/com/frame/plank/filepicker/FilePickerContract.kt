/*
 * Launches the system document picker for a MIME type and turns the returned result into a
 * FileDoc.
 */
package com.frame.plank.filepicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.brivotor.frame.utils.FileDoc

class FilePickerContract : ActivityResultContract<String, FileDoc?>() {

    override fun createIntent(context: Context, input: String): Intent {
        return Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            type = input
            addCategory(Intent.CATEGORY_OPENABLE)
            putExtra(Intent.EXTRA_LOCAL_ONLY, true)
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            // Requests read access and persistable grants for the returned uris.
            addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): FileDoc? {
        var doc : FileDoc? = null
        // A cancelled pick, a missing intent or an intent without data all yield null.
        if(resultCode == Activity.RESULT_OK && intent != null) {
            val uri = intent.data
            if(uri != null) {
                doc = FileDoc.fromUri(uri, false)
            }
        }
        return doc
    }
}
