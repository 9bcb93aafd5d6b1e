/*
 * Holds one exam row as three strings and also acts as its own Comparator, so any instance can be
 * handed to a sort to order a list of rows by exam id.
 */
package com.evrera.objects;

import java.io.Serializable;
import java.util.Comparator;

/**
 * An exam in a student's result list: name, date and id; compares by numeric exam id.
 */
public class StudentListResultObject implements Serializable, Comparator<StudentListResultObject> {

    private static final long serialVersionUID = 1L;

    private String examName;
    private String examDate;
    private String examId;

    public StudentListResultObject() {
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public String getExamDate() {
        return examDate;
    }

    public void setExamDate(String examDate) {
        this.examDate = examDate;
    }

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    /**
     * Both ids are parsed as base-10 ints, so "9" sorts before "10" (as text, "10" would come
     * first); a null or non-numeric id makes parseInt throw NumberFormatException.
     */
    @Override
    public int compare(StudentListResultObject first, StudentListResultObject second) {
        return Integer.compare(Integer.parseInt(first.getExamId()),
                Integer.parseInt(second.getExamId()));
    }
}
