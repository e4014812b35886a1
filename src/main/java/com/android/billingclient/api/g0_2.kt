/*
 * Streams the downloaded file through MD5 in 8 KB blocks and compares the hex digest with the MD5
 * announced for the version.
 */
package com.android.billingclient.api

import app.xupdate.model.DownloadFile
import java.io.File
import java.security.MessageDigest

/**
 * Checks a downloaded update against the MD5 its version announced.
 */
object g0_2 {

  /** Whether the file's MD5 equals the version's md5 (hex, case ignored); false if unreadable. */
  @JvmStatic
  fun d(downloadFile: DownloadFile): Boolean {
    // An unreadable file gives null here and counts as a mismatch.
    val md5 = fileMd5(downloadFile.file) ?: return false
    return md5.equals(downloadFile.versionEntity.md5, ignoreCase = true)
  }

  private fun fileMd5(file: File): String? = try {
    val digest = MessageDigest.getInstance("MD5")
    file.inputStream().use { input ->
      val buffer = ByteArray(8192)
      while (true) {
        // read returns -1 at the end of the file; only the bytes actually read are added to the
        // digest.
        val read = input.read(buffer)
        if (read < 0) break
        digest.update(buffer, 0, read)
      }
    }
    // Each byte becomes two lower-case hex digits, and the comparison above ignores case anyway.
    digest.digest().joinToString("") { "%02x".format(it) }
  } catch (e: Exception) {
    // Any exception while opening or reading the file turns into null.
    null
  }
}
