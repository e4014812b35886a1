/*
 * Handles a click on the reader's ad button by loading a stimulate ad for the reader activity. The
 * listener reports both failure and success, tagged with the TxtReader position, through the same
 * reporting call. Only success also starts RestartAdCoroutine.
 */
package com.frame.book.reader.mesh

import ads.AdData
import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.ext.mainScope
import com.dorvilin.ui.textview.RoundButton
import com.frame.admob.base.core.interfaces.AdListener
import com.frame.plank.ad.AdManager
import com.frame.plank.ad.AdPosition
import com.frame.plank.ad.AdResult
import com.google.android.play.core.appupdate.d_2

/**
 * Mesh 阅读页广告按钮点击逻辑
 */
internal class MeshReaderAdButtonListener(private val reader: ActivityMeshReader) : (RoundButton) -> Unit {
    override fun invoke(it: RoundButton) {
        val listener = object : AdListener() {
            override fun onFail(data: AdData) {
                // The base listener handles the failure first, and then the failure is reported.
                super.onFail(data)
                d_2.h(reader, AdPosition.TxtReader, AdResult.Fail, data)
            }

            override fun onSuccess(data: AdData) {
                super.onSuccess(data)
                d_2.h(reader, AdPosition.TxtReader, AdResult.Success, data)
                // Launched on the reader's lifecycleScope, so the restart coroutine is tied to the
                // activity's lifecycle rather than to the listener.
                reader.lifecycleScope.mainScope { RestartAdCoroutine() }
            }
        }
        AdManager.instance.loadStimulateAdFromCommon(
            reader,
            1,
            listener
        )
    }
}
