/*
 * Window settings that NiceDialogFragment.onStart applies: size, dim, animation, bottom gravity
 * and cancelability. Only dimAmount, outCancel and animStyleRes pass through the Parcel; the rest
 * return to their defaults after restore.
 */
package com.dorvilin.ui.dialog

import android.os.Parcel
import android.os.Parcelable
import android.view.WindowManager
import androidx.annotation.StyleRes
import app.util.DimenUtils
import com.base.durian.soon.R

class NiceDialogConfig : Parcelable {
    /**
     * A positive leftAndRightMargin makes this the screen width minus the margin, so 1080 and 40
     * read as 1040. The setter ignores values of zero or less, so MATCH_PARENT survives only as
     * the default.
     */
    var width: Int = WindowManager.LayoutParams.MATCH_PARENT
        get() = if (leftAndRightMargin > 0) DimenUtils.getScreenWidth() - leftAndRightMargin else field
        set(value) {
            if (value > 0) field = value
        }

    /**
     * Same rule as width, using the screen height and topAndBottomMargin.
     */
    var height: Int = WindowManager.LayoutParams.WRAP_CONTENT
        get() = if (topAndBottomMargin > 0) DimenUtils.getScreenHeight() - topAndBottomMargin else field
        set(value) {
            if (value > 0) field = value
        }

    var dimAmount = 0.5f

    var leftAndRightMargin = 0
        set(value) {
            if (value > 0) {
                field = value
                width = 0
            }
        }

    var topAndBottomMargin = 0
        set(value) {
            if (value > 0) {
                field = value
                width = 0
            }
        }

    @StyleRes
    var animStyleRes: Int = 0

    // -------------------------------对话框构造参数-------------------------------

    var showBottom: Boolean = false
        set(value) {
            // Turning this on overwrites animStyleRes with the bottom animation, so a custom
            // animation must be set after it; turning it off leaves animStyleRes as it is.
            if (value) animStyleRes = R.style.base_dialog_bottom_animation
            field = value
        }

    var outCancel: Boolean = true

    // -------------------------------解析接口-------------------------------

    constructor()

    /**
     * Reads fields in the same order that writeToParcel writes them, so the two must change
     * together.
     */
    constructor(parcel: Parcel) : this() {
        dimAmount = parcel.readFloat()
        outCancel = parcel.readByte().toInt() != 0
        animStyleRes = parcel.readInt()
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int): Unit = with(parcel) {
        writeFloat(dimAmount)
        writeByte(if (outCancel) 1.toByte() else 0.toByte())
        writeInt(animStyleRes)
    }

    companion object {
        @JvmField
        val CREATOR = ConfigParcelCreator()
    }

    class ConfigParcelCreator : Parcelable.Creator<NiceDialogConfig> {
        override fun createFromParcel(parcel: Parcel) = NiceDialogConfig(parcel)
        override fun newArray(size: Int) = arrayOfNulls<NiceDialogConfig>(size)
    }
}
