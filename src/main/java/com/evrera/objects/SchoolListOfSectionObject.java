/*
 * Mutable bean for one section. A fresh instance reads 0 for sectionId, classId and
 * sectionTeacherId, and null for its Strings, until setters run.
 */
package com.evrera.objects;

/**
 * A section of a class: id, name, class id, alias and section teacher id.
 */
public class SchoolListOfSectionObject {

    private int sectionId;
    private String sectionName;
    /**
     * An int reference to a class id. Nothing here checks that the class exists, and 0 cannot be
     * told apart from never set.
     */
    private int classId;
    private String sectionAlies;
    private int sectionTeacherId;

    public SchoolListOfSectionObject() {
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setSectionAlies(String sectionAlies) {
        this.sectionAlies = sectionAlies;
    }

    public void setSectionTeacherId(int sectionTeacherId) {
        this.sectionTeacherId = sectionTeacherId;
    }
}
