package com.jaredrummler.android.colorpicker2;

/**
 * Resource ids for the cpv_ attributes; the same values appear in the R$styleable arrays.
 */
public final class R$attr {
  public static final int cpv_alphaChannelText = 0x7f0401dd;

  public static final int cpv_alphaChannelVisible = 0x7f0401de;

  public static final int cpv_borderColor = 0x7f0401df;

  public static final int cpv_colorShape = 0x7f0401e0;

  public static final int cpv_showOldColor = 0x7f0401e1;

  public static final int cpv_sliderColor = 0x7f0401e2;

  private R$attr() {
  }
}
