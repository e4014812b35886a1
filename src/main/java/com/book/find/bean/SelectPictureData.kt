package com.book.find.bean

import android.os.Parcelable

import com.luck.picture.lib.entity.LocalMedia

import kotlinx.parcelize.Parcelize

/**
 * 选择图片 item 数据
 */
@Parcelize
data class SelectPictureData(
    val path: LocalMedia? = null,
) : Parcelable
