/*
 * Copies each edit of a reward input field into the amount of the item at index in the
 * controller's items.
 */
package com.book.find.page.forum.send

import android.text.Editable
import android.text.TextWatcher
import app.util.NumberUtils

//输入框输入监听
internal class RewardAmountWatcher(
    private val owner: RewardDialogController,
    private val index: Int,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Both item lists put the input item last, so index stays valid across pay type switches.
        owner.items[index].amount = NumberUtils.parseIntOr(0, s?.toString())
    }
}
