/*
 * Parses book source JSON, stores it on the view model and builds a category URL from its explore
 * kinds before starting a debug run. A parse failure or an empty URL ends in a toast with no run.
 * The URL comes either from joining all kinds, when the last kind is a MiExploreKind, or from the
 * first kind of the last list.
 */
package com.frame.fengshen.fragment.source.course

import com.google.gson.reflect.TypeToken
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.IExploreKind
import com.brivotor.frame.data.entities.MiExploreKind
import com.brivotor.frame.data.entities.miExploreKinds
import text.StringUtils
import app.util.JsonUtils
import app.util.ToastManager
import androidx.camera.camera2.internal.y0_2

/**
 * testCity：解析书源 → 拼书城分类 url → 调 viewModel 搜索 → adapter 刷新或失败 toast。
 */
internal class TestCityCoroutine(
    private val content: String,
    private val test: FragmentBookSourceTest
) {
    suspend fun run() {
        // Any exception thrown while parsing, and a null parse result, both fall through to the
        // toast and return.
        val source = try {
            JsonUtils.ensureGson()
            JsonUtils.gson.fromJson<BookSource>(content, TestCityBookSourceType().type)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        } ?: run {
            ToastManager.getInstance().showToast(0, "数据解析错误")
            return
        }

        // The source is copied to the view model here, before the URL is checked, so the view
        // model keeps it even when the URL turns out empty.
        source.miBookSourceUrl = source.bookSourceUrl
        source.setSourceMainId()
        test.viewModel.bookSource = source

        // 拼"书城分类 url"：先复制一份分类列表
        val bookSource = test.viewModel.bookSource
        val cityCats = ArrayList<List<IExploreKind>>()
        bookSource?.miExploreKinds?.forEach { kindList ->
            val copy = ArrayList<IExploreKind>()
            copy.addAll(kindList)
            cityCats.add(copy)
        }
        // Only the last kind of the last list is type-checked to choose the branch; an empty outer
        // list or an empty last list yields null.
        val value = if (cityCats.isNotEmpty() && cityCats.last().isNotEmpty()) {
            if (cityCats.last().last() is MiExploreKind) {
                val sb = StringBuilder()
                for (kindList in cityCats)
                    for (kind in kindList)
                        (kind as MiExploreKind).run {
                            // Example: kinds with jointSign "&" and urls "a", "" and "b" give
                            // "&a&b"; the empty url adds nothing, not even its sign.
                            if (url.isNotEmpty()) {
                                sb.append(jointSign)
                                sb.append(url)
                            }
                        }
                val miRule = test.viewModel.bookSource?.miRule
                // With needJoint set, pageJointSign and then page are appended, so "&a&b" with
                // "&p=" and 1 becomes "&a&b&p=1".
                if (miRule != null && miRule.needJoint) {
                    sb.append(miRule.pageJointSign).append(miRule.page)
                }
                sb.toString()
            } else cityCats.last().firstOrNull()?.url
        } else null

        if (StringUtils.isEmpty(value)) {
            ToastManager.getInstance().showToast(0, "书城分类为空或url为空")
        } else {
            test.viewModel.startDebug(
                y0_2.b("::", value),
                onStart = {
                    test.adapter.refresh(emptyList())
                },
                onError = {
                    ToastManager.getInstance().showToast(0, "搜索失败")
                }
            )
        }
    }

    class TestCityBookSourceType : TypeToken<BookSource>() {}
}
