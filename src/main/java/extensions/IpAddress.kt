/*
 * Builds a dotted IPv4 text from the int address of the current Wi-Fi connection.
 */
package extensions

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.net.wifi.WifiManager
import com.dorvilin.base.utils.NetUtils

/**
 * 获取当前wifi进行连接时的地址
 */
@SuppressLint("WifiManagerLeak")
fun getIpAddress2(application: Application): String? {
    // Returns null when not on Wi-Fi, so callers must handle a missing address.
    if (NetUtils.isWifiConnected()) {
        // 获取wifi服务
        val context = application.applicationContext
        val wifiManager = context
            .getSystemService(Context.WIFI_SERVICE) as WifiManager
        val ipAddress = wifiManager.connectionInfo
        val ip: Int = ipAddress.ipAddress

        // 转换为字符串IP格式
        return ((ip and 0xFF).toString() + "." + (ip shr 8 and 0xFF)
            .toString() + "." + (ip shr 16 and 0xff)
            .toString() + "." + (ip shr 24 and 0xff)
            .toString())
    }
    return null
}
