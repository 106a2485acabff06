/*
 * Picks the largest 1024-based unit the size reaches and rounds to a whole number, half up: 1536
 * bytes gives "2 KB", and sizes under 1024 print as plain bytes.
 */
package com.lanrelio.microschool.utils;

public class FileSizeUtil {
    public static  String formatFileSize(long fileSize) {
        // 设置单位
        double k = fileSize / 1024.0;
        double m = k / 1024.0;
        double g = m / 1024.0;

        if (g >= 1) {
            return String.format("%.0f GB", g);
        } else if (m >= 1) {
            return String.format("%.0f MB", m);
        } else if (k >= 1) {
            return String.format("%.0f KB", k);
        } else {
            return String.format("%d B", fileSize);
        }
    }
}
