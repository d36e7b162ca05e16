/*
 * Measures and empties the app's internal and external cache directories. getTotalCacheSize adds
 * the recursive byte counts of both and formats the total with getFormatSize. clearAllCache
 * deletes what each directory holds, deepest entries first, and keeps the two root directories.
 */
package com.common.library.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * @Description: 缓存大小与清理（内部缓存目录和外部缓存目录）
 */

public final class DataCleanManager {

    private DataCleanManager() {
    }

    /**
     * 【功能】缓存大小，例如 "0K"、"12.5KB"、"3.20MB"
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir can return null when external storage is not available;
        // getFolderSize counts that as 0.
        size += getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    /**
     * 【功能】清除缓存；目录本身保留
     */
    public static void clearAllCache(Context context) {
        deleteDirContent(context.getCacheDir());
        deleteDirContent(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // listFiles returns null for a directory that cannot be read, which adds nothing to the
        // size.
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteDirContent(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File child : files) {
            if (child.isDirectory()) {
                // The children are deleted first because File.delete does not remove a directory
                // that still holds files.
                deleteDirContent(child);
            }
            child.delete();
        }
    }

    /**
     * Below 1 KB the size reads "0K"; above it, KB/MB/GB with two decimals.
     */
    private static String getFormatSize(double size) {
        // Example: 3,355,443 bytes give about 3276.8 KB. That is not below 1024, so the MB branch
        // rounds 3.1999... to 3.20MB.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
