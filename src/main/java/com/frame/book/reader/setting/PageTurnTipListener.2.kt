package com.frame.book.reader.setting

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.frame.fengshen.fragment.source.application.FragmentSourceApplicationHot
import com.frame.fengshen.fragment.source.application.ImportSelectSourceCoroutine

/**
 * The branches of [PageTurnTipListener] for screens not in the build yet (each
 * named in its branch). They go back into PageTurnTipListener's `when` once those screens build, and this piece is
 * deleted then.
 */
internal fun PageTurnTipListener.onChangedHeldOut(value: Any?) {
        when (type) {
            else -> {
                with(fragment as FragmentSourceApplicationHot) {
                    // Launched in the fragment's lifecycle scope, so the import is cancelled when
                    // the fragment is destroyed.
                    lifecycleScope.launch(block = ImportSelectSourceCoroutine(this, null))
                }
            }
        }
}
