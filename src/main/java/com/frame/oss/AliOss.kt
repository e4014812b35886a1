/*
 * Uploads every local file in a map to OSS under its map key, one at a time on the IO dispatcher,
 * and stops at the first missing file or failed upload. For each entry it builds a new client and
 * assembles a signed PUT request, filling in the Date, Content-Type, User-Agent, DNS and CRC
 * settings. It then submits the request to the shared ServiceClient executor and blocks until the
 * upload finishes. A failure clears the shared result flag, breaks the loop and ends in a
 * RuntimeException, so the method either returns true or throws.
 */
package com.frame.oss

import android.os.Build
import android.text.TextUtils
import android.webkit.MimeTypeMap
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.frame.plank.http.HttpClient
import app.AppHolder
import java.io.File
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.SimpleTimeZone
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import n.ClientConfiguration
import n.OssClientImpl
import o.HttpMethod
import p.DnsResolver
import app.support.DateUtil
import app.support.Encoder
import app.support.HostUtils
import app.support.UserAgentHolder
import r.HttpRequest
import r.ResponseHolder
import r.ServiceClient
import s.BaseRequest
import s.UploadRequest
import s.UploadResult
import t.HttpCallable
import t.UploadTask

/**
 * 阿里云oss
 */
class AliOss {

    //上传的key,与本地文件地址的值
    suspend fun uploadFiles(files: LinkedHashMap<String, File>): Boolean {
        // The flag is shared with the IO block and starts true, so an empty map sends no request
        // and returns true.
        var result = true
        withContext(Dispatchers.IO) {
            for (file in files) {
                val key = file.key
                // A missing path or a directory stops the whole batch. Files earlier in the map
                // have already been uploaded, and nothing here undoes those uploads.
                if (!file.value.exists() || !file.value.isFile) {
                    result = false
                    break
                } else {
                    val application = AppHolder.application
                    val resolver = DnsResolver()
                    // Each file gets its own client with 60-second connect and socket timeouts, up
                    // to 5 retries and at most 5 concurrent requests.
                    val conf = ClientConfiguration().apply {
                        connectTimeout = 60000
                        socketTimeout = 60000
                        maxRetryTimes = 5
                        maxConcurrentRequests = 5
                    }
                    val ali = OssClientImpl(application, resolver, conf)
                    try {
                        val req = UploadRequest(key, file.value.absolutePath)
                        val serviceClient = ali.serviceClient
                        val request = HttpRequest().apply {
                            signed = true
                            // The request goes to the client endpoint, with the bucket and object
                            // key taken from the upload request. The signed flag ties it to the
                            // credential provider set further down.
                            uri = serviceClient.endpoint
                            method = HttpMethod.PUT
                            bucketName = req.bucketName
                            objectKey = req.objectKey
                        }
                        val uploadFilePath = req.uploadFilePath
                        if (uploadFilePath != null) {
                            request.uploadFilePath = uploadFilePath
                        }
                        // 没有Date头时按GMT格式补上
                        if (request.headers["Date"] == null) {
                            // The timestamp is the current time plus DateUtil.timeOffset, so an
                            // offset of 5000 ms sends a time 5 seconds ahead. It is formatted in
                            // GMT with the US locale, which keeps day and month names in English.
                            val dateText = synchronized(DateUtil::class.java) {
                                val date = Date(System.currentTimeMillis() + DateUtil.timeOffset)
                                val format = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
                                format.timeZone = SimpleTimeZone(0, "GMT")
                                format.format(date)
                            }
                            request.headers["Date"] = dateText
                        }
                        val method = request.method
                        // The method is always PUT here, so this branch runs whenever no
                        // Content-Type header has been set.
                        if ((method == HttpMethod.POST || method == HttpMethod.PUT)
                            && TextUtils.isEmpty(request.headers["Content-Type"] as String?)
                        ) {
                            // 根据文件路径或key的扩展名确定Content-Type
                            val filePath = request.uploadFilePath
                            val objectKey = request.objectKey
                            val mimeTypeMap = MimeTypeMap.getSingleton()
                            var contentType: String? = null
                            if (filePath != null) {
                                // The extension is the text after the last dot, so "photos/a.jpg"
                                // gives "jpg" and maps to image/jpeg. Without a dot, lastIndexOf
                                // returns -1 and the whole path is looked up, which usually gives
                                // null and falls through to the key.
                                contentType = mimeTypeMap.getMimeTypeFromExtension(filePath.substring(filePath.lastIndexOf('.') + 1))
                            }
                            // The lookup tries the file path extension first, then the object key
                            // extension, and finally falls back to application/octet-stream.
                            if (contentType == null) {
                                contentType = if (objectKey != null) {
                                    mimeTypeMap.getMimeTypeFromExtension(objectKey.substring(objectKey.lastIndexOf('.') + 1))
                                        ?: "application/octet-stream"
                                } else {
                                    "application/octet-stream"
                                }
                            }
                            request.headers["Content-Type"] = contentType
                        }
                        // HTTP DNS is used only when the config enables it, a context exists and
                        // no http.proxyHost system property is set.
                        request.httpDnsEnable = if (serviceClient.config.httpDnsEnable && serviceClient.context != null) {
                            var proxyHost = System.getProperty("http.proxyHost")
                            if (!TextUtils.isEmpty(null)) {
                                proxyHost = null
                            }
                            TextUtils.isEmpty(proxyHost)
                        } else {
                            false
                        }
                        request.credentialProvider = serviceClient.credentialProvider
                        request.hostHeader = null
                        // The user agent is built on the first upload and cached in
                        // UserAgentHolder for later calls. It holds the SDK prefix, the OS name,
                        // the Android release and the URL-encoded device model and build ID in
                        // parentheses.
                        if (TextUtils.isEmpty(UserAgentHolder.userAgent)) {
                            val buffer = StringBuilder("aliyun-sdk-android/2.9.5")
                            val osName = System.getProperty("os.name")
                            val version = "/Android " + Build.VERSION.RELEASE
                            val device = Encoder.encode(Build.MODEL) + ";" + Encoder.encode(Build.ID)
                            var agent = "(" + osName + version + "/" + device + ")"
                            if (TextUtils.isEmpty(agent)) {
                                agent = System.getProperty("http.agent").replace(Regex("[^\\p{ASCII}]"), "?")
                            }
                            UserAgentHolder.userAgent = buffer.append(agent).toString()
                        }
                        request.headers["User-Agent"] = if (TextUtils.isEmpty(null)) UserAgentHolder.userAgent else UserAgentHolder.userAgent + "/" + null
                        if (request.headers.containsKey("Range") || request.parameters.containsKey("x-oss-process")) {
                            request.checkCrc = false
                        }
                        HostUtils.check(serviceClient.endpoint.host, Collections.unmodifiableList(serviceClient.config.hosts))
                        val flag = req.flag
                        // CRC checking follows the upload request's flag: YES turns it on, while
                        // NO or NULL turns it off. The next line writes the resolved value back,
                        // so the flag is never NULL after this point.
                        request.checkCrc = if (flag != BaseRequest.Flag.NULL) {
                            if (flag === BaseRequest.Flag.YES) {
                                true
                            } else {
                                false
                            }
                        } else {
                            false
                        }
                        req.flag = if (request.checkCrc) BaseRequest.Flag.YES else BaseRequest.Flag.NO
                        val task = UploadTask(serviceClient.client, req, serviceClient.context)
                        // The call runs on the shared executor with the client's retry count.
                        // future.get() blocks this IO thread until it finishes, which keeps the
                        // uploads strictly sequential.
                        val future = ServiceClient.executor.submit(HttpCallable(request, ResponseHolder(), task, serviceClient.retryTimes))
                        val result1 = try {
                            future.get() as UploadResult
                        } catch (e: InterruptedException) {
                            throw ClientException(" InterruptedException and message : " + e.message, e)
                        } catch (e: ExecutionException) {
                            // Client and service exceptions from the task are rethrown unchanged,
                            // and any other cause is wrapped in a ClientException. The catch below
                            // turns every one of them into a failed batch.
                            val cause = e.cause
                            if (cause is ClientException) throw cause
                            if (cause is ServiceException) throw cause
                            cause!!.printStackTrace()
                            throw ClientException("Unexpected exception!" + cause.message)
                        }
                        ServiceClient.finish(req, result1)
                        // 计算公开访问地址，结果未使用
                        val endpoint = ali.endpoint
                        val host = endpoint.host
                        var isOssHost = false
                        // A host counts as an OSS host when its lowercase form ends with any
                        // suffix in HttpClient.hosts.
                        for (h in HttpClient.hosts) {
                            if (host.lowercase().endsWith(h)) {
                                isOssHost = true
                                break
                            }
                        }
                        if (isOssHost || HostUtils.check(host, Collections.unmodifiableList(ali.config.hosts))) {
                            StringBuilder("qudaobeifen.").append(host)
                        }
                        endpoint.scheme
                        Encoder.encode(key)
                    } catch (e: Exception) {
                        // Any exception while building or running the upload marks the batch as
                        // failed and stops the loop.
                        e.printStackTrace()
                        result = false
                        break
                    }
                }
            }
            // A failure surfaces as a RuntimeException instead of a false return value, so callers
            // need to catch it.
            if (!result) {
                throw RuntimeException("发送失败")
            }
            // The value of the IO block is discarded, and the method returns the flag instead.
            files
        }
        return result
    }
}
