/*
 * Sets up AppHolder with the test-app flag at startup, then on API 28 and above gives each
 * secondary process its own WebView data directory.
 */
package com.ixrodex.book

import config.AppConfig

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.webkit.WebView

import app.AppHolder

class BookApplication : Application() {

  override fun onCreate() {
    super.onCreate()
    AppHolder.setup(this, AppConfig.isTestApp)
    //解决多个进程 WebView 问题
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      // The current process is found by pid; if none matches, the literal "process" becomes the
      // suffix.
      val processName = (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
        .runningAppProcesses.find { it.pid == Process.myPid() }?.processName ?: "process"
      if (packageName != processName) WebView.setDataDirectorySuffix(processName)
    }
  }
}
