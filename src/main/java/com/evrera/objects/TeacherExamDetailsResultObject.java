/*
 * Holds one student's exam row. Only the student id is numeric; both mark values stay Strings, so
 * callers that sum or compare marks must parse them first.
 */
package com.evrera.objects;

/**
 * One student's marks in an exam: student id and name, total marks and obtained marks.
 */
public class TeacherExamDetailsResultObject {

    private int examStudentId;
    private String examStudnetName;
    /**
     * Marks are kept exactly as set, with no check that the obtained value is numeric or that it
     * does not exceed the total.
     */
    private String exmTotalMark;
    private String exaObtainMarks;

    public TeacherExamDetailsResultObject() {
    }

    public int getExamStudentId() {
        return examStudentId;
    }

    public void setExamStudentId(int examStudentId) {
        this.examStudentId = examStudentId;
    }

    public String getExamStudnetName() {
        return examStudnetName;
    }

    public void setExamStudnetName(String examStudnetName) {
        this.examStudnetName = examStudnetName;
    }

    public String getExmTotalMark() {
        return exmTotalMark;
    }

    public void setExmTotalMark(String exmTotalMark) {
        this.exmTotalMark = exmTotalMark;
    }

    public String getExaObtainMarks() {
        return exaObtainMarks;
    }

    public void setExaObtainMarks(String exaObtainMarks) {
        this.exaObtainMarks = exaObtainMarks;
    }
}
