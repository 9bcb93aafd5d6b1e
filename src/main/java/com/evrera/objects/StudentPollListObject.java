package com.evrera.objects;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A row of the poll list: title, teacher name, and the day and month of its date. Polls, a
 * student's attendance days and fees received are shown in it.
 */
public class StudentPollListObject {

    private String pollTitle;
    private String pollByTeachername;
    private String pollDatenum;
    private String pollDateMounth;

    public StudentPollListObject(String pollTitle, String pollByTeachername, Date date) {
        this.pollTitle = pollTitle;
        this.pollByTeachername = pollByTeachername;
        this.pollDatenum = new SimpleDateFormat("dd").format(date);
        this.pollDateMounth = new SimpleDateFormat("MMM").format(date);
    }

    public String getPollTitle() {
        return pollTitle;
    }

    public String getPollByTeachername() {
        return pollByTeachername;
    }

    public String getPollDatenum() {
        return pollDatenum;
    }

    public String getPollDateMounth() {
        return pollDateMounth;
    }
}
