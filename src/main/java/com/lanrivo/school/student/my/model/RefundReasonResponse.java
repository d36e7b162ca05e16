/*
 * Pairs an int and a String with a local checked flag.
 */
package com.lanrivo.school.student.my.model;

public class RefundReasonResponse {
    private int i;
    private String n;
    /**
     * Starts false and changes only through setChecked; toString leaves it out and prints just i
     * and n.
     */
    private boolean checked=false;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setI(int i) {
        this.i = i;
    }

    public int getI() {
        return i;
    }

    public void setN(String n) {
        this.n = n;
    }

    public String getN() {
        return n;
    }

    @Override
    public String toString() {
        return
                "RefundReasonResponse{" +
                        "i = '" + i + '\'' +
                        ",n = '" + n + '\'' +
                        "}";
    }
}
