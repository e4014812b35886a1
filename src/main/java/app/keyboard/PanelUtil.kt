/*
 * Keeps the soft-keyboard height for portrait and landscape in static fields and in the
 * ky_panel_name preferences file. getKeyboardHeight tries the cache first, then preferences, then
 * a density-scaled default, and saveKeyboardHeight consults it before writing. The class also
 * encodes segments: encode turns characters into 6-bit values, packs each group of four into three
 * characters through decodeChunk, and closes the segment with the value 31. The remaining
 * overrides return a one-entry status map or pass calls on to other objects.
 */
package app.keyboard

import com.google.android.gms.internal.ads.ho0
import com.google.android.gms.internal.ads.to0
import com.google.android.gms.internal.measurement.ka_2

import android.content.Context

import ads.StatusMapProvider
import common.Component
import config.ConfigValues
import config.ValueSupplier
import display.ScreenOrientation
import encoder.EncodingState
import encoder.SegmentEncoder
import encoding.EncodingRules
import logging.PanelLog
import status.AdapterState

class PanelUtil : StatusMapProvider, SegmentEncoder, to0, ValueSupplier, Component {

    constructor(host: PanelHost)
    constructor()

    companion object {

        // A value of -1 means the height is unknown; any other value is a pixel height that was
        // read from or committed to preferences.
        @JvmField
        var portraitHeight: Int = -1
        @JvmField
        var landscapeHeight: Int = -1

        @JvmField
        val INSTANCE = PanelUtil()
        @JvmField
        val SECOND_INSTANCE = PanelUtil()

        // Packs up to four 6-bit values into up to three characters.
        @JvmStatic
        fun decodeChunk(builder: StringBuilder): String {
            val count = builder.length - 0
            if (count == 0) {
                throw IllegalStateException("StringBuilder must not be empty")
            }
            // Each value fills 6 bits of a 24-bit number, with the first value highest. Missing
            // values add 0, and characters past index 3 are ignored; for example, codes 1,2,3,4
            // give 270532.
            val value = (
                ((builder[0] - 0).code shl 18) +
                    (
                        if (count >= 2) { (builder[1] - 0).code shl 12 } else { 0 }
                    ) +
                    (
                        if (count >= 3) { (builder[2] - 0).code shl 6 } else { 0 }
                    ) +
                    (
                        if (count >= 4) { (builder[3] - 0).code } else { 0 }
                    )
                )
            // The 24 bits split into three bytes; for 270532 these are 4, 32 and 196.
            val val1 = ((value shr 16) and 255).toChar()
            val val2 = ((value shr 8) and 255).toChar()
            val val3 = (value and 255).toChar()
            val result = StringBuilder(3).apply { append(val1) }
            // The output length equals the input count, capped at three.
            if (count >= 2) {
                result.append(val2)
            }
            if (count >= 3) {
                result.append(val3)
            }
            return result.toString()
        }

        /**
         * 获取手机键盘的高度
         *
         * @return 键盘的高度
         */
        @JvmStatic
        fun getKeyboardHeight(context: Context): Int {
            // 根据当前屏幕方向，选择竖屏或横屏的键盘高度
            val isPortrait = ScreenOrientation.isPortrait(context)
            // The cache only answers for the current orientation; a -1 falls through to
            // preferences.
            if (isPortrait) {
                if (portraitHeight != -1) {
                    return portraitHeight
                }
            }
            if (!isPortrait) {
                if (landscapeHeight != -1) {
                    return landscapeHeight
                }
            }
            val prefs = context.getSharedPreferences("ky_panel_name", Context.MODE_PRIVATE)
            val key = if (isPortrait) "keyboard_height_for_p" else "keyboard_height_for_l"
            // The default is 230 dp in portrait or 198 dp in landscape, converted to pixels and
            // rounded; at density 2.0 the portrait default is 460.
            val defValue =
                if (isPortrait) (230 * context.resources.displayMetrics.density + 0.5f).toInt()
                else (198 * context.resources.displayMetrics.density + 0.5f).toInt()

            val tempHeight = prefs.getInt(key, defValue)
            // A stored value equal to the default is never cached, so each such call reads
            // preferences again.
            if (tempHeight != defValue) {
                if (isPortrait) {
                    portraitHeight = tempHeight
                } else {
                    landscapeHeight = tempHeight
                }
            }
            return tempHeight
        }

        @JvmStatic
        fun saveKeyboardHeight(keyboardHeight: Int, context: Context) {
            // The current height may be the default, so a height equal to that default is never
            // written.
            val oHeight = getKeyboardHeight(context)
            if (oHeight == keyboardHeight) {
                PanelLog.log(
                    "PanelUtil#onGlobalLayout",
                    "current KeyBoardHeight is equal，just ignore！",
                )
                return
            }
            val isP = ScreenOrientation.isPortrait(context)
            if (isP && portraitHeight == keyboardHeight) {
                PanelLog.log(
                    "PanelUtil#onGlobalLayout",
                    "current KeyBoardHeight is equal，just ignore！",
                )
                return
            }
            if (!isP && landscapeHeight == keyboardHeight) {
                PanelLog.log(
                    "PanelUtil#onGlobalLayout",
                    "current KeyBoardHeight is equal，just ignore！",
                )
                return
            }

            val prefs = context.getSharedPreferences("ky_panel_name", Context.MODE_PRIVATE)
            val key = if (isP) "keyboard_height_for_p" else "keyboard_height_for_l"
            // commit writes synchronously, and the cache is updated only when the write succeeds,
            // which keeps the cache and the file in step.
            val result = prefs.edit().putInt(key, keyboardHeight).commit()
            if (result) {
                if (isP) {
                    portraitHeight = keyboardHeight
                } else {
                    landscapeHeight = keyboardHeight
                }
            }
        }


    }

    override fun statusMap(): MutableMap<String, AdapterState> {
        val uc = HashMap<String, AdapterState>()
        uc["com.google.android.gms.ads.MobileAds"] = AdapterState(0)
        return uc
    }

    override fun encode(state: EncodingState) {
        val builder = StringBuilder()
        val message = state.message
        val codewords = state.codewords
        while (state.hasMoreChars()) {
            val c = state.currentChar()
            // Codes 32..63 stay as they are and 64..94 drop to 0..30, so every accepted value fits
            // in 6 bits.
            when {
                c in 32..63 -> builder.append(c.toChar())
                c in 64..94 -> builder.append((c - 64).toChar())
                else -> EncodingRules.illegalCharacter(c.toChar())
            }
            state.pos++
            if (builder.length >= 4) {
                // Each group of four buffered values becomes three characters, and the buffer is
                // then cleared.
                codewords.append(decodeChunk(builder))
                builder.delete(0, 4)
                // Leave this mode when the lookahead picks another one
                if (EncodingRules.lookAheadMode(message, state.pos, 4) != 4) {
                    // The buffer is empty at this break, so only the terminator reaches the tail
                    // handling.
                    state.newEncoding = 0
                    break
                }
            }
        }

        // From here the buffer holds at most three pending values plus the terminator 31.
        builder.append('\u001f')
        try {
            when (builder.length) {
                0 -> {
                    return
                }

                1 -> {
                    // If only the terminator is pending, it is dropped when no characters remain
                    // beyond skipAtEnd and at most two codewords are spare.
                    state.updateCapacity(state.codewordCount())
                    val bitsLeft = state.symbol.capacity - state.codewordCount()
                    if (message.length - state.skipAtEnd - state.pos == 0 && bitsLeft <= 2) {
                        return
                    }
                }
            }

            if (builder.length > 4) {
                throw IllegalStateException("Count must not exceed 4")
            }
            // This counts the pending values without the terminator; two values plus 31 give 2 and
            // a three-character result.
            val bbitCount = builder.length - 1
            val result = decodeChunk(builder)
            // With input exhausted and at most two values pending, the tail is dropped unless at
            // least three codewords stay spare after room is reserved for them.
            var endOfMessage = !state.hasMoreChars() && bbitCount <= 2
            if (bbitCount <= 2) {
                state.updateCapacity(state.codewordCount() + bbitCount)
                if (state.symbol.capacity - state.codewordCount() >= 3) {
                    state.updateCapacity(state.codewordCount() + result.length)
                    endOfMessage = false
                }
            }

            if (endOfMessage) {
                state.symbol = null
                // Rewinding pos by the pending count leaves those characters unconsumed.
                state.pos -= bbitCount
            } else {
                codewords.append(result)
            }
        } finally {
            // This runs on every exit, including the early returns, so newEncoding always ends at
            // 0.
            state.newEncoding = 0
        }
    }

    override fun get(): Any {
        val values = ConfigValues.all
        return ka_2.b.zza().zzb().toInt()
    }

    override fun zza(o: Any) {
        // The cast throws ClassCastException for any argument that is not an ho0.
        val t = o as ho0
        t.zzc()
    }
}
