/*
 * Keeps the records of imported local books in LitePal, along with the app-private folder that
 * holds their copies. Loading removes records whose file is gone. Deleting removes the record, but
 * removes the file only when it is inside that folder. Adding saves a new record from a file's
 * metadata and then refreshes the mesh book service.
 */
package com.frame.book.page.localstore

import android.annotation.SuppressLint
import android.content.Context
import com.frame.book.bean.LocalBookFileBean
import app.AppHolder
import java.io.File
import org.litepal.LitePal
import app.util2.AppServices
import app.util.AppSettings

/**
 * @name: LocalBookFiles
 * @desc: 本地书籍
 */
@SuppressLint("StaticFieldLeak")
object LocalBookFiles {

    //全局上下文对象
    var appContext: Context = AppHolder.application

    //获取书籍根目录
    fun getBookDirectory(): String {
        val dirFile = appContext.getExternalFilesDir("mimi-book")!!
        // The folder is created on first use so that callers can write into the returned path.
        if (!dirFile.exists()) {
            dirFile.mkdirs()
        }
        return dirFile.path
    }

    //根据书籍名称
    fun findBookByName(name: String): LocalBookFileBean? {
        // Returns the first record whose name matches exactly, or null; nothing here makes names
        // unique, so a duplicate name returns only one record.
        return LitePal.where("name = ?", name).findFirst(LocalBookFileBean::class.java)
    }

    //加载本地书籍
    fun loadLocalBooks(): List<LocalBookFileBean> {
        val bookList = LitePal.order("update_time desc").find(
            LocalBookFileBean::class.java
        )
        val result = ArrayList<LocalBookFileBean>()
        bookList.forEach {
            val exists = File(it.path).exists()
            // A record whose file was removed outside the app is deleted as a side effect of
            // loading, so later loads will not see it either.
            if (!exists) deleteBook(it.name)
            if (exists) result.add(it)
        }
        // The sort compares only the top flag, larger first, and is stable. Pinned books come
        // first, and each group keeps the update_time desc order from the query.
        return result.sortedWith { book1, book2 ->
            compareValues(
                book2.isTopValue(),
                book1.isTopValue()
            )
        }
    }

    fun deleteBook(name: String) {
        findBookByName(name)?.let { bookBean ->
            val bookFile = File(bookBean.path)
            // Only files under the book folder are deleted. A record pointing elsewhere loses its
            // database row, but its file stays on disk.
            if (bookFile.exists() && bookFile.path.startsWith(getBookDirectory(), false)) {
                bookFile.delete()
            }
            bookBean.delete()
        }
    }

    //添加书籍
    fun addLocalBook(srcPath: String, destPath: String?): LocalBookFileBean? {
        val bookFile = File(srcPath)
        // 文件不存在不保存书籍记录
        if (!bookFile.exists()) {
            return null
        }
        // 文件大小
        val fileSize = bookFile.length()
        // 文件全名称
        val fullName = bookFile.name
        // 书籍名称
        val bookName = fullName.run {
            // For "novel.part1.txt" the last dot gives the book name "novel.part1"; a name without
            // a dot is used whole.
            lastIndexOf(".").let {
                if (it == -1) fullName else fullName.substring(0, it)
            }
        }
        // 创建书籍信息
        val bookBean = LocalBookFileBean(
            srcPath, destPath, fileSize, fullName, bookName,
            bookFile.extension,
            createTime = AppSettings.currentTime(), updateTime = AppSettings.currentTime()
        )
        // 保存记录
        bookBean.save()
        //刷新一下
        AppServices.getMeshBookService().refresh()
        return bookBean
    }
}
