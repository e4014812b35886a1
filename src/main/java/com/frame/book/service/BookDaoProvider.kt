/*
 * Factory function that returns a new LocalMeshBookStoreDao on every call.
 */
package com.frame.book.service

import com.frame.book.page.meshstore.dao.LocalMeshBookStoreDao

object BookDaoProvider : () -> LocalMeshBookStoreDao {
    override fun invoke() = LocalMeshBookStoreDao()
}
