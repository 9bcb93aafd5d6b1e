/*
 * Gives every server request its own int code as a public static final field, so callers use a
 * code without creating an instance. These are compile-time constants, so the compiler copies each
 * number into every class that reads it, and a changed value takes effect only once those classes
 * are rebuilt too. The number, not the field name, is what tells one request from another, so no
 * two fields may share a value.
 */
package com.evrera.connection;

//This class contains the static integer identity of each server request. 
public class RequestQueue {

    /**
     * Numbering starts at 0 with the login and logout codes; from getClasslist at 2 the values
     * climb by one per line up to 43.
     */
    public static final int getLogin = 0;
    public static final int getLogout = 1;

    public static final int getClasslist = 2;
    public static final int getSectionList = 3;
    public static final int getSubjectsList = 4;
    public static final int getHomework = 5;
    public static final int addHomework = 6;
    public static final int getClasswork = 7;
    public static final int addClasswork = 8;
    public static final int getAllResult = 9;
    public static final int getPerticularResult = 10;
    public static final int getResultChart = 11;
    public static final int getTeacherNeedresmarksList = 12;
    public static final int getTeacherMetricsresmarksList = 13;
    public static final int getStdentNeedresmarksList = 14;
    public static final int getCircular = 15;
    public static final int addCircular = 16;
    public static final int getStudentMetricsList = 17;
    public static final int getStudentClenderDate = 18;
    public static final int getStudentClenderDetails = 19;
    public static final int getStudentAttendenceDate = 20;
    public static final int getStudentAttendenceDetails = 21;
    public static final int getTeacherLeavelistApproved = 22;
    public static final int getLeavetype = 23;
    public static final int getStudentLeaveApplyList = 24;
    public static final int getAlbumlist = 25;
    public static final int getAlbumimages = 26;
    public static final int getRollnoList = 27;
    public static final int addstudentApplyLeave = 28;
    public static final int getTeacherResponseLeaveReq = 29;
    public static final int addTeacherAttendence = 30;
    public static final int getTeachersaveAttendence = 31;
    /**
     * TeacherNeedimprovList lacks the get or add prefix its neighbours carry, but it is an
     * ordinary code with its own value, 32.
     */
    public static final int TeacherNeedimprovList = 32;
    public static final int addTeacherNeedimprovList = 33;
    public static final int addTeacherMetricsList = 34;
    public static final int getSchooldirectoryList = 35;
    public static final int getSchooldirectorylistDetails = 36;
    public static final int getVideolist = 37;
    public static final int getClassRollnoattendence = 38;
    public static final int addTeacherwiseNeedimprovList = 39;
    public static final int addTeacherwiseMetricsList = 40;
    public static final int addTeacherwiseRemarksCalsswiseList = 41;
    /**
     * switchLogin sits at 42 in the middle of the table rather than beside the codes at 0 and 1;
     * only its value matters.
     */
    public static final int switchLogin = 42;
    public static final int removeListItem = 43;
    /**
     * The value 44 is skipped: removeListItem is 43 and this field is 45, so 44 is free for a new
     * code.
     */
    public static final int getTeacherLeavelistPending = 45;
    /**
     * From 45 the values again rise by one per line, up to editeStudentProfile at 81.
     */
    public static final int getTeacherLeavelistReject = 46;
    public static final int addTimetable = 47;
    public static final int getTimetable = 48;
    public static final int getAppVesionUpdate = 49;
    public static final int getStudentTestQuestionList = 50;
    public static final int addStudentTestDeatils = 51;
    public static final int addStudentTestExamList = 52;
    public static final int addStudentTestExamDeatils = 53;
    public static final int getTeacherPolllst = 54;
    public static final int addTeacherPoll = 55;
    public static final int getPollResult = 56;
    public static final int addStudentPollResult = 57;
    public static final int addStudentExamtrack = 58;
    public static final int getTestExamViewSheet = 59;
    public static final int getAStudentDeatilsforAttendence = 60;
    public static final int getTeChatallStudentlist = 61;
    public static final int addSentMsgforChat = 62;
    public static final int getMsgChatListPrticularuser = 63;
    public static final int addResource = 64;
    public static final int getResource = 65;
    public static final int getLatestChatHistorylist = 66;
    public static final int getTeacherfeesPendinghistoryStudentList = 67;
    public static final int getTeacherfeesReceviedhistoryStRollnoList = 68;
    public static final int addTeacherFeeslist = 69;
    public static final int getTeacherFesslist = 70;
    public static final int getStudentFesslist = 71;
    public static final int addTeacherReceviedStudentFesslist = 72;
    public static final int getTeExamListResult = 73;
    public static final int getTeExamDeatilsResult = 74;
    public static final int addTeExamListResult = 75;
    public static final int addTeExamListDetailsResult = 76;
    public static final int getTeExamListSubjectofResult = 77;
    public static final int removeExamNameList = 78;
    public static final int removeExamDeatilsList = 79;
    public static final int editeTecherProfile = 80;
    public static final int editeStudentProfile = 81;
    /**
     * addCirMsg is 89, leaving 82 to 88 unassigned; a new code must take a number not used above,
     * since a duplicate would make two requests indistinguishable.
     */
    public static final int addCirMsg = 89;


}
