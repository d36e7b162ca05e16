package com.lanrivo.school.student.my.model;

/**
 * Value type of CityResponseModel.result; nothing reads a field of it yet.
 */
public class CityModel {
}
