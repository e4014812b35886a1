/*
 * Adapts UpdateProcessListener to abstract one-letter steps: each callback passes its arguments
 * unchanged to exactly one abstract method, so a subclass implements only those. The pairing
 * follows the overrides below, not the alphabet or the callback names: onPause goes to e, onResume
 * to f, onDestroy to k and onCancel to d.
 */
package com.android.billingclient.api

import app.xupdate.callback.UpdateProcessListener
import app.xupdate.model.DownloadFile
import app.xupdate.model.UpdateError
import com.dorvilin.base.update.entity.VersionEntity
import com.dorvilin.base.update.proxy.impl.XUpdateRequest

/**
 * An update listener whose steps are the short-named methods an update UI overrides (UpdateDialog).
 */
abstract class o0 : UpdateProcessListener {

  /** Download progress: bytes done of the total. */
  abstract fun a(j: Long, j2: Long)

  /** The APK is downloaded. */
  abstract fun b(downloadFile: DownloadFile)

  /** The download has ended: the progress closes. */
  abstract fun c()

  /** A check was asked for while one runs: the running download's progress shows again. */
  abstract fun d()

  /** No newer version. */
  abstract fun e()

  /** The check has ended. */
  abstract fun f()

  /** The download starts. */
  abstract fun g()

  /** A newer version was found. */
  abstract fun i(updateController: XUpdateRequest, versionEntity: VersionEntity)

  /** The check failed. */
  abstract fun j(b: UpdateError)

  /** A check starts. */
  abstract fun k()

  /** The download failed. */
  abstract fun l(th: UpdateError)

  /**
   * Arguments keep their order: onProgressUpdate(300, 1000) calls a(300, 1000), meaning 300 of
   * 1000 bytes done.
   */
  override fun onProgressUpdate(progress: Long, total: Long) = a(progress, total)
  override fun onDownloadSuccess(file: DownloadFile) = b(file)
  override fun onFinish() = c()
  override fun onCancel() = d()
  override fun onPause() = e()
  override fun onResume() = f()
  override fun onStart() = g()
  override fun startUpdate(updateRequest: XUpdateRequest, versionEntity: VersionEntity) = i(updateRequest, versionEntity)
  /**
   * onErrorReport reaches j and onFailure reaches l; both carry the same error type, so only the
   * callback tells them apart.
   */
  override fun onErrorReport(error: UpdateError) = j(error)
  override fun onDestroy() = k()
  override fun onFailure(error: UpdateError) = l(error)
}
