/*
 * Owns the schema of the app's local SQLite database. The constructor names the file and version.
 * SQLiteOpenHelper then calls onCreate once, on the first getReadableDatabase or
 * getWritableDatabase call when no such file exists, and onCreate runs every statement in TABLES
 * in array order. Only the login table declares a primary key; the other tables have no key or
 * unique constraint, so inserting the same row twice stores two rows. Because onCreate runs only
 * for a new file, editing TABLES has no effect on a database that already exists.
 */
package com.evrera.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Creates the app's tables: saved accounts and the screens' offline copies of server lists. */
public class SqliteHelper extends SQLiteOpenHelper {

    /**
     * File name handed to SQLiteOpenHelper, which resolves it inside the app's private database
     * directory and creates the file on first open.
     */
    public static final String DATABASE_NAME = "evrera.db";
    /**
     * Stored in the database when it is created and compared on every open. A higher value makes
     * SQLiteOpenHelper call onUpgrade, and a lower one falls to the default onDowngrade, which
     * throws.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Each entry must be a single statement, because SQLiteDatabase.execSQL runs one statement per
     * call. Most id and date columns are TEXT, so under SQLite type affinity a number written
     * there is stored and compared as text, where "10" sorts before "9".
     */
    private static final String[] TABLES = {
            "CREATE TABLE login (login_id INTEGER PRIMARY KEY AUTOINCREMENT, school_id TEXT, user_type TEXT,"
                    + " user_emailid TEXT, user_pwd TEXT, userfalg TEXT, isActive TEXT, loginin INTEGER, gcm_id TEXT,"
                    + " created_date TEXT, student_id TEXT, student_module_allowed TEXT, student_email TEXT,"
                    + " student_class_id TEXT, student_address TEXT, student_birthdate TEXT, student_profile_pic TEXT,"
                    + " student_father_name TEXT, student_phone TEXT, student_name TEXT, student_gender TEXT,"
                    + " student_mother_name TEXT, student_pwd TEXT, student_roll_number TEXT, student_section_id TEXT,"
                    + " student_class_name TEXT, student_section_name TEXT, student_class_numeric TEXT,"
                    + " student_section_alies TEXT, teacher_module_allowed TEXT, teacher_name TEXT, teacher_address TEXT,"
                    + " teacher_gender TEXT, teacher_pwd TEXT, teacher_phone TEXT, teacher_id TEXT, teacher_email TEXT,"
                    + " teacher_birthdate TEXT, teacher_profile_pic TEXT, teacher_section_alies TEXT, teacher_class_id TEXT,"
                    + " teacher_section_id TEXT, teacher_section_name TEXT, teacher_class_name TEXT, principal_id TEXT,"
                    + " principal_name TEXT, principal_username TEXT, principal_pwd TEXT, principal_contact_number TEXT,"
                    + " principal_address TEXT, school_name TEXT, school_activat_key TEXT, school_contact_no TEXT,"
                    + " school_address TEXT, school_logo TEXT, total_student_allowed TEXT)",
            "CREATE TABLE class (class_id INTEGER, class_name TEXT, class_teacher_id INTEGER)",
            "CREATE TABLE section (section_id INTEGER, section_name TEXT, section_alies TEXT, class_id INTEGER,"
                    + " section_teacher_id INTEGER)",
            "CREATE TABLE subject (subject_id INTEGER, subject_name TEXT, class_id INTEGER, teacher_id INTEGER)",
            "CREATE TABLE teattenstudentlist (student_id INTEGER, student_name TEXT, student_roll_number TEXT,"
                    + " student_father_name TEXT, student_mother_name TEXT, student_birthdate TEXT, student_gender TEXT,"
                    + " student_profile_pic TEXT, student_address TEXT, student_phone TEXT, student_email TEXT,"
                    + " student_pwd TEXT, student_class_id TEXT, student_section_id TEXT, school_id TEXT, teacher_id TEXT,"
                    + " st_rollno INTEGER)",
            "CREATE TABLE teattendence (teacher_id INTEGER, class_id INTEGER, student_roll_no INTEGER, section_id INTEGER,"
                    + " date TEXT, count INTEGER, absentlist TEXT)",
            "CREATE TABLE stdent_calender (calender_event_id TEXT, calender_event_title TEXT, calender_event_desc TEXT,"
                    + " event_location TEXT, mounth_year TEXT, mounth TEXT, createdate TEXT, event_start_date TEXT,"
                    + " event_end_date TEXT, event_start_datenum TEXT, event_start_date_mounth TEXT, calender_mounth TEXT,"
                    + " created_date TEXT)",
            "CREATE TABLE result (student_result_id INTEGER, exam_name TEXT, exams_date TEXT, exam_id INTEGER,"
                    + " created_date TEXT, exams_note TEXT)",
            "CREATE TABLE st_homelist (st_homework_id INTEGER, st_homework_teacher_name TEXT, st_homework_subject_name TEXT,"
                    + " st_homeworks_desc TEXT, st_homework_class_name TEXT, st_homework_date TEXT,"
                    + " st_homewoek_file_type TEXT, st_homework_attached_file TEXT, st_homework_date_mounth TEXT,"
                    + " st_homework_mounth TEXT, st_homework_class_id INTEGER, st_homework_section_id INTEGER,"
                    + " st_homework_download_pdf TEXT)",
            "CREATE TABLE stuleave (leave_id INTEGER, leave_type TEXT, leave_comments TEXT, leave_from_date TEXT,"
                    + " leave_to_date TEXT, is_approved TEXT, class_id TEXT, created_date TEXT, student_id TEXT)",
            "CREATE TABLE teacher_added_exam_list (id TEXT, exam_name TEXT, exam_create_date TEXT, exam_id INTEGER,"
                    + " created_date TEXT, exam_note TEXT, teacher_id TEXT, class_id TEXT, section_id TEXT, subject_id TEXT,"
                    + " total_marks TEXT)",
            "CREATE TABLE student_test_history_details (test_history_id INTEGER, test_history_question_id INTEGER,"
                    + " test_history_question TEXT, test_history_opt_one TEXT, test_history_opt_two TEXT,"
                    + " test_history_opt_three TEXT, test_history_opt_four TEXT, test_history_opt_one_num INTEGER,"
                    + " test_history_opt_two_num INTEGER, test_history_opt_three_num INTEGER,"
                    + " test_history_opt_for_num INTEGER, test_history_answer INTEGER, test_history_total_question INTEGER,"
                    + " test_history_user_anwser INTEGER)",
    };

    /**
     * Passes a null cursor factory, so queries return the default cursor type. No database is
     * opened here; that waits until one of the get...Database methods is called.
     */
    public SqliteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * SQLiteOpenHelper runs this inside a transaction. If any statement throws, the tables already
     * created are rolled back and the version is not recorded, so onCreate runs again on the next
     * open.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // No statement uses IF NOT EXISTS, so the loop relies on running against an empty
        // database; a table name that already exists makes execSQL throw SQLException.
        for (String table : TABLES) {
            db.execSQL(table);
        }
    }

    /**
     * With an empty body, raising DATABASE_VERSION alone records the new version but leaves every
     * existing table unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
