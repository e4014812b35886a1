/*
 * Shows a three-button dialog; listen runs only from the continue button and the don't-ask button,
 * and cancel closes the dialog without calling it.
 */
package com.frame.book.reader.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.frame.book.reader.manager.ReadSettingManager

/**
 * Asked before listening without Wi-Fi: listening goes on over mobile data only when confirmed;
 * "不再提示" also stops the question for later.
 */
fun showListenBookInWifiDialog(activity: Activity, listen: () -> Unit) {
  AlertDialog.Builder(activity)
    .setMessage("当前为非WiFi网络，听书将消耗流量，是否继续？")
    .setPositiveButton("继续") { _, _ -> listen() }
    .setNeutralButton("不再提示") { _, _ ->
      ReadSettingManager.listenBookFlowTip = false
      listen()
    }
    .setNegativeButton("取消", null)
    .show()
}
