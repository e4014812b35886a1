/*
 * Holds nineteen nullable string settings and carries them through Android Parcels. Three groups
 * of these settings (MH, YSS and MOVIE) each feed one isOpen check, which reads that group's view
 * type, switch and max fields. writeToParcel and CREATOR.createFromParcel must handle the fields
 * in the same order, because Parcel strings are read back by position, not by name.
 */
package com.frame.plank.ad

import android.os.Parcel
import android.os.Parcelable
import app.util.NumberUtils
import text.StringUtils

data class AppIdConfig(
    val AD_QQ_ANDROID: String? = null,
    val AD_PANGOLIN_ANDROID: String? = null,
    val AD_PANGOLIN_I18N_ANDROID: String? = null,
    val AD_PANGOLIN_ANDROID_GROMORE: String? = null,
    val JL_AD_MH_MAX: String? = null,
    val JL_AD_MH_FDQ: String? = null,
    val JL_AD_MH_SWITCH: String? = null,
    val JL_AD_MH_VIEW_TYPE: String? = null,
    val JL_AD_MH_VIEW: String? = null,
    val JL_AD_YSS_MAX: String? = null,
    val JL_AD_YSS_FDQ: String? = null,
    val JL_AD_YSS_SWITCH: String? = null,
    val JL_AD_YSS_VIEW_TYPE: String? = null,
    val JL_AD_YSS_VIEW: String? = null,
    val JL_AD_MOVIE_VIEW_TYPE: String? = null,
    val JL_AD_MOVIE_VIEW: String? = null,
    val JL_AD_MOVIE_FDQ: String? = null,
    val JL_AD_MOVIE_SWITCH: String? = null,
    val JL_AD_MOVIE_MAX: String? = null
) : Parcelable {

    /**
     * True only when the YSS view type equals "1" or "2", the YSS switch equals "1", and
     * parseIntOr with fallback -1 gives a value above zero for the YSS max. For example, type "2",
     * switch "1" and max "0" yield false.
     */
    fun isOpenAudioAd(): Boolean = ((StringUtils.isEqual(JL_AD_YSS_VIEW_TYPE, "1") || StringUtils.isEqual(
        JL_AD_YSS_VIEW_TYPE,
        "2"
    )) && StringUtils.isEqual(
        JL_AD_YSS_SWITCH,
        "1"
    )) && NumberUtils.parseIntOr(-1, JL_AD_YSS_MAX) > 0

    /**
     * Applies the isOpenAudioAd rule to the MH view type, switch and max fields; the MH FDQ and
     * VIEW fields play no part.
     */
    fun isOpenImageAd(): Boolean = ((StringUtils.isEqual(JL_AD_MH_VIEW_TYPE, "1") || StringUtils.isEqual(
        JL_AD_MH_VIEW_TYPE,
        "2"
    )) && StringUtils.isEqual(
        JL_AD_MH_SWITCH,
        "1"
    )) && NumberUtils.parseIntOr(-1, JL_AD_MH_MAX) > 0

    /**
     * Applies the same rule to the MOVIE group; any max result of zero or less keeps it false.
     */
    fun isOpenFilmAd(): Boolean =
        ((StringUtils.isEqual(JL_AD_MOVIE_VIEW_TYPE, "1") || StringUtils.isEqual(
            JL_AD_MOVIE_VIEW_TYPE,
            "2"
        )) && StringUtils.isEqual(
            JL_AD_MOVIE_SWITCH,
            "1"
        )) && NumberUtils.parseIntOr(-1, JL_AD_MOVIE_MAX) > 0

    /**
     * Writes every field as a string in declaration order and ignores flags. Adding, removing or
     * reordering a field needs the same change in createFromParcel, or values shift into the wrong
     * properties.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(AD_QQ_ANDROID)
            writeString(AD_PANGOLIN_ANDROID)
            writeString(AD_PANGOLIN_I18N_ANDROID)
            writeString(AD_PANGOLIN_ANDROID_GROMORE)
            writeString(JL_AD_MH_MAX)
            writeString(JL_AD_MH_FDQ)
            writeString(JL_AD_MH_SWITCH)
            writeString(JL_AD_MH_VIEW_TYPE)
            writeString(JL_AD_MH_VIEW)
            writeString(JL_AD_YSS_MAX)
            writeString(JL_AD_YSS_FDQ)
            writeString(JL_AD_YSS_SWITCH)
            writeString(JL_AD_YSS_VIEW_TYPE)
            writeString(JL_AD_YSS_VIEW)
            writeString(JL_AD_MOVIE_VIEW_TYPE)
            writeString(JL_AD_MOVIE_VIEW)
            writeString(JL_AD_MOVIE_FDQ)
            writeString(JL_AD_MOVIE_SWITCH)
            writeString(JL_AD_MOVIE_MAX)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static creator field that Parcelable reading
     * looks for.
     */
    companion object CREATOR : Parcelable.Creator<AppIdConfig> {
        override fun createFromParcel(parcel: Parcel): AppIdConfig {
            return with(parcel) {
                // Passes the nineteen readString results to the constructor by position, so this
                // order must match writeToParcel exactly.
                AppIdConfig(
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString()
                )

            }
        }


        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<AppIdConfig?> {
            return arrayOfNulls(size)
        }
    }
}
