/*
 * Lists the file extensions accepted for import and matches an extension against them, ignoring
 * case.
 */
package com.frame.book.page.localstore

import java.util.Locale

/**
 * @name: LocalBookType
 * @desc: 本地导入文件类型
 */
enum class LocalBookType(
    val ext: String
) {
    TXT("txt");
    /**
     * 匹配规则
     */
    fun match(ext: String): Boolean {
        return this.ext.equals(ext, ignoreCase = true)
    }

    companion object {
        /**
         * 拼接可导入的文件类型
         */
        fun joinExtensions(): String {
            // With only TXT the result is "TXT"; with TXT and EPUB it would be "TXT、EPUB", because
            // the single trailing separator is removed.
            StringBuilder().also { builder ->
                values().forEach {
                    builder.append(it.ext.uppercase())
                    builder.append("、")
                }
                if (builder.isNotEmpty()) {
                    builder.deleteCharAt(builder.length - 1)
                }
                return builder.toString()
            }
        }
    }
}
