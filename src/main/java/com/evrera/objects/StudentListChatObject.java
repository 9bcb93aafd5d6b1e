/*
 * Mutable bean for one message. Every field is a String that starts null and is stored and
 * returned unchanged, and msgDate and msgTime are kept as separate, unparsed text.
 */
package com.evrera.objects;

/**
 * A chat message between a student and a teacher: text, date, time, sender type and ids.
 */
public class StudentListChatObject {

    private String msg;
    private String msgDate;
    private String msgTime;
    /**
     * Free text. No setter checks it against fixed values or against which of userStId and
     * userTeId is filled.
     */
    private String msgType;
    private String userStId;
    /**
     * A String, so two messages match only when the id text is exactly equal.
     */
    private String msgId;
    private String userTeId;

    public StudentListChatObject() {
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsgDate() {
        return msgDate;
    }

    public void setMsgDate(String msgDate) {
        this.msgDate = msgDate;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getUserStId() {
        return userStId;
    }

    public void setUserStId(String userStId) {
        this.userStId = userStId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getUserTeId() {
        return userTeId;
    }

    public void setUserTeId(String userTeId) {
        this.userTeId = userTeId;
    }
}
