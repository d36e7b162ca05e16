package com.common.library.http.download.listener;

import java.io.File;

/**
 * DownLoad 下载回调接口
 */

public interface DownloadListener {
    /**
     * 下载进度
     *
     * @param progress
     * @param total
     */
    void update(long progress, long total);

    /**
     * 下载成功
     *
     * @param file 下载成功的文件
     */
    void onSuccess(File file);

    /**
     * 下载失败
     *
     * @param throwable 异常类
     */
    void onFailure(Throwable throwable);
}
