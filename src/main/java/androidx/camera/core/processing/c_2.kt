/*
 * Holds two objects for two callbacks, a future resolver and a route-result listener, and each
 * callback casts [first] and [second] to its own types.
 */
package androidx.camera.core.processing

import androidx.concurrent.futures.CallbackToFutureAdapter
import app.router.ResultListener
import app.router.RouteResult
import com.frame.book.databinding.BookDialogBookSettingBinding
import com.frame.book.reader.dialog.BookSettingDialogHelper
import com.frame.book.reader.font.FontData

class c_2(val first: Any, val second: Any) : CallbackToFutureAdapter.Resolver<Void?>,
    ResultListener {

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void?>): Any? {
        // Passes both objects and the completer on unchanged and returns whatever
        // DefaultSurfaceProcessor.b returns.
        return DefaultSurfaceProcessor.b(first as DefaultSurfaceProcessor, second as ShaderProvider, completer)
    }

    override fun onResult(result: RouteResult) {
        val helper = first as BookSettingDialogHelper
        val binding = second as BookDialogBookSettingBinding
        // Only a result that carries a non-null font changes anything: the reader's page loader
        // gets the font, and the system-font button shows its display name.
        if (result.hasAllExtras("font")) {
            val font = result.data.getParcelableExtra<FontData>("font")
            if (font != null) {
                helper.reader.pageLoader().setPageFont(font)
                binding.rbSystemFont.text = font.showName()
            }
        }
    }

}
