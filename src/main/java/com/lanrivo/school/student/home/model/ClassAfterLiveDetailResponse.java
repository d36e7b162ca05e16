/*
 * Describes one live session as Gson decodes it: its id, name, stime and etime values, replay
 * count and replay state, plus lists of course files and after-class exams built from the nested
 * LiveFile and LiveExam classes. The outer class and both nested classes implement Serializable,
 * so the whole tree can be passed on with Java serialization.
 */
package com.lanrivo.school.student.home.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ClassAfterLiveDetailResponse implements Serializable {

    @SerializedName("liveid")
    private String liveid;

    @SerializedName("livename")
    private String livename;

    /**
     * stime and etime are longs, so the JSON must send whole numbers that fit in 64 bits; whatever
     * unit the server uses is kept as sent, with no conversion here.
     */
    @SerializedName("stime")
    private long stime;

    @SerializedName("etime")
    private long etime;

    @SerializedName("replay_num")
    private int replay_num;
    //课件
    @SerializedName("class_file")
    private List<LiveFile> class_file;
    //课后作业
    @SerializedName("on_line_exam")
    private List<ClassAfterLiveDetailResponse.LiveExam> on_line_exam;
    //回放是否生成
    @SerializedName("replay_ok")
    private int replay_ok;
    //回放的url
    @SerializedName("replay_url")
    private String replay_url;


    public String getLiveid() {
        return liveid;
    }

    public void setLiveid(String liveid) {
        this.liveid = liveid;
    }

    public String getLivename() {
        return livename;
    }

    public void setLivename(String livename) {
        this.livename = livename;
    }

    public long getStime() {
        return stime;
    }

    public void setStime(long stime) {
        this.stime = stime;
    }

    public long getEtime() {
        return etime;
    }

    public void setEtime(long etime) {
        this.etime = etime;
    }

    public int getReplay_num() {
        return replay_num;
    }

    public void setReplay_num(int replay_num) {
        this.replay_num = replay_num;
    }

    public List<LiveFile> getClass_file() {
        return class_file;
    }

    public void setClass_file(List<LiveFile> class_file) {
        this.class_file = class_file;
    }

    public List<ClassAfterLiveDetailResponse.LiveExam> getOn_line_exam() {
        return on_line_exam;
    }

    public void setOn_line_exam(List<ClassAfterLiveDetailResponse.LiveExam> on_line_exam) {
        this.on_line_exam = on_line_exam;
    }

    public int getReplay_ok() {
        return replay_ok;
    }

    public void setReplay_ok(int replay_ok) {
        this.replay_ok = replay_ok;
    }

    public String getReplay_url() {
        return replay_url;
    }

    public void setReplay_url(String replay_url) {
        this.replay_url = replay_url;
    }

    /**
     * Declares no fields, so Gson keeps nothing from each exam entry; only the number of entries
     * in on_line_exam carries over.
     */
    public class LiveExam implements Serializable {

    }

    /**
     * Declared non-static, so it is an inner class whose instances carry a hidden reference to an
     * enclosing ClassAfterLiveDetailResponse.
     */
    public class LiveFile implements Serializable {
        @SerializedName("file_name")
        private String file_name;
        @SerializedName("id")
        private String id;
        @SerializedName("path")
        private String path;

        /**
         * path and transcode_path are two separate strings; transcode_total_page is an int that
         * reads 0 when absent.
         */
        @SerializedName("transcode_path")
        private String transcode_path;
        @SerializedName("transcode_total_page")
        private int transcode_total_page;
        @SerializedName("type")
        private String type;

        /**
         * size is a long, so files larger than the int range still decode.
         */
        @SerializedName("size")
        private long size;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFile_name() {
            return file_name;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getTranscode_path() {
            return transcode_path;
        }

        public void setTranscode_path(String transcode_path) {
            this.transcode_path = transcode_path;
        }

        public int getTranscode_total_page() {
            return transcode_total_page;
        }

        public void setTranscode_total_page(int transcode_total_page) {
            this.transcode_total_page = transcode_total_page;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public long getSize() {
            return size;
        }

        public void setSize(long size) {
            this.size = size;
        }
    }
}
