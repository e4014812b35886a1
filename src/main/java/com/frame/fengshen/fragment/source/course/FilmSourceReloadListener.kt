/*
 * Restarts the fragment's server each time the load status view fires a reload, delegating
 * entirely to startServer on the held fragment.
 */
package com.frame.fengshen.fragment.source.course

import android.view.View
import com.kingja.loadsir.callback.Callback
import java.io.Serializable

/**
 * 重新加载时调用 [FragmentFilmSourceTest.startServer]。
 */
internal class FilmSourceReloadListener(
    private val test: FragmentFilmSourceTest
) : Callback.OnReloadListener, Serializable {
    override fun onReload(v: View) {
        test.startServer()
    }
}
