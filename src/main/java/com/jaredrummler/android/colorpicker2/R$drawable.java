package com.jaredrummler.android.colorpicker2;

public final class R$drawable {
  /**
   * Drawable resource id; the int is a handle, not the image itself.
   */
  public static final int cpv_alpha = 0x7f0800f9;

  private R$drawable() {
  }
}
