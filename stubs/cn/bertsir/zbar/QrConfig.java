// Stand-in for the zbar QR scanner's options (cn.bertsir.zbar); the values are kept and not used.
package cn.bertsir.zbar;

public class QrConfig {
  public String des_text = "";
  public boolean show_des;
  public boolean show_light;
  public boolean show_title;
  public boolean show_album;
  public int CORNER_COLOR;
  public int LINE_COLOR;
  public int line_speed;
  public int scan_type;
  public int scan_view_type;
  public int custombarcodeformat;
  public boolean play_sound;
  public boolean need_crop;
  public boolean only_center;
  public String title_text = "";
  public int TITLE_BACKGROUND_COLOR;
  public int TITLE_TEXT_COLOR;
  public int back_img_res;
  public boolean show_zoom;
  public boolean auto_zoom;
  public boolean finger_zoom;
  public int SCREEN_ORIENTATION;
  public boolean double_engine;
  public String open_album_text = "";
  public boolean loop_scan;
  public int loop_wait_time;
  public int line_style;
  public boolean auto_light;
  public boolean show_vibrator;
}
