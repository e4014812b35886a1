package com.frame.home;

/**
 * IDs are in name order but not contiguous, because other modules share the same ID space.
 */
public final class R$id {
  public static final int btnForceUpdate = 2131361992;

  public static final int indicator = 2131362426;

  public static final int ivClose = 2131362479;

  public static final int ivImg = 2131362508;

  public static final int ivItem = 2131362511;

  public static final int llDownloadApk = 2131362713;

  public static final int llItem = 2131362737;

  public static final int llWeb = 2131362851;

  public static final int nvBottom = 2131362963;

  public static final int rbConfirm = 2131363085;

  public static final int rbCount = 2131363087;

  public static final int rbEntry = 2131363095;

  public static final int rbSkip = 2131363144;

  public static final int tvCancel = 2131363556;

  public static final int tvItem = 2131363657;

  public static final int tvLookProtocol = 2131363676;

  public static final int tvProtocolContent = 2131363751;

  public static final int tvProtocolSecondTitle = 2131363752;

  public static final int tvProtocolTitle = 2131363753;

  public static final int viewPage2 = 2131363965;

  private R$id() {
  }
}
