package com.lanrivo.school.student.home.model;

import java.io.Serializable;

/**
 * Element of QuestionResponse.list; nothing reads a field of it yet. Serializable like
 * QuestionResponse, which holds it.
 */
public class Questions implements Serializable {
}
