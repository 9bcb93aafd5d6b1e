package com.evrera.objects;

/**
 * A poll shown to a student: title, teacher name, day and month.
 */
public class StudentPollListObject {

    private String pollTitle;
    private String pollByTeachername;
    private String pollDatenum;
    private String pollDateMounth;

    public StudentPollListObject() {
    }

    public String getPollTitle() {
        return pollTitle;
    }

    public void setPollTitle(String pollTitle) {
        this.pollTitle = pollTitle;
    }

    public String getPollByTeachername() {
        return pollByTeachername;
    }

    public void setPollByTeachername(String pollByTeachername) {
        this.pollByTeachername = pollByTeachername;
    }

    public String getPollDatenum() {
        return pollDatenum;
    }

    public void setPollDatenum(String pollDatenum) {
        this.pollDatenum = pollDatenum;
    }

    public String getPollDateMounth() {
        return pollDateMounth;
    }

    public void setPollDateMounth(String pollDateMounth) {
        this.pollDateMounth = pollDateMounth;
    }
}
