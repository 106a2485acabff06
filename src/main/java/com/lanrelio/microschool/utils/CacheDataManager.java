/*
 * Reports and clears the app's cache by walking the internal and external cache directories. The
 * size is the recursive sum of file lengths, formatted through FileSizeUtil. Clearing empties both
 * directories but leaves the directories themselves in place.
 */
package com.lanrelio.microschool.utils;

import android.content.Context;

import java.io.File;

/**
 * 缓存大小与清除：应用的内部缓存目录和外部缓存目录
 */
public class CacheDataManager {

    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir returns null when external storage is unavailable, and getFolderSize
        // counts null as 0, so only the internal size is reported then.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return FileSizeUtil.formatFileSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable directory or on an I/O error, and such a
        // directory adds nothing to the total.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first so that a directory is already empty when delete is
            // called on it, because File.delete fails on a non-empty directory.
            deleteContents(child);
            child.delete();
        }
    }
}
