/*
 * Mutable bean for one calendar event. The no-argument constructor leaves all thirteen String
 * fields null, setters store each value as passed, and getters return it unchanged. No field is
 * derived from another, so the several date and month fields stay consistent only if the caller
 * sets each of them.
 */
package com.evrera.objects;

/**
 * A school calendar event: id, dates, title, location, description and month fields.
 */
public class SchoolListEventCalenderObject {

    private String evid;
    /**
     * date is held apart from evStartdate and evEnddate; setting one of them leaves the others as
     * they were.
     */
    private String date;
    private String evEnddate;
    private String evTitale;
    private String evLocation;
    private String evDesc;
    private String evStartdate;
    private String evMounth;
    private String evYear;
    private String calenderevMounth;
    /**
     * These two start-date parts are not computed from evStartdate, so setting only evStartdate
     * leaves both reading null.
     */
    private String eventStartDateMounth;
    private String eventStartDateNum;
    /**
     * Free text with no format check, returned as set.
     */
    private String eventtime;

    public SchoolListEventCalenderObject() {
    }

    /**
     * Stores the id as text; no uniqueness is checked across instances.
     */
    public void setEvid(String evid) {
        this.evid = evid;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getEvEnddate() {
        return evEnddate;
    }

    public void setEvEnddate(String evEnddate) {
        this.evEnddate = evEnddate;
    }

    public String getEvTitale() {
        return evTitale;
    }

    public void setEvTitale(String evTitale) {
        this.evTitale = evTitale;
    }

    public String getEvLocation() {
        return evLocation;
    }

    public void setEvLocation(String evLocation) {
        this.evLocation = evLocation;
    }

    public String getEvDesc() {
        return evDesc;
    }

    public void setEvDesc(String evDesc) {
        this.evDesc = evDesc;
    }

    public String getEvStartdate() {
        return evStartdate;
    }

    public void setEvStartdate(String evStartdate) {
        this.evStartdate = evStartdate;
    }

    public void setEvMounth(String evMounth) {
        this.evMounth = evMounth;
    }

    public void setEvYear(String evYear) {
        this.evYear = evYear;
    }

    public void setCalenderevMounth(String calenderevMounth) {
        this.calenderevMounth = calenderevMounth;
    }

    public String getEventStartDateMounth() {
        return eventStartDateMounth;
    }

    public void setEventStartDateMounth(String eventStartDateMounth) {
        this.eventStartDateMounth = eventStartDateMounth;
    }

    public String getEventStartDateNum() {
        return eventStartDateNum;
    }

    public void setEventStartDateNum(String eventStartDateNum) {
        this.eventStartDateNum = eventStartDateNum;
    }

    public String getEventtime() {
        return eventtime;
    }

    public void setEventtime(String eventtime) {
        this.eventtime = eventtime;
    }
}
