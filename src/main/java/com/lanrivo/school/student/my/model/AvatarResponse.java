/*
 * Holds three strings that Gson reads from the JSON keys path, file_id and url_path, with plain
 * accessors and a toString for logging.
 */
package com.lanrivo.school.student.my.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so Java derives one from the class shape, and
 * adding or renaming a field breaks reading copies serialized earlier.
 */
public class AvatarResponse implements Serializable {

    @SerializedName("path")
    private String path;

    @SerializedName("file_id")
    private String fileId;

    @SerializedName("url_path")
    private String urlPath;

    public void setPath(String path){
        this.path = path;
    }

    public String getPath(){
        return path;
    }

    public void setFileId(String fileId){
        this.fileId = fileId;
    }

    public String getFileId(){
        return fileId;
    }

    public void setUrlPath(String urlPath){
        this.urlPath = urlPath;
    }

    public String getUrlPath(){
        return urlPath;
    }

    @Override
    public String toString(){
        return
                "AvatarResponse{" +
                        "path = '" + path + '\'' +
                        ",file_id = '" + fileId + '\'' +
                        ",url_path = '" + urlPath + '\'' +
                        "}";
    }
}
