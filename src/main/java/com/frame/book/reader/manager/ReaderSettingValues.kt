/*
 * Top-level getters and setters that read and write ReadSettingManager's stored reader settings
 * directly, so the comic reader needs no handle on the manager; every call sees the value stored
 * at that moment.
 */
package com.frame.book.reader.manager

import com.frame.book.reader.pageStyle.PageStyle

/** The reader settings the comic reader reads, as kept by [ReadSettingManager]. */
fun getBrightness(): Int = ReadSettingManager.brightness

/** 1: the reader's own brightness; otherwise the system's. */
fun getBrightnessMode(): Int = ReadSettingManager.brightnessModel

fun getReadBgTheme(): PageStyle = ReadSettingManager.pageStyle

fun getReadIsEyeMode(): Boolean? = ReadSettingManager.openEyeMode

fun setReadIsEyeMode(open: Boolean) {
    ReadSettingManager.openEyeMode = open
}

fun getReadIsFullScreen(): Boolean? = ReadSettingManager.fullScreen
