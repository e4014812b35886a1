/*
 * Collects Long values. On each emission it asks the user-center service to check the user's
 * condition for the fragment and passes an OpenSendRecommendAction. The value itself is never
 * read.
 */
package com.book.find.page.recommend

import com.frame.plank.router.mine.IUserCenterService
import kotlinx.coroutines.flow.FlowCollector
import app.util2.AppServices

internal class UserConditionCollector(private val recommend: FragmentRecommend) :
    FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        val service: IUserCenterService = AppServices.getUserCenterService()
        service.checkUserCondition(
            recommend,
            OpenSendRecommendAction(
                recommend
            )
        )
    }
}
