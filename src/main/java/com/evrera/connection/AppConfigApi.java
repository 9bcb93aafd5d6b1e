/*
 * Holds the school server's endpoint addresses and the form field names that requests send. Each
 * address is BASE_URL plus a path, joined once when the class is initialized. The fields are not
 * final, so assigning a new BASE_URL later leaves every address on the old base until the
 * addresses are rebuilt.
 */
package com.evrera.connection;

/**
 * The school server's addresses and the names of the values sent to it. Every address is built
 * from BASE_URL, which points at the school server this build talks to (the stand-in under
 * stubs/server on this machine).
 */
public class AppConfigApi {

    /**
     * Must stay above every address, because static fields are initialized in order; an address
     * declared before it would be built from null, e.g. "nulllogin". The trailing slash lets each
     * path be appended directly, so "login" gives …/api/login.
     */
    public static String BASE_URL = "http://localhost:8018/api/";

    // addresses
    public static String LOGIN_URL = BASE_URL + "login";
    /**
     * Sent together with the values named by getLogoutUserType and getLogoutGcmId.
     */
    public static String LOGOUT_URL = BASE_URL + "logout";
    public static String getAppVesionUpdate = BASE_URL + "app_version";
    public static String strGetClassList = BASE_URL + "teacher_classes";
    public static String strGetSatnderdList = BASE_URL + "class_sections";
    public static String strResultSectionList = BASE_URL + "result_sections";
    public static String strGetSubjectList = BASE_URL + "section_subjects";
    public static String strResultegtExamList = BASE_URL + "teacher_exams";
    public static String strRemoveExamNameList = BASE_URL + "remove_exam";
    public static String strGetCalenderEventList = BASE_URL + "calendar_events";
    public static String strGetresultList = BASE_URL + "student_results";
    public static String strGethomeworkList = BASE_URL + "homework";
    public static String strgetApplyLeaveList = BASE_URL + "student_leaves";
    public static String strgetTeacherLeaveList = BASE_URL + "class_leaves";
    public static String strGetClassTimetable = BASE_URL + "class_timetable";
    public static String strRemovelistItem = BASE_URL + "remove_item";
    public static String strgeClassRollno = BASE_URL + "class_roll_count";
    public static String strgetStudentListforAttendnce = BASE_URL + "attendance_students";
    public static String strgetTeacherAddAttendence = BASE_URL + "add_attendance";
    public static String strSaveTeAttendence = BASE_URL + "saved_attendance";
    public static String strTeacherCircularAddMsg = BASE_URL + "add_circular";
    public static String strTeacherCircularAdd = BASE_URL + "circular_file";
    public static String strUpdateTecherProfile = BASE_URL + "teacher_profile";
    public static String strUpdateStudentProfile = BASE_URL + "student_profile";
    public static String getTeChatallStudentlist = BASE_URL + "chat_students";
    public static String getTeacherPolllst = BASE_URL + "polls";
    public static String getTestExamViewSheet = BASE_URL + "test_sheet";

    // names of the values sent
    public static String strLoginuserEmail = "email";
    public static String strLoginuserPwd = "password";
    /**
     * Same name, gcm_id, as getLogoutGcmId, so login and logout send the same field.
     */
    public static String strLoginGcm = "gcm_id";
    public static String getLogoutUserType = "user_type";
    public static String getLogoutGcmId = "gcm_id";
    public static String strUserSchoolid = "school_id";
    /**
     * strEditeTechaerId also holds teacher_id, so the profile request and the other teacher
     * requests share one field name.
     */
    public static String strTeacherId = "teacher_id";
    public static String strClssId = "class_id";
    public static String strSectionId = "section_id";
    /**
     * Same value, student_id, as strEditeStudentId.
     */
    public static String strStudentId = "student_id";
    public static String strStRollno = "roll_number";
    public static String strExamID = "exam_id";
    public static String strgetClenderEventMounth = "month";
    public static String strgetCalenderEventYear = "year";
    public static String strremoveLeaveId = "id";
    public static String strRemoveType = "type";
    public static String strGetPartAttenAbsentnum = "absent";
    public static String strGetParmAttendenceCount = "count";
    /**
     * getStrParamGetcircularDate is also "date"; the two are interchangeable.
     */
    public static String strGetParmAttendenceDate = "date";
    public static String getStrParamGetcircularTitale = "title";
    public static String getStrParamGetcircularDesc = "description";
    public static String getStrParamGetcircularDate = "date";
    public static String getStrParamGetcircularId = "circular_id";
    public static String strResFileType = "file_type";
    public static String strResFile = "file";
    public static String strEditeTecherName = "teacher_name";
    public static String strEditeecherAddress = "teacher_address";
    public static String strEditeTecherPhoneno = "teacher_phone";
    public static String strEditeDesignation = "designation";
    public static String strEditeTechaerId = "teacher_id";
    /**
     * strEditeStPic is also "profile_pic", so teacher and student profile updates send the picture
     * under one name.
     */
    public static String strEditeTecherPic = "profile_pic";
    public static String strEditeStudentName = "student_name";
    public static String strEditeStFatherName = "student_father_name";
    public static String strEditeStPhoneno = "student_phone";
    public static String strEditeStMotherName = "student_mother_name";
    public static String strEditeStudentId = "student_id";
    public static String strEditeStPic = "profile_pic";

    // exams a teacher adds, their marks, and fees received
    public static String addTeExamListResult = BASE_URL + "add_exam";
    public static String getTeExamDeatilsResult = BASE_URL + "exam_marks";
    public static String addTeacherReceviedStudentFesslist = BASE_URL + "add_fees_received";
    public static String strExamName = "exam_name";
    public static String strExamDate = "exam_date";
    public static String strExamTotalMarks = "total_marks";
    public static String strExamNote = "exam_note";
    public static String strExamSubjectId = "subject_id";

    // what a student's Circular, Attendance and Fees tiles list
    public static String getCircular = BASE_URL + "student_circulars";
    public static String getStudentAttendenceDetails = BASE_URL + "student_attendance";
    public static String getStudentFesslist = BASE_URL + "student_fees";
}
