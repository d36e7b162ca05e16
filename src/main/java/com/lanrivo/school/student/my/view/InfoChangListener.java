/*
 * A callback that reports, as one boolean, whether an info change succeeded.
 */
package com.lanrivo.school.student.my.view;

public interface InfoChangListener {
    void infoChangeResult(boolean isSuccess);
}
