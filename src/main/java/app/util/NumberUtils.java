/*
 * Number formatting and parsing helpers. The parse methods fall back to a caller default on empty
 * input or NumberFormatException, printing the trace. divide2 and multiplyAll do their arithmetic
 * in BigDecimal. Argument order differs: parseDouble takes the string first, while toLongOrDefault
 * and parseIntOr take the default first.
 */
package app.util;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import text.StringUtils;

public final class NumberUtils {
    public static final int zeroValue = 0;

    static {
        new DecimalFormat();
    }


    /**
     * 指定小数位数，for “1.00”，precision=2
     *
     * @param str
     * @param precision
     * @return "0.00"
     */
    public static final String formatDecimal(double str, int precision) {

        // Precision 2 builds "#0.00", so 3.14159 formats as "3.14" and 0.5 as "0.50". Precision 0
        // or less builds "#0". Rounding is DecimalFormat's default HALF_EVEN, and the decimal
        // separator follows the default locale.
        StringBuilder sb = new StringBuilder("#0");
        if (precision >= 1) {
            sb.append(".");
            for (int i = 0; i < precision; i++) {
                sb.append("0");
            }
        }
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.applyPattern(sb.toString());

        return decimalFormat.format(str);
    }

    /**
     * 两数相除, returns 0 if the divisor is 0
     *
     * @param => a
     * @param => b
     * @param => RoundingMode
     * @return double
     */
    public static final double divide2(double a, double b, RoundingMode mode) {
        if (b == 0)
            return 0;
        // new BigDecimal(double) keeps the exact binary value, so 0.1 becomes
        // 0.1000000000000000055511…; the quotient is rounded to 34 digits with mode and converted
        // back to double.
        var b1 = new BigDecimal(a);
        var b2 = new BigDecimal(b);
        return b1.divide(b2, new MathContext(MathContext.DECIMAL128.getPrecision(), mode)).doubleValue();
    }


    /**
     * 多个数相乘
     * multiplyAll(1, 2, 3);
     */
    public static final double multiplyAll(double... a) {
        BigDecimal input1 = new BigDecimal("1");

        if (a.length > 0) {
            for (int i = 0; i < a.length; i++) {
                // String.valueOf gives each double's shortest decimal, so multiplyAll(0.1, 3)
                // returns exactly 0.3 where 0.1 * 3 in double is 0.30000000000000004; with no
                // arguments the result is 1.
                input1 = input1.multiply(new BigDecimal(String.valueOf(a[i])));
            }
        }
        return input1.doubleValue();
    }

    public final static double parseDouble(String numStr) {
        return parseDouble(numStr, 0);
    }

    public final static double parseDouble(String numStr, double defVal) {
        var result = defVal;
        try {
            if (!StringUtils.isEmpty(numStr)) {
                result = Double.parseDouble(numStr);
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    public final static long toLongOrDefault(long defVal, String numStr) {
        var result = defVal;
        try {
            if (!StringUtils.isEmpty(numStr)) {
                result = Long.parseLong(numStr);
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    public final static int parseIntOr(int defVal, String numStr) {
        var result = defVal;
        try {
            if (!StringUtils.isEmpty(numStr)) {
                // An out-of-range value such as "3000000000" is a NumberFormatException, so defVal
                // is returned.
                result = Integer.parseInt(numStr);
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }


    public static String formatNumber(double num){
        var format = NumberFormat.getInstance();
        // With grouping off, 1234567 prints as "1234567"; NumberFormat.getInstance keeps at most
        // three fraction digits, so 1.23456 becomes "1.235".
        format.setGroupingUsed(false);
        return  format.format(num);
    }

    /**
     * The value as text, for example 100 as "100" and 12.5 as "12.5".
     */
    public static String asText(Object value) {
        return String.valueOf(value);
    }
}
