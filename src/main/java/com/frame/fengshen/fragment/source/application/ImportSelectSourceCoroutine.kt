/*
 * Builds a list of source ids from the adapter's RecommendSourceBean items and filters it by the
 * selected filter tab and the user's VIP status. It then starts an import of those ids and passes
 * each event to ImportSelectSourceCollector.
 */
package com.frame.fengshen.fragment.source.application

import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.i0_2
import com.frame.fengshen.bean.RecommendSourceBean
import app.util2.AppServices

class ImportSelectSourceCoroutine(
    private val hot: FragmentSourceApplicationHot
) {
    suspend fun run() {
        val list = hot.adapter.data as List<Any>
        val idList = ArrayList<String>()
        val localList = ArrayList<RecommendSourceBean>()

        // Adapter items that are not RecommendSourceBean are dropped.
        for (value in list) {
            val obj = value as? RecommendSourceBean
            obj ?: continue
            localList.add(obj)
        }

        for (source in localList) {
            // The selected filter tab decides which sources are taken
            val selectedTab = hot.filterTabs.selectedTab
            // If there is no selected tab or its tag is null, the tag becomes the empty string and
            // takes the "" branch.
            val tag = selectedTab?.tag as String? ?: ""
            var sourceId: String? = null

            // A tag other than the four listed leaves sourceId null, so that source is skipped
            // below.
            when (tag) {
                "0" -> {
                    sourceId = source.sourceId
                }
                "1" -> {
                    val user = AppServices.getUserCenterService()
                    // The VIP check is the same for every item, so a non-VIP user on tag "1" ends
                    // up with an empty list.
                    if (!user.isVip()) {
                        continue
                    }
                    sourceId = source.sourceId
                }
                "2" -> {
                    // Tag "2" skips every source, and the import then runs with an empty id list.
                    continue
                }
                "" -> {
                    // A source is taken here only if it is isHuiYuanMianFei and the user is a VIP,
                    // or if it is isMianFei. isJingPinFuFei sources are always excluded.
                    if (source.isJingPinFuFei()) {
                        continue
                    }
                    if (source.isHuiYuanMianFei() && AppServices.getUserCenterService().isVip()) {
                        sourceId = source.sourceId
                    } else if (source.isMianFei()) {
                        sourceId = source.sourceId
                    } else {
                        continue
                    }
                }
            }

            sourceId ?: continue
            idList.add(sourceId)
        }

        val service = AppServices.getFengShenService()
        val scope = hot.lifecycleScope
        // The service is given the fragment's lifecycleScope along with the collected ids.
        val flow = service.importSelectBookSourceIds(scope, idList)
        val collector = ImportSelectSourceCollector(hot)
        flow.collect { collector.emit(it) }
    }
}
