/*
 * Mutable record of one attendance submission, filled field by field through setters and read back
 * through getters. Ids and counts are ints, while the absent students and the date are kept as
 * strings in whatever form the caller supplies.
 */
package com.evrera.objects;

/**
 * A saved attendance entry: teacher, class, section, roll count, absent list and date.
 */
public class TeacherAddAttendenceObject {

    private int teacherId;
    private int classId;
    private int sectionId;
    private int studentRollno;
    private int count;
    /**
     * Holds every absent student in one String; no format or separator is imposed here, so readers
     * must agree with whoever sets it.
     */
    private String absentList;
    private String date;

    public TeacherAddAttendenceObject() {
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public int getStudentRollno() {
        return studentRollno;
    }

    public void setStudentRollno(int studentRollno) {
        this.studentRollno = studentRollno;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getAbsentList() {
        return absentList;
    }

    public void setAbsentList(String absentList) {
        this.absentList = absentList;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
