/*
 * Mutable exam record for a teacher's result list, Serializable with a fixed version id. Every
 * field but examId is a String. It is created empty and filled through setters, and only some
 * fields can be read back.
 */
package com.evrera.objects;

import java.io.Serializable;

/**
 * An exam created by a teacher, as listed on the result screen.
 */
public class TeacherListResultObject implements Serializable {

    /**
     * Must stay 1L so that serialized copies of this class still read back.
     */
    private static final long serialVersionUID = 1L;

    private String examName;
    /**
     * Total marks are kept as text; callers doing arithmetic must parse the value, and a
     * non-numeric value fails at that parse, not here.
     */
    private String examTotalMarks;
    private String examCreateById;
    private String examSectionId;
    private String examClassId;
    private String examDesc;
    /**
     * exid is a String and examId is an int. The two are set separately, and nothing here keeps
     * them equal.
     */
    private String exid;
    private String examSchoolId;
    private String examCreateDate;
    private int examId;

    public TeacherListResultObject() {
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public String getExamTotalMarks() {
        return examTotalMarks;
    }

    public void setExamTotalMarks(String examTotalMarks) {
        this.examTotalMarks = examTotalMarks;
    }

    public void setExamCreateById(String examCreateById) {
        this.examCreateById = examCreateById;
    }

    public void setExamSectionId(String examSectionId) {
        this.examSectionId = examSectionId;
    }

    public void setExamClassId(String examClassId) {
        this.examClassId = examClassId;
    }

    public void setExamDesc(String examDesc) {
        this.examDesc = examDesc;
    }

    public void setExid(String exid) {
        this.exid = exid;
    }

    public void setExamSchoolId(String examSchoolId) {
        this.examSchoolId = examSchoolId;
    }

    public String getExamCreateDate() {
        return examCreateDate;
    }

    public void setExamCreateDate(String examCreateDate) {
        this.examCreateDate = examCreateDate;
    }

    public int getExamId() {
        return examId;
    }

    public void setExamId(int examId) {
        this.examId = examId;
    }
}
