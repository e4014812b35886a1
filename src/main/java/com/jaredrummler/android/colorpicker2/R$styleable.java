package com.jaredrummler.android.colorpicker2;

public final class R$styleable {
  public static final int ColorPanelView_cpv_borderColor = 0;

  public static final int ColorPanelView_cpv_colorShape = 1;

  public static final int ColorPanelView_cpv_showOldColor = 2;

  /**
   * Attribute ids in the order the ColorPanelView_ index constants expect; index 0 must stay
   * cpv_borderColor.
   */
  public static final int[] ColorPanelView = {
    0x7f0401df, 0x7f0401e0, 0x7f0401e1
  };

  /**
   * These indexes point into the ColorPickerView array below, so they must match its order.
   */
  public static final int ColorPickerView_cpv_alphaChannelText = 0;

  public static final int ColorPickerView_cpv_alphaChannelVisible = 1;

  public static final int ColorPickerView_cpv_borderColor = 2;

  public static final int ColorPickerView_cpv_sliderColor = 3;

  /**
   * Shares cpv_borderColor with ColorPanelView, but at index 2 instead of 0.
   */
  public static final int[] ColorPickerView = {
    0x7f0401dd, 0x7f0401de, 0x7f0401df, 0x7f0401e2
  };

  private R$styleable() {
  }
}
