package com.frame.jpush;

/**
 * Resource ids for the push notification channel strings; the values are fixed at build time and
 * must not be edited by hand.
 */
public final class R$string {
  public static final int push_channel_desc = 0x7f120461;

  public static final int push_channel_id = 0x7f120462;

  public static final int push_channel_name = 0x7f120463;

  private R$string() {}
}
