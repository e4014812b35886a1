/*
 * Builds one SpannableStringBuilder from a sequence of text and image pieces and sets it on a
 * TextView. Each piece is appended first, and its colour, bold, size and click spans are then laid
 * over exactly the range it added. g is the non-clickable entry point and h does the work. The
 * remaining members pass voice-file lookups and registrations through to BaiduSpeakerCheck with
 * their own key prefixes.
 */
package com.android.billingclient.api

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.frame.plank.R
import span.ContentSpan

/**
 * Puts styled pieces of text ([ContentSpan]) into a text view.
 */
object f0_2 {

  /** Shows [spans] in [view]; none of them is clickable. */
  @JvmStatic
  fun g(view: TextView, spans: List<ContentSpan>?) {
    // A null list is treated as empty, which sets empty text on the view.
    h(view, false, *(spans ?: emptyList()).toTypedArray())
  }

  /**
   * Shows [spans] one after another in [view]. With [clickable] the pieces that have a click
   * action react to taps.
   */
  @JvmStatic
  fun h(view: TextView, clickable: Boolean, vararg spans: ContentSpan) {
    val context = view.context
    val builder = SpannableStringBuilder()
    for (span in spans) {
      val start = builder.length
      // A piece with a drawable shows the image instead of its text.
      if (span.drawableRes != 0) {
        val drawable = ContextCompat.getDrawable(context, span.drawableRes)
        // A drawable that cannot be loaded drops the whole piece, styles included.
        if (drawable == null) continue
        val height = view.lineHeight
        // The image is scaled to the line height and keeps its aspect ratio, e.g. 48x24 at a line
        // height of 40 becomes 80x40. A drawable without an intrinsic height is drawn as a square.
        val width = if (drawable.intrinsicHeight > 0) drawable.intrinsicWidth * height / drawable.intrinsicHeight else height
        drawable.setBounds(0, 0, width, height)
        // The ImageSpan needs one character to sit on, so a space is appended as its placeholder.
        builder.append(" ")
        builder.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      } else {
        builder.append(span.text ?: "")
      }
      val end = builder.length
      // A piece that added no characters gets no spans, since a span over an empty range would
      // style nothing.
      if (end == start) continue
      // An explicit colour wins over highlight, and 0 means no colour span, so the text keeps the
      // view's colour.
      val color = when {
        span.color != 0 -> span.color
        span.highlight -> ContextCompat.getColor(context, R.color.plank_app_common_color)
        else -> 0
      }
      if (color != 0) {
        builder.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      }
      if (span.bold) {
        builder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      }
      if (span.size > 0f) {
        // The true flag reads the size in dp, not in pixels.
        builder.setSpan(AbsoluteSizeSpan(span.size.toInt(), true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      }
      val action = span.onClick
      if (clickable && action != null) {
        // SpanClick receives the same colour, so a link keeps the colour given above.
        builder.setSpan(SpanClick(span, action, color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      }
    }
    if (clickable) {
      // LinkMovementMethod is what routes taps to ClickableSpans, and a highlight colour of 0
      // hides the tap highlight.
      view.movementMethod = LinkMovementMethod.getInstance()
      view.highlightColor = 0
    }
    // The text is set only after every span is in place.
    view.text = builder
  }

  /** Runs a piece's click action and keeps its own colour, without the link underline. */
  private class SpanClick(
    private val span: ContentSpan,
    private val action: (ContentSpan) -> Unit,
    private val color: Int,
  ) : ClickableSpan() {

    override fun onClick(widget: View) {
      action(span)
    }

    override fun updateDrawState(ds: TextPaint) {
      // super is not called, so the link colour and underline are not applied. With colour 0 the
      // paint keeps the colour it already has.
      if (color != 0) ds.color = color
      ds.isUnderlineText = false
    }
  }

  // TTS: the XunFei offline voices and the files a downloaded one keeps (see BaiduSpeakerCheck).
  fun e(speaker: com.frame.tts.engine.VoiceSpeaker): Boolean = speaker.isXunFei()

  /** The voice's own resource file. */
  fun c(speaker: com.frame.tts.engine.VoiceSpeaker): String = BaiduSpeakerCheck.registeredFile("xunfei_voice_file_", speaker)

  /** The common model file the voice needs. */
  fun d(speaker: com.frame.tts.engine.VoiceSpeaker): String = BaiduSpeakerCheck.registeredFile("xunfei_model_file_", speaker)

  /**
   * Registers under the same prefixes that c and d read, so a file registered here is what they
   * return while it exists.
   */
  fun i(speaker: com.frame.tts.engine.VoiceSpeaker, file: java.io.File) = BaiduSpeakerCheck.register("xunfei_voice_file_", speaker, file)

  fun j(speaker: com.frame.tts.engine.VoiceSpeaker, file: java.io.File) = BaiduSpeakerCheck.register("xunfei_model_file_", speaker, file)
}
