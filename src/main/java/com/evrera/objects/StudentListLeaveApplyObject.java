/*
 * Mutable bean for one leave request, built empty and filled by setters. leaveapplyId is an int
 * that starts at 0, and every other field is a String that starts null. studentId and studentName
 * stay null unless a caller sets them, so code reading them must allow for null.
 */
package com.evrera.objects;

/**
 * A leave request of a student: id, type, reason, dates and approval status; on a teacher's list,
 * also whose request it is.
 */
public class StudentListLeaveApplyObject {

    /**
     * Reads 0 by default, so an unset id cannot be told apart from id 0.
     */
    private int leaveapplyId;
    private String leaveType;
    private String classid;
    private String leaveSubject;
    private String levaeapplyDate;
    /**
     * Start and end dates are separate text. Nothing checks that start comes before end, and text
     * order matches date order only for fixed-width, year-first formats.
     */
    private String startDate;
    private String endDate;
    /**
     * Free text; no fixed set of status values is enforced here.
     */
    private String leaveStatus;
    private String studentId;
    private String studentName;

    public StudentListLeaveApplyObject() {
    }

    public int getLeaveapplyId() {
        return leaveapplyId;
    }

    public void setLeaveapplyId(int leaveapplyId) {
        this.leaveapplyId = leaveapplyId;
    }

    public String getLeaveType() {
        return leaveType;
    }

    public void setLeaveType(String leaveType) {
        this.leaveType = leaveType;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getLeaveSubject() {
        return leaveSubject;
    }

    public void setLeaveSubject(String leaveSubject) {
        this.leaveSubject = leaveSubject;
    }

    public void setLevaeapplyDate(String levaeapplyDate) {
        this.levaeapplyDate = levaeapplyDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getLeaveStatus() {
        return leaveStatus;
    }

    public void setLeaveStatus(String leaveStatus) {
        this.leaveStatus = leaveStatus;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }
}
