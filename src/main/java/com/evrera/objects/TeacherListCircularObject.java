/*
 * Mutable circular record filled by setters. Because it is Serializable with a fixed
 * serialVersionUID, an instance can be written with Java serialization and read back as long as
 * its field layout stays compatible.
 */
package com.evrera.objects;

import java.io.Serializable;

/**
 * A circular as listed for a teacher: date, title, content, sender, attachment and class.
 */
public class TeacherListCircularObject implements Serializable {

    /**
     * Must stay 1L; a different value makes copies serialized under the old one fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String date;
    private String title;
    private String content;
    private String techerName;
    /**
     * The attachment path and its file type are separate strings, and nothing here ties the type
     * to the path's extension.
     */
    private String cirImagePath;
    private String cirClassName;
    private String cirFiletype;

    public TeacherListCircularObject() {
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTecherName(String techerName) {
        this.techerName = techerName;
    }

    public void setCirImagePath(String cirImagePath) {
        this.cirImagePath = cirImagePath;
    }

    public String getCirClassName() {
        return cirClassName;
    }

    public void setCirClassName(String cirClassName) {
        this.cirClassName = cirClassName;
    }

    public void setCirFiletype(String cirFiletype) {
        this.cirFiletype = cirFiletype;
    }
}
