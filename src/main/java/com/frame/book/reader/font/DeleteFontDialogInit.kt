/*
 * Sets up a confirmation dialog for deleting a font and runs the deletion in the fragment's
 * lifecycle scope once the user confirms. For a DIY font it removes the preference stored under
 * fontKey plus the font name, deletes the font's local path recursively, and deletes the LitePal
 * rows with the same font_id. Non-DIY fonts skip those steps, but the list is still refreshed and
 * the loading state dismissed.
 */
package com.frame.book.reader.font

import androidx.lifecycle.lifecycleScope
import app.util.FileUtils
import com.android.billingclient.api.i0_2
import kotlinx.coroutines.launch
import com.frame.book.reader.manager.ReadSettingManager
import com.frame.plank.widget.dialog.ConfirmDialog
import java.io.File
import org.litepal.LitePal

class DeleteFontDialogInit(
    private val fragment: FragmentSelectFontFromMy,
    private val font: FontData) : (ConfirmDialog) -> Unit {
    override fun invoke(dialog: ConfirmDialog) {
        dialog.message = i0_2.d("确定删除该字体吗?")
        dialog.onConfirmCallback = {
            fragment.lifecycleScope.launch {
                fragment.setLoading(false)
                if (font.isDiyFont) {
                    val fontName = font.font_name
                    if (!fontName.isNullOrEmpty()) {
                        ReadSettingManager.sp.remove2(ReadSettingManager.fontKey + fontName)
                    }
                    FileUtils.deleteRecursively(File(font.localPath))
                    LitePal.deleteAll(FontData::class.java, "font_id = ?", font.font_id)
                }
                fragment.loadHelper.refresh()
                fragment.dismissLoading()
            }
        }
    }
}
