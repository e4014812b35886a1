// Several members below work on kotlinx.coroutines and stdlib internals.
@file:Suppress(
    "INVISIBLE_MEMBER",
    "INVISIBLE_REFERENCE",
    "EXPOSED_PROPERTY_TYPE",
    "EXPOSED_PARAMETER_TYPE",
    "EXPOSED_FUNCTION_RETURN_TYPE"
)

package app.util2

import com.frame.plank.router.fengshen.IFengShenService
import config.ConfigStore
import activity.ActivityCheckHelper
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import androidx.room.p_2
import app.router.RouteRequest
import app.util.AppChannel
import com.dorvilin.base.frame.fragment.FragmentFrame
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.plank.R
import com.frame.plank.bean.ServerEnvironment
import com.frame.plank.databinding.PlankDialogBottomActionBinding
import com.frame.plank.http.PlankApi
import com.frame.plank.http.env.ApiEnvironment
import com.dorvilin.base.update.entity.VersionEntity
import com.frame.plank.router.book.IBookService
import com.frame.plank.router.book.IMeshBookService
import com.frame.plank.router.book.ITransferBookService
import com.frame.plank.router.book.IWebBookService
import com.frame.plank.router.book.IWebFilmService
import com.frame.plank.router.mine.IReadTime
import com.frame.plank.router.mine.IUserCenterService
import com.frame.plank.widget.dialog.BottomActionBindLambda
import com.frame.plank.widget.dialog.BottomActionCloseLambda
import com.frame.plank.widget.dialog.BottomActionConfigLambda
import com.frame.plank.widget.dialog.BottomActionDialog
import com.frame.plank.widget.dialog.BottomActionDismissLambda
import com.frame.plank.widget.dialog.BottomActionRebindLambda
import com.frame.plank.widget.ui.ActivityCommon
import com.frame.tts.baidu2.VoiceSpeakerCache
import com.frame.tts.engine.VoiceSpeaker
import com.google.android.gms.internal.measurement.ka_2
import measurement.FlagRegistry
import measurement.Messaging
import state.SharedState
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.StringWriter
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.nio.charset.Charset
import java.util.Arrays
import java.util.Collections
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.Empty
import kotlinx.coroutines.IncompleteStateBox
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.internal.resumeCancellableWith

object AppServices : ApiEnvironment, Messaging {

    @JvmField
    var sharedState: SharedState? = null

    /**
     * Symbol instances are markers that are told apart by identity, so each field is a distinct
     * sentinel and its name string only shows up when it is printed.
     */
    @JvmField
    val COMPLETING_ALREADY = Symbol("COMPLETING_ALREADY")

    @JvmField
    val COMPLETING_WAITING_CHILDREN = Symbol("COMPLETING_WAITING_CHILDREN")

    @JvmField
    val COMPLETING_RETRY = Symbol("COMPLETING_RETRY")

    @JvmField
    val TOO_LATE_TO_CANCEL = Symbol("TOO_LATE_TO_CANCEL")

    @JvmField
    val SEALED = Symbol("SEALED")

    /**
     * Made on first use: kotlinx.coroutines' Empty is package-private on the JVM, so building it
     * when this object loads fails.
     */
    val EMPTY_INACTIVE: Any by lazy<Any> { Empty(false) }

    /**
     * This is the active counterpart of EMPTY_INACTIVE and is lazy for the same reason. The two
     * delegates are separate, so each one is built only the first time it is read.
     */
    val EMPTY_ACTIVE: Any by lazy<Any> { Empty(true) }

    @JvmField
    val UNDEFINED = Symbol("UNDEFINED")

    @JvmField
    val REUSABLE_CLAIMED = Symbol("REUSABLE_CLAIMED")

    /**
     * This is fixed to Online, so whoever reads ApiEnvironment from this object always gets the
     * production environment.
     */
    override fun environmentType(): ServerEnvironment {
        return ServerEnvironment.Online
    }

    override fun baseUrl(): String {
        return "https://api.example/"
    }

    /**
     * This needs ActivityCheckHelper to have a current activity at call time to load the format
     * resource. The resource's placeholder is then filled with the channel from
     * AppChannel.getChannel().
     */
    override fun versionName(): String {
        return String.format(
            ActivityCheckHelper.instance.currentActivity.getString(R.string.plank_version_name_format),
            AppChannel.getChannel()
        )
    }

    override fun name(): String {
        return "RELEASE_ENVIRONMENT"
    }

    override fun zza(): Any? {
        val registeredFlags: List<*> = FlagRegistry.flags
        return ka_2.b.zza().r()
    }

    /**
     * This suspends until PlankApi.checkUpdate returns, and passes its nullable VersionEntity
     * through unchanged.
     */
    override suspend fun checkUpdate(): VersionEntity? {
        return PlankApi.checkUpdate()
    }

    /**
     * Every service getter below follows the same steps. It builds a RouteRequest for a fixed
     * path, navigates with null arguments, casts the result to the interface (a ClassCastException
     * if the route yields another type), and calls prepare() before returning. Each call repeats
     * both the navigation and prepare().
     */
    @JvmStatic
    fun getWebBookService(): IWebBookService {
        val request = RouteRequest("/book/WebBookService")
        val service: IWebBookService = request.navigate(null, null) as IWebBookService
        service.prepare()
        return service
    }

    @JvmStatic
    fun getBookService(): IBookService {
        val request = RouteRequest("/book/BookService")
        val service: IBookService = request.navigate(null, null) as IBookService
        service.prepare()
        return service
    }

    @JvmStatic
    fun getMeshBookService(): IMeshBookService {
        val request = RouteRequest("/book/MeshBookService")
        val service: IMeshBookService = request.navigate(null, null) as IMeshBookService
        service.prepare()
        return service
    }

    @JvmStatic
    fun getTransferBookService(): ITransferBookService {
        val request = RouteRequest("/book/TransferBookService")
        val service: ITransferBookService = request.navigate(null, null) as ITransferBookService
        service.prepare()
        return service
    }

    @JvmStatic
    fun getWebFilmService(): IWebFilmService {
        val request = RouteRequest("/book/WebFilmService")
        val service: IWebFilmService = request.navigate(null, null) as IWebFilmService
        service.prepare()
        return service
    }

    @JvmStatic
    fun getReadTimeService(): IReadTime {
        val request = RouteRequest("/mine/ReadTimeService")
        val service: IReadTime = request.navigate(null, null) as IReadTime
        service.prepare()
        return service
    }

    /**
     * The fengshen route uses a snake_case path, unlike the CamelCase service paths above. The
     * lookup string has to match it exactly.
     */
    @JvmStatic
    fun getFengShenService(): IFengShenService {
        val request = RouteRequest("/fengshen/fengshen_service")
        val service: IFengShenService = request.navigate(null, null) as IFengShenService
        service.prepare()
        return service
    }

    /** The app's remote config (ad slots, text ads) that home refreshes at start. */
    @JvmStatic
    fun configStore(): ConfigStore = ConfigStore

    /**
     * This resolves and prepares the user-center service in the same way as the book and
     * reading-time getters.
     */
    @JvmStatic
    fun getUserCenterService(): IUserCenterService {
        val request = RouteRequest("/mine/UserCenterService")
        val service: IUserCenterService = request.navigate(null, null) as IUserCenterService
        service.prepare()
        return service
    }

    /**
     * Every p_2.b call in this object passes the same shell path "/plank/bind_fragment". The
     * target page path goes under the key name "KEY_FRAGMENT", and Int.MIN_VALUE goes with
     * "KEY_EXTRA". Only the target path changes between these route builders, and callers can add
     * more extras on the returned RouteRequest.
     */
    @JvmStatic
    fun buildInviteRoute(): RouteRequest {
        return p_2.b("/plank/bind_fragment", "KEY_FRAGMENT", "/mine/FragmentInvite", Int.MIN_VALUE, "KEY_EXTRA")
    }

    /**
     * This scans the cached voice list in a straight line using equals(). It returns true on the
     * first match and false for an empty list.
     */
    @JvmStatic
    fun isSpeakerCached(speaker: VoiceSpeaker): Boolean {
        val found = VoiceSpeakerCache.getVoiceList().firstOrNull { it == speaker }
        return found != null
    }

    /**
     * A null sequence and a zero-length one both count as empty. A string of spaces is not empty
     * here.
     */
    @JvmStatic
    fun isNullOrEmpty(sequence: CharSequence?): Boolean {
        return sequence == null || sequence.length == 0
    }

    /**
     * The returned list is immutable and holds exactly one element, which may be null.
     */
    @JvmStatic
    fun singletonListOf(element: Any?): List<Any?> {
        return Collections.singletonList(element)
    }

    /**
     * With no arguments this returns the shared empty list. Otherwise asList gives a fixed-size
     * list backed by the vararg array, so set() works but add() throws.
     */
    @JvmStatic
    fun listOfElements(vararg elements: Any?): List<Any?> {
        return if (elements.size > 0) elements.asList() else emptyList()
    }

    @JvmStatic
    fun buildLocalBookRoute(): RouteRequest {
        return p_2.b("/plank/bind_fragment", "KEY_FRAGMENT", "/book/FragmentLocalBook", Int.MIN_VALUE, "KEY_EXTRA")
    }

    /** The task page's opener (the ticket page's "do a task" button). */
    @JvmStatic
    fun taskService(): TaskService = TaskService

    @JvmStatic
    fun buildMissionRoute(): RouteRequest {
        return p_2.b("/plank/bind_fragment", "KEY_FRAGMENT", "/mine/FragmentMission", Int.MIN_VALUE, "KEY_EXTRA")
    }

    /**
     * Unlike listOfElements, this always returns a new growable ArrayList. The ArrayList
     * constructor copies the elements, so later changes to the array do not reach the list.
     */
    @JvmStatic
    fun arrayListOfElements(vararg elements: Any?): ArrayList<Any?> {
        return if (elements.size == 0) ArrayList() else ArrayList(elements.asList())
    }

    /**
     * Sizes 0 and 1 are swapped for the compact immutable forms. Any larger list comes back as the
     * same instance, not a copy. For example, [x] becomes singletonListOf(x), and [x, y] is
     * returned as is.
     */
    @JvmStatic
    fun optimizeReadOnlyList(list: List<Any?>): List<Any?> {
        return when (list.size) {
            0 -> emptyList()
            1 -> singletonListOf(list[0])
            else -> list
        }
    }

    @JvmStatic
    fun buildPageStyleManagerRoute(): RouteRequest {
        return p_2.b(
            "/plank/bind_fragment", "KEY_FRAGMENT", "/book/FragmentPageStyleManager", Int.MIN_VALUE,
            "KEY_EXTRA"
        )
    }

    /** The change-source page of a book, opened inside the common bind activity. */
    @JvmStatic
    fun buildChangeSourceRoute(name: String?, author: String?, bookSourceMainId: String?): RouteRequest {
        val request = p_2.b(
            "/plank/bind_fragment", "KEY_FRAGMENT", "/fengshen/fragment_change_book_source", Int.MIN_VALUE,
            "KEY_EXTRA"
        )
        request.putString("name", name)
        request.putString("author", author)
        request.putString("bookSourceMainId", bookSourceMainId)
        return request
    }

    @JvmStatic
    fun buildPreviewShareBookRoute(
        userName: String?,
        userAvatar: String?,
        bookName: String?,
        bookAuthor: String?,
        bookCover: String?,
        bookIntro: String?
    ): RouteRequest {
        // All six sharing details are added as string extras named after their parameters. The
        // receiving page reads them by those exact names.
        val request = p_2.b(
            "/plank/bind_fragment", "KEY_FRAGMENT", "/book/FragmentPreviewShareBook", Int.MIN_VALUE,
            "KEY_EXTRA"
        )
        request.putString("userName", userName)
        request.putString("userAvatar", userAvatar)
        request.putString("bookName", bookName)
        request.putString("bookAuthor", bookAuthor)
        request.putString("bookCover", bookCover)
        request.putString("bookIntro", bookIntro)
        return request
    }

    /**
     * This reads exactly file.length() bytes first, then probes for one more byte. If the file
     * shrank during the read, the loop stops at end of stream and the array is cut down to the
     * bytes actually read. If the file grew, the extra tail is gathered and appended. The use
     * block closes the stream on every path, including the thrown errors.
     */
    @JvmStatic
    fun readBytes(file: File): ByteArray {
        FileInputStream(file).use { stream ->
            val length = file.length()
            // A byte array can hold at most Int.MAX_VALUE entries, so longer files are rejected
            // before any allocation.
            if (length > 2147483647L) {
                throw OutOfMemoryError("File $file is too big ($length bytes) to fit in memory.")
            }
            val size = length.toInt()
            var bytes = ByteArray(size)
            var remaining = size
            var offset = 0
            while (remaining > 0) {
                // read() may return fewer bytes than asked for, so offset and remaining move by
                // the actual count until the array is full or -1 signals the end.
                val read = stream.read(bytes, offset, remaining)
                if (read < 0) {
                    break
                }
                remaining -= read
                offset += read
            }
            // For example, if the length was 100 when checked but only 60 bytes arrived, the
            // result is the first 60 bytes.
            if (remaining > 0) {
                bytes = bytes.copyOf(offset)
            } else {
                val extraByte = stream.read()
                if (extraByte != -1) {
                    // The file grew while it was being read; collect the rest.
                    val extra = ByteArrayOutputStream()
                    extra.write(extraByte)
                    stream.copyTo(extra)
                    // Adding the sizes in Int wraps around to a negative value past Int.MAX_VALUE.
                    // A negative total is how the check catches the overflow.
                    val resultSize = extra.size() + size
                    if (resultSize < 0) {
                        throw OutOfMemoryError("File $file is too big to fit in memory.")
                    }
                    val extraBytes = extra.toByteArray()
                    // copyOf keeps the first size bytes and zero-fills the rest. The extra bytes
                    // are then copied in starting at index size. For example, 100 original bytes
                    // plus 5 extra gives a 105-byte result.
                    bytes = bytes.copyOf(resultSize)
                    extraBytes.copyInto(bytes, size, 0, extra.size())
                }
            }
            return bytes
        }
    }

    @JvmStatic
    fun buildReadHistoryRoute(): RouteRequest {
        return p_2.b("/plank/bind_fragment", "KEY_FRAGMENT", "/book/FragmentReadHistory", Int.MIN_VALUE, "KEY_EXTRA")
    }

    /**
     * The reader decodes with the given charset in 8192-char chunks. A StringWriter collects the
     * chunks until read returns -1. Closing the reader through use also closes the file stream.
     */
    @JvmStatic
    fun readText(file: File, charset: Charset): String {
        InputStreamReader(FileInputStream(file), charset).use { reader ->
            val writer = StringWriter()
            val buffer = CharArray(8192)
            var read = reader.read(buffer)
            while (read >= 0) {
                writer.write(buffer, 0, read)
                read = reader.read(buffer)
            }
            return writer.toString()
        }
    }

    /**
     * This is a UTF-8 shortcut for the overload above.
     */
    @JvmStatic
    fun readText(file: File): String {
        return readText(file, Charsets.UTF_8)
    }

    /**
     * A CompletedExceptionally state becomes a failed Result that carries its cause. Any other
     * state, null included, becomes a successful Result that holds the state itself.
     */
    @JvmStatic
    fun stateToResult(state: Any?): Result<Any?> {
        return if (state is CompletedExceptionally) Result.failure(state.cause) else Result.success(state)
    }

    @JvmStatic
    @OptIn(InternalCoroutinesApi::class)
    fun resumeCancellable(
        continuation: Continuation<Any?>,
        result: Result<Any?>,
        onCancellation: ((Throwable) -> Unit)?
    ) {
        // This hands the Result to kotlinx.coroutines' cancellable resume. If the continuation is
        // cancelled, onCancellation, when given, receives the cause.
        continuation.resumeCancellableWith(result, onCancellation)
    }

    @JvmStatic
    fun buildSelectPhoneCodeRoute(): RouteRequest {
        return p_2.b(
            "/plank/bind_fragment", "KEY_FRAGMENT", "/mine/FragmentSelectPhoneCode", Int.MIN_VALUE,
            "KEY_EXTRA"
        )
    }

    /**
     * The caller's block configures options before the dialog exists. The bind and dismiss
     * callbacks capture options. options.dialog is only set after showInFragment, so anything the
     * block does cannot see the dialog yet.
     */
    @JvmStatic
    fun showBottomActionDialog(fragment: FragmentFrame, block: BottomActionDialog.() -> Unit) {
        val options = BottomActionDialog()
        options.block()
        val dialog = NiceDialogFragment<PlankDialogBottomActionBinding>()
        dialog.setStyle(1, R.style.plank_xb_app_dialog)
        dialog.bindingClass = PlankDialogBottomActionBinding::class.java
        dialog.bindingClassName = PlankDialogBottomActionBinding::class.java.name
        dialog.bindingCallback = BottomActionBindLambda(options)
        dialog.setDismissCallback { BottomActionDismissLambda(options).invoke(dialog) }
        dialog.showInFragment(fragment)
        options.dialog = dialog
    }

    /**
     * The activity variant skips setStyle and instead passes options through
     * configure(BottomActionConfigLambda). It also uses the Rebind and Close lambdas where the
     * fragment variant uses Bind and Dismiss, and shows with showInActivity.
     */
    @JvmStatic
    fun showBottomActionDialog(activity: ActivityCommon, block: BottomActionDialog.() -> Unit) {
        val options = BottomActionDialog()
        options.block()
        val dialog = NiceDialogFragment<PlankDialogBottomActionBinding>()
        dialog.bindingClass = PlankDialogBottomActionBinding::class.java
        dialog.bindingClassName = PlankDialogBottomActionBinding::class.java.name
        dialog.bindingCallback = BottomActionRebindLambda(options)
        dialog.configure(BottomActionConfigLambda(options))
        dialog.setDismissCallback { BottomActionCloseLambda(options).invoke(dialog) }
        dialog.showInActivity(activity)
        options.dialog = dialog
    }

    /**
     * This splits the raw encoded query on '&' and then on the first '=' in each piece. Names and
     * values are decoded with Uri.decode. A piece without '=' maps to "", and a piece with an
     * empty name is skipped. For example, "a=1&b&=x&c=%20" gives {a=1, b=, c= } (with a single
     * space as c's value). A name that repeats keeps its last value but its first position. The
     * result is read-only.
     */
    @JvmStatic
    fun parseQuery(uri: Uri): Map<String, String> {
        val encodedQuery = uri.encodedQuery ?: return Collections.emptyMap()
        val map = LinkedHashMap<String, String>()
        var start = 0
        do {
            var end = encodedQuery.indexOf('&', start)
            if (end == -1) {
                end = encodedQuery.length
            }
            var separator = encodedQuery.indexOf('=', start)
            // An '=' found beyond the current '&' belongs to a later pair, so this pair is treated
            // as having no value.
            if (separator > end || separator == -1) {
                separator = end
            }
            val name = encodedQuery.substring(start, separator)
            if (!TextUtils.isEmpty(name)) {
                val value = if (separator == end) "" else encodedQuery.substring(separator + 1, end)
                map[Uri.decode(name)] = Uri.decode(value)
            }
            // Moving past the '&' ends the loop on a trailing '&'. An empty query still runs the
            // body once, where the empty name is skipped, and the result is an empty map.
            start = end + 1
        } while (start < encodedQuery.length)
        return Collections.unmodifiableMap(map)
    }

    @JvmStatic
    fun throwCountOverflow() {
        throw ArithmeticException("Count overflow has happened.")
    }

    @JvmStatic
    fun throwIndexOverflow() {
        throw ArithmeticException("Index overflow has happened.")
    }

    /**
     * Result.Failure is internal to the standard library, which the file-level suppressions allow.
     * Any other value, including a plain successful value, passes through without effect.
     */
    @JvmStatic
    fun throwOnFailure(value: Any?) {
        if (value is Result.Failure) {
            throw value.exception
        }
    }

    @JvmStatic
    fun buildToSignRoute(): RouteRequest {
        return p_2.b("/plank/bind_fragment", "KEY_FRAGMENT", "/mine/FragmentToSign", Int.MIN_VALUE, "KEY_EXTRA")
    }

    /**
     * This unwraps an IncompleteStateBox to the state it holds. Any other value is returned as it
     * is.
     */
    @JvmStatic
    fun unboxState(state: Any?): Any? {
        return (state as? IncompleteStateBox)?.state ?: state
    }

    @JvmStatic
    fun buildVipCenterRoute(): RouteRequest {
        return p_2.b("/plank/bind_fragment", "KEY_FRAGMENT", "/mine/FragmentVipCenter", Int.MIN_VALUE, "KEY_EXTRA")
    }

    /**
     * The file is created or truncated before writing, and the stream is closed even if the write
     * throws.
     */
    @JvmStatic
    fun writeBytes(file: File, array: ByteArray) {
        FileOutputStream(file).use { stream ->
            stream.write(array)
        }
    }

    /**
     * This is true only when the state string is Environment's mounted or mounted read-only value
     * and a storage directory is reported. Shared, removed or unmounted states all give false.
     */
    @JvmStatic
    fun isExternalStorageAvailable(): Boolean {
        val externalStorageState = Environment.getExternalStorageState()
        return externalStorageState != null && externalStorageState.length > 0 &&
            (externalStorageState == "mounted" || externalStorageState == "mounted_ro") &&
            Environment.getExternalStorageDirectory() != null
    }

    /**
     * The text is written as UTF-8 without a byte-order mark, and it replaces any existing
     * content.
     */
    @JvmStatic
    fun writeText(file: File, text: String) {
        val bytes = text.toByteArray(Charsets.UTF_8)
        writeBytes(file, bytes)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun appendText(file: File, text: String) {
        // The FileOutputStream is opened in append mode, so the bytes go after any existing
        // content, and a missing file is created.
        val bytes = text.toByteArray(Charsets.UTF_8)
        FileOutputStream(file, true).use { stream ->
            stream.write(bytes)
        }
    }

    @JvmStatic
    fun newArrayList(vararg elements: Any?): ArrayList<Any?> {
        return if (elements.size == 0) ArrayList() else ArrayList(elements.asList())
    }

    @JvmStatic
    fun buildBindPhoneRoute(): RouteRequest {
        return p_2.b("/plank/bind_fragment", "KEY_FRAGMENT", "/mine/FragmentBindPhone", Int.MIN_VALUE, "KEY_EXTRA")
    }

    /**
     * This differs from the bind-fragment routes: it targets "/book/BookSearch" directly and only
     * puts Int.MIN_VALUE under "KEY_EXTRA".
     */
    @JvmStatic
    fun buildBookSearchRoute(): RouteRequest {
        val request = RouteRequest("/book/BookSearch")
        request.putInt(Int.MIN_VALUE, "KEY_EXTRA")
        return request
    }

    @JvmStatic
    fun buildMeshStoreGroupDetailRoute(groupName: String?, groupId: String?): RouteRequest {
        // The group name and id are attached as "groupName" and "groupId" string extras.
        val request = p_2.b(
            "/plank/bind_fragment", "KEY_FRAGMENT", "/book/FragmentMeshStoreGroupDetail", Int.MIN_VALUE,
            "KEY_EXTRA"
        )
        request.putString("groupName", groupName)
        request.putString("groupId", groupId)
        return request
    }

    /**
     * This only formats the text and does not throw. For example, from 5 and until 5 gives "Random
     * range is empty: [5, 5)."
     */
    @JvmStatic
    fun randomRangeEmptyMessage(from: Number, until: Number): String {
        return "Random range is empty: [$from, $until)."
    }

    /**
     * Null entries are skipped. Only an IOException from close() is swallowed. Any other exception
     * propagates and leaves the later closeables unclosed.
     */
    @JvmStatic
    fun closeQuietly(vararg closeables: Closeable?) {
        for (closeable in closeables) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: IOException) {
                    // Closing errors are ignored.
                }
            }
        }
    }

    /**
     * The capacity guess is about five chars per element plus the brackets. Capping the length at
     * 429496729 keeps 429496729 * 5 + 2 = 2147483647, so the multiplication cannot overflow Int.
     */
    @JvmStatic
    fun deepToString(array: Array<*>): String {
        val length = array.size
        val capacity = if (length > 429496729) 429496729 else length
        val builder = StringBuilder(capacity * 5 + 2)
        appendDeepContents(array, builder, ArrayList())
        return builder.toString()
    }

    @JvmStatic
    @OptIn(ExperimentalUnsignedTypes::class)
    fun appendDeepContents(array: Array<*>, builder: StringBuilder, visited: ArrayList<Array<*>>) {
        // Guards against arrays that contain themselves.
        if (visited.contains(array)) {
            builder.append("[...]")
            return
        }
        visited.add(array)
        builder.append('[')
        for (i in array.indices) {
            if (i != 0) {
                builder.append(", ")
            }
            val element = array[i]
            when (element) {
                // Primitive arrays use Arrays.toString. Unsigned arrays are joined into the same
                // "[1, 2]" form, because their own toString would not list the elements. Other
                // objects use their toString.
                null -> builder.append("null")
                is Array<*> -> appendDeepContents(element, builder, visited)
                is ByteArray -> builder.append(Arrays.toString(element))
                is ShortArray -> builder.append(Arrays.toString(element))
                is IntArray -> builder.append(Arrays.toString(element))
                is LongArray -> builder.append(Arrays.toString(element))
                is FloatArray -> builder.append(Arrays.toString(element))
                is DoubleArray -> builder.append(Arrays.toString(element))
                is CharArray -> builder.append(Arrays.toString(element))
                is BooleanArray -> builder.append(Arrays.toString(element))
                is UByteArray -> builder.append(element.joinToString(", ", "[", "]"))
                is UShortArray -> builder.append(element.joinToString(", ", "[", "]"))
                is UIntArray -> builder.append(element.joinToString(", ", "[", "]"))
                is ULongArray -> builder.append(element.joinToString(", ", "[", "]"))
                else -> builder.append(element.toString())
            }
        }
        builder.append(']')
        // The array added on entry is always the last entry here, so lastIndex is never -1 at this
        // point.
        visited.removeAt(lastIndex(visited))
    }

    /**
     * toIndex equal to size is allowed, because it is an exclusive end. Only values beyond size
     * throw.
     */
    @JvmStatic
    fun checkToIndex(toIndex: Int, size: Int) {
        if (toIndex > size) {
            throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
        }
    }

    @JvmStatic
    fun createFailure(exception: Throwable): Result.Failure {
        return Result.Failure(exception)
    }

    /**
     * URLDecoder turns '+' into a space, which Uri.decode in parseQuery does not do. The checked
     * UnsupportedEncodingException is rethrown as an unchecked RuntimeException.
     */
    @JvmStatic
    fun decodeUrl(s: String?): String {
        try {
            return URLDecoder.decode(s, "utf-8")
        } catch (e: UnsupportedEncodingException) {
            throw RuntimeException("Error decoding url", e)
        }
    }

    /** Distance from (x, y) to the farthest corner of the rectangle (0, 0, width, height). */
    @JvmStatic
    fun distanceToFarthestCorner(x: Float, y: Float, width: Float, height: Float): Float {
        // All four corner distances are computed with hypot, and the largest is kept. For example,
        // with x = 10, y = 10, width 100 and height 50, the distances are 14.14, 90.55, 98.49 and
        // 41.23, so the result is 98.49.
        val left = (0.0f - x).toDouble()
        val top = (0.0f - y).toDouble()
        var farthest = Math.hypot(left, top).toFloat()
        val right = (width - x).toDouble()
        val topRight = Math.hypot(right, top).toFloat()
        val bottom = (height - y).toDouble()
        val bottomRight = Math.hypot(right, bottom).toFloat()
        val bottomLeft = Math.hypot(left, bottom).toFloat()
        // The top-left distance is kept only if it strictly beats all three others. Otherwise the
        // largest of the remaining three is chosen.
        if (!(farthest > topRight) || !(farthest > bottomRight) || !(farthest > bottomLeft)) {
            if (topRight > bottomRight && topRight > bottomLeft) {
                farthest = topRight
            } else if (bottomRight > bottomLeft) {
                farthest = bottomRight
            } else {
                farthest = bottomLeft
            }
        }
        return farthest
    }

    /**
     * The page that takes a text (a URL, a source's JSON): shows title and hint over the given
     * content and hands back what was typed as "content".
     */
    @JvmStatic
    fun buildInputRequest(title: String?, hint: String?, content: String?): RouteRequest {
        return p_2.b("/plank/bind_fragment", "KEY_FRAGMENT", "/fengshen/fragment_edit_source_content", Int.MIN_VALUE, "KEY_EXTRA")
            .withString("title", title).withString("hint", hint).withString("content", content)
    }

    /** The book source manager, where sources are added (the book city's empty page leads there). */
    @JvmStatic
    fun buildSourceManagerRoute(): RouteRequest {
        return p_2.b("/plank/bind_fragment", "KEY_FRAGMENT", "/fengshen/fragment_source_manager", Int.MIN_VALUE, "KEY_EXTRA")
    }

    /**
     * The film detail page opens in the same bind shell, with no extras beyond those the shell
     * call adds.
     */
    @JvmStatic
    fun buildFilmDetailRoute(): RouteRequest {
        return p_2.b("/plank/bind_fragment", "KEY_FRAGMENT", "/book/FragmentFilmDetail", Int.MIN_VALUE, "KEY_EXTRA")
    }

    /**
     * Each frame becomes one line: four spaces, "at ", the frame's toString and a newline. An
     * empty array gives "".
     */
    @JvmStatic
    fun formatStackTrace(elements: Array<StackTraceElement>): String {
        val builder = StringBuilder()
        for (element in elements) {
            builder.append("    at ")
            builder.append(element.toString())
            builder.append("\n")
        }
        return builder.toString()
    }

    /**
     * This returns -1 for an empty list.
     */
    @JvmStatic
    fun lastIndex(list: List<*>): Int {
        return list.size - 1
    }

}
