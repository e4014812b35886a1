/*
 * Describes one reader page style: a font color, a dialog color and a background that is a picture
 * path, a color string or a drawable id. The style is stored through LitePal keyed by styleId and
 * passed between components as a Parcelable. When several background kinds are set, drawing and
 * bitmap lookups take the picture first, then the color, then the drawable. The companion holds
 * the built-in presets and builds mixed styles that start from ReadSettingManager.pageStyle and
 * swap in a new font color or background. Identity rests on styleId alone, so equality, hashing
 * and database updates all follow that id.
 */
package com.frame.book.reader.pageStyle

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.core.graphics.toColorInt
import app.AppHolder
import com.frame.book.R
import com.frame.book.reader.manager.ReadSettingManager
import com.frame.book.reader.view.PageView
import java.io.File
import org.litepal.LitePal
import org.litepal.crud.LitePalSupport
import text.StringUtils
import app.util.AppSettings
import app.util.DimenUtils

/**
 * Each instance built without an id gets a fresh one from the id generator; the Parcelable creator
 * is written by hand as CREATOR in the companion.
 */
@SuppressLint("ParcelCreator")
data class PageStyle(
    val styleId: String = AppSettings.idGenerator.nextId().toString(),
    var styleName: String = "",
    val isInner: Boolean = false,
    var isVip: Boolean = false,
    private var fontColor: String = "",
    private var bgColor: String = "",
    private var bgDrawable: Int = 0, //当前样式的背景 Drawable id
    private var bgPic: String = "", //使用图片时的路径
    private val dialogBgColor: String = "",

    @DrawableRes
    var preIconRes: Int = 0//预览icon
) : LitePalSupport(), Parcelable {

    /**
     * Only styleId is compared, so two styles with the same id but different colors are equal;
     * every mixed style shares MixPageStyleId and so equals every other mixed style.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as PageStyle
        if (styleId != other.styleId) return false
        return true
    }

    override fun hashCode(): Int {
        return styleId.hashCode()
    }

    override fun toString(): String {
        return "PageStyle(styleId='$styleId', styleName='$styleName', isInner=$isInner, isVip=$isVip" +
                ", fontColor='$fontColor', bgColor='$bgColor', bgDrawable=$bgDrawable" +
                ", bgPic='$bgPic', preIconRes=$preIconRes)"
    }

    companion object PageStyleFactory {
        const val Key = "PageStyle"
        const val MixPageStyleId = "MixPageStyleId"




        /**
         * Presets pass arguments by position: id, name, isInner, isVip, font color, background
         * color, drawable, picture path, dialog color, preview icon. These drawable-backed presets
         * leave the color empty, so isColorBackground is false for them.
         */
        val BanBo = PageStyle("预设1", "斑驳", true, false, "#404047", "", R.drawable.book_bg_banbojiushu, "", "#E5CDA9",R.drawable.book_bg_pre_banbojiushu)

        val ShanHe = PageStyle("预设2", "山河", true, false, "#404047", "", R.drawable.book_bg_shanhe, "", "#EBECF0",R.drawable.book_bg_pre_shanhe)
        val HuaBan = PageStyle("预设3", "花瓣", true, false, "#404047", "", R.drawable.book_bg_huaban, "", "#F7E5E8",R.drawable.book_bg_huaban)
        val XianYun = PageStyle("预设4", "闲云", true, false, "#404047", "", R.drawable.book_bg_xianyun, "", "#E9E0D9",R.drawable.book_bg_pre_xianyun)
        val QingLu = PageStyle("预设5", "清露", true, false, "#404047", "", R.drawable.book_bg_qinglu, "", "#D1F2EB",R.drawable.book_bg_pre_qinglu)
        val DaiLan = PageStyle("预设6", "黛蓝", true, false, "#ffffff", "", R.drawable.book_bg_dailan, "", "#112A37",R.drawable.book_bg_pre_dailan)
        /**
         * From here on the presets are color-backed with no drawable, and the dialog color repeats
         * the page color.
         */
        val Hei = PageStyle("预设7", "黑", true, false, "#ffffff", "#333333",dialogBgColor = "#333333")
        val Mi = PageStyle("预设8", "米", true, false, "#404047", "#F2F1EB",dialogBgColor = "#F2F1EB")
        val Lv = PageStyle("预设9", "绿", true, false, "#404047", "#D7E8E2",dialogBgColor = "#D7E8E2")
        val Ka = PageStyle("预设10", "咖", true, false, "#404047", "#F2E5CC",dialogBgColor = "#F2E5CC")
        val Lan = PageStyle("预设11", "蓝", true, false, "#404047", "#E1EDF6",dialogBgColor = "#E1EDF6")
        val Fen = PageStyle("预设12", "粉", true, false, "#404047", "#F3DEDD",dialogBgColor = "#F3DEDD")
        val NIGHT = PageStyle("黑曜1", "黑曜1", true, false, "#5D5D64", "#151515",dialogBgColor = "#151515")





        /**
         * Reads fields in exactly the order writeToParcel writes them, so the two must change
         * together.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<PageStyle> {
            override fun createFromParcel(parcel: Parcel): PageStyle {
                return PageStyle(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<PageStyle?> {
                return arrayOfNulls(size)
            }
        }


        fun create(bgColor: String, dialogBgColor: String): PageStyle {
            // The font color comes from the style in use right now, and only the color background
            // is set, so the result draws as a plain color.
            return PageStyle(MixPageStyleId, isInner = true, dialogBgColor = dialogBgColor).also {
                it.updateFontColor(ReadSettingManager.pageStyle.fontColorString())
                it.setColorBackgroundValue(bgColor)
            }
        }

        /**
         * Copies the current background into a mixed style with a new font color. Only the first
         * matching kind (picture, then color, then resource, as the page shows them) is copied.
         */
        fun createFromCurrent(fontColor: String): PageStyle {
            val currentPageStyle = ReadSettingManager.pageStyle
            val pageStyle = PageStyle(MixPageStyleId, isInner = true, dialogBgColor = currentPageStyle.dialogBgColorValue())
            pageStyle.updateFontColor(fontColor)
            when {
                currentPageStyle.isPicBackground() -> {
                    // Only the path is copied, so both styles point at the same file.
                    val picBgPath = currentPageStyle.getPicBackgroundFile().absolutePath
                    pageStyle.setPicBackground(picBgPath)
                }
                currentPageStyle.isColorBackground() -> {
                    pageStyle.setColorBackgroundValue(currentPageStyle.colorBackgroundValue())
                }
                currentPageStyle.isResBackground() -> {
                    pageStyle.setResBackground(currentPageStyle.resBackground(), currentPageStyle.preIconRes)
                }
            }

            return pageStyle
        }
    }

    fun colorBackgroundValue(): String {
        return bgColor
    }

    fun setColorBackgroundValue(color: String) {
        bgColor = color
    }

    /**
     * toColorInt throws on an empty or malformed string, and such values fall back to white; for
     * example, "" gives Color.WHITE.
     */
    fun colorBackgroundInt(): Int {
        try {
            return bgColor.toColorInt()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return Color.WHITE
    }

    fun resBackground(): Int {
        return bgDrawable
    }

    /**
     * Only the drawable and preview icon change; a picture or color that is already set still
     * outranks the drawable when drawing.
     */
    fun setResBackground(bgDrawable: Int, preIconRes: Int) {
        this.bgDrawable = bgDrawable
        this.preIconRes = preIconRes
    }
    fun setPicBackground(filePath: String) {
        bgPic = filePath
    }

    /**
     * With no picture or color and bgDrawable 0, setBackgroundResource(0) leaves the view without
     * a background.
     */
    fun loadPageViewBackground(pageView: PageView) {
        when {//pic->color->res
            isPicBackground() -> {
                pageView.setBackgroundDrawable(BitmapDrawable(BitmapFactory.decodeFile(bgPic)))
            }
            isColorBackground() -> {
                pageView.setBackgroundColor(colorBackgroundInt())
            }
            else -> {
                pageView.setBackgroundResource(resBackground())
            }
        }
    }

    fun fontColorString(): String {
        return fontColor
    }

    /**
     * An unparseable font color falls back to white, the same as the background color.
     */
    fun fontColorInt(): Int {
        try {
            return fontColor.toColorInt()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return Color.WHITE
    }


    fun updateFontColor(color: String) {
        fontColor = color
    }

    fun getPicBackgroundFile(): File {
        return File(bgPic)
    }

    /**
     * Removes every stored row with this id, including all mixed styles when the id is
     * MixPageStyleId.
     */
    fun deleteStyle() {
        LitePal.deleteAll(PageStyle::class.java, "styleId = ?", styleId)
    }

    /**
     * Updates the row whose styleId matches, or inserts one if none does.
     */
    fun updateStyle() {
        saveOrUpdate("styleId = ?", styleId)
    }

    /**
     * Any non-empty string counts, even one that toColorInt cannot parse.
     */
    fun isColorBackground(): Boolean {
        return StringUtils.isNotEmpty(bgColor)
    }

    fun isResBackground(): Boolean {
        return bgDrawable != 0
    }

    fun isPicBackground(): Boolean {
        return StringUtils.isNotEmpty(bgPic)
    }

    /**
     * Scales the bitmap to the full screen size; color backgrounds yield null, as does a picture
     * or drawable that fails to decode.
     */
    fun bgBitmap(): Bitmap? {
        return when {
            isPicBackground() -> {
                BitmapFactory.decodeFile(bgPic)?.let { Bitmap.createScaledBitmap(it, DimenUtils.getScreenWidth(), DimenUtils.getScreenHeight(), true) }
            }
            isResBackground() -> {
                BitmapFactory.decodeResource(AppHolder.application.resources, bgDrawable)?.let { Bitmap.createScaledBitmap(it, DimenUtils.getScreenWidth(), DimenUtils.getScreenHeight(), true) }
            }
            else -> {
                null
            }
        }
    }

    fun dialogBgColorValue(): String = dialogBgColor
    fun dialogBgColorInt(): Int {
        // An empty dialog color falls back to "#EFF4F2" before parsing; a malformed one falls back
        // to white.
        val bgColor = if (StringUtils.isEmpty(dialogBgColor)) "#EFF4F2" else dialogBgColor
        try {
            return bgColor.toColorInt()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return Color.WHITE
    }

    fun iconTintColorInt(): Int {
        // Matching uses equals, that is styleId, so these three presets get light icons and all
        // other styles get dark ones.
        return if (this == DaiLan || this == Hei || this == NIGHT) {
            "#ffffff".toColorInt()
        } else {
            "#333333".toColorInt()
        }
    }

    /** 选中朗读时的背景色 **/
    fun selectReadSpeechBgColor(): Int {
        // Uses the same three styles as iconTintColorInt: they get a translucent white highlight,
        // and all other styles get a translucent black one.
        return if (this == DaiLan || this == Hei || this == NIGHT) {
            "#55ffffff".toColorInt()
        } else {
            "#22000000".toColorInt()
        }
    }

    /** 选中朗读时的文字色 **/
    fun selectReadSpeechTextColor(): Int {
        return "#C43230".toColorInt()
    }
    /**
     * Only the NIGHT preset id counts as dark here, unlike the three-style checks above.
     */
    fun isDarkStyle(): Boolean = styleId == NIGHT.styleId

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are written as 1 or 0 ints, which createFromParcel turns back into booleans with !=
     * 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(styleId)
        out.writeString(styleName)
        out.writeInt(if (isInner) 1 else 0)
        out.writeInt(if (isVip) 1 else 0)
        out.writeString(fontColor)
        out.writeString(bgColor)
        out.writeInt(bgDrawable)
        out.writeString(bgPic)
        out.writeString(dialogBgColor)
        out.writeInt(preIconRes)
    }
}
