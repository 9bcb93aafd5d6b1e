/*
 * Mutable bean for one student of a class list, built empty and filled by setters: int fields
 * start at 0 and String fields at null. Two roll numbers sit side by side, studentRollno as text
 * and stuRollno as an int, and each is set on its own.
 */
package com.evrera.objects;

/**
 * A student row of a class list used when taking attendance.
 */
public class StudentDetailsListObject {

    /**
     * Reads 0 until set, which looks the same as an id of 0.
     */
    private int studentId;
    private String studentName;
    /**
     * Ordered as text, roll number "10" sorts before "2". Parse it, or use the int stuRollno, for
     * numeric order.
     */
    private String studentRollno;
    private String studentGender;
    private String studentClassid;
    private String studentSectionid;
    private String studentProfilepic;
    private String studentSchoolid;
    private String studentFathername;
    private String studentMothername;
    private String studentAdsress;
    private String studentPwd;
    private String studentEmail;
    private String studentTeacherid;
    private int stuRollno;

    /**
     * Leaves every field at its default, so partially filled instances are possible.
     */
    public StudentDetailsListObject() {
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getStudentRollno() {
        return studentRollno;
    }

    public void setStudentRollno(String studentRollno) {
        this.studentRollno = studentRollno;
    }

    public String getStudentGender() {
        return studentGender;
    }

    public void setStudentGender(String studentGender) {
        this.studentGender = studentGender;
    }

    /**
     * Class and section ids are Strings here, unlike the int ids of the section and subject beans,
     * so matching them needs String.valueOf or parsing.
     */
    public void setStudentClassid(String studentClassid) {
        this.studentClassid = studentClassid;
    }

    public void setStudentSectionid(String studentSectionid) {
        this.studentSectionid = studentSectionid;
    }

    public String getStudentProfilepic() {
        return studentProfilepic;
    }

    public void setStudentProfilepic(String studentProfilepic) {
        this.studentProfilepic = studentProfilepic;
    }

    public void setStudentSchoolid(String studentSchoolid) {
        this.studentSchoolid = studentSchoolid;
    }

    public void setStudentFathername(String studentFathername) {
        this.studentFathername = studentFathername;
    }

    public void setStudentMothername(String studentMothername) {
        this.studentMothername = studentMothername;
    }

    public void setStudentAdsress(String studentAdsress) {
        this.studentAdsress = studentAdsress;
    }

    public String getStudentPwd() {
        return studentPwd;
    }

    public void setStudentPwd(String studentPwd) {
        this.studentPwd = studentPwd;
    }

    public String getStudentEmail() {
        return studentEmail;
    }

    public void setStudentEmail(String studentEmail) {
        this.studentEmail = studentEmail;
    }

    public void setStudentTeacherid(String studentTeacherid) {
        this.studentTeacherid = studentTeacherid;
    }

    /**
     * Writes only the int roll number. After setStuRollno(5), getStudentRollno() still returns
     * whatever text was set before, so callers keep the two in step.
     */
    public void setStuRollno(int stuRollno) {
        this.stuRollno = stuRollno;
    }
}
