/*
 * Supports a book source check: one companion helper shows a non-cancellable alert with a single
 * confirm button, and the other builds the explore URL that the check requests first. Each
 * instance carries the fragment whose activity hosts the dialogs, the source under test and an
 * optional callback that runs after a full pass.
 */
package com.frame.fengshen.fragment.source.list

import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import com.android.billingclient.api.i0_2
import com.base.durian.soon.R
import com.frame.plank.widget.ui.FragmentCommon
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.MiExploreKind
import com.brivotor.frame.data.entities.miExploreKinds

/**
 * 检测
 */
class CheckBookSource(
    fragment: FragmentBaseSourceList,
    val bookSource: BookSource
) {

    /**
     * Stored as FragmentCommon so the companion helpers can reach getCommonActivity to host
     * dialogs.
     */
    val fragment: FragmentCommon = fragment

    /**
     * Invoked by the checking coroutine only when every check stage succeeds; when null, nothing
     * runs.
     */
    var onComplete: (() -> Unit)? = null

    companion object {
        fun showErrorDialog(
            checker: CheckBookSource,
            conText: String
        ) {
            val commonActivity = checker.fragment.getCommonActivity()
            val posName = i0_2.d("确定")
            val confirmListener = ListDismissClickListener()
            val builder = AlertDialog.Builder(commonActivity)
                .setTitle(
                    when {
                        // TextUtils.isEmpty(null) is true, so the title resolves to the base_tip
                        // string.
                        TextUtils.isEmpty(null) -> commonActivity.getString(R.string.base_tip)
                        else -> null
                    }
                )
                .setMessage(
                    when {
                        TextUtils.isEmpty(conText) -> ""
                        else -> conText
                    }
                )
            // The confirm button is added only when the label returned by i0_2.d is non-empty.
            if (!TextUtils.isEmpty(posName)) {
                builder.setPositiveButton(posName, confirmListener)
            }
            if (!TextUtils.isEmpty(null)) {
                builder.setNegativeButton(null, null)
            }
            builder.setCancelable(false)
            builder.create().show()
        }

        fun buildExploreUrl(checker: CheckBookSource, source: BookSource): String {
            val buildExplore: String
            val xx = source.miExploreKinds
            // The branch depends on the first kind of the first group; first() throws
            // NoSuchElementException if miExploreKinds or its first group is empty.
            if (xx.first().first() is MiExploreKind) {
                buildExplore = buildString {
                    xx.forEach { outKinds ->
                        outKinds.forEach {
                            it as MiExploreKind
                            if (it.url.isNotEmpty()) {
                                // Each kind with a URL contributes its join sign plus that URL,
                                // e.g. kinds ("?", "a=1") and ("&", "b=2") give "?a=1&b=2"; kinds
                                // with empty URLs are skipped.
                                append(it.jointSign).append(it.url)
                            }
                        }
                    }
                    // The paging suffix comes from the checker's own source rule, not from the
                    // source argument, and is appended only when needJoint is set.
                    checker.bookSource.miRule?.run {
                        if (needJoint) {
                            append(pageJointSign).append(page)
                        }
                    }
                }
            } else {
                // Otherwise only the first kind's URL is used, falling back to an empty string.
                buildExplore = xx.first().firstOrNull()?.url ?: ""
            }
            return buildExplore
        }

    }

}
