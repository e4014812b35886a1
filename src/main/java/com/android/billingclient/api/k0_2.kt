/*
 * Hands each finished update download to the install step and does nothing on cancel.
 */
package com.android.billingclient.api

import app.xupdate.model.DownloadFile
import callback.DownloadListener

/**
 * The default end of an update download: a downloaded APK goes to the system installer; a
 * cancelled download leaves nothing to do.
 */
class k0_2 : DownloadListener {

  override fun onDownloadSuccess(file: DownloadFile) {
    // n0_2 has no fields, so a new one per file does the job.
    n0_2().onFileReady(file)
  }

  override fun onDownloadCancel() {
  }
}
