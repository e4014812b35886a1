/*
 * Renames the view model's group, identified by groupUUID, through the mesh book service.
 */
package com.frame.book.page.meshstore.viewmodel

import app.util2.AppServices

// 更新分组名称，成功后发布新的标题
suspend fun MeshStoreGroupDetailViewModel.setNewGroupName(name: String) {
    if (AppServices.getMeshBookService().updateGroupInfo(groupUUID, name)) {
        titleLazy.value.postValue(name)
    }
}
