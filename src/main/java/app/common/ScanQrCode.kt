/*
 * Opens the QR scanner from a fragment source manager. It builds a portrait, non-looping QrConfig
 * with a white frame and the plank theme's title colours. The config is stored on the object
 * c_2.a() returns, whose b is then called with the activity and a callback that forwards the
 * result's content.
 */
package app.common

import android.content.pm.ActivityInfo
import android.graphics.Color
import cn.bertsir.zbar.QrConfig
import cn.bertsir.zbar.c_2
import com.frame.fengshen.fragment.source.FragmentSourceManager
import com.frame.plank.R

/**
 * 打开扫码页面
 */
fun FragmentSourceManager.scanQrCode(callback: Function1<Any, Unit>) {
    // manager is the receiver itself, used for the activity lookup below.
    val manager = this
        // Does nothing when the manager has no activity, so the callback is never called in that
        // case.
        manager.activity?.let { activity ->
            val options = QrConfig().apply {
                des_text = "(扫一扫)"
                show_des = false
                show_light = true
                show_title = true
                show_album = false
                CORNER_COLOR = Color.WHITE
                LINE_COLOR = Color.WHITE
                line_speed = 2000
                scan_type = 1
                scan_view_type = 1
                custombarcodeformat = 25
                play_sound = true
                need_crop = true
                only_center = true
                title_text = "扫一扫"
                // Both title colours come from the activity's resources, so the config can only be
                // built once an activity is known.
                TITLE_BACKGROUND_COLOR = activity.resources.getColor(R.color.plank_background_color)
                TITLE_TEXT_COLOR = activity.resources.getColor(R.color.plank_app_text_h1_color)
                back_img_res = R.drawable.plank_icon_back
                show_zoom = false
                auto_zoom = false
                finger_zoom = false
                SCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                double_engine = false
                open_album_text = "选择要识别的图片"
                loop_scan = false
                loop_wait_time = 5000
                line_style = 1
                auto_light = false
                show_vibrator = false
            }
            val scanner = c_2.a()
            // The options must be set on the scanner before b starts it, or the scan would run
            // without them.
            scanner.a = options
            // The scanned code's text is handed to the callback.
            scanner.b(activity) { result -> callback(result.content) }
        }
}
