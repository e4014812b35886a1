package com.book.find.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * 分页结果数据
 */
@Parcelize
data class ListResult<T : Parcelable>(
    /**是否是第一页**/
    val first: Boolean = false,
    /**是否是最后一页**/
    val last: Boolean = false,
    /**当前页码**/
    val pageIndex: Int = 0,
    /**当前页面开始的结果索引**/
    val startRecord: Int = 0,
    /**总页数**/
    val totalPage: Int = 0,
    /**每页条数**/
    val pageSize: Int = 0,
    /**总条数**/
    val totalRecord: Int = 0,
    /**数据列表**/
    val data: List<T> = emptyList(),
) : Parcelable
