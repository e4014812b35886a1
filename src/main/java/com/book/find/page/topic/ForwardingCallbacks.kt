package com.book.find.page.topic

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dorvilin.ui.textview.RoundButton
import com.frame.plank.R
import com.frame.plank.loadsir.ErrorConfig
import com.frame.plank.loadsir.RetryClickHandler
import com.kingja.loadsir.core.Transport
import viewext.click
import viewext.show
import app.util2.AppServices
import com.frame.fengshen.fragment.source.edit.FragmentSourceEdit
import app.router.ResultListener
import app.router.RouteResult
import com.dorvilin.ui.adapter.multi.OnItemClickListener
import com.frame.plank.bean.BookSayItemData
/* Roles whose classes are written nowhere (WorkSetup, locking.Guard):
import locking.Guard
import scheduling.WorkSetup
*/

/**
 * Shared callback; the wrapped [owner] is cast to the type that belongs to the interface being invoked.
 */
class ForwardingCallbacks(private val owner: Any) :
    Transport, ResultListener, OnItemClickListener<Any> /*, Guard.Section<Any?> */ {

    /**
     * owner must be a FragmentSourceEdit, otherwise this throws ClassCastException.
     */
    override fun onResult(result: RouteResult) {
        val fragment = owner as FragmentSourceEdit
        // Content is applied only when the result carries a "content" extra.
        if (result.hasAllExtras("content")) {
            FragmentSourceEdit.applySourceContent(
                fragment,
                AppServices.getFengShenService().convertBookSource(result.data.getStringExtra("content").toString())
            )
        }
    }

    /* Waits for WorkSetup and locking.Guard, written nowhere:
    /**
     * owner must be a WorkSetup. Every active context is scheduled with the argument 1. The return
     * value is always null.
     */
    override fun execute(): Any? {
        val setup = owner as WorkSetup
        for (context in setup.store.activeContexts()) {
            setup.scheduler.schedule(context, 1)
        }
        return null
    }
    */

    /* Find's discussion row (DiscussItemProvider): */
    /**
     * owner must be a DiscussItemProvider and data a BookSayItemData; either mismatch throws
     * ClassCastException.
     */
    override fun onItemClick(position: Int, data: Any) {
        DiscussItemProvider.handleItemClick(owner as DiscussItemProvider, position, data as BookSayItemData)
    }

    /**
     * owner must be an ErrorConfig. The text view is optional, but ivIcon must exist in the
     * layout.
     */
    override fun order(context: Context, view: View) {
        val config = owner as ErrorConfig
        val textView = view.findViewById<TextView>(R.id.tvText)
        if (textView != null) {
            // String.format runs with no arguments, so a literal '%' in the message must be
            // escaped as "%%".
            textView.text = String.format(config.msg)
        }
        view.findViewById<ImageView>(R.id.ivIcon).setImageResource(config.iconRes)
        val buttonText = config.rbText
        // The retry button appears only when there is both button text and a retry callback.
        if (buttonText.isNotEmpty() && config.rbPressed != null) {
            val button = view.findViewById<RoundButton>(R.id.rbError)
            if (button != null) {
                button.text = String.format(buttonText)
                button.click(block = RetryClickHandler(config))
                button.show()
            }
        }
    }
}
