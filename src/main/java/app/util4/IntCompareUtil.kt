/*
 * Collects unrelated helpers in one singleton: parse-tree rendering and traversal, null-aware
 * string and number utilities, reads from an offline-signal SQLite store, a text-to-codeword
 * encoder, SHA-1 hashing, gzip-plus-Base64 packing and media path resolution. The encoder is the
 * only multi-step flow. encode turns each input character into small values with encodeChar and
 * collects them in a buffer, then finishEncoding drains the buffer in threes through encodeTriple.
 * All of its state lives in the EncoderContext passed in: pos, codewords, symbolInfo and
 * newEncoding. The statistic readers share queryStatistic, and the tree methods recurse through
 * getChild.
 */
package app.util4

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import app.files.ListHolder
import app.files.PayloadProvider
import app.reflect.Member
import cb.Encoder
import cb.EncoderContext
import com.frame.plank.http.HttpClient
import com.google.android.gms.internal.ads.q60
import com.google.android.gms.internal.ads.sm
import com.google.android.gms.internal.ads.zzgla
import com.google.android.gms.internal.measurement.ka_2
import com.luck.picture.lib.entity.LocalMedia
import ff.ErrorNode
import ff.ParseTree
import ff.TerminalNode
import ff.Tree
import app.AppHolder
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.OutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.zip.GZIPOutputStream
import javax.crypto.Cipher
import org.antlr.v4.runtime.u_2
import org.antlr.v4.runtime.x
import org.antlr.v4.runtime.y_2
import q3.Marker
import errors.GlobalErrorHandler

object IntCompareUtil : PayloadProvider, Marker, Encoder {


    var cachedClass: Class<*>? = null

    val Member.javaClass: Class<*>
        get() = (this as kotlin.jvm.internal.c_2).b()

    /**
     * Maps a primitive class to its boxed type (int to Integer, void to Void). Non-primitive
     * classes and unknown primitive names come back unchanged.
     */
    val Member.wrapperClass: Class<*>
        get() = (this as kotlin.jvm.internal.c_2).b().let { c ->
            if (!c.isPrimitive) return@let c
            when (c.name) {
                "int" -> Int::class.javaObjectType
                "long" -> Long::class.javaObjectType
                "double" -> Double::class.javaObjectType
                "float" -> Float::class.javaObjectType
                "boolean" -> Boolean::class.javaObjectType
                "char" -> Char::class.javaObjectType
                "byte" -> Byte::class.javaObjectType
                "short" -> Short::class.javaObjectType
                "void" -> Void::class.java
                else -> c
            }
        }


    /**
     * Without ruleNames, or when a branch below does not return, the text comes from the payload.
     * A y_2 payload gives its text, and any other payload gives its toString.
     */
    fun nodeText(node: Tree, ruleNames: List<String>?): String {
        if (ruleNames != null) {
            when (node) {
                is x -> {
                    val ruleName = ruleNames[node.ruleContext.ruleIndex]
                    val altNum = node.altNumber
                    // Example: ruleName "expr" with altNumber 2 gives "expr:2". An altNumber of 0
                    // gives just "expr".
                    return if (altNum != 0) "$ruleName:$altNum" else ruleName
                }
                is ErrorNode -> return node.toString()
                is TerminalNode -> {
                    val token = node.token()
                    // A terminal with a null token falls through to the payload-based text below.
                    if (token != null) return token.text
                }
            }
        }
        val payload = node.payload
        return if (payload is y_2) payload.text else node.payload.toString()
    }

    /**
     * Builds a LISP-style string in which each inner node becomes "(label child child ...)".
     * Example: a node "expr" with leaf children "1" and "+" gives "(expr 1 +)". Leaves return only
     * their escaped label, so there are no parentheses.
     */
    fun toTreeString(node: Tree, ruleNames: List<String>?): String {
        val nodeText = HttpClient.escape(nodeText(node, ruleNames))
        if (node.childCount == 0) return nodeText

        val sb = StringBuilder("(")
        sb.append(HttpClient.escape(nodeText(node, ruleNames)))
        sb.append(' ')

        for (i in 0 until node.childCount) {
            if (i > 0) sb.append(' ')
            sb.append(toTreeString(node.getChild(i), ruleNames))
        }

        sb.append(")")
        return sb.toString()
    }

    /**
     * Pre-order list with the node first, then each subtree in child order. A leaf gives a
     * one-element list.
     */
    fun flattenDescendants(node: ParseTree): ArrayList<ParseTree> {
        val result = ArrayList<ParseTree>()
        result.add(node)
        for (i in 0 until node.childCount) {
            result.addAll(flattenDescendants(node.getChild(i)))
        }
        return result
    }

    fun getChildrenList(node: Tree): ArrayList<Tree> {
        val children = ArrayList<Tree>()
        for (i in 0 until node.childCount) {
            children.add(node.getChild(i))
        }
        return children
    }


    /**
     * The terminal flag picks the test: token type for terminal nodes, or rule index for u_2
     * nodes. Matches are appended in pre-order to the caller's list, which is never cleared.
     */
    fun collectMatchingNodes(node: ParseTree, type: Int, terminal: Boolean, out: ArrayList<ParseTree>) {
        if (terminal) {
            if (node is TerminalNode && node.token().type == type) {
                out.add(node)
            }
        } else {
            if (node is u_2 && node.ruleIndex == type) {
                out.add(node)
            }
        }
        for (i in 0 until node.childCount) {
            collectMatchingNodes(node.getChild(i), type, terminal, out)
        }
    }

    fun sumOf(values: IntArray): Int {
        var sum = 0
        for (value in values) {
            sum += value
        }
        return sum
    }


    /**
     * Rounds half away from zero, because toInt truncates toward zero. Example: 2.5 becomes 3.0
     * and then 3, and -2.5 becomes -3.0 and then -3.
     */
    fun roundToInt(f: Float): Int = (f + if (f < 0f) -0.5f else 0.5f).toInt()

    fun getOrEmpty(
        key: String,
        map: Map<String, String>?,
    ): String {
        map ?: return ""
        return map[key] ?: ""
    }

    fun isSameOrEqual(value: String?, other: Any?): Boolean =
        if (value == null) other == null else value == other

    fun compareNullable(
        left: Comparable<Any>?,
        right: Comparable<Any>?,
    ): Int =
        when {
            // The identity check runs first, so two nulls compare as 0. After that a null on
            // either side sorts before any non-null value.
            left === right -> 0
            left == null -> -1
            right == null -> 1
            else -> left.compareTo(right)
        }


    /**
     * Only the first row's "value" column is read. A statistic with no row reads as 0.
     */
    fun readIntStatistic(database: SQLiteDatabase, statisticId: Int): Int {
        val cursor = queryStatistic(database, statisticId)
        val value =
            if (cursor.count > 0) {
                cursor.moveToNext()
                cursor.getInt(cursor.getColumnIndexOrThrow("value"))
            } else {
                0
            }
        cursor.close()
        return value
    }

    fun readLongStatistic(database: SQLiteDatabase): Long {
        // Id 2 falls into queryStatistic's else branch, so this reads
        // last_successful_request_time.
        val cursor = queryStatistic(database, 2)
        val value =
            if (cursor.count > 0) {
                cursor.moveToNext()
                cursor.getLong(cursor.getColumnIndexOrThrow("value"))
            } else {
                0L
            }
        cursor.close()
        return value
    }

    fun loadOfflineSignals(database: SQLiteDatabase): ArrayList<Any> {
        val signals = ArrayList<Any>()
        val cursor = database.query(
            "offline_signal_contents",
            arrayOf("serialized_proto_data"),
            null, null, null, null, null,
        )
        // A row whose blob fails to deserialize with zzgla is skipped after its message goes to
        // q60.c. The other rows are still returned.
        while (cursor.moveToNext()) {
            val serialized = cursor.getBlob(cursor.getColumnIndexOrThrow("serialized_proto_data"))
            try {
                signals.add(sm.E(serialized))
            } catch (exception: zzgla) {
                q60.c("Unable to deserialize proto from offline signals database:")
                q60.c(exception.message)
            }
        }
        cursor.close()
        return signals
    }

    fun queryStatistic(database: SQLiteDatabase, statisticId: Int): Cursor {
        val columns = arrayOf("value")
        val selectionArgs = arrayOf("")
        // Ids 0 and 1 pick failed_requests and total_requests. Every other id, including negative
        // ones, picks last_successful_request_time.
        when (statisticId) {
            0 -> selectionArgs[0] = "failed_requests"
            1 -> selectionArgs[0] = "total_requests"
            else -> selectionArgs[0] = "last_successful_request_time"
        }
        return database.query("offline_signal_statistics", columns,
            "statistic_name = ?", selectionArgs, null, null, null)
    }

    override fun encode(context: EncoderContext) {
        val buffer = StringBuilder()
        while (context.hasMore()) {
            val c = context.currentChar()
            context.pos++

            var count = encodeChar(c, buffer)

            // Each full group of three values becomes two codewords. Example: 7 buffered values
            // give 2 triples, so count2 is 4.
            val count2 = (buffer.length / 3) shl 1
            val dataCount = count2 + context.codewordCount()

            context.updateSymbolInfo(dataCount)
            val remaining = context.symbolInfo!!.dataCapacity - dataCount

            // At end of input, the leftover one or two values must fit what finishEncoding
            // accepts. Each backtrack drops count values from the buffer's end, steps pos back one
            // and recomputes count from the character now at pos. It also clears symbolInfo so
            // capacity is recomputed.
            if (!context.hasMore()) {
                val remainders = StringBuilder()
                if (buffer.length % 3 == 2) {
                    if (remaining < 2 || remaining > 2) {
                        buffer.setLength(buffer.length - count)
                        context.pos--
                        count = encodeChar(context.currentChar(), remainders)
                        context.symbolInfo = null
                    }
                }

                // Unable to latch because of restrictions
                while ((buffer.length % 3 == 1) &&
                    ((count <= 3 && remaining != 1) || count > 3)
                ) {
                    buffer.setLength(buffer.length - count)
                    context.pos--
                    count = encodeChar(context.currentChar(), remainders)
                    context.symbolInfo = null
                }
                break
            }

            // The encoder only switches mode when no partial triple is pending, so no buffered
            // values are lost at the switch.
            if (buffer.length % 3 == 0) {
                val newMode2 = GlobalErrorHandler.lookAheadTest(context.message, context.pos, defaultMode)
                if (newMode2 != defaultMode) {
                    context.newEncoding = newMode2
                    break
                }
            }
        }
        finishEncoding(context, buffer)
    }

    // Packs three values from the buffer into two codewords
    fun encodeTriple(context: EncoderContext, buffer: StringBuilder) {
        val c1 = buffer[0]
        val c2 = buffer[1]
        val c3 = buffer[2]
        val v = (c1.code * 1600) + (c2.code * 40) + c3.code + 1
        val cw1 = (v / 256).toChar()
        val cw2 = (v % 256).toChar()
        val codewordStr =
            String(charArrayOf(cw1, cw2))
        context.codewords.append(codewordStr)
        buffer.delete(0, 3)
    }

    /**
     * Passed to lookAheadTest as the current mode. encode stops its loop as soon as the look-ahead
     * returns any other value.
     */
    val defaultMode: Int =1

    /**
     * Expects 0 or 2 leftover values, or 1 leftover value when exactly one codeword of capacity
     * remains. Any other combination throws. Example: 5 buffered values give restChars 2, and
     * padding makes 6, which is written as 4 codewords.
     */
    fun finishEncoding(context: EncoderContext, buffer: StringBuilder) {
        val count = (buffer.length / 3) shl 1
        val restChars = buffer.length % 3
        val dataCount = count + context.codewordCount()
        context.updateSymbolInfo(dataCount)
        val remaining = context.symbolInfo!!.dataCapacity - dataCount
        when {
            restChars == 2 -> {
                buffer.append('\u0000') //Shift 1

                while (buffer.length >= 3) {
                    encodeTriple(context, buffer)
                }

                if (context.hasMore()) {
                    context.writeCodeword('\u00FE') //Unlatch (254)
                }
            }
            remaining == 1 && restChars == 1 -> {
                while (buffer.length >= 3) {
                    encodeTriple(context, buffer)
                }

                if (context.hasMore()) {
                    context.writeCodeword('\u00FE') //Unlatch (254)
                }
                // The single leftover value is not written. Moving pos back makes the next mode
                // re-read its character.
                context.pos-- //Back to last char
            }
            restChars == 0 -> {
                while (buffer.length >= 3) {
                    encodeTriple(context, buffer)
                }

                // The unlatch is written when input remains or the symbol still has room. A symbol
                // that is exactly full ends without it.
                if (remaining > 0 || context.hasMore()) {
                    context.writeCodeword('\u00FE') //Unlatch (254)
                }
            }
            else -> throw IllegalStateException("Unexpected case. Please report!")
        }
        context.newEncoding = 0 // Return to ASCII encodation
    }

    /**
     * Writes one value in the range 0 to 39 per plain character and returns the count appended.
     * Shifted characters get a set prefix (0, 1 or 2) followed by their index in that set.
     * Example: 'a' appends 2 then 1 and returns 2.
     */
    fun encodeChar(c: Char, sb: StringBuilder): Int {
        if (c == ' ') {
            sb.append('\u0003')
            return 1
        } else if (c >= '0' && c <= '9') {
            sb.append((c.code - 48 + 4).toChar())
            return 1
        } else if (c >= 'A' && c <= 'Z') {
            sb.append((c.code - 65 + 14).toChar())
            return 1
        } else if (c >= '\u0000' && c <= '\u001f') {
            sb.append('\u0000') //Shift 1 Set
            sb.append(c)
            return 2
        } else if (c >= '!' && c <= '/') {
            sb.append('\u0001') //Shift 2 Set
            sb.append((c.code - 33).toChar())
            return 2
        } else if (c >= ':' && c <= '@') {
            sb.append('\u0001') //Shift 2 Set
            sb.append((c.code - 58 + 15).toChar())
            return 2
        } else if (c >= '[' && c <= '_') {
            sb.append('\u0001') //Shift 2 Set
            sb.append((c.code - 91 + 22).toChar())
            return 2
        } else if (c >= '`' && c <= '\u007F') {
            sb.append('\u0002') //Shift 3 Set
            sb.append((c.code - 96).toChar())
            return 2
        } else if (c >= '\u0080') {
            // Chars at or above 128 are shifted down by 128 and encoded again. Example: the char
            // with code 193 becomes 'A', giving 1, 30, 14, and the call returns 3.
            sb.append("\u0001\u001e") //Shift 2, Upper Shift
            return 2 + encodeChar((c.code - 128).toChar(), sb)
        }
        throw IllegalArgumentException("Illegal character: $c")
    }


    override fun createPayload(): Any? {
        val sharedList = ListHolder.sharedList
        return ka_2.b.zza().z()
    }

    /**
     * The IV length equals the cipher's block size, so a cipher reporting block size 0 yields an
     * empty array. Each call draws fresh bytes from a new SecureRandom.
     */
    fun createIv(cipher: Cipher, value: String?): ByteArray {
        val random = SecureRandom()
        val size = cipher.blockSize

        val iv = ByteArray(size)
        random.nextBytes(iv)

        return iv
    }

    fun isEqualOrNull(str1: String?, str2: String?): Boolean = if (str1 == null) str2 == null else str1 == str2

    /**
     * Whitespace-only strings count as blank, as judged by Character.isWhitespace.
     */
    fun isBlank(str: String?): Boolean {
        if (str == null || str.isEmpty()) return true
        return str.all { Character.isWhitespace(it) }
    }

    fun isNotBlank(str: String?): Boolean =
        !isBlank(str)

    /**
     * Returns 40 lowercase hex chars. Formatting a Byte with %02x gives two digits even for
     * negative bytes, so 0xFF prints as "ff". Blank input and any exception return null.
     */
    fun sha1Hex(s: String?): String? = try {
        if (isBlank(s)) null else {
            val digest = MessageDigest.getInstance("SHA-1")
            digest.update(s!!.toByteArray(charset("UTF-8")))
            val hashBytes = digest.digest()
            val hex = StringBuilder()
            for (b in hashBytes) {
                hex.append(String.format("%02x", b))
            }
            hex.toString()
        }
    } catch (e: Exception) {
        null
    }


    fun gzipBase64(content: String): String {
        return try {
            // The 4-byte little-endian prefix stores content.length, the UTF-16 char count, not
            // the UTF-8 byte count. Example: a length of 300 gives bytes 2C 01 00 00.
            val lenBytes = ByteBuffer.allocate(4)
                .order(ByteOrder.LITTLE_ENDIAN)
                .putInt(content.length)
                .array()

            val byteArrayOutputStream = ByteArrayOutputStream(content.length)
            val gzipOutputStream: OutputStream = GZIPOutputStream(byteArrayOutputStream)

            gzipOutputStream.write(content.toByteArray(charset("UTF-8")))
            // The gzip stream must be closed before toByteArray is read, because closing writes
            // the gzip trailer. Reading earlier would give a truncated stream.
            gzipOutputStream.close()
            byteArrayOutputStream.close()


            val gzipBytes = ByteArray(byteArrayOutputStream.toByteArray().size + 4)
            System.arraycopy(lenBytes, 0, gzipBytes, 0, 4)
            System.arraycopy(
                byteArrayOutputStream.toByteArray(),
                0,
                gzipBytes,
                4,
                byteArrayOutputStream.toByteArray().size
            )

            // URL_SAFE without NO_WRAP uses '-' and '_', keeps padding and inserts line breaks in
            // long output. Any exception along the way returns "".
            Base64.encodeToString(gzipBytes, Base64.URL_SAFE)
        } catch (e: Exception) {
            ""
        }
    }


    fun toFile(media: LocalMedia): File {
        // Content URIs are resolved through the "_data" column of the first row. A null cursor, no
        // rows or a null value all give File(""). Any other path is used as is.
        return if (media.availablePath.startsWith("content")) {
            val uri = Uri.parse(media.availablePath)
            val file = AppHolder.application.contentResolver.query(uri, arrayOf("_data"), null, null, null).use {
                it?.takeIf { c -> c.moveToFirst() }?.getString(0)
            }.orEmpty()

            File(file)
        } else {
            File(media.availablePath)
        }
    }

}
