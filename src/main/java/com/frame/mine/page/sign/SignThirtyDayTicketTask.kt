/*
 * Fetches the task details and copies the thirty-day sign-in ticket count and the make-up sign-in
 * cost into the view model.
 */
package com.frame.mine.page.sign

import com.dorvilin.base.rxhttp.await.tryAwait
import com.frame.mine.http.MineApi

internal class SignThirtyDayTicketTask(
    private val model: SignViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        val response = MineApi.getTaskDetail().tryAwait { }
        // A null response, a missing task list or a missing thirty-day task returns early and
        // leaves the model unchanged.
        val book = response?.taskList?.book ?: return
        val thirtyDayTask = book.firstOrNull { it.typeKey == "signin_30d" } ?: return
        model.mutableSignCount.value = thirtyDayTask.ticket
        // Falls back to 0 when no make-up sign-in task is listed.
        model.resignCost = book.firstOrNull { it.typeKey == "repair_signin" }?.ticket ?: 0
    }
}
