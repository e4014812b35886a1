package com.frame.book.reader.setting

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.frame.fengshen.fragment.source.application.FragmentSourceApplicationHot
import com.frame.fengshen.fragment.source.application.ImportAllSourceCoroutine

/**
 * The branches of [DialogChoiceListener] for screens not in the build yet (each
 * named in its branch). They go back into DialogChoiceListener's `when` once those screens build, and this piece is
 * deleted then.
 */
internal fun DialogChoiceListener.onChangedHeldOut(value: Any?) {
        when (type) {
            else -> {
                with(fragment as FragmentSourceApplicationHot) {
                    // Launched in the fragment's lifecycle scope, so the import stops when the
                    // fragment is destroyed.
                    lifecycleScope.launch(block = ImportAllSourceCoroutine(this, null))
                }
            }
        }
}
