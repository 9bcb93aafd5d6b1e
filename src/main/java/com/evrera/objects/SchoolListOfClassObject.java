package com.evrera.objects;

/**
 * A school class: id, name, class teacher id and whether it is checked in a class picker.
 */
public class SchoolListOfClassObject {

    private int classid;
    private String className;
    private int classTeacherId;
    private boolean checkbox;

    public SchoolListOfClassObject() {
    }

    public int getClassid() {
        return classid;
    }

    public void setClassid(int classid) {
        this.classid = classid;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setClassTeacherId(int classTeacherId) {
        this.classTeacherId = classTeacherId;
    }

    public boolean isCheckbox() {
        return checkbox;
    }

    public void setCheckbox(boolean checkbox) {
        this.checkbox = checkbox;
    }
}
