package com.frame.book.reader.pageStyle

import org.litepal.LitePal

/**
 * The reader's page styles: the built-in color and texture presets, and the styles the user made
 * (stored with LitePal, never inner).
 */
object PageStyleRepository {

  /** Plain color presets. */
  fun colorBackgroundStyles(): List<PageStyle> = listOf(
    PageStyle.Hei, PageStyle.Mi, PageStyle.Lv, PageStyle.Ka, PageStyle.Lan, PageStyle.Fen
  )

  /** Picture (texture) presets. */
  fun textureBackgroundStyles(): List<PageStyle> = listOf(
    PageStyle.BanBo, PageStyle.ShanHe, PageStyle.HuaBan, PageStyle.XianYun, PageStyle.QingLu,
    PageStyle.DaiLan
  )

  /** The color presets, the styles every reader starts with. */
  fun builtinStyles(): List<PageStyle> = colorBackgroundStyles()

  /** The texture presets. */
  fun themeStyles(): List<PageStyle> = textureBackgroundStyles()

  /** All presets, textures first. */
  fun presetStyles(): List<PageStyle> = textureBackgroundStyles() + colorBackgroundStyles()

  /** The styles the user made. */
  fun customStyles(): List<PageStyle> =
    runCatching { LitePal.findAll(PageStyle::class.java) }.getOrNull()
      ?.filter { !it.isInner }
      ?: emptyList()

  /** The user's styles, for the DIY row. */
  fun diyPageStyles(): List<PageStyle> = customStyles()

  /** Styles known besides the presets (the user's). */
  fun extraStyles(): List<PageStyle> = customStyles()

  /** The styles offered in the reader's setting dialog. */
  fun settingBackgroundStyles(): List<PageStyle> = presetStyles() + customStyles()

  /** Every style: presets, then the user's. */
  fun getPageStyles(): List<PageStyle> = presetStyles() + customStyles()
}
