/*
 * Shows the success icon toast, then calls e_2.a(500L), and finally finishes scoring on the score
 * fragment, in that order.
 */
package com.frame.fengshen.fragment.bookdetail

import com.blankj.utilcode.util.e_2
import kotlinx.coroutines.CoroutineScope
import utils.showIconToast

class ScoreSendSuccessCoroutine(private val score: FragmentMeshBookScore) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        "发布成功".showIconToast()
        e_2.a(500L)
        score.finishScoring()
    }
}
