package callback

import app.xupdate.model.DownloadFile

/**
 * Told how the download of an app update ended.
 */
interface DownloadListener {

  /** The update's APK is downloaded to [file]. */
  fun onDownloadSuccess(file: DownloadFile)

  /** The user gave up the download. */
  fun onDownloadCancel()
}
