/*
 * Mutable bean for one subject that links a class and a teacher by int id. A fresh instance reads
 * 0 for each id and null for the name.
 */
package com.evrera.objects;

/**
 * A subject of a class: id, name, class id and teacher id.
 */
public class SchoolListOfSubjectObject {

    private int subjectId;
    private String subjectName;
    /**
     * Neither id has a range check, so 0 is both the default and a storable value.
     */
    private int classId;
    private int teacherId;

    public SchoolListOfSubjectObject() {
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

}
