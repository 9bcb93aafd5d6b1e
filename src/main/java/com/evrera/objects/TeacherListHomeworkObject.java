/*
 * Mutable homework record, filled through setters and read through getters, and Serializable with
 * a fixed version id so it can pass through Java serialization intact. It keeps the full date
 * string alongside separate day and month strings, and it holds the class both as a display name
 * and as int class and section ids.
 */
package com.evrera.objects;

import java.io.Serializable;

/**
 * A homework entry: subject, dates, description, teacher, attachment and class/section ids.
 */
public class TeacherListHomeworkObject implements Serializable {

    /**
     * Fixed at 1L; changing it makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private int homeId;
    private String subject;
    /**
     * date, homeworkDate and homeworkMounth are each set on their own. Nothing here derives the
     * day or month from date, so the caller must keep the three consistent.
     */
    private String date;
    private String homeworkClassname;
    private String decription;
    private String teachername;
    /**
     * The attachment is described by three separate strings: imagePath, filetype and downloadPdf.
     * Each stays null until set.
     */
    private String imagePath;
    private String filetype;
    private String downloadPdf;
    private String homeworkDate;
    private String homeworkMounth;
    /**
     * Class and section ids are ints that default to 0 when never set, which cannot be told apart
     * from a real id of 0.
     */
    private int homeworkclassId;
    private int homeworkSectionId;

    public TeacherListHomeworkObject() {
    }

    public int getHomeId() {
        return homeId;
    }

    public void setHomeId(int homeId) {
        this.homeId = homeId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getHomeworkClassname() {
        return homeworkClassname;
    }

    public void setHomeworkClassname(String homeworkClassname) {
        this.homeworkClassname = homeworkClassname;
    }

    public String getDecription() {
        return decription;
    }

    public void setDecription(String decription) {
        this.decription = decription;
    }

    public String getTeachername() {
        return teachername;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getFiletype() {
        return filetype;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }

    public void setDownloadPdf(String downloadPdf) {
        this.downloadPdf = downloadPdf;
    }

    public String getHomeworkDate() {
        return homeworkDate;
    }

    public void setHomeworkDate(String homeworkDate) {
        this.homeworkDate = homeworkDate;
    }

    public String getHomeworkMounth() {
        return homeworkMounth;
    }

    public void setHomeworkMounth(String homeworkMounth) {
        this.homeworkMounth = homeworkMounth;
    }

    public void setHomeworkclassId(int homeworkclassId) {
        this.homeworkclassId = homeworkclassId;
    }

    public void setHomeworkSectionId(int homeworkSectionId) {
        this.homeworkSectionId = homeworkSectionId;
    }
}
