/*
 * Helpers for creating, writing and deleting files. writeBytes streams an in-memory array into a
 * file and hands both streams to closeQuietly. createFile relies on ensureDir to prepare the
 * parent folder first. Failures show up either as a false result with a printed trace or as a
 * RuntimeException carrying this class's name.
 */
package app.util;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class FileUtils {

    public static void closeQuietly(Closeable... closeables) {
        if (closeables.length > 0) {
            for (var closeable : closeables) {
                if (closeable != null) {
                    try {
                        closeable.close();
                    } catch (Exception e) {
                        // A failing close is rethrown wrapped in a RuntimeException, which leaves
                        // the loop before later closeables are closed.
                        throw new RuntimeException(FileUtils.class.getName(), e);
                    }
                }
            }
        }
    }

    public static boolean createFile(String filePath) {
        var file = new File(filePath);
        boolean result = false;
        try {
            // A bare name such as "a.txt" has no parent, so getParentFile gives null, ensureDir
            // returns false and nothing is created.
            result = ensureDir(file.getParentFile());
            // createNewFile returns false when the file already exists, so an existing file also
            // yields false.
            if (result)
                result = file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    public static boolean deleteRecursively(File file) {
        try {
            if (!file.exists()) {
                return false;
            }

            if (file.isFile()) {
                return file.delete();
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                // listFiles gives null for an unreadable directory; a child that fails to delete
                // leaves the directory non-empty, and the final delete then returns false.
                if (files != null && files.length > 0) {
                    for (File f : files) {
                        deleteRecursively(f);
                    }
                }
                return file.delete();
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public static boolean ensureDir(File dir) {
        if (dir == null)
            return false;
        if (dir.exists()) {
            if (dir.isDirectory()) {
                return true;
            } else {
                // A plain file occupying the directory's path is removed so mkdirs can create the
                // directory there.
                dir.delete();
            }
        }
        return dir.mkdirs();
    }

    public static void writeBytes(File file, byte[] data) {
        var in = new ByteArrayInputStream(data);
        // A failure here is only printed; the FileOutputStream below creates the file itself or
        // throws.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            byte buf[] = new byte[2048];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            out.flush();
        } catch (Exception e) {
            // Any open, read or write failure surfaces as a RuntimeException, while the finally
            // block still closes both streams.
            throw new RuntimeException(FileUtils.class.getName(), e);
        } finally {
            FileUtils.closeQuietly(in, out);
        }
    }
}
