/*
 * A LitePal entity for one reader font. The type string tells the system font and user-added fonts
 * apart, and serverFont marks fonts taken from the server's list. A user-added font keeps its path
 * as both its id and its local_path, and isExist checks that the file is still on disk.
 */
package com.frame.book.reader.font;

import org.litepal.crud.LitePalSupport;

import java.io.File;

/**
 * A reader font: an online font (id, name, preview, download link) that is downloaded to
 * local_path, the built-in system font (type "system"), or a font file the user added (type "2").
 * Stored with LitePal.
 */
public class FontData extends LitePalSupport {

  /**
   * The constant is the receiver of equals, so a null type simply counts as neither system nor
   * user-added.
   */
  public static final String TYPE_SYSTEM = "system";
  public static final String TYPE_DIY = "2";

  public String font_id = "";
  public String font_name = "";
  public String preview_img;
  public String down_url;
  public int status = 0;
  public String type = "";
  public String local_path = "";
  /** Listed by the server (downloadable), not stored locally as a user font. */
  public boolean serverFont = false;

  public FontData() {
  }

  public FontData(String fontId, String fontName, String previewImg, String downUrl, int status,
      String type) {
    this.font_id = fontId;
    this.font_name = fontName;
    this.preview_img = previewImg;
    this.down_url = downUrl;
    this.status = status;
    this.type = type;
  }

  /** A font file the user added: its path is both its id and where it lies. */
  public FontData(String fontId, String fontName, int type, String path) {
    this.font_id = fontId;
    this.font_name = fontName;
    // The int is stored as a string, so type 2 becomes "2", which is what isDiyFont matches.
    this.type = String.valueOf(type);
    this.local_path = path;
  }

  public boolean isSystemFont() {
    return TYPE_SYSTEM.equals(type);
  }

  public boolean isServerFont() {
    return serverFont;
  }

  /** Marks the font as one of the server's list. */
  public void setServerFont() {
    serverFont = true;
  }

  /** Marks the font as one the user added (listed under my fonts). */
  public void setDiyFont() {
    // Overwrites any earlier type, the system type included.
    type = TYPE_DIY;
  }

  public boolean isDiyFont() {
    return TYPE_DIY.equals(type);
  }

  /** The font file is on the device. */
  public boolean isExist() {
    // A null or empty path is false before any file check, so a font that was never downloaded
    // does not touch the file system.
    return local_path != null && !local_path.isEmpty() && new File(local_path).exists();
  }

  public String getLocalPath() {
    return local_path;
  }

  public String showName() {
    return font_name;
  }
}
