package com.lanrivo.school.student.home.model;

/**
 * Only named as a response type in ApiService; nothing reads a field of it yet.
 */
public class UpdateInfo {
}
