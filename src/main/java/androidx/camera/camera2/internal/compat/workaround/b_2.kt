/*
 * Adapts one [target] object to five callback interfaces. Each callback casts [target] to the type
 * its caller created it with, so only the methods that match that type can be used, and any other
 * method throws ClassCastException. No state is kept besides [target].
 */
package androidx.camera.camera2.internal.compat.workaround

import android.database.Cursor
import android.os.Bundle
import android.view.View
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import app.database.EventDatabaseHelper
import app.router.ResultListener
import app.router.RouteResult
import app.ui.ContentSpan
import app.ui.ViewHolderBinder
import com.frame.mine.page.login.FragmentBindAccountUsePhone

/**
 * Shared callback holder; each callback casts [target] to the type it was created with.
 */
class b_2(val target: Any) : CallbackToFutureAdapter.Resolver<Void?>,
    InputConnectionCompat.OnCommitContentListener, ContentSpan, ResultListener,
    EventDatabaseHelper.Function<Cursor, Any?> {

    /**
     * Both arguments are ignored. The target must be a no-argument function, and it is run on
     * every click.
     */
    override fun onClick(binder: ViewHolderBinder, i: Int) {
        @Suppress("UNCHECKED_CAST")
        (target as () -> Unit).invoke()
    }

    // Groups the (key, value) rows of the cursor by the id in column 0
    override fun apply(input: Cursor): Any? {
        @Suppress("UNCHECKED_CAST")
        val entries = target as MutableMap<Long, MutableSet<EventDatabaseHelper.Entry>>
        // Reads from the cursor's current position to its end and adds to the target map in place.
        // For example, rows (5,a,x), (5,b,y), (7,c,z) leave id 5 with two entries and id 7 with
        // one.
        while (input.moveToNext()) {
            val id = input.getLong(0)
            var set = entries[id]
            if (set == null) {
                set = HashSet()
                entries[id] = set
            }
            set.add(EventDatabaseHelper.Entry(input.getString(1), input.getString(2)))
        }
        // Always returns null, because the useful result is the filled map.
        return null
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void?>): Any? {
        // Returns whatever WaitForRepeatingRequestStart.a returns for the target and the
        // completer.
        return WaitForRepeatingRequestStart.a(target as WaitForRepeatingRequestStart, completer)
    }

    override fun onResult(result: RouteResult) {
        val fragment = target as FragmentBindAccountUsePhone
        // Nothing changes unless the result carries a non-null code. For example, code 86 is
        // stored and shown as +86.
        if (result.hasAllExtras("code")) {
            val code = result.data.getStringExtra("code")
            if (code != null) {
                fragment.phoneCode = code
                val tvPhoneCode = fragment.binding.tvPhoneCode
                tvPhoneCode.text = "+" + fragment.phoneCode
            }
        }
    }

    override fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        return InputConnectionCompat.a(target as View, inputContentInfo, flags, opts)
    }
}
