/*
 * Sets up the resign confirmation dialog and, on confirm, runs the resign request as a job on the
 * fragment's lifecycleScope. The dialog message shows the view model's current resign cost.
 * Confirming builds a job whose body formats the chosen day as yyyy-MM-dd and calls the resign
 * API. Its hooks turn loading on at start, dismiss loading when the job finishes, and reload the
 * sign data after a successful call.
 */
package com.frame.mine.page.sign

import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.ext.ScopedJob
import com.dorvilin.base.ext.formatTime
import com.frame.mine.R
import com.frame.mine.http.MineApi
import com.frame.plank.widget.dialog.ConfirmDialog
import kotlinx.coroutines.CoroutineScope
import app.util.DateTimeValue

class ResignDialogInit(private val sign: FragmentToSign, private val timeNode: DateTimeValue) :
    (ConfirmDialog) -> Unit {
    override fun invoke(it: ConfirmDialog) {
        // The cost is turned into a string before it is passed as the format argument of the
        // string resource.
        it.message = sign.getString(
            R.string.mine_resign_cost_ticket,
            sign.viewModel.resignCost.toString()
        )
        it.onConfirmCallback = ResignLauncher(sign, timeNode)
    }

    class ResignLauncher(
        private val sign: FragmentToSign,
        private val timeNode: DateTimeValue
    ) : () -> Unit {
        override fun invoke() {
            // The request body only returns the API's Boolean, and the hooks below handle all UI
            // work.
            val job = ScopedJob.Factory.create(sign.lifecycleScope) { ResignRequestCoroutine(timeNode).invoke(this) }
            // This hook turns loading on when the job starts.
            job.onStart { ResignSuccessCoroutine(sign).invoke(this) }
            // The finally hook dismisses loading whatever the outcome, so the loading state set at
            // start is always cleared.
            job.onFinally { ResignDismissCoroutine(sign).invoke(this) }
            job.onSuccess { ResignFinishCoroutine(sign).invoke(this, it) }
        }

        class ResignRequestCoroutine(private val timeNode: DateTimeValue) :
            suspend (CoroutineScope) -> Boolean {
            override suspend fun invoke(p1: CoroutineScope): Boolean {
                val signDate = timeNode.formatTime("yyyy-MM-dd")
                return MineApi.reSign(signDate)
            }
        }

        class ResignSuccessCoroutine(private val sign: FragmentToSign) :
            suspend (CoroutineScope) -> Unit {
            override suspend fun invoke(p1: CoroutineScope) {
                sign.setLoading(true)
            }
        }

        class ResignDismissCoroutine(private val sign: FragmentToSign) :
            suspend (CoroutineScope) -> Unit {
            override suspend fun invoke(p1: CoroutineScope) {
                sign.dismissLoading()
            }
        }

        class ResignFinishCoroutine(private val sign: FragmentToSign) :
            suspend (CoroutineScope, Boolean) -> Unit {
            override suspend fun invoke(p1: CoroutineScope, p2: Boolean) {
                // Only a true result triggers a full reload. A false result leaves the shown data
                // as it is.
                if (p2) {
                    sign.viewModel.loadData()
                }
            }
        }
    }
}
