/*
 * Holds one download's file name, parent directory, total and read byte counts, and done flag as
 * public fields, and toString prints them all.
 */
package com.common.library.http.download.info;

/**
 * <p>【功能】下载实体类
 */

public class FileInfo {
    public String fileName;
    public String parentPath;
    public long fileTotalSize;//总长度
    public long fileCurrentSize;//已经读取长度
    public boolean done;//是否下载完成


    @Override
    public String toString() {
        return "FileInfo{" +
                "fileName='" + fileName + '\'' +
                ", parentPath='" + parentPath + '\'' +
                ", fileTotalSize=" + fileTotalSize +
                ", fileCurrentSize=" + fileCurrentSize +
                ", done=" + done +
                '}';
    }
}
