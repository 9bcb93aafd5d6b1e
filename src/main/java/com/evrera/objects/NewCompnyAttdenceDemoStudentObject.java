package com.evrera.objects;

/**
 * A fixed demo attendance row for a student: day, month, in time and out time.
 */
public class NewCompnyAttdenceDemoStudentObject {

    private String day;
    private String mounth;
    private String inTime;
    private String outTime;

    public NewCompnyAttdenceDemoStudentObject(String day, String mounth, String inTime,
            String outTime) {
        this.day = day;
        this.mounth = mounth;
        this.inTime = inTime;
        this.outTime = outTime;
    }

    public String getDay() {
        return day;
    }

    public String getMounth() {
        return mounth;
    }

    public String getInTime() {
        return inTime;
    }

    public String getOutTime() {
        return outTime;
    }
}
