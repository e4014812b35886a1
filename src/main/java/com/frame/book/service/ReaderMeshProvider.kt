/*
 * Returns the shared MeshBookRecordStore held by lazyInstance, which is created the first time it
 * is accessed.
 */
package com.frame.book.service

import com.frame.book.reader.mesh.MeshBookRecordStore

object ReaderMeshProvider : () -> MeshBookRecordStore {
    override fun invoke(): MeshBookRecordStore = MeshBookRecordStore.lazyInstance.value
}
