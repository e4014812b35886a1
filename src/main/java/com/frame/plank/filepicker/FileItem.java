/*
 * Plain mutable holder that the picker fills for each row and reads when the row is drawn. name
 * and path start as empty strings rather than null, and icon stays null until it is set.
 */
package com.frame.plank.filepicker;

import android.graphics.drawable.Drawable;

/**
 * One row of the file picker: a folder, a file or the parent folder (".."), with its icon, name,
 * size in bytes (0 for folders) and absolute path.
 */
public class FileItem {
    private Drawable icon;
    private String name = "";
    private String path = "";
    /**
     * Byte count; it stays at 0 for folders and for the parent row.
     */
    private long size;
    private boolean directory;

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isDirectory() {
        return directory;
    }

    public void setDirectory(boolean directory) {
        this.directory = directory;
    }
}
