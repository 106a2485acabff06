/*
 * Static string helpers for joining, null-tolerant checks, stripping a few HTML tags, estimating
 * display width and formatting numbers. The methods keep no state and mostly stand alone;
 * getStrLength relies on isDbcCase to decide which characters count as half width.
 */
package com.lanrelio.microschool.utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.regex.Pattern;

public class StrUtils {

    public static final String EMPTY = "";

    public static String join(ArrayList<String> array, String tag) {
        StringBuffer sb = new StringBuffer();
        // A null or empty list gives an empty string.
        if (array != null && array.size() > 0) {
            for (String item : array) {
                sb.append(item);
                sb.append(tag);
            }
            // Drops the last tag: join([a, b], ", ") gives "a, b".
            sb.delete(sb.length() - tag.length(), sb.length());
        }
        return sb.toString();
    }


    //判断密码的长度是否在6-14位之间
    public static boolean isMatchPass(String psw) {
        // Surrounding spaces are trimmed before counting, so "  abcde  " has length 5 and fails.
        String str = psw.trim();
        int pswLen = str.length();
        if (pswLen <= 14 && pswLen >= 6) {
            return true;
        }
        return false;
    }

    /**
     * @return 是否为空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * @return 字符串是否相等
     */
    public static boolean equals(String str1, String str2) {
        return str1 == null ? str2 == null : str1.equals(str2);
    }

    /**
     * 去除 <p>、</p>、<br/> 标签
     *
     * @param str
     * @return
     */
    public static String replaceBlank(String str) {
        return str != null ? str.replace("</p>", "").replace("<p>", "").replace("<br/>", "") : EMPTY;
    }

    /**
     * 根据字号和倍数计算字符串的显示宽度，半角字符按一半计算
     *
     * @param str
     * @param textSize
     * @param textSizeTimes
     * @return
     */

    public static float getStrLength(String str, int textSize, float textSizeTimes) {
        float length = 0;
        for (char ch : str.toCharArray()) {
            // With textSize 20 and textSizeTimes 1.5, "ab中" measures 15 + 15 + 30 = 60.
            if (isDbcCase(ch)) {
                length += textSize * textSizeTimes / 2;
            } else {
                length += textSize * textSizeTimes;
            }
        }

        return length;
    }

    /**
     * 获取序号
     *
     * @param i
     * @return
     */
    public static String getIndexStr(int i) {
        // One-digit values get a leading zero: 5 gives "05", while 12 stays "12".
        return i > 9 ? i + "" : "0" + i;
    }


    public static String substring(String str, int start) {
        // 如果字符串是 null，则返回 null
        if (str == null) {
            return null;
        }

        // 从结束位开始
        if (start < 0) {
            // A negative start counts from the end. For "abcdef", -2 gives "ef" and -10 gives the
            // whole string; start past the length gives "".
            start = str.length() + start;
        }

        // 从起始位开始
        if (start < 0) {
            start = 0;
        }

        if (start > str.length()) {
            return "";
        }
        // 返回
        return str.substring(start);
    }

    public static boolean isNumeric(String str) {
        // The star allows zero digits, so an empty string counts as numeric, while signs, decimal
        // points and spaces do not.
        Pattern pattern = Pattern.compile("[0-9]*");
        if (!pattern.matcher(str).matches()) {
            return false;
        }
        return true;
    }


    /**
     * 将数值转换成千分位的格式，最多保留两位小数
     *
     * @param text
     * @return
     */
    public static String formatThousands(String text) {
            DecimalFormat df = null;
            // The output copies the number of decimals in the input, up to two: "1234.5" gives
            // "1,234.5", "1234.567" gives "1,234.57", and "1234." keeps its trailing point as
            // "1,234.". A dot at index 0, as in ".5", falls through to the integer pattern.
            if (text.indexOf(".") > 0) {
                if (text.length() - text.indexOf(".") - 1 == 0) {
                    df = new DecimalFormat("###,##0.");
                } else if (text.length() - text.indexOf(".") - 1 == 1) {
                    df = new DecimalFormat("###,##0.0");
                } else {
                    df = new DecimalFormat("###,##0.00");
                }
            } else {
                df = new DecimalFormat("###,##0");
            }
            double number = 0.0;
            try {
                number = Double.parseDouble(text);
            } catch (Exception e) {
                // Text that is not a number is formatted as zero with the chosen pattern.
                number = 0.0;
            }
            return df.format(number);
    }

    /**
     * 判断一个字符是否为半角字符（ASCII 可见字符或半角片假名等）
     *
     * @param c
     * @return true表示半角字符
     */
    public static boolean isDbcCase(char c) {
        // Characters outside these two ranges, such as Chinese ones, count as full width in
        // getStrLength.
        return c >= 32 && c <= 127 || c >= 65377 && c <= 65439;
    }

}
