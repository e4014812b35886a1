/*
 * Router service contract for book sources. importAllBookSource and importSelectBookSourceIds
 * suspend and hand back a Flow of ImportEvent that carries the import's progress. The two
 * convertBookSource overloads parse a file or a string into a list of BookSource.
 */
package com.frame.plank.router.fengshen

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.brivotor.frame.data.entities.BookSource
import g5.ImportEvent
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * The book-source module's service: imports the official sources (all of them, or those of some
 * ids) with their progress, keeps them updated, and turns a JSON file or text into sources.
 */
interface IFengShenService : IProvider {
    override fun init(context: Context)
    fun prepare()
    fun autoUpdateSource()
    suspend fun importAllBookSource(): Flow<ImportEvent>
    suspend fun importSelectBookSourceIds(scope: CoroutineScope, ids: List<String>): Flow<ImportEvent>
    fun convertBookSource(file: File): List<BookSource>
    fun convertBookSource(value: String): List<BookSource>
    fun importBookSource(source: BookSource)
}
