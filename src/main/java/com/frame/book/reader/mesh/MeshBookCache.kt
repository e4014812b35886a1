/*
 * Gives the folder under the app's external files where chapters of source-read books are cached,
 * as a path string that ends in a separator.
 */
package com.frame.book.reader.mesh

import app.AppHolder
import java.io.File

/** Where the chapters of books read through a book source are cached on the device. */
class MeshBookCache private constructor() {

  /** The cache root, the same folder the chapter provider writes chapters under. */
  val cacheFileDirectory: String
    get() = "${AppHolder.application.getExternalFilesDir(null)?.absolutePath}${File.separator}mesh_book_cache${File.separator}"

  companion object {
    /**
     * One shared instance, created on first use under a lock.
     */
    val instance: MeshBookCache by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MeshBookCache() }
  }
}
