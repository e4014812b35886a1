package com.book.find.page.forum

import com.frame.fengshen.fragment.source.FragmentSourceManager
import com.frame.fengshen.fragment.source.NetworkImportResultHandler
import com.frame.fengshen.fragment.source.SourceViewModel
import app.router.ResultListener
import app.router.RouteResult
import com.dorvilin.ui.adapter.multi.OnItemClickListener
import com.frame.book.page.webstore.WebFilmStoreProvider
import com.frame.plank.bean.ServerWebFilmBean
/* Roles that wait: the span role for span.ViewHolderBinder (written nowhere; mine's login and register
   pages are built), and the served ExoPlayer's (its track selection factory):
import androidx.lifecycle.lifecycleScope
import com.frame.mine.page.login.FragmentLoginEmail
import com.frame.mine.page.login.ProtocolTwoLoadCoroutine
import com.frame.mine.page.register.EmailProtocolTwoSuspendLambda
import com.frame.mine.page.register.FragmentRegisterUseEmail
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.RandomTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil
import span.ContentSpan
import span.ViewHolderBinder
*/

/**
 * Shared callback for several listener interfaces; [kind] selects the
 * action taken on a span click.
 */
class ForumSwitchListener(
    val target: Any,
    val kind: Int
) :
    ResultListener, OnItemClickListener<Any?> /*, ViewHolderBinder, TrackSelectionUtil.AdaptiveTrackSelectionFactory */ {

    /* Waits for span.ViewHolderBinder and ExoPlayer's factory:
    override fun onSpanClick(
        span: ContentSpan,
        position: Int
    ) {
        // Kind 0 expects a Function0, kind 3 a FragmentLoginEmail, and every other value a
        // FragmentRegisterUseEmail, so an unknown kind still casts to the register fragment.
        when (kind) {
            0 ->
                (target as Function0<*>).invoke()
            3 -> {
                val fragment = target as FragmentLoginEmail
                // The coroutine runs in the fragment's lifecycleScope, so it is cancelled when
                // that lifecycle is destroyed.
                com.dorvilin.base.ext.launchSafely(
                    fragment.lifecycleScope,
                    null,
                    ProtocolTwoLoadCoroutine(fragment, null),
                    7
                )
            }
            else -> {
                val fragment = target as FragmentRegisterUseEmail
                com.dorvilin.base.ext.launchSafely(
                    fragment.lifecycleScope,
                    null,
                    EmailProtocolTwoSuspendLambda(fragment, null),
                    7
                )
            }
        }
    }

    override fun createAdaptiveTrackSelection(
        values: ExoTrackSelection.Definition
    ): ExoTrackSelection {
        // Ignores kind; target must be a RandomTrackSelection.Factory.
        return RandomTrackSelection.Factory.a(
            target as RandomTrackSelection.Factory,
            values
        )
    }
    */

    override fun onResult(result: RouteResult) {
        val fragment = target as FragmentSourceManager
        // Import happens only when the "content" extra is present; a null string still becomes ""
        // and is passed on.
        if (result.hasAllExtras("content")) {
            // The manager's view model, which its lists share.
            val viewModel = fragment.viewModel as SourceViewModel
            val s = result.data.getStringExtra("content") ?: ""
            viewModel.importSourceByUrl(
                s,
                NetworkImportResultHandler(fragment)
            )
        }
    }

    override fun onItemClick(
        position: Int,
        item: Any?
    ) {
        // Ignores kind; item must be a ServerWebFilmBean.
        WebFilmStoreProvider.handleItemClick(
            target as WebFilmStoreProvider,
            position,
            item as ServerWebFilmBean
        )
    }
}
