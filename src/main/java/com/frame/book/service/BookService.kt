/*
 * Implements the book module's service: local reading and viewing history stored through LitePal,
 * text-to-speech voice lookups and key setup through BookApi, logout that clears the mesh and web
 * book services, and saving images to the gallery. History rows are matched by bookId or filmUrl.
 * The add methods insert a row when none matches and otherwise only touch the existing one. The
 * load methods return rows ordered by update-time comparators. Image saving picks its path by SDK
 * level: 29 and up goes through MediaStore with a relative DCIM path, while older versions write
 * straight into public DCIM and then broadcast a media scan.
 */
package com.frame.book.service

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import app.AppHolder
import app.util2.AppServices
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorvilin.base.ext.formatTime
import com.frame.book.http.BookApi
import com.frame.book.page.history.dao.BookHistoryUpdateTimeComparator
import com.frame.book.page.history.dao.FilmHistoryDao
import com.frame.book.page.history.dao.FilmHistoryUpdateTimeComparator
import com.frame.book.page.history.dao.ReadHistoryDao
import com.frame.log.LogRegistry
import com.frame.plank.bean.LocalBookReadHistory
import com.frame.plank.bean.LocalFilmReadHistory
import app.util3.ViewUtils
import com.frame.plank.router.book.IBookService
import com.frame.plank.router.book.IMeshBookService
import com.frame.plank.router.book.IWebBookService
import com.frame.tts.engine.VoiceEngine
import com.frame.tts.engine.VoiceSpeaker
import text.StringUtils
import java.io.File
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.litepal.LitePal
import app.util.DateTimeValue
import app.util.FileUtils

/**
 * Registered under this ARouter path, so callers obtain the service by route as IBookService
 * rather than constructing it.
 */
@Route(path = "/book/BookService")
class BookService : IBookService {

    /**
     * Created on first use; only clearReadHistory touches these instances, while the lookups below
     * call ReadHistoryDao and LitePal directly.
     */
    private val bookHistoryDao: ReadHistoryDao by lazy {
        ReadHistoryDao()
    }
    private val filmHistoryDao: FilmHistoryDao by lazy {
        FilmHistoryDao()
    }

    override fun init(context: Context) {
    }

    override fun prepare() {
    }

    /**
     * Does nothing when chapterTitle is empty or no history row exists for bookId; otherwise it
     * changes only read_chapter and then calls refresh() on that row.
     */
    override fun setReadHistoryTitle(bookId: String, chapterTitle: String) {
        chapterTitle?.let {
            if (it.isNotEmpty()) {
                val oldHist = ReadHistoryDao.findBookHistory(bookId)
                oldHist?.let { hist ->
                    hist.read_chapter = it
                    hist.refresh()
                }
            }
        }
    }

    /**
     * 加入本地“影视”历史
     */
    override fun addFilmHistory(filmUrl: String, filmName: String, filmImage: String, filmIntro: String, sourceTag: String) {
        // A failed query is logged and treated like a missing row, so the method falls through to
        // inserting a new record for this filmUrl.
        val filmHistory = try {
            LitePal.where("filmUrl = ?", filmUrl)
                .findFirst(LocalFilmReadHistory::class.java)
        } catch (e: Exception) {
            LogRegistry.meshBookLogger.error(e.stackTraceToString())
            null
        }
        // A new row is stamped with the current time in yyyy-MM-dd HH:mm:ss form, for example
        // 2000-01-31 08:05:09.
        if (filmHistory == null) {
            LocalFilmReadHistory(
                filmUrl, filmName, filmImage, filmIntro, sourceTag, DateTimeValue.now().formatTime("yyyy-MM-dd HH:mm:ss")
            ).save()
        } else {
            // On an existing row only the intro changes; the passed name, image and sourceTag are
            // not applied.
            filmHistory.intro = filmIntro
            filmHistory.refresh()
        }
    }

    /**
     * 加入本地“网文”阅读历史
     */
    override fun addWebBookToReadHistory(bookId: String, bookName: String, bookUrl: String, school: String) {
        val oldHist = ReadHistoryDao.findBookHistory(bookId)
        if (oldHist == null) {
            // Arguments are positional: the chapter slots are null, the last-read text starts as
            // the placeholder 尚未阅读, the last index is 0, and the two trailing flags are
            // true,false, the reverse of the mesh variant below.
            LocalBookReadHistory(
                bookId, bookName, bookUrl, null, null, "尚未阅读", DateTimeValue.now().formatTime("yyyy-MM-dd HH:mm:ss"), null,
                null, school, 0, true, false
            ).save()
        } else {
            // An existing row keeps its stored fields; the new name, url and school are ignored
            // and only refresh() is called.
            oldHist.refresh()
        }
    }

    /**
     * 加入本地阅读历史
     * @param book_id 网文ID
     * @param book_name 名称
     * @param book_cat 页面
     * @param book_chapter 章节
     * @param book_url 网文链接
     * @param book_school 源码
     * @param book_lastCatId 书籍上次查看的章节
     */
    override fun addMeshBookToReadHistory(book_id: String, book_name: String, book_cat: String, book_chapter: String, book_url: String, book_school: String, book_intro: String, book_lastCatId: Int) {
        val oldHist = ReadHistoryDao.findBookHistory(book_id)
        if (oldHist == null) {
            val date = DateTimeValue.now()
            // Built positionally like the web variant, but the slots are filled with cat, chapter,
            // url, school, intro and book_lastCatId, and the trailing flags are false,true.
            LocalBookReadHistory(
                book_id, book_name, book_cat, book_chapter, book_url, "尚未阅读", date.formatTime("yyyy-MM-dd HH:mm:ss"), null,
                book_school, book_intro, book_lastCatId, false, true
            ).save()
        } else {
            oldHist.refresh()
        }
    }

    override fun loadReadHistoryBookList(): MutableList<LocalBookReadHistory> {
        val historyList = mutableListOf<LocalBookReadHistory>()
        try {
            // Any Throwable from the query or the sort is swallowed, so callers get an empty list
            // instead of an error; the list returned is always a new mutable copy.
            historyList.addAll(LitePal.findAll(LocalBookReadHistory::class.java).sortedWith(BookHistoryUpdateTimeComparator()))
        } catch (e: Throwable) {
        }
        return historyList
    }

    override fun loadFilmHistoryList(): MutableList<LocalFilmReadHistory> {
        val historyList = mutableListOf<LocalFilmReadHistory>()
        try {
            // Same contract as the book list: rows sorted by FilmHistoryUpdateTimeComparator, and
            // an empty list on any failure.
            historyList.addAll(LitePal.findAll(LocalFilmReadHistory::class.java).sortedWith(FilmHistoryUpdateTimeComparator()))
        } catch (e: Throwable) {
        }
        return historyList
    }

    /**
     * Runs on the IO dispatcher. It returns null when the API result or its voiceSpeaker is null.
     * Otherwise it returns a copy of the passed speaker whose value, path, path2 and vip come from
     * the server, with every other field kept.
     */
    override suspend fun findVoiceDetail(speaker: VoiceSpeaker): VoiceSpeaker? = withContext(Dispatchers.IO) {
        BookApi.getOfflineVoice(speaker.id)?.run {
            this.voiceSpeaker?.let {
                speaker.copy(
                    value = it.value,
                    path = it.path,
                    path2 = it.path2,
                    vip = it.isVip
                )
            }
        }
    }

    /**
     * Book history is cleared before film history; the first call here also creates both lazy
     * DAOs.
     */
    override suspend fun clearReadHistory() {
        bookHistoryDao.clear()
        filmHistoryDao.clear()
    }

    override fun deleteFilmReadHistory(filmUrl: String) {
        kotlin.runCatching {
            // Empty ids are skipped so an empty match string never reaches deleteAll; any
            // exception is caught by runCatching and dropped.
            if (StringUtils.isNotEmpty(filmUrl)) {
                LitePal.deleteAll(LocalFilmReadHistory::class.java, "filmUrl = ?", filmUrl)
            }
        }
    }

    override fun deleteBookReadHistory(bookId: String) {
        kotlin.runCatching {
            if (StringUtils.isNotEmpty(bookId)) {
                LitePal.deleteAll(LocalBookReadHistory::class.java, "bookId = ?", bookId)
            }
        }
    }

    //查询讯飞音源
    override suspend fun queryXunFeiVoiceConfig(): Boolean {
        var result = false
        // Returns true once a key is present, even if VoiceEngine.config is null and nothing gets
        // stored; a missing config, section or key returns false.
        BookApi.getAppConfig()?.xunFei?.sdkAppKey()?.let {
            VoiceEngine.config?.putObject<String>(it, "KEY_APP_KEY_XUNFEI_3")
            result = true
        }
        return result
    }

    //查询百度音源
    override suspend fun queryBaiduVoiceConfig(): Boolean {
        var result = false
        // Same flow as the XunFei lookup, but the key is stored under the Baidu config name.
        BookApi.getAppConfig()?.baiDu?.sdkAppKey()?.let {
            VoiceEngine.config?.putObject<String>(it, "KEY_APP_KEY_BD_APPKEY_1")
            result = true
        }
        return result
    }

    override suspend fun loginOut() {
        // The mesh service is cleared before the web service.
        AppServices.getMeshBookService().clear()
        AppServices.getWebBookService().clear()
    }

    /**
     * 保存图片
     *
     * @param view     控件
     * @param filePath 保存图片的文件名
     * @return true & 保存成功的文件，false & 有异常文件，文件不为空
     */
    override fun savePicture(view: View, filePath: String): Pair<Boolean, File> {
        // If the view cannot be converted, it returns false together with the unresolved filePath,
        // and nothing is written.
        val bitmap = ViewUtils.toBitmap(view) ?: return Pair(false, File(filePath))
        //如果android 版本是 10以上使用新的 API保存图片
        return if (Build.VERSION.SDK_INT >= 29) {
            // The view is drawn again into a fresh ARGB_8888 bitmap sized to its measured
            // dimensions; this copy is what goes to the cache file as PNG.
            val canvasBitmap = Bitmap.createBitmap(
                    view.measuredWidth,
                    view.measuredHeight, Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(canvasBitmap)
            view.draw(canvas)
            canvas.save()
            // 首先保存图片
            val file = File("${view.context?.externalCacheDir}", filePath)
            // The parent folder is passed to deleteRecursively and then to ensureDir, in that
            // order; the folder must exist before outputStream(), which fails when the parent
            // directory is missing.
            FileUtils.deleteRecursively(file.parentFile)
            FileUtils.ensureDir(file.parentFile)
            file.outputStream().use {
                canvasBitmap?.compress(Bitmap.CompressFormat.PNG, 100, it)
                it.flush()
            }
            //保存图片名字
            val fileName = file.name
            //图片类型
            val mimeType = "image/jpeg"
            //图片的 Uri
            val imageUri: Uri?

            //相对路径为 DCIM 目录
            val relativePath = Environment.DIRECTORY_DCIM + File.separator
            //设置媒体相关信息
            val values = ContentValues().apply {
                // The display name comes from the cache file, so filePath "share/a.png" shows up
                // as a.png under DCIM/.
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                //这个参数是相对路径
                put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
            }
            //EXTERNAL_CONTENT_URI代表外部存储器，该值不变
            val insertUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            //insertUri表示文件保存的uri路径
            imageUri = view.context.contentResolver.insert(insertUri, values)
                ?: return Pair(false, file)
            // The resolver stream receives the bitmap from ViewUtils.toBitmap as JPEG. The
            // returned File is the cache copy, not the gallery entry.
            val fos: OutputStream? = view.context.contentResolver.openOutputStream(imageUri)
            // use accepts a nullable stream and closes it when it is non-null; the Pair from the
            // branch becomes the method's result.
            fos.use {
                if (fos == null) {
                    Pair(false, file)
                } else {
                    //将bitmap存储为 jpg图片
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    Pair(true, file)
                }
            }
        } else {
            // 外部存储的 DCIM 目录
            val storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            // Before SDK 29 the image is written directly under the public DCIM folder, and the
            // folder is not cleared first.
            val file = File(storageDir.toString() + File.separator, filePath)
            FileUtils.ensureDir(file.parentFile)
            file.outputStream().use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)

                /*------ 保存完成之后，发送广播通知系统图库刷新数据 -------*/
                val values = ContentValues().apply {
                    // 文件路径
                    put(MediaStore.MediaColumns.DATA, file.absolutePath)
                    // 通过这个来确认是 image 类型
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                }
                // A row is inserted with the absolute DATA path, and its returned uri (possibly
                // null) is sent in a media scanner broadcast so gallery apps pick the file up.
                val uri = AppHolder.application.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                intent.data = uri
                AppHolder.application.sendBroadcast(intent)
                Pair(true, file)
            }
        }
    }

    /**
     * 保存图片
     *
     * @param bitmap   图片
     * @param filePath 保存图片的文件名
     * @return true & 保存成功的文件，false & 有异常文件，文件不为空
     */
    override fun savePicture(bitmap: Bitmap, filePath: String): Pair<Boolean, File> {
        //如果android 版本是 10以上使用新的 API保存图片
        return if (Build.VERSION.SDK_INT >= 29) {
            // 首先保存图片
            val file = File("${AppHolder.application?.externalCacheDir}", filePath)
            // Unlike the view overload, there is no redraw step: the same bitmap is written as PNG
            // to the cache file and then as JPEG to MediaStore.
            FileUtils.deleteRecursively(file.parentFile)
            FileUtils.ensureDir(file.parentFile)
            file.outputStream().use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                it.flush()
            }
            //保存图片名字
            val fileName = file.name
            //图片类型
            val mimeType = "image/jpeg"
            //图片的 Uri
            val imageUri: Uri?

            //相对路径为 DCIM 目录
            val relativePath = Environment.DIRECTORY_DCIM + File.separator
            //设置媒体相关信息
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                //这个参数是相对路径
                put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
            }
            //EXTERNAL_CONTENT_URI代表外部存储器，该值不变
            val insertUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            //insertUri表示文件保存的uri路径
            imageUri = AppHolder.application.contentResolver.insert(insertUri, values)
                ?: return Pair(false, file)

            // The image goes through the application context's resolver, so it does not depend on
            // any view being attached.
            val fos: OutputStream? = AppHolder.application.contentResolver.openOutputStream(imageUri)
            fos.use {
                if (fos == null) {
                    Pair(false, file)
                } else {
                    //将bitmap存储为 jpg图片
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    Pair(true, file)
                }
            }
        } else {
            // 外部存储的 DCIM 目录
            val storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            // Legacy path: a JPEG goes straight into public DCIM under filePath, followed by the
            // same insert and media scan broadcast as the view overload.
            val file = File(storageDir.toString() + File.separator, filePath)
            FileUtils.ensureDir(file.parentFile)
            file.outputStream().use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)

                /*------ 保存完成之后，发送广播通知系统图库刷新数据 -------*/
                val values = ContentValues().apply {
                    // 文件路径
                    put(MediaStore.MediaColumns.DATA, file.absolutePath)
                    // 通过这个来确认是 image 类型
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                }
                val uri = AppHolder.application.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                intent.data = uri
                AppHolder.application.sendBroadcast(intent)
                Pair(true, file)
            }
        }
    }

}
