/*
 * Serves the local book list through the embedded HTTP server, and also acts as a response parser
 * and an app instance id provider. onRequest loads the local books and maps each one to its name
 * and a formatted size. It wraps the list in a ServerResponse with code 200 and sends it as JSON,
 * while any exception becomes a 500 carrying the exception message. onParse only checks the status
 * and returns the raw Response. The object also holds shared token and mutex constants, a
 * MutexImpl factory, and two collection-to-array copies that cope with a collection whose size
 * changes while it is read. The file-level Suppress lets it use internal kotlinx.coroutines types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package com.dorvilin.base.rxhttp.parse

import app.files.AppInstanceProvider
import app.meltatro.ServerResponse
import com.frame.book.bean.LocalBookFileBean
import com.frame.book.page.localstore.LocalBookFiles
import com.frame.plank.extend.formatFileSize
import com.google.android.gms.internal.measurement.ka_2
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.sync.Empty
import kotlinx.coroutines.sync.MutexImpl
import okhttp3.Response
import httpserver.HttpRequest
import httpserver.HttpResponse
import httpserver.RequestHandler

/**
 * 列表书单
 */
object LocalBookListHandler: RequestHandler, ResponseParser<Any>, AppInstanceProvider {

    /**
     * A shared zero-length result, so empty collections allocate nothing.
     */
    @JvmField
    val EMPTY_ARRAY: Array<Any?> = arrayOf()
    @JvmField
    val unlockFailToken: Symbol = Symbol("UNLOCK_FAIL")
    @JvmField
    val lockedToken = Symbol("LOCKED")
    @JvmField
    val unlockedToken = Symbol("UNLOCKED")
    @JvmField
    val lockedMutex = Empty(lockedToken)
    @JvmField
    val unlockedMutex = Empty(unlockedToken)


    @JvmStatic
    public fun createMutex(): MutexImpl = MutexImpl(false)

    @JvmStatic
    public fun toObjectArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        if (size == 0) return EMPTY_ARRAY
        val iterator = collection.iterator()
        if (!iterator.hasNext()) return EMPTY_ARRAY
        var result = arrayOfNulls<Any>(size)
        var i = 0
        while (true) {
            result[i++] = iterator.next()
            if (i >= result.size) {
                if (!iterator.hasNext()) return result
                // 集合在遍历中变大时按1.5倍扩容
                var newSize = (i * 3 + 1) ushr 1
                // newSize can only be at most i when i * 3 + 1 overflows. The size is then capped
                // at Int.MAX_VALUE - 2, or the method throws if it is already there.
                if (newSize <= i) {
                    if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    newSize = Int.MAX_VALUE - 2
                }
                result = result.copyOf(newSize)
            } else if (!iterator.hasNext()) {
                // The collection shrank: if size reported 5 but only 3 elements came, copyOf(3) is
                // returned.
                return result.copyOf(i)
            }
        }
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun toTypedArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
        val size = collection.size
        if (size == 0) {
            // An empty collection writes null into slot 0 of a non-empty caller array to mark
            // where the data ends.
            if (array.isNotEmpty()) array[0] = null
            return array
        }
        val iterator = collection.iterator()
        if (!iterator.hasNext()) {
            if (array.isNotEmpty()) array[0] = null
            return array
        }
        var result: Array<Any?> = if (size <= array.size) {
            array
        } else {
            java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
        }
        var i = 0
        while (true) {
            result[i++] = iterator.next()
            if (i >= result.size) {
                if (!iterator.hasNext()) return result
                // 集合在遍历中变大时按1.5倍扩容
                var newSize = (i * 3 + 1) ushr 1
                if (newSize <= i) {
                    if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    newSize = Int.MAX_VALUE - 2
                }
                result = result.copyOf(newSize)
            } else if (!iterator.hasNext()) {
                // When the caller's array has room to spare, a null after the last element marks
                // the end instead of trimming; 3 items in an array of 5 set array[3] to null.
                if (result === array) {
                    array[i] = null
                    return array
                }
                return result.copyOf(i)
            }
        }
    }

    override fun onRequest(request: HttpRequest, response: HttpResponse) {

        try {
            val localBook: List<LocalBookFileBean> = LocalBookFiles.loadLocalBooks()

            val bookList: MutableList<Map<String, Any>> = ArrayList()
            for (localBook: LocalBookFileBean in localBook) {
                val bookBean: MutableMap<String, Any> = HashMap()
                bookBean["name"] = localBook.name
                // The size is sent as readable text, not as a byte count.
                bookBean["size"] = localBook.size.formatFileSize()
                bookList.add(bookBean)

            }


            val b: ServerResponse<*> = ServerResponse(200, "查询成功", bookList)

            response.setContentType("application/json")

            response.send(b.toJson2())

            return

        } catch (e: Exception) {
            // Any failure, including one while loading books, is answered with a 500 and the
            // exception message as its body.
            e.printStackTrace()
            response.code(500)
            response.send(e.message)



        }

    }

    /**
     * 校验请求成功后直接返回原始Response
     */
    override fun onParse(response: Response): Any {
        // A non-2xx status throws here. Otherwise the Response is returned with its body left
        // unread.
        ResponseParser.SuccessChecker.checkResponse(response)
        return response
    }

    /**
     * A getter with no backing field, so the value is fetched again on every access.
     */
    override val appInstanceId: Any


        get() = ka_2.b.zza().C()
}
