/*
 * Groups stateless helpers on one object: thread-aware view visibility changes, layout tweaks, a
 * stack-trace compressor, password-based AES string encryption, small collection helpers and
 * builders for settings-screen intents. encryptString and decryptString both go through
 * createKeySpec and getIv. The encrypted text is hex of a 16-byte salt followed by the ciphertext,
 * so decryptString reads the salt back from the first 16 bytes. The settings builders fall back to
 * openAppDetailsSettings whenever PermissionUtils.isIntentAvailable rejects their own intent, and
 * openPermissionSettings dispatches to them. No fields are kept, and every helper is @JvmStatic so
 * Java callers reach it without the instance.
 */
package app.util3

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.files.ConfigValueProvider
import measurement.FlagRegistry
import codec.Base64Codec
import com.base.durian.soon.R
import com.book.find.page.rss.edit.DelayedClickListener
import com.google.android.gms.internal.ads.rq1
import com.google.android.gms.internal.ads.vq1
import com.google.android.gms.internal.ads.zzfml
import com.google.android.gms.internal.measurement.ka_2
import com.google.common.base.Predicate
import display.ViewVisibility
import java.io.Closeable
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import permission.DeviceInfo
import permission.PermissionUtils

/**
 * 视图显示、加解密、集合与权限设置跳转等工具方法。
 */
object ViewUtils : StackTraceCompressor, ConfigValueProvider {
    /**
     * Reads FlagRegistry.flags first, then returns whatever the chained call on ka_2.b yields,
     * with no conversion.
     */
    override fun getRemoteConfig(): Any {
        val flags = FlagRegistry.flags
        return ka_2.b.zza().o()
    }

    /**
     * Collapses runs of a repeating frame segment, keeping at most 10 consecutive copies. Trace
     * [A,B,A,B,A,B,C]: A and B are copied; at index 2, A was last seen at 0, so the segment length
     * is 2 and [A,B] matches [A,B]. That copy is kept and the step jumps to index 4, where the
     * same happens again, and then C is copied. All 7 frames survive, so the original array is
     * returned. A recursion that repeats a segment 50 times keeps only its first 10 occurrences.
     */
    override fun compressStackTrace(stackTrace: Array<StackTraceElement>): Array<StackTraceElement> {
        // Maps each frame to the index where it last started a step. Frames inside a skipped
        // segment are never recorded.
        val lastIndexes = HashMap<StackTraceElement, Int>()
        val buffer = arrayOfNulls<StackTraceElement>(stackTrace.size)
        var repetitions = 1
        var count = 0
        var index = 0
        while (index < stackTrace.size) {
            val element = stackTrace[index]
            val previous = lastIndexes[element]
            var end = index
            // 判断从上次出现位置开始的片段是否在当前位置完整重复
            var repeated = false
            // A repeat needs the whole segment from the previous start up to index−1 to occur
            // again starting at index, and it must fit inside the array.
            if (previous != null) {
                val length = index - previous
                if (index + length <= stackTrace.size) {
                    repeated = true
                    for (k in 0 until length) {
                        if (stackTrace[previous + k] != stackTrace[index + k]) {
                            repeated = false
                            break
                        }
                    }
                }
            }
            if (repeated) {
                val length = index - previous!!
                // 同一重复片段最多保留10次
                if (repetitions < 10) {
                    // repetitions counts the first occurrence too, so at most 9 further copies are
                    // written. It resets to 1 on any non-repeating frame.
                    System.arraycopy(stackTrace, index, buffer, count, length)
                    count += length
                    repetitions++
                }
                // The segment is skipped whether or not it was copied, which is how the copies
                // beyond the cap are dropped.
                end = index + length - 1
            } else {
                buffer[count] = stackTrace[index]
                count++
                repetitions = 1
            }
            lastIndexes[element] = index
            index = end + 1
        }
        // The original array is returned when nothing was dropped, so callers can check whether
        // compression happened by comparing identity.
        val trimmed = arrayOfNulls<StackTraceElement>(count)
        System.arraycopy(buffer, 0, trimmed, 0, count)
        @Suppress("UNCHECKED_CAST")
        return if (count < stackTrace.size) trimmed as Array<StackTraceElement> else stackTrace
    }

    /**
     * Hiding keeps the view's layout space; compare setViewShown, which uses gone and so frees
     * that space.
     */
    @JvmStatic
    fun setViewVisible(view: View?, visible: Boolean) {
        if (visible) {
            showViewOnMain(view)
        } else {
            hideView(view)
        }
    }

    /**
     * Same dispatch as setViewVisible, but hides through goneView, so the view stops taking layout
     * space.
     */
    @JvmStatic
    fun setViewShown(view: View?, shown: Boolean) {
        if (shown) {
            showViewOnMain(view)
        } else {
            goneView(view)
        }
    }

    /**
     * 如果在主线程则直接显示，否则通过post到主线程显示。
     */
    @JvmStatic
    fun showViewOnMain(view: View?) {
        // On the main thread the change is applied at once, so a caller sees the new state
        // immediately after the call returns.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            ViewVisibility.show(view)
        } else {
            // Off the main thread the change is queued on the view and runs later. A null view
            // makes this a no-op.
            view?.post { ViewVisibility.show(view) }
        }
    }

    @JvmStatic
    fun hideView(view: View?) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            ViewVisibility.hide(view)
        } else {
            view?.post { ViewVisibility.hide(view) }
        }
    }

    @JvmStatic
    fun goneView(view: View?) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            ViewVisibility.gone(view)
        } else {
            view?.post { ViewVisibility.gone(view) }
        }
    }

    /**
     * 设置视图高度
     */
    @JvmStatic
    fun setViewHeight(height: Int, view: View) {
        // Assigning layoutParams back is what makes the view request a new layout; only mutating
        // height would not.
        val params = view.layoutParams
        params.height = height
        view.layoutParams = params
    }

    /**
     * 设置右边距
     */
    @JvmStatic
    fun setRightMargin(view: ImageView, rightMargin: Int) {
        val layoutParams = view.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            val marginLayoutParams = layoutParams
            // Int.MAX_VALUE means "leave the margin unchanged", but the params are still
            // reassigned, so a relayout is requested anyway. Params that are not
            // MarginLayoutParams leave the view untouched.
            if (rightMargin != Int.MAX_VALUE) {
                marginLayoutParams.rightMargin = rightMargin
            }
            view.layoutParams = layoutParams
        }
    }

    /**
     * 设置图片宽度
     */
    @JvmStatic
    fun setImageWidth(width: Int, view: ImageView) {
        val params = view.layoutParams
        params.width = width
        view.layoutParams = params
    }

    /**
     * 从末尾到j（不含）移除满足条件的元素，再移除[i, j)范围内的全部元素
     */
    @JvmStatic
    fun <T> removeRemainingMatching(list: MutableList<T>, predicate: Predicate<in T>, i: Int, j: Int) {
        // First pass visits indices size−1 down to j+1. Example: list [0,1,2,3,4,5], i=1, j=3,
        // predicate "even": it checks 5 and 4 and removes 4. The second pass then removes indices
        // 2 and 1, giving [0,3,5]. The element at j is never tested or removed.
        var size = list.size
        while (--size > j) {
            if (predicate.apply(list[size])) list.removeAt(size)
        }
        var index = j
        // Both passes go from high to low indices, so a removal never shifts an index that is
        // still to be visited.
        while (--index >= i) list.removeAt(index)
    }

    /**
     * Blocks the calling thread for up to 50,000 ms (50 s), so it must not run on the main thread.
     */
    @JvmStatic
    fun fetchAdResponse(context: Context, placementType: Int, format: String, src: String, listener: rq1): zzfml {
        val vq = vq1(context, placementType, format, src, listener)
        var r: zzfml? = null
        try {
            // The result is taken from vq.d, waiting up to 50 seconds. A timeout leaves r null.
            val v = vq.d.poll(50000L, TimeUnit.MILLISECONDS) as zzfml?
            r = v
        } catch (e: InterruptedException) {
            // An interruption is reported through vq.b with code 2009 and the exception; execution
            // then continues with r still null.
            vq.b(2009, vq.g, e)
        }
        // Code 3004 is reported on every path, after the wait has ended.
        vq.b(3004, vq.g, null)
        if (r != null) {
            // The static rq1.e is set only when a result arrived: 3 when its zzc is 7, otherwise
            // 2.
            if (r.zzc == 7) {
                rq1.e = 3
            } else {
                rq1.e = 2
            }
        }
        // A missing result is replaced by zzfml(null, 1), so callers never receive null.
        return r ?: zzfml(null, 1)
    }

    /**
     * 判断两个可空对象是否相等
     */
    @JvmStatic
    fun equalsNullable(o1: Any?, o2: Any?): Boolean {
        // Kotlin's == is null-safe, so two nulls compare equal, and only a non-null o1 has its
        // equals consulted.
        return o1 == o2
    }

    /**
     * 判断对象与字符串是否相等
     */
    @JvmStatic
    fun equalsString(o1: Any?, o2: String?): Boolean {
        return o1 == o2
    }

    /**
     * 从固定字符串中每隔4个字符取一个，拼成常量
     */
    @JvmStatic
    fun buildConstant(): String {
        // Takes the characters at positions 0, 4, 8, … 56 of the literal, which yields 15
        // characters.
        val key = "idnjfhncnsfuobcnt847y929o449u474w7j3h22aoddc98euk#%&&)*&^%#"
        var out = ""
        var j = 0
        while (j < 58) {
            out += key[j]
            j += 4
        }
        return out
    }

    /**
     * 加密字符串，结果为盐加密文的十六进制串
     * @param password 密钥
     * @param message  要加密的字符串
     */
    @JvmStatic
    fun encryptString(password: String, message: String): String? {
        try {
            // The spec carries a fresh random 16-byte salt, so encrypting the same message twice
            // gives different output.
            val init = createKeySpec(password)
            val res = message.toByteArray()
            val iv = getIv()
            val pbK = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
            val initt = pbK.generateSecret(init).encoded
            val spec = SecretKeySpec(initt, "AES")
            val ivParams = IvParameterSpec(iv!!)
            val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            // Mode 1 is Cipher.ENCRYPT_MODE. The derived 128-bit key and the IV from getIv are
            // used.
            cipher.init(1, spec, ivParams)
            // Buffer size is the salt plus the padded ciphertext. A 5-byte message pads to 16
            // bytes, so the buffer holds 32 bytes and the result is 64 hex characters.
            val cipherTextBuffer = ByteBuffer.allocate(init.salt.size + cipher.getOutputSize(res.size))
            cipherTextBuffer.put(init.salt)
            // The ciphertext is written right after the salt; decryptString relies on this layout.
            cipher.doFinal(ByteBuffer.wrap(res), cipherTextBuffer)
            val byteArray = cipherTextBuffer.array()
            return byteArray?.let {
                val stringBuffer = StringBuffer(it.size * 2)
                val str = "0123456789ABCDEF"
                for (b in it) {
                    var b2 = b.toInt()
                    // Bytes are signed, so for example -1 becomes 255 and is written as "FF". Each
                    // byte becomes two uppercase hex digits.
                    if (b2 < 0) {
                        b2 += 256
                    }
                    stringBuffer.append(str[b2 shr 4])
                    stringBuffer.append(str[b2 and 15])
                }
                stringBuffer.toString()
            } ?: ""
        } catch (e: Exception) {
        }
        // Any exception during key derivation or encryption yields null instead of propagating.
        return null
    }

    /**
     * 用随机盐生成密钥材料
     */
    @JvmStatic
    fun createKeySpec(password: String): PBEKeySpec {
        // Loads a class by its Base64-encoded name through reflection and builds it with its
        // no-argument constructor. Its nextBytes(ByteArray) then fills the salt.
        val randomClass = Class.forName(String(Base64Codec.decode("amF2YS5zZWN1cml0eS5TZWN1cmVSYW5kb20=")))
        val random = randomClass.newInstance()
        val salt = ByteArray(16)
        val method: Method = randomClass.getMethod("nextBytes", salt.javaClass)
        method.isAccessible = true
        method.invoke(random, salt)
        // The spec asks for 10 PBKDF2 iterations and a 128-bit key, which matches AES-128.
        // decryptString must use the same values to derive the same key.
        val spec = PBEKeySpec(password.toCharArray(), salt, 10, 128)
        return spec
    }

    /**
     * 格式化为[s1][s2]，结果未被使用
     */
    @JvmStatic
    fun logPair(s1: String?, s2: String?) {
        String.format("[%s][%s]", s1, s2 ?: "")
    }

    /**
     * 将异常栈写入字符串，结果未被使用
     */
    @JvmStatic
    fun logStackTrace(throwable: Throwable) {
        try {
            val writer = StringWriter()
            throwable.printStackTrace(PrintWriter(writer))
            writer.toString()
        } catch (e: Throwable) {
        }
    }

    /**
     * 解密字符串，解密结果含控制字符时返回null
     * @param password 密钥
     * @param message  要解密的十六进制字符串
     */
    @JvmStatic
    fun decryptString(password: String, message: String): String? {
        try {
            val init = createKeySpec(password)
            // Each pair of hex digits becomes one byte. With an odd length the last digit is
            // ignored, and a non-hex pair throws, which ends in null.
            val c = message.length / 2
            val byteArray = ByteArray(c)
            var i = 0
            while (i < c) {
                val str = message.substring(i * 2, (i + 1) * 2)
                byteArray[i] = str.toInt(16).toByte()
                i++
            }
            val iv = getIv()
            // At least 17 bytes are needed: 16 for the salt and at least one of ciphertext.
            // Anything shorter throws and returns null.
            val bytes: ByteArray? = if (c <= 16) {
                null
            } else {
                // Only the password from createKeySpec is reused; its random salt is replaced by
                // the salt stored in the message, so the key matches the one used in
                // encryptString.
                val saltedSpec = PBEKeySpec(init.password, byteArray.copyOf(16), 10, 128)
                val secretKey: SecretKey = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(saltedSpec)
                val bytes = secretKey.encoded
                val spec = SecretKeySpec(bytes, "AES")
                val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(2, spec, IvParameterSpec(iv!!))
                // Mode 2 is Cipher.DECRYPT_MODE. Only bytes from offset 16 onward are decrypted. A
                // wrong password usually fails here on padding, which leads to null.
                cipher.doFinal(byteArray, 16, c - 16)
            }
            if (bytes == null) {
                throw Exception()
            }
            val str = String(bytes)
            var flag = true
            // Rejects the result if any byte is a control byte in 0–31 or equals 127. In that case
            // null is returned just as for a failed decryption.
            for (ch in str.toByteArray()) {
                if (ch in 0..31 || ch >= 127) {
                    flag = false
                    break
                }
            }
            if (flag) {
                return str
            }
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * 获取加解密使用的初始化向量
     */
    @JvmStatic
    fun getIv(): ByteArray? {
        try {
            // Takes every second character of the first 48, at positions 0, 2, … 46, giving 24
            // characters that are Base64-decoded. encryptString and decryptString both call this,
            // so they get the same IV.
            val key = "AsAgAtA5A6AdAgABABACADAfAsAdAfAsAgAaAgA3A5A6=8=0"
            var out = ""
            var j = 0
            while (j < 48) {
                out += key[j]
                j += 2
            }
            return Base64Codec.decode(out)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 设置带触发间隔的点击监听，间隔保存在View的tag中
     */
    @JvmStatic
    fun setDelayedClickListener(
        tag: View,
        trigger_delay: Long = 300L,
        callback: ((View) -> Unit)? = null,
        block: (View) -> Unit
    ) {
        // The delay (300 ms by default) is stored as a view tag under R.id.triggerDelayKey before
        // the listener is attached.
        tag.setTag(R.id.triggerDelayKey, trigger_delay)
        tag.setOnClickListener(DelayedClickListener(tag, 1, block, callback))
    }

    /**
     * 关闭资源，关闭时的异常附加到已有异常上
     */
    @JvmStatic
    fun closeFinally(closeable: Closeable?, cause: Throwable?) {
        if (closeable != null) {
            // Without a pending cause, an exception thrown by close propagates to the caller.
            if (cause == null) {
                closeable.close()
            } else {
                try {
                    closeable.close()
                } catch (closeException: Throwable) {
                    // With a pending cause, a close failure is attached to it as suppressed, so
                    // the original exception stays the one that is thrown.
                    cause.addSuppressed(closeException)
                }
            }
        }
    }

    /**
     * 获取最后一个元素，为空时抛出NoSuchElementException
     */
    @JvmStatic
    fun last(iterable: Iterable<*>): Any? {
        // Lists are read by index in constant time. An empty list throws explicitly.
        if (iterable is List<*>) {
            if (iterable.isEmpty()) {
                throw NoSuchElementException()
            }
            return iterable[iterable.size - 1]
        }
        // Other iterables are walked to the end. An empty one throws NoSuchElementException from
        // the first next().
        val iterator = iterable.iterator()
        var element: Any?
        do {
            element = iterator.next()
        } while (iterator.hasNext())
        return element
    }

    /**
     * 获取最后一个元素，为空时返回null
     */
    @JvmStatic
    fun lastOrNull(list: List<*>): Any? {
        if (list.isEmpty()) {
            return null
        }
        return list[list.size - 1]
    }

    @JvmStatic
    fun openAppDetailsSettings(activity: Activity): Intent {
        // Only builds the intent; the caller must start it. The "package:" URI points the details
        // screen at this app.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.parse("package:${activity.packageName}")
        return intent
    }

    @JvmStatic
    fun openOverlaySettings(activity: Activity): Intent {
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
        intent.data = Uri.parse("package:${activity.packageName}")
        // Falls back to the app details screen when nothing can handle the overlay settings
        // action.
        return if (!PermissionUtils.isIntentAvailable(activity, intent)) openAppDetailsSettings(activity) else intent
    }

    @JvmStatic
    fun openNotificationSettings(activity: Activity): Intent {
        // The notification settings action is used only from Android 8 on, and it takes the
        // package as the android.provider.extra.APP_PACKAGE extra rather than as data.
        val intent = if (PermissionUtils.isAndroid8()) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
            }
        } else null
        return if (intent == null || !PermissionUtils.isIntentAvailable(activity, intent)) openAppDetailsSettings(activity) else intent
    }

    @JvmStatic
    fun openWriteSettings(activity: Activity): Intent {
        val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
        intent.data = Uri.parse("package:${activity.packageName}")
        return if (!PermissionUtils.isIntentAvailable(activity, intent)) openAppDetailsSettings(activity) else intent
    }

    @JvmStatic
    fun openUnknownSourcesSettings(activity: Activity): Intent {
        val intent = if (PermissionUtils.isAndroid8()) {
            Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).apply {
                data = Uri.parse("package:${activity.packageName}")
            }
        } else null
        return if (intent == null || !PermissionUtils.isIntentAvailable(activity, intent)) openAppDetailsSettings(activity) else intent
    }

    // ================= 权限设置 Intent 生成逻辑 =================
    @JvmStatic
    fun openPermissionSettings(activity: FragmentActivity, permissions: List<String>?): Intent {
        // A null or empty list goes straight to the app details screen.
        if (permissions.isNullOrEmpty()) return openAppDetailsSettings(activity)

        val special = PermissionUtils.containsSpecialPermission(permissions)

        // 如果是单个特定敏感权限，优先跳独立设置页
        if (special) {
            if (permissions.size == 1) {
                return when (permissions[0]) {
                    Manifest.permission.MANAGE_EXTERNAL_STORAGE -> {
                        // The all-files-access screen exists only from API 30 (R). Earlier
                        // versions fall back to app details.
                        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                            Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION")
                        else null
                        if (intent == null || !PermissionUtils.isIntentAvailable(activity, intent)) openAppDetailsSettings(activity) else intent
                    }
                    Manifest.permission.REQUEST_INSTALL_PACKAGES -> {
                        openUnknownSourcesSettings(activity)
                    }
                    Manifest.permission.SYSTEM_ALERT_WINDOW -> {
                        openOverlaySettings(activity)
                    }
                    Manifest.permission.ACCESS_NOTIFICATION_POLICY -> {
                        openNotificationSettings(activity)
                    }
                    Manifest.permission.WRITE_SETTINGS -> {
                        openWriteSettings(activity)
                    }
                    else -> openAppDetailsSettings(activity)
                }
            }
            // Several permissions that include a special one cannot share one dedicated page, so
            // they go to app details.
            return openAppDetailsSettings(activity)
        } else {
            // 不含特殊权限时，尝试跳转厂商的权限管理页
            val manufacturer = DeviceInfo.manufacturer
            // Each recognised manufacturer gets a chain of candidate screens tried in order. The
            // first one isIntentAvailable accepts wins; if none is accepted, intent becomes null.
            // Matching uses case-sensitive contains on lowercase names.
            var intent: Intent? = null
            when {
                manufacturer.contains("huawei") -> {
                    intent = Intent().apply { setClassName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.SingleAppActivity") }
                    if (!PermissionUtils.isIntentAvailable(activity, intent)) {
                        intent.setClassName("com.android.packageinstaller", "com.android.packageinstaller.permission.ui.ManagePermissionsActivity")
                        if (!PermissionUtils.isIntentAvailable(activity, intent)) {
                            intent.setClassName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity")
                            if (!PermissionUtils.isIntentAvailable(activity, intent)) {
                                intent = null
                            }
                        }
                    }
                }
                manufacturer.contains("xiaomi") -> {
                    // setClassName changes only the target component, so the action and the
                    // package extra set here stay on every later candidate in this chain.
                    intent = Intent("miui.intent.action.APP_PERM_EDITOR").apply { putExtra("extra_pkgname", activity.packageName) }
                    if (!PermissionUtils.isIntentAvailable(activity, intent)) {
                        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity")
                        if (!PermissionUtils.isIntentAvailable(activity, intent)) {
                            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")
                            if (!PermissionUtils.isIntentAvailable(activity, intent)) {
                                intent = null
                            }
                        }
                    }
                }
                manufacturer.contains("oppo") -> {
                    intent = Intent().apply { putExtra("packageName", activity.packageName) }
                    intent.setClassName("com.color.safecenter", "com.color.safecenter.permission.PermissionManagerActivity")
                    if (!PermissionUtils.isIntentAvailable(activity, intent)) {
                        intent.setClassName("com.coloros.safecenter", "com.coloros.safecenter.permission.PermissionManagerActivity")
                        if (!PermissionUtils.isIntentAvailable(activity, intent)) {
                            intent.setClassName("com.coloros.securitypermission", "com.coloros.securitypermission.permission.PermissionGroupsActivity")
                            if (!PermissionUtils.isIntentAvailable(activity, intent)) {
                                intent.setClassName("com.coloros.securitypermission", "com.coloros.securitypermission.permission.PermissionManagerActivity")
                                if (!PermissionUtils.isIntentAvailable(activity, intent)) {
                                    intent.setClassName("com.oppo.safe", "com.oppo.safe.permission.PermissionAppListActivity")
                                    if (!PermissionUtils.isIntentAvailable(activity, intent)) {
                                        intent = null
                                    }
                                }
                            }
                        }
                    }
                }
                manufacturer.contains("vivo") -> {
                    intent = Intent().apply { putExtra("packagename", activity.packageName) }
                    intent.setClassName("com.iqoo.secure", "com.iqoo.secure.safeguard.SoftPermissionDetailActivity")
                    if (!PermissionUtils.isIntentAvailable(activity, intent)) {
                        intent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity")
                        if (!PermissionUtils.isIntentAvailable(activity, intent)) {
                            intent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.PurviewTabActivity")
                            if (!PermissionUtils.isIntentAvailable(activity, intent)) {
                                intent.setClassName("com.android.packageinstaller", "com.android.packageinstaller.permission.ui.ManagePermissionsActivity")
                                if (!PermissionUtils.isIntentAvailable(activity, intent)) {
                                    intent.setClassName("com.iqoo.secure", "com.iqoo.secure.safeguard.SoftPermissionDetailActivity")
                                    if (!PermissionUtils.isIntentAvailable(activity, intent)) {
                                        intent = null
                                    }
                                }
                            }
                        }
                    }
                }
                manufacturer.contains("meizu") -> {
                    intent = Intent("com.meizu.safe.security.SHOW_APPSEC").apply { putExtra("packageName", activity.packageName) }
                    intent.setClassName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity")
                    if (!PermissionUtils.isIntentAvailable(activity, intent)) intent = null
                }
            }
            // Unrecognised manufacturers, and chains with no available screen, end on the app
            // details screen, so a non-null intent is always returned.
            return intent ?: openAppDetailsSettings(activity)
        }
    }

    @JvmStatic
    fun toBracketString(iterable: Iterable<*>): String {
        // Items are joined with ", " and wrapped in brackets, and null items print as "null". For
        // example [1, 2] becomes "[1, 2]", and an empty iterable becomes "[]".
        val sb = StringBuilder("[")
        var first = true
        for (item in iterable) {
            if (!first) sb.append(", ")
            sb.append(item)
            first = false
        }
        sb.append("]")
        return sb.toString()
    }

    /** Sets the text colour of [textView] from the colour resource [colorRes]. */
    @JvmStatic
    fun setTextColorRes(textView: android.widget.TextView, colorRes: Int) {
        textView.setTextColor(androidx.core.content.ContextCompat.getColor(textView.context, colorRes))
    }

    /**
     * Lets the links inside [textView] react to taps; a tap elsewhere on the text runs [onClick]
     * (none: the tap does nothing).
     */
    @JvmStatic
    fun setClickableText(onClick: (() -> Unit)?, textView: android.widget.TextView) {
        textView.movementMethod = android.text.method.LinkMovementMethod.getInstance()
        // A highlight colour of 0 is fully transparent, so tapped links show no highlight.
        textView.highlightColor = 0
        textView.setOnClickListener { onClick?.invoke() }
    }

    /** Marks [view] selected or not. */
    @JvmStatic
    fun setSelectedState(view: View?, selected: Boolean) {
        view?.isSelected = selected
    }

    /** Draws [view] at its laid-out size into a new bitmap; null while it has no size. */
    @JvmStatic
    fun toBitmap(view: View): android.graphics.Bitmap? {
        // A view that has not been laid out yet reports 0 × 0 and yields null.
        if (view.width <= 0 || view.height <= 0) return null
        // ARGB_8888 uses 4 bytes per pixel, so a 100 × 50 view allocates 20,000 bytes.
        val bitmap = android.graphics.Bitmap.createBitmap(view.width, view.height, android.graphics.Bitmap.Config.ARGB_8888)
        view.draw(android.graphics.Canvas(bitmap))
        return bitmap
    }
}
