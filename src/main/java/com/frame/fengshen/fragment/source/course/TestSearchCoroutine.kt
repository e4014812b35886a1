/*
 * Parses book source JSON and runs a debug search with the given key, clearing the adapter when
 * the search starts and showing a toast on error. Parsing happens before the key check, so bad
 * JSON is reported even when the key is also empty.
 */
package com.frame.fengshen.fragment.source.course

import com.google.gson.reflect.TypeToken
import com.brivotor.frame.data.entities.BookSource
import text.StringUtils
import app.util.JsonUtils
import app.util.ToastManager

/**
 * testSearch：解析书源 → 校验 key 非空 → 用给定 key 调 viewModel 搜索 → adapter 刷新或失败 toast。
 */
internal class TestSearchCoroutine(
    private val content: String,
    private val key: String,
    private val test: FragmentBookSourceTest
) {
    suspend fun run() {
        val source = try {
            JsonUtils.ensureGson()
            JsonUtils.gson.fromJson<BookSource>(content, TestSearchBookSourceType().type)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        } ?: run {
            ToastManager.getInstance().showToast(0, "数据解析错误")
            return
        }

        // The view model's source is replaced only after both checks pass, so a rejected request
        // leaves the previous source in place.
        if (StringUtils.isEmpty(key)) {
            ToastManager.getInstance().showToast(0, "输入搜索关键字")
            return
        }

        source.miBookSourceUrl = source.bookSourceUrl
        source.setSourceMainId()
        test.viewModel.bookSource = source
        test.viewModel.startDebug(
            key,
            onStart = {
                test.adapter.refresh(emptyList())
            },
            onError = {
                ToastManager.getInstance().showToast(0, "搜索失败")
            }
        )
    }

    class TestSearchBookSourceType : TypeToken<BookSource>() {}
}
