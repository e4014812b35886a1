/*
 * Reads the capabilities of the active network from ConnectivityManager; with no active network,
 * both checks give false.
 */
package com.dorvilin.base.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.AppHolder

/**
 * Network state of the device.
 */
object NetUtils {

  private fun capabilities(): NetworkCapabilities? {
    val manager = AppHolder.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return manager.getNetworkCapabilities(manager.activeNetwork ?: return null)
  }

  @JvmStatic
  fun isConnected(): Boolean =
    capabilities()?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

  @JvmStatic
  fun isWifiConnected(): Boolean =
    capabilities()?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
}
