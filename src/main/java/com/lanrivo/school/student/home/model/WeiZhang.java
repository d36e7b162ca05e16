package com.lanrivo.school.student.home.model;

/**
 * The "result" part of WeizhangResponseModel; nothing reads a field of it yet.
 */
public class WeiZhang {
}
