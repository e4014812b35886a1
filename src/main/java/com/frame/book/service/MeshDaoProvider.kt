/*
 * Factory function that builds a new MeshBookStoreDao on every call.
 */
package com.frame.book.service

import com.frame.book.page.meshstore.dao.MeshBookStoreDao

object MeshDaoProvider : () -> MeshBookStoreDao {
    override fun invoke() = MeshBookStoreDao()
}
