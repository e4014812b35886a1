/*
 * Groups static helpers: SHA-1 hex digests, a channel check read from app metadata, a priority
 * step, stream copying, and confirm-dialog wrappers for activities and fragments. As a FileCache
 * it stores nothing and every lookup misses. As a ValueProvider it reads
 * ProviderRegistry.PROVIDERS before returning a value taken from another object. The helpers do
 * not share state with each other.
 */
package app.common

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.wifi.WifiManager
import androidx.camera.core.u_2
import app.key.CacheKey
import app.provider.ProviderRegistry
import app.provider.ValueProvider
import app.scan.ScanConfig
import text.StringUtils
import app.util.AppChannel
import app.util.ContextUtils
import app.writer.CacheWriter
import cn.bertsir.zbar.c_2
import com.dorvilin.base.frame.activity.ActivityFrame
import com.dorvilin.base.frame.fragment.FragmentFrame
import com.dorvilin.base.utils.NetUtils
import com.frame.fengshen.fragment.source.FragmentSourceManager
import com.frame.plank.R
import com.frame.plank.widget.dialog.ConfirmDialog
import dialogs.showConfirmDialog
import com.google.android.gms.internal.measurement.ka_2
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.security.MessageDigest
import kotlinx.coroutines.internal.t_2

/**
 *  ClassName : AppUtils
 *  Description : 应用相关的工具类
 */
object AppUtils : FileCache, ValueProvider {

    /**
     * Sha1摘要
     */
    @JvmStatic
    fun Sha1Hex(value: String): String? {
        try {
            // Returns null for empty input, and also when hashing throws.
            if (StringUtils.isEmpty(value)) return null
            val bytes: ByteArray =
                MessageDigest.getInstance("SHA-1").digest(value.toByteArray(charset("utf-8")))
            val buffer = StringBuilder()
            for (i in bytes.indices) {
                // Each byte becomes two lowercase hex digits, so the 20-byte SHA-1 digest yields
                // 40 characters. A negative byte is formatted as unsigned, so -1 gives "ff".
                buffer.append(String.format("%02x", bytes[i]))
            }
            return buffer.toString()
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * 当前渠道是否为Google
     */
    @JvmStatic
    fun isGoogleChannel() = getApkChannel().lowercase() == "google"

    @JvmField
    val REMOVE_PREPARED = t_2("REMOVE_PREPARED")

    /**
     * Writes are discarded, which is why get below always returns null.
     */
    override fun put(key: CacheKey, writer: CacheWriter) {}

    override fun get(key: CacheKey): File? {
        return null
    }

    override fun provide(): Any? {
        // 读取注册表以确保其已初始化
        @Suppress("UNUSED_VARIABLE")
        val providers: List<*> = ProviderRegistry.PROVIDERS
        return ka_2.b.zza().n()
    }

    /**
     *  获取当前应用的渠道包
     */
    @JvmStatic
    fun getApkChannel(): String {
        // isGoogleChannel compares this value with "google" after lowercasing it.
        return AppChannel.metaData("google")
    }

    /**
     * 返回当前优先级的下一级
     */
    @JvmStatic
    fun next(currSuccessPri: Int): Int {
        val levels = intArrayOf(1, 2, 3)
        // The loop maps 0 to 1, 1 to 2 and 2 to 3. Any other value, including 3 and negative
        // numbers, falls through to 1.
        for (pri in levels) {
            if (pri - 1 == currSuccessPri) {
                return pri
            }
        }
        return 1 // 最低值
    }

    /**
     * 拷贝数据流
     */
    @JvmStatic
    fun copyStream(from: InputStream, to: OutputStream?) {
        val buffer = ByteArray(8192)
        var length = from.read(buffer)
        // read returns -1 at end of stream. A zero-length read keeps the loop going. Neither
        // stream is closed here.
        while (length >= 0) {
            // A null target passes only when the input is already at end of stream; otherwise the
            // !! throws NullPointerException.
            to!!.write(buffer, 0, length)
            length = from.read(buffer)
        }
    }

    /**
     * 展示ActivityDialog
     */
    @JvmStatic
    fun showActivityDialog(activity: ActivityFrame, builder: Function1<ConfirmDialog, Unit>) = activity.showConfirmDialog(builder)

    /**
     * 展示FragmentDialog
     */
    @JvmStatic
    fun showFragmentDialog(fragment: FragmentFrame, builder: Function1<ConfirmDialog, Unit>) = fragment.showConfirmDialog(builder)

}
