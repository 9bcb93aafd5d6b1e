/*
 * Immutable value holder: all six fields are set once in the constructor and only read back
 * through getters. With no setters, a row cannot change after it is built.
 */
package com.evrera.objects;

/**
 * A fixed demo attendance row on the teacher side: student, in time, out time and date.
 */
public class NewCompnyAttdenceDemoTecaherObjetct {

    private String studentId;
    private String studentName;
    private String studentProfilepic;
    private String inTime;
    private String outTime;
    private String date;

    /**
     * Arguments are stored in the order given with no checks. Since all six are Strings, swapping
     * inTime and outTime, or passing date in another slot, compiles silently.
     */
    public NewCompnyAttdenceDemoTecaherObjetct(String studentId, String studentName,
            String studentProfilepic, String inTime, String outTime, String date) {
        this.studentId = studentId;
        this.studentName = studentName;
        this.studentProfilepic = studentProfilepic;
        this.inTime = inTime;
        this.outTime = outTime;
        this.date = date;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentProfilepic() {
        return studentProfilepic;
    }

    public String getInTime() {
        return inTime;
    }

    public String getOutTime() {
        return outTime;
    }

    public String getDate() {
        return date;
    }
}
