/*
 * Inserts a new book source group unless groupSearch already returns any match for the name. It
 * shows a toast in either case and is meant to be launched from a coroutine.
 */
package com.frame.fengshen.fragment.source.group

import app.util.ToastManager
import com.android.billingclient.api.i0_2
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.BookSourceGroup

suspend fun addGroupCoroutine(newGroupName: String) {
    if (appDb.bookSourceGroupDao.groupSearch(newGroupName).isNotEmpty()) {
        ToastManager.getInstance().showToast(0, i0_2.d("该分组已经存在"))
        return
    }
    appDb.bookSourceGroupDao.addGroup(
        BookSourceGroup.create(newGroupName)
    )
    ToastManager.getInstance().showIconToast(i0_2.d("添加成功"))
}
