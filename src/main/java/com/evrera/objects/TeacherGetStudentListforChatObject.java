/*
 * Mutable holder for one chat contact row. Every field, ids and roll number included, is a String,
 * so values are carried exactly as set, and nothing here parses, validates or compares them. A
 * caller creates it with the empty constructor and fills it with the setters before reading
 * through the getters.
 */
package com.evrera.objects;

/**
 * A student a teacher can chat with: name, roll number, gender, picture and ids.
 */
public class TeacherGetStudentListforChatObject {

    private String tegetStName;
    /**
     * The roll number is kept as text, so sorting these objects by it puts "10" before "9" unless
     * the caller parses it first.
     */
    private String tegetStuRollno;
    private String tegetStGender;
    private String tegetStProfilepic;
    /**
     * The student, section, teacher and class ids below are Strings and stay null until set, so
     * comparing them with int ids needs an explicit conversion.
     */
    private String tegetStuId;
    private String tegetStSectionid;
    private String tegetStTeacherid;
    private String tegetStClassid;

    public TeacherGetStudentListforChatObject() {
    }

    public String getTegetStName() {
        return tegetStName;
    }

    public void setTegetStName(String tegetStName) {
        this.tegetStName = tegetStName;
    }

    public String getTegetStuRollno() {
        return tegetStuRollno;
    }

    public void setTegetStuRollno(String tegetStuRollno) {
        this.tegetStuRollno = tegetStuRollno;
    }

    public String getTegetStGender() {
        return tegetStGender;
    }

    public void setTegetStGender(String tegetStGender) {
        this.tegetStGender = tegetStGender;
    }

    public String getTegetStProfilepic() {
        return tegetStProfilepic;
    }

    public void setTegetStProfilepic(String tegetStProfilepic) {
        this.tegetStProfilepic = tegetStProfilepic;
    }

    public String getTegetStuId() {
        return tegetStuId;
    }

    public void setTegetStuId(String tegetStuId) {
        this.tegetStuId = tegetStuId;
    }

    public String getTegetStSectionid() {
        return tegetStSectionid;
    }

    public void setTegetStSectionid(String tegetStSectionid) {
        this.tegetStSectionid = tegetStSectionid;
    }

    public String getTegetStTeacherid() {
        return tegetStTeacherid;
    }

    public void setTegetStTeacherid(String tegetStTeacherid) {
        this.tegetStTeacherid = tegetStTeacherid;
    }

    public String getTegetStClassid() {
        return tegetStClassid;
    }

    public void setTegetStClassid(String tegetStClassid) {
        this.tegetStClassid = tegetStClassid;
    }
}
