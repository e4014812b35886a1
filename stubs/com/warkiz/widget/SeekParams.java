// Stand-in for the seek event of the warkiz indicatorseekbar library (not served by any registry).
package com.warkiz.widget;

public class SeekParams {
  public IndicatorSeekBar seekBar;
  public int progress;
  public float progressFloat;
  /**
   * Lacks the library's thumbPosition and tickText.
   */
  public boolean fromUser;

  SeekParams(IndicatorSeekBar seekBar) { this.seekBar = seekBar; }
}
