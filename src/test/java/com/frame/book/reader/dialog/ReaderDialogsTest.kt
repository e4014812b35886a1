package com.frame.book.reader.dialog

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import book.reader.toolbar.ReaderLazyHolder
import com.frame.book.R
import com.frame.book.databinding.BookDialogBackgroundColorPickerBinding
import com.frame.book.databinding.BookDialogBookPageStyleBinding
import com.frame.book.databinding.BookDialogBookSettingBinding
import com.frame.book.databinding.BookDialogReaderSettingMoreBinding
import com.frame.book.reader.laidOut
import com.frame.book.reader.oneChapterTxtReader
import com.frame.book.reader.releaseVoices
import com.frame.book.reader.sheetOf
import com.frame.book.reader.transfer.ActivityTransferReader
import com.frame.book.reader.pageStyle.FragmentPageStyleManager
import com.frame.book.reader.pageStyle.PageStyle
import com.frame.book.reader.pageStyle.PageStyleRepository
import com.frame.plank.widget.ui.ActivityCommonBind
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The theme list, opened from a TXT book's reader (settings sheet, "more", the theme row): a
 * theme picked or made in the editor dresses the page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReaderDialogsTest {

  private lateinit var reader: ActivityTransferReader

  private fun idle() = shadowOf(Looper.getMainLooper()).idle()

  @Before
  fun setUp() {
    LitePal.initialize(RuntimeEnvironment.getApplication())
    reader = oneChapterTxtReader()
  }

  @After
  fun tearDown() {
    ReaderLazyHolder.listenManager.reset()
    releaseVoices()
  }

  /** Opens the theme list the way the reader does: settings sheet, "more", the theme row. */
  private fun openThemes(): Pair<Intent, Activity> {
    reader.findViewById<View>(R.id.llReadSetting).performClick()
    sheetOf(reader, BookDialogBookSettingBinding::class.java).findViewById<View>(R.id.tvMoreSetting).performClick()
    sheetOf(reader, BookDialogReaderSettingMoreBinding::class.java).findViewById<View>(R.id.llPageStyle).performClick()
    idle()
    val started = shadowOf(reader).nextStartedActivityForResult
    val themes = Robolectric.buildActivity(ActivityCommonBind::class.java, started.intent).setup().get()
    idle()
    return started.intent to themes
  }

  /** The colour sheet open over [page]: types [hex] and, when [preset] is given, picks that style of its row. */
  private fun pickColor(page: Activity, hex: String, preset: Int? = null) {
    val sheet = laidOut(sheetOf(page as ActivityCommonBind, BookDialogBackgroundColorPickerBinding::class.java))
    sheet.findViewById<EditText>(R.id.etColorText).setText(hex)
    preset?.let { sheet.findViewById<RecyclerView>(R.id.rvItems).findViewHolderForAdapterPosition(it)!!.itemView.performClick() }
    sheet.findViewById<View>(R.id.tvOk).performClick()
    idle()
  }

  @Test
  fun themeListOpensFromMoreSettingsAndThePickedThemeDressesThePage() {
    val (intent, themes) = openThemes()
    val rows = laidOut(themes.findViewById<RecyclerView>(R.id.rvItems)) as RecyclerView
    // The presets, textures first; the blue one is the eleventh.
    val list = (themes as ActivityCommonBind).supportFragmentManager.fragments.filterIsInstance<FragmentPageStyleManager>().single()
    assertEquals(PageStyleRepository.presetStyles(), list.adapter.data.take(12))
    rows.findViewHolderForAdapterPosition(10)!!.itemView.performClick()
    shadowOf(reader).receiveResult(intent, shadowOf(themes).resultCode, shadowOf(themes).resultIntent)
    idle()
    assertEquals(PageStyle.Lan, reader._pageLoader.mCurrentPageStyle)
  }

  @Test
  fun aThemeMadeInTheEditorIsKeptAndDressesThePage() {
    val themes = openThemes().second
    themes.findViewById<View>(R.id.rbAddPageStyle).performClick()
    idle()
    val editing = shadowOf(themes).nextStartedActivityForResult
    val editor = Robolectric.buildActivity(ActivityCommonBind::class.java, editing.intent).setup().get()
    idle()
    editor.findViewById<EditText>(R.id.etName).setText("夜读")
    editor.findViewById<View>(R.id.llFontColor).performClick()
    pickColor(editor, "EEEEEE")
    // The background: "choose a colour" in the sheet, then the first texture preset of the row.
    editor.findViewById<View>(R.id.llBackground).performClick()
    idle()
    val choices = (ShadowDialog.getLatestDialog() as AlertDialog).listView
    choices.performItemClick(null, 1, 1)
    pickColor(editor, "223344", preset = 0)
    editor.findViewById<View>(R.id.rbApply).performClick()
    idle()
    shadowOf(themes).receiveResult(editing.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
    idle()
    // Robolectric files a result under the started intent, and the list's and the editor's intents are
    // alike (the same host, extras aside): the list's result goes to the reader's router fragment itself.
    reader.supportFragmentManager.findFragmentByTag("EasyRouter")!!
      .onActivityResult(2020, shadowOf(themes).resultCode, shadowOf(themes).resultIntent)
    idle()
    val style = reader._pageLoader.mCurrentPageStyle
    assertEquals("夜读", style.styleName)
    assertEquals(Color.parseColor("#EEEEEE"), style.fontColorInt())
    assertEquals(PageStyle.BanBo.resBackground(), style.resBackground())
    // It is kept among the user's themes.
    assertEquals(listOf("夜读"), PageStyleRepository.customStyles().map { it.styleName })
  }

  @Test
  fun aFontColourPickedOverAPhotoThemeKeepsThePhoto() {
    // A theme of the user's whose colour was picked first and then a photo, which the page shows.
    val photo = File(RuntimeEnvironment.getApplication().filesDir, "theme.png").apply {
      outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
    reader._pageLoader.setPageStyle(PageStyle(styleName = "照片", fontColor = "#404047", bgColor = "#F2F1EB").apply { setPicBackground(photo.absolutePath) })
    // The settings sheet's theme button opens the page-style sheet; its font colour row's first swatch.
    reader.findViewById<View>(R.id.llReadSetting).performClick()
    sheetOf(reader, BookDialogBookSettingBinding::class.java).findViewById<View>(R.id.ivMorePageStyle).performClick()
    idle()
    val sheet = laidOut(sheetOf(reader, BookDialogBookPageStyleBinding::class.java))
    laidOut(sheet.findViewById<RecyclerView>(R.id.rvFontList)).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    idle()
    val style = reader._pageLoader.mCurrentPageStyle
    assertEquals(Color.parseColor("#824211"), style.fontColorInt())
    assertEquals(photo.absolutePath, style.getPicBackgroundFile().absolutePath)
  }
}
