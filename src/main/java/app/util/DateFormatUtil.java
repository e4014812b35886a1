/*
 * Formats the current moment with the given SimpleDateFormat pattern in the default locale, using
 * a new formatter per call.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@Deprecated
public final class DateFormatUtil {
    public final static String format2(String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date());
    }
}
