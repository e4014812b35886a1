// Stand-in for the zbar QR scanner's manager (cn.bertsir.zbar, not served by any registry): it opens
// no camera and reports no scan, so the app's code goes on as after a cancelled scan.
package cn.bertsir.zbar;

import android.app.Activity;

import cn.bertsir.zbar.Qr.ScanResult;

public class c_2 {

  /** Receives the text of a scanned code. */
  public interface a {
    void b(ScanResult result);
  }

  private static final c_2 INSTANCE = new c_2();

  /** The options of the next scan. */
  public QrConfig a;

  public static c_2 a() {
    return INSTANCE;
  }

  /** Would open the scanner over the activity; here nothing is scanned and the callback is not called. */
  public void b(Activity activity, a callback) {
  }
}
