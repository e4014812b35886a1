package com.frame.fengshen.fragment.bookdetail

import app.util2.AppServices
import kotlin.jvm.functions.Function0

/**
 * The rating page opens only after the user manager's condition check accepts it.
 */
class CheckLoginThenAddToShelf(private val detail: FragmentMeshBookDetail) : Function0<Unit> {
    override fun invoke() {
        AppServices.getUserCenterService().checkUserCondition(
            context = detail,
            action = AddBookToShelfAction(detail)
        )
    }
}
