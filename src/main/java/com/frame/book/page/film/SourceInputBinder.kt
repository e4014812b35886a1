package com.frame.book.page.film

import app.router.ResultListener
import app.router.RouteResult
import com.frame.fengshen.widget.SourceInputView
/* Roles whose types are written nowhere (callback.Callback, guard.Guard, the store client and key):
import callback.Callback
import guard.Guard
import runtime.StoreKey
import scheduling.StoreClient
*/

/**
 * One class serves two roles: target and payload are cast differently per entry point, so each
 * caller must pass the matching types.
 */
class SourceInputBinder(val target: Any, val payload: Any) : ResultListener /*, Callback, Guard.Section */ {
    /*
    override fun execute(): Any {
        // Used as a Guard section; target must be a StoreClient and payload a StoreKey, or the
        // cast throws.
        return (this.target as StoreClient).store.query(this.payload as StoreKey)
    }
    */
    override fun onResult(result: RouteResult) {
        val inputView = this.target as SourceInputView
        val contentCallback = this.payload as (String) -> Unit

        // Clearing wins over new content when both extras are present; with neither extra, the
        // view and callback stay untouched.
        if (result.hasAllExtras("clear_content") &&
            result.data.getBooleanExtra("clear_content", false)
        ) {
            inputView.setContent("")
            contentCallback.invoke(inputView.getContent())
        } else if (result.hasAllExtras("content")) {
            // A missing string becomes the text "null" through toString rather than an empty
            // field.
            inputView.setContent(result.data.getStringExtra("content").toString())
            contentCallback.invoke(inputView.getContent())
        }
    }
}
