// Stand-in for the zbar QR scanner's result (cn.bertsir.zbar): the text read from a code.
package cn.bertsir.zbar.Qr;

public class ScanResult {
  public String content = "";

  public String getContent() {
    return content;
  }
}
