package com.frame.plank.router.book

import android.graphics.Bitmap
import android.view.View
import com.alibaba.android.arouter.facade.template.IProvider
import com.frame.plank.bean.LocalBookReadHistory
import com.frame.plank.bean.LocalFilmReadHistory
import com.frame.tts.engine.VoiceSpeaker
import java.io.File

/**
 * [IProvider]
 * 图书服务
 */
interface IBookService : IProvider {

    /**
     * 根据探测到的语音数据查找对应的语音详情
     *
     * @param raw VoiceSpeaker 探测访问的数据
     * @return VoiceSpeaker? 语音详情
     */
    suspend fun findVoiceDetail(raw: VoiceSpeaker): VoiceSpeaker?

    fun savePicture(bitmap: Bitmap, folder: String): Pair<Boolean, File>

    /**
     * The Boolean reports whether saving succeeded; the File is returned in both cases.
     */
    fun savePicture(view: View, folder: String): Pair<Boolean, File>

    /**
     * 加入任意网站书籍阅读历史
     *
     * @param uri String
     * @param name String
     * @param audioUrl String
     * @param imageUrl String
     */
    fun addWebBookToReadHistory(uri: String, name: String, audioUrl: String, imageUrl: String)

    /**
     * 加入听梦书籍阅读历史
     *
     * @param uri String
     * @param name String
     * @param audioUrl String
     * @param imageUrl String
     * @param author String
     * @param sourceId String
     * @param contentId String
     * @param hasBread Int
     */
    fun addMeshBookToReadHistory(
        uri: String,
        name: String,
        audioUrl: String,
        imageUrl: String,
        author: String,
        sourceId: String,
        contentId: String,
        hasBread: Int
    )

    /**
     * 根据名称删除书籍历史
     *
     * @param name String
     */
    fun deleteBookReadHistory(name: String)

    /**
     * 加入影视播放历史
     *
     * @param sourceId String
     * @param contentId String
     * @param name String
     * @param imageUrl String
     * @param uri String
     */
    fun addFilmHistory(sourceId: String, contentId: String, name: String, imageUrl: String, uri: String)

    /**
     * 根据名称删除影视历史
     *
     * @param name String
     */
    fun deleteFilmReadHistory(name: String)

    /**
     * 获取影视播放历史
     *
     * @return MutableList<LocalFilmReadHistory>
     */
    fun loadFilmHistoryList(): MutableList<LocalFilmReadHistory>

    /**
     * 获取音频播放历史
     *
     * @return MutableList<LocalBookReadHistory>
     */
    fun loadReadHistoryBookList(): MutableList<LocalBookReadHistory>

    /**
     * 清空阅读历史
     */
    suspend fun clearReadHistory()

    /**
     * 登出操作
     */
    suspend fun loginOut()

    /**
     * 设定阅读历史中的书本标题
     */
    fun setReadHistoryTitle(name: String, title: String)

    /**
     * 拉取百度语音配置
     */
    suspend fun queryBaiduVoiceConfig(): Boolean

    /**
     * 拉取 讯飞 语音配置
     */
    suspend fun queryXunFeiVoiceConfig(): Boolean

    /**
     * Prepares the service before use.
     */
    fun prepare()

}
