/*
 * Wraps a Gson-parsed list of Questions with the total_tests and my_rank integers from the same
 * response.
 */
package com.lanrivo.school.student.home.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializing an instance with a non-null list also serializes each Questions element, and fails
 * with NotSerializableException if that type is not Serializable.
 */
public class QuestionResponse implements Serializable {

    @SerializedName("list")
    private ArrayList<Questions> list;

    @SerializedName("total_tests")
    private int total_tests;

    @SerializedName("my_rank")
    private int my_rank;

    /**
     * Returns the stored list itself, so changes a caller makes show up in this object; it is null
     * when the JSON lacked list.
     */
    public ArrayList<Questions> getList() {
        return list;
    }

    public void setList(ArrayList<Questions> list) {
        this.list = list;
    }

    public int getTotal_tests() {
        return total_tests;
    }

    public void setTotal_tests(int total_tests) {
        this.total_tests = total_tests;
    }

    public int getMy_rank() {
        return my_rank;
    }

    public void setMy_rank(int my_rank) {
        this.my_rank = my_rank;
    }

    @Override
    public String toString() {
        return "QuestionResponse{" +
                "list=" + list +
                ", total_tests=" + total_tests +
                ", my_rank=" + my_rank +
                '}';
    }
}
