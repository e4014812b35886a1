package com.jaredrummler.android.colorpicker2;

public final class R$id {
  /**
   * View ids for the circle and square choices.
   */
  public static final int circle = 0x7f0a0122;

  public static final int square = 0x7f0a062c;

  private R$id() {
  }
}
