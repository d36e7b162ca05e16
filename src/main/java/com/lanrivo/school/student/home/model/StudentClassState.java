/*
 * Keeps a class session's start and end as whole seconds, plus an int type, and converts from
 * milliseconds on the way in. The setters and the three-argument constructor always divide by
 * 1000, while the four-argument constructor divides only when isMillis is true.
 */
package com.lanrivo.school.student.home.model;

public class StudentClassState {
    private long stime;
    private long etime;
    private int type;

    public StudentClassState() {
    }

    /**
     * @param isMillis true 毫秒，false 秒数
     */
    public StudentClassState(long stime, long etime, int type, boolean isMillis) {
        if (isMillis) {
            // Integer division truncates, so 1,500,999 ms becomes 1,500 s; the getters then return
            // seconds, not the milliseconds passed in.
            this.stime = stime / 1000;
            this.etime = etime / 1000;
            this.type = type;
        } else {
            this.stime = stime;
            this.etime = etime;
            this.type = type;
        }
    }

    public StudentClassState(long stime, long etime, int type) {
        super();
        this.stime = stime / 1000;
        this.etime = etime / 1000;
        this.type = type;
    }

    public long getStime() {
        return stime;
    }

    /**
     * 直播开始时间  毫秒
     */
    public void setStime(long stime) {
        this.stime = stime / 1000;
    }

    public long getEtime() {
        return etime;
    }

    /**
     * 直播结束时间 毫秒
     */
    public void setEtime(long etime) {
        this.etime = etime / 1000;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
