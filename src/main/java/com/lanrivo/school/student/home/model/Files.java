/*
 * An empty type in the model package, with no fields or methods.
 */
package com.lanrivo.school.student.home.model;

public class Files {
}
