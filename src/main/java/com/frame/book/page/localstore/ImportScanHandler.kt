/*
 * Turns a finished asynchronous content query into import candidates: each row's "_data" path
 * becomes an ImportBookBean, then files missing on disk or under 100 KB are dropped before the
 * callback gets the rest. A null or empty cursor gives the callback an empty list.
 */
package com.frame.book.page.localstore

import android.content.AsyncQueryHandler
import android.content.ContentResolver
import android.database.Cursor
import com.frame.book.bean.ImportBookBean
import java.io.File

/**
 * @name: ImportScanHandler
 * @desc: 扫描文件回调
 */
class ImportScanHandler(
    resolver: ContentResolver,
    private val callback: (List<ImportBookBean>) -> Unit
) : AsyncQueryHandler(resolver) {

    override fun onQueryComplete(
        token: Int, cookie: Any?, cursor: Cursor?
    ) {
        super.onQueryComplete(token, cookie, cursor)
        if (cursor != null && cursor.moveToFirst()) {
            val result = ArrayList<ImportBookBean>()
            do {
                val path = cursor.getString(cursor.getColumnIndex("_data"))
                result.add(ImportBookBean(path))
            } while (cursor.moveToNext())
            cursor.close()
            // 过滤掉 大小小于100kb的
            val minSize = 100 * 1024L
            // 过滤掉大小
            result.filter {
                // The limit is 102400 bytes, so a file of exactly 102400 bytes is kept and one of
                // 102399 bytes is dropped.
                File(it.path).let { f ->
                    f.exists() && f.length() >= minSize
                }
            }.let {
                callback(it)
            }
        } else {
            callback(emptyList())
        }
    }

    companion object {
        const val QUERY_TOKEN = 0
    }
}
