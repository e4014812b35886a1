package com.frame.book.page.meshstore.viewmodel

import app.util.KeyDeriver
import com.frame.book.bean.BookStoreData
import app.util.JsonUtils

/**
 * MeshStore BookStore 数据 md5 计算协程
 * 将 BookStore 数据转为 JSON 后计算其 md5
 */
class MeshStoreBookStoreMd5Coroutine(
    private val data: BookStoreData
) {

    /**
     * Equal data gives an equal hash only if the JSON field order is stable between calls.
     */
    suspend operator fun invoke(): String {
        // md5计算
        val json = JsonUtils.toJson(data)
        return KeyDeriver.derive(json)
    }
}
