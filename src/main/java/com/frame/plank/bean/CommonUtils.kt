/*
 * Collects shared helpers, most of them stateless functions on the companion object, along with
 * singleton instances. One group packs type codes into an Int. The low byte is a tag that
 * describeType names, and for tag 7 the bits above it index into a c_2 table, so encodeObjectType,
 * descriptorSize and readObjectType must all agree on that layout. saveLastChapter is an
 * insert-or-update against LitePal keyed on bookUUID plus bookSourceMainId. The instance methods
 * at the bottom implement the interfaces in the class header and keep no state.
 */
package com.frame.plank.bean

import android.content.ContentValues
import android.content.res.Resources
import android.util.TypedValue
import com.frame.book.bean.ServerWebBookBean
import com.frame.log.AppLogger
import com.google.android.gms.internal.ads.bf0
import com.google.android.gms.internal.ads.ro0
import com.google.android.gms.internal.ads.to0
import com.google.android.gms.internal.measurement.wa_2
import com.google.android.gms.internal.measurement.xa_2
import g8.g1_2
import g8.j1_2
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.BufferOverflow
import org.litepal.LitePal
import pf.c_2
import qf.p_2
import qf.r_2
import qf.x
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Collections

open class CommonUtils : g1_2, to0, f2.a {
    companion object {
        /**
         * defaultInstance and instance are two distinct objects, both created when the companion
         * is initialized.
         */
        @JvmField
        val defaultInstance = CommonUtils()

        /**
         * Accepts exactly the radices 2 through 36, inclusive at both ends; anything else,
         * including 0 or a negative value, throws IllegalArgumentException.
         */
        fun checkRadix(i: Int) {
            if (i !in 2..36) {
                throw IllegalArgumentException("radix $i was not in valid range 2..36")
            }
        }

        /**
         * Copies only the first entry in the map's iteration order into an immutable single-entry
         * map; an empty map makes next() throw NoSuchElementException.
         */
        fun firstEntryMap(map: Map<*, *>): Map<*, *> {
            val entry = map.entries.iterator().next()
            return Collections.singletonMap(entry.key, entry.value)
        }

        /**
         * Character.isWhitespace rejects non-breaking spaces such as U+00A0 while isSpaceChar
         * accepts them, so the OR treats both kinds as blank.
         */
        fun isWhitespaceChar(c: Char): Boolean =
            Character.isWhitespace(c) || Character.isSpaceChar(c)

        /**
         * Returns a capacity whose 75% share still holds i. For example, 12 gives (1 + 16).toInt()
         * = 17 and 3 gives 5. Values 0 to 2 just add one, negatives pass through unchanged, and
         * from 2^30 upward the result is clamped to Int.MAX_VALUE so the division cannot overflow
         * the Int.
         */
        fun growCapacity(i: Int): Int {
            return if (i < 0) {
                i
            } else if (i < 3) {
                i + 1
            } else if (i < (1 shl 30)) {
                (1.0F + i / 0.75F).toInt()
            } else {
                Int.MAX_VALUE
            }
        }

        /**
         * Builds "get" followed by the name with its first letter upper-cased, e.g. "title"
         * becomes "getTitle". Only ASCII a to z is shifted, by subtracting 32; any other first
         * character is copied as is. An empty string throws on s[0].
         */
        fun toGetterName(s: String): String {
            val cArr = CharArray(s.length + 3)
            cArr[0] = 'g'
            cArr[1] = 'e'
            cArr[2] = 't'
            var c = s[0]
            if (c in 'a'..'z') {
                c -= 32
            }
            cArr[3] = c
            for (i in 1..<s.length) {
                cArr[i + 3] = s[i]
            }
            return String(cArr)
        }

        /**
         * Codes 3 and 4 are the ones describeType names double and long.
         */
        fun isTwoSlotType(i: Int): Boolean = i == 3 || i == 4

        /**
         * Equal chars match at once. When case is ignored, both chars are upper-cased and then
         * also compared in lower case, because some characters differ after upper-casing yet share
         * a lower-case form.
         */
        fun charEqualsIgnoreCase(charA: Char, charB: Char, ignoreCaseFlag: Boolean): Boolean {
            return if (charA == charB) {
                true
            } else if (!ignoreCaseFlag) {
                false
            } else {
                val aChar = Character.toUpperCase(charA)
                val bChar = Character.toUpperCase(charB)
                if (aChar == bChar || Character.toLowerCase(aChar) == Character.toLowerCase(bChar)) {
                    true
                } else {
                    false
                }
            }
        }

        /**
         * Runs the getprop command and returns only the first line of its output. An IOException
         * yields null, and so does a process that prints nothing, since readLine returns null at
         * end of stream.
         */
        fun getSystemProperty(propName: String): String? {
            var reader: BufferedReader? = null
            var line: String? = null
            try {
                val process = Runtime.getRuntime().exec("getprop $propName")
                reader = BufferedReader(InputStreamReader(process.inputStream), 1024) // 0x400
                line = reader.readLine()
                reader.close()
            } catch (ex: IOException) {
                return null
            } finally {
                try {
                    reader?.close()
                } catch (ex: IOException) {
                    ex.printStackTrace()
                }
            }
            return line
        }

        /**
         * Only the low byte selects the name, so higher bits are ignored except for tag 7, where
         * readObjectType uses them; a low byte above 8 throws. Example: 1287 has low byte 7 and
         * index 5.
         */
        fun describeType(i: Int, cVar: c_2): String {
            return when (val i1 = i and 255) {
                0 -> "top"
                1 -> "int"
                2 -> "float"
                3 -> "double"
                4 -> "long"
                5 -> "null"
                6 -> "uninitialized_this"
                7 -> readObjectType(i, cVar)
                8 -> "uninitialized"
                else -> throw IllegalArgumentException("bad type")
            }
        }

        /**
         * The defaults give a rendezvous channel: with capacity 0 and SUSPEND, each send waits
         * until a receiver takes the element.
         */
        fun createChannel(
            capacity: Int = 0,
            onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
        ) = Channel<Any>(capacity, onBufferOverflow)

        /**
         * Packs an index into an object-type code. The index is cut to 16 bits, shifted left by 8
         * and tagged 7, so 5 becomes 1280 or 7 = 1287, which readObjectType unpacks with ushr 8.
         */
        fun encodeObjectType(i: Int): Int {
            return (i and 65535) shl 8 or 7
        }

        /**
         * For codes 1 to 8, emits a call to the matching wrapper class's static valueOf with its
         * descriptor. Any other code, including 10 and the 12 mapped to it, emits nothing.
         */
        fun boxPrimitive(r: r_2, x: x) {
            // 12 按 10 处理
            when (if (x.a == 12) 10 else x.a) {
                1 -> r.o(
                    184,
                    "java/lang/Boolean",
                    "valueOf",
                    "(Z)Ljava/lang/Boolean;",
                    false
                )

                2 -> r.o(
                    184,
                    "java/lang/Character",
                    "valueOf",
                    "(C)Ljava/lang/Character;",
                    false
                )

                3 -> r.o(
                    184,
                    "java/lang/Byte",
                    "valueOf",
                    "(B)Ljava/lang/Byte;",
                    false
                )

                4 -> r.o(
                    184,
                    "java/lang/Short",
                    "valueOf",
                    "(S)Ljava/lang/Short;",
                    false
                )

                5 -> r.o(
                    184,
                    "java/lang/Integer",
                    "valueOf",
                    "(I)Ljava/lang/Integer;",
                    false
                )

                6 -> r.o(
                    184,
                    "java/lang/Float",
                    "valueOf",
                    "(F)Ljava/lang/Float;",
                    false
                )

                7 -> r.o(184, "java/lang/Long", "valueOf", "(J)Ljava/lang/Long;", false)
                8 -> r.o(
                    184,
                    "java/lang/Double",
                    "valueOf",
                    "(D)Ljava/lang/Double;",
                    false
                )

                else -> Unit
            }
        }

        /**
         * Every slot is filled with a fresh p_2 at creation, so no element starts out null despite
         * the nullable element type.
         */
        fun newEntryArray(i: Int): Array<p_2?> = Array(i) { p_2() }

        /**
         * Converts using the system display metrics rather than an activity's, and toInt
         * truncates, so 10 at density 2.75 yields 27.
         */
        fun dp2px(number: Number) = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            number.toFloat(),
            Resources.getSystem().displayMetrics
        ).toInt()

        /**
         * Returns a type code in the describeType scheme, not a size. One-letter primitive
         * descriptors map to int 1, float 2, double 3 or long 4, with boolean, char, byte and
         * short all counted as int. Longer strings go through cVar.a and then encodeObjectType,
         * and any other single letter throws.
         */
        fun descriptorSize(str: String, cVar: c_2): Int {
            if (str.length == 1) {
                when (str[0]) {
                    'S', 'Z', 'I', 'C', 'B' -> return 1
                    'J' -> return 4
                    'F' -> return 2
                    'D' -> return 3
                    else -> throw IllegalArgumentException("bad type")
                }
            }
            return encodeObjectType(cVar.a(str))
        }

        /**
         * Accepts only codes whose low byte is 7. The table lookup uses the bits above that byte,
         * and the looked-up value must be a String or the cast throws.
         */
        fun readObjectType(i: Int, cVar: c_2): String =
            if ((i and 255) == 7) {
                cVar.e(i ushr 8) as String
            } else {
                throw IllegalArgumentException("expecting object type")
            }

        @JvmField
        val workerPool = bf0(3)

        @JvmField
        val instance = CommonUtils()

        /**
         * A shared zero-length array, so callers needing an empty result get one without a new
         * allocation.
         */
        @JvmField
        val EMPTY_BYTES = ByteArray(0)

        @JvmField
        var cachedValue: String? = null

        /**
         * 保存或更新最新章节数据
         *
         * @param bookUUID              书籍uuid
         * @param bookSourceMainId      书源ID
         * @param totalChapterCount     书籍章节总数
         * @param lastChapterTitle      最后章节名称
         * @param hexLastChapterContent 写入 lastCheckTime 的值
         */
        fun saveLastChapter(
            bookUUID: String, bookSourceMainId: String, totalChapterCount: String,
            lastChapterTitle: String?, hexLastChapterContent: String?
        ) {
            // The query and the update below filter on the same two-column key, so an existing row
            // is updated in place instead of a second one being inserted.
            val dbBook =
                LitePal.where("bookUUID = ? and bookSourceMainId = ?", bookUUID, bookSourceMainId)
                    .findFirst(LastChapterTitleData::class.java)
            if (dbBook == null) {
                // A new row also sets lastReadCharNum to the chapter count, a field the update
                // branch leaves untouched.
                val lastChapterTitleData = LastChapterTitleData(
                    bookUUID = bookUUID,
                    bookSourceMainId = bookSourceMainId,
                    lastReadCharNum = totalChapterCount,
                    totalChapterCount = totalChapterCount,
                    lastChapterTitle = lastChapterTitle,
                    lastCheckTime = hexLastChapterContent
                )
                val isSaveOk = lastChapterTitleData.save()
                if (isSaveOk) {
                    AppLogger.get().log("最新章节数据保存成功:$bookUUID")
                } else {
                    AppLogger.get().log("最新章节数据保存失败:$bookUUID")
                }
            } else {
                val values = ContentValues()
                values.put("totalChapterCount", totalChapterCount)
                values.put("lastChapterTitle", lastChapterTitle)
                values.put("lastCheckTime", hexLastChapterContent)
                val updateRow = LitePal.updateAll(
                    LastChapterTitleData::class.java,
                    values,
                    "bookUUID = ? and bookSourceMainId = ?",
                    bookUUID,
                    bookSourceMainId
                )
                // updateAll returns the number of affected rows; zero means no row matched the key
                // when the update ran.
                if (updateRow > 0) {
                    AppLogger.get().log("最新章节数据更新成功:$bookUUID")
                } else {
                    AppLogger.get().log("最新章节数据保存失败:$bookUUID")
                }
            }
        }
    }

    /**
     * Returns a new, empty HashMap on every call.
     */
    override fun a(): HashMap<Any?, Any?> = HashMap()

    override fun zza_2(): Any? {
        // 触发 j1_2 的静态初始化
        j1_2.a_4
        // The object returned by zza() must be an xa_2, otherwise the cast throws
        // ClassCastException before zzc is reached.
        return (wa_2.b.a.zza() as xa_2).zzc()
    }

    /**
     * A target that is not a ro0, null included, makes the cast throw before n() is called.
     */
    override fun zza(target: Any?) {
        (target as ro0).n()
    }
}
