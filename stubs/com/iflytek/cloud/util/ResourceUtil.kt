// Stand-in for the iFlytek speech SDK's ResourceUtil (voice resource paths), which no registry
// serves: a resource path is the file's absolute path, under the app's files for an asset name.
package com.iflytek.cloud.util

import android.content.Context
import java.io.File

object ResourceUtil {
  enum class RESOURCE_TYPE { assets, res, path }

  @JvmStatic
  fun generateResourcePath(context: Context?, type: RESOURCE_TYPE, path: String): String =
    when (type) {
      RESOURCE_TYPE.path -> path
      else -> File(context?.filesDir, path).absolutePath
    }
}
