/*
 * A forwarding object that keeps nothing between calls. addBook returns the RouteRequest that
 * books.saveBook builds from the same four arguments. Both pay methods open the pay sheet through
 * payWithActivity; the fragment variant goes through the fragment's commonActivity.
 */
package shelf

import app.router.RouteRequest
import books.saveBook
import com.dorvilin.base.frame.activity.ActivityFrame
import com.frame.plank.pay.GatherPayConfig
import com.frame.plank.pay.PlankPayDialog
import com.frame.plank.pay.payWithActivity
import com.frame.plank.widget.ui.FragmentCommon

/**
 * The book detail's route to a book's rating page (the review header's send button): [context] is
 * the book's uuid, the key of its reviews; the page is the one books.saveBook routes to.
 * The reader's VIP dialogs start their payment here too: the app's pay sheet (payWithActivity).
 */
object BookCatalog {
    /**
     * name, author and cover reach saveBook unchanged and in this order.
     */
    fun addBook(context: String, name: String, author: String, cover: String): RouteRequest =
        saveBook(context, name, author, cover)

    /** The pay sheet over [activity], filled by [config]. */
    fun launchPurchase(activity: ActivityFrame, config: GatherPayConfig.() -> Unit): PlankPayDialog =
        payWithActivity(activity, config)

    /** The pay sheet over [fragment]'s activity, filled by [config]. */
    fun payWithFragment(fragment: FragmentCommon, config: GatherPayConfig.() -> Unit): PlankPayDialog =
        payWithActivity(fragment.commonActivity, config)
}
