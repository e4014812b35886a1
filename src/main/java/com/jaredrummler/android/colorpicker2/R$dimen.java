package com.jaredrummler.android.colorpicker2;

public final class R$dimen {
  /**
   * Dimension resource id, resolved to pixels only when read through Resources.
   */
  public static final int cpv_required_padding = 0x7f070061;

  private R$dimen() {
  }
}
