/*
 * Builds absolute paths for named files inside the application's cache directory.
 */
package com.tencent.qcloud.xiaozhibo.im.util;

import com.lanrivo.school.student.App;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 应用缓存目录下的文件路径
     */
    public static String getCacheFilePath(String fileName) {
        // Only the path is built; no file is created here.
        return new File(App.getInstance().getCacheDir(), fileName).getAbsolutePath();
    }
}
