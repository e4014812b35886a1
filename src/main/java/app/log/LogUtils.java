/*
 * Builds log tags carrying a "TRuntime." prefix, and logDebug formats its message only when
 * Log.isLoggable allows DEBUG for the built tag.
 */
package app.log;

import android.os.Build;
import android.util.Log;

public final class LogUtils {

    public static String tagFor(String tag) {
        String result;
        // Below API 26, tags are capped at 23 characters, so the name is cut to fit after the
        // 9-character prefix; a 20-character tag keeps its first 14 characters.
        if (Build.VERSION.SDK_INT < 26) {
            String prefix = "TRuntime.";
            int maxTagLength = 23;
                int tagLength = prefix.length() + tag.length();
                if (tagLength > maxTagLength) {
                    tag = tag.substring(0, maxTagLength - prefix.length());
                    tagLength = prefix.length() + tag.length();
                }
                StringBuilder sb = new StringBuilder(tagLength);
                sb.append(prefix);
                sb.append(tag);
                result = sb.toString();
        } else {
            result = "TRuntime.".concat(tag);
        }
        return result;
    }

    public static void logDebug(String tag, String format, Object arg) {
        if (Log.isLoggable(tagFor(tag), Log.DEBUG)) {
            String.format(format, arg);
        }
    }
}
