/*
 * A login screen for three kinds of user, whose type string the server sends and which the code
 * compares with the student, teacher and principal string resources. The screen first tries to
 * reopen a saved session. When started from the splash screen, it reads the session status ("1",
 * "2" or "3") and e-mail from SessionManager, looks the user up in the local SQLite table "login"
 * and starts that user's screen. Otherwise the user types e-mail and password, and checkLogin
 * posts them with the device's Firebase token. It parses the reply by user type, stores the status
 * and e-mail for the next launch, and opens the matching screen. insertProfile then writes the
 * whole profile into the "login" table, updating the row that carries the same id or adding a new
 * one. The many fields are shared scratch state between the response handler, insertProfile and
 * the table readers, so their values depend on which of these ran last.
 */
package com.evrera.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.evrera.R;
import com.evrera.common.NetworkUtil;
import com.evrera.common.Utils;
import com.evrera.connection.AppConfigApi;
import com.evrera.connection.AppController;
import com.evrera.connection.SessionManager;
import com.evrera.connection.RequestQueue;
import com.evrera.helper.MyDbSource;
import com.evrera.objects.AppListUserObject;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.iid.FirebaseInstanceId;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener only for the guest button; the sign-in button and the password
 * field's keyboard action get their own anonymous listeners in onCreate.
 */
public class AppLoginActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Constant log tag naming this screen.
     */
    public static final String TAG = "AppLoginActivity";
    /**
     * Written into the "loginin" column of every profile that insertProfile stores; nothing in
     * this class sets it to false.
     */
    Boolean loginin = true;
    /**
     * The save_ fields are filled from rows of the local "login" table by getAllLoginTable and the
     * three per-type readers; each reader overwrites them with the values of the row it reads
     * last.
     */
    String save_loginSchoolid, save_user_type, save_email, save_pwd,save_st_email,save_te_email,save_st_pwd,save_te_pwd,save_principleEmaild,save_principleId,save_principleName,save_principleAllowedStudentTotal,save_Gcmid,save_satus,save_te_designation;
    String save_student_id, save_st_modulelst, save_student_class_id, save_studentName, save_stuentSectionId,save_studentRollno,save_st_gender;
    String save_satudent_classname, save_student_section_name, save_student_classname_numeric, save_student_sectionname_numeric,save_principlePwd;
    String save_teacher_id, save_teacher_name, save_te_gender, save_teacher_section_id, save_teacher_class_id;
    String save_teacher_section_name, save_teacher_class_name, save_te_modulelst,save_teacherProfilepic,save_studentProfilepic;
    String save_principleAddress,save_principleSchoolName,save_principleSchoolAddress,save_principleActivekey,save_principleSchooolPhoneno,save_principleSchoolLogo,save_user_falg,save_principlePhoneno;
    /**
     * Request code for the storage permission; onRequestPermissionsResult below hands every result
     * to the superclass without checking the code.
     */
    private static final int REQUEST_PERMISSION_WRITE_STORAGE = 112;



    /**
     * Refreshed from the "myloginapp" preferences in each onResume, so it always holds the stored
     * flag as of the last time the screen came to the front.
     */
    private boolean loggedIn = false;
    /**
     * Holds the Firebase token read at the start of each checkLogin; it is both sent to the server
     * and stored with the profile.
     */
    String gcm_id = "";
    /**
     * The server's form for an unknown birth date; the response handler turns it into "00-00-0000"
     * instead of parsing it.
     */
    String DateDefult = "0000-00-00";
    EditText edtuseEmilid, edtusePassword;
    TextInputLayout txtinputusePassword, txtinputuseEmaill;
    CoordinatorLayout coordinatorLayout;
    TextView btnGuestlogin, btnLoginj;
    /**
     * Userflag is "1", "2" or "3" after a student, teacher or principal reply, the same codes the
     * handler writes to the "status" preference; SessionEmaill is the e-mail saved by the last
     * successful login and keys the local table lookups.
     */
    String email, password, userType, Userflag,SessionEmaill;
    /**
     * Birth dates rewritten from yyyy-MM-dd to dd-MM-yyyy by the response handler, for example
     * "2010-03-25" becomes "25-03-2010".
     */
    String stDOBConvert, teDOBConvert;
    Activity act;
    Intent intent,nextIntent;
    /**
     * The student, teacher and principal fields below hold the parsed server reply; all three
     * groups are copied into the profile object whichever type logged in.
     */
    String studentId, studentName, studentRollno, studentfatherName, studentmotherName, studentDob, studentGender, studentPhone, studentAddress, studentEmail, studentPwd;
    String stuGcmid,studebtAllowdModule, studentProfilepic, studentClassId, studentSectionId, strudentisActive, studentClassname, studentCalssnamenum, studentSectionname, studentSectionnamenum;
    String teacherId, teacheName, teacherGender, teacherAddress, teacherPhoneno, teacherEmail, techerPwd, teacherDesignation, teachercreateDate, teacherisActive, teacherClassid, teacherSectionid, teacherClassname, teacherSectionname, teacherProfilepic,teacherAllowdModule;
    String loginSchoolid, studentcreateDate,teGcmid,principleId,principleName,principlePhoneno,principleAddress,principleCreatedate,principleSchoolName,teacherDob;
    String principleEmaild,principleActivekey,principleSchooolPhoneno,principleSchoolAddress,principleSchoolLogo,principleAllowedStudentTotal,principlePwd,principleAllowedModule;
    SessionManager manager;
    ContentValues contentValues;
    MyDbSource myDbSource;
    String encryptedPwd;
    /**
     * Both flags come from intent extras and default to true when the extra is absent, so a plain
     * launch behaves as if it came from the splash screen and from the add-account path.
     */
    Boolean isComeFromSplash,isAddaccount;
    /**
     * Shared cursor field that each table reader reassigns; insertProfile uses a local cursor of
     * its own.
     */
    Cursor cursor;
    /**
     * save_loginIn holds the "loginin" column as an int; pushType, pushMsg and isnotifiaction are
     * forwarded as extras by the student and teacher readers.
     */
    int pushType,save_loginIn;
    String pushMsg;
    Boolean isnotifiaction ;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout, fonts and listeners are set up before the saved-session check, because that
        // check may start the next screen straight away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_screen);
        act = this;
        myDbSource = new MyDbSource(this);
        contentValues = new ContentValues();
        // The extra key "isComeFrommSplash" must match exactly what the launching screen uses; a
        // mismatch silently falls back to the default of true.
        isComeFromSplash = getIntent().getBooleanExtra("isComeFrommSplash", true);
        isAddaccount = getIntent().getBooleanExtra("isAddbtn", true);
        // SessionManager reads and writes the "status" and "email" preferences that link a past
        // login to its row in the local table.
        manager = new SessionManager();

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        edtuseEmilid = (EditText) findViewById(R.id.edt_login_uemaid);
        // AppController.tazRegular is a shared typeface applied to every text view here; it must
        // be loaded before this screen is created.
        edtuseEmilid.setTypeface(AppController.tazRegular);
        edtusePassword = (EditText) findViewById(R.id.edt_login_upassword);
        edtusePassword.setTypeface(AppController.tazRegular);
        txtinputuseEmaill = (TextInputLayout) findViewById(R.id.input_layout_email);
        txtinputusePassword = (TextInputLayout) findViewById(R.id.input_layout_pwd);
        txtinputuseEmaill.setTypeface(AppController.tazRegular);
        txtinputusePassword.setTypeface(AppController.tazRegular);
        btnGuestlogin = (TextView) findViewById(R.id.btn_guest_login);
        btnGuestlogin.setTypeface(AppController.tazRegular);
        btnGuestlogin.setOnClickListener(this);

        btnLoginj = (TextView) findViewById(R.id.btn_login_signin);
        btnLoginj.setTypeface(AppController.tazRegular);


        // status is "1" for student, "2" for teacher and "3" for principal, as written by
        // checkLogin's response handler; SessionEmaill decides which table row the reader below
        // picks.
        String stat = manager.getPreferences(act, "status");
        SessionEmaill=manager.getPreferences(act, "email");


        // Each branch first runs getAllLoginTable and then the per-type reader, which starts the
        // next screen once for every row whose e-mail matches. With any other status value, or
        // when not coming from the splash screen, the login form stays on screen.
        if(isComeFromSplash){
            if (stat.equals("1")) {
                getAllLoginTable();
                getDataUserSt();
            } else if (stat.equals("2")) {
                getAllLoginTable();
                getDataUserTe();
            } else if (stat.equals("3")) {
                getAllLoginTable();
                getDateUserPrinciple();
            }
        }


        btnLoginj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each empty field gets its own error and stops the tap; the e-mail field is
                // checked first, so with both fields empty only the e-mail error shows.
                if (edtuseEmilid.getText().toString().length() == 0) {
                    edtuseEmilid.setError(getResources().getString(R.string.str_plz_enter_emailid));
                    return;
                }
                if (edtusePassword.getText().toString().length() == 0) {
                    edtusePassword.setError(getResources().getString(R.string.str_plz_enter_pwd));
                    return;
                }

                // Reached only when both fields hold at least one character; checkLogin trims
                // them, so whitespace-only input is sent as an empty string.
                checkLogin();


            }
        });

        // The keyboard's Done action on the password field can send the login as well as the
        // button can.
        edtusePassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView exampleView, int actionId, KeyEvent event) {
                // Errors are set only when both fields are empty; when just one field is filled,
                // checkLogin runs straight away with the other field blank.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (edtuseEmilid.getText().toString().length() == 0 && edtusePassword.getText().toString().length() == 0) {
                        edtuseEmilid.setError(getResources().getString(R.string.str_plz_enter_emailid));
                        edtusePassword.setError(getResources().getString(R.string.str_plz_enter_pwd));
                        return false;
                    }

                    checkLogin();
                }
                // Returning false leaves the action unconsumed, so the keyboard still does its
                // default Done handling after the login starts.
                return false;
            }
        });

        // Both text watchers have empty bodies and change nothing as the user types.
        edtuseEmilid.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        edtusePassword.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The "myloginapp" preference file is private to the app; a missing "loggedin" key reads
        // as false.
        SharedPreferences sp = getSharedPreferences("myloginapp", MODE_PRIVATE);
        loggedIn = sp.getBoolean("loggedin", false);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }


    /**
     * Sends the typed credentials and the device token to the login endpoint and branches on the
     * reply. The progress dialog shown here is dismissed by the failure branch, by each user-type
     * branch, by the JSON error handler and by the network error handler.
     */
    private void checkLogin() {
        // to get gcm id of device
        gcm_id = FirebaseInstanceId.getInstance().getToken();
        email = edtuseEmilid.getText().toString().trim();
        password = edtusePassword.getText().toString().trim();

        Utils.showProgress(act, getResources().getString(R.string.str_loader));

        // The body is a JSON object with three keys whose names come from AppConfigApi; with plain
        // string values, put does not throw, so the catch only logs.
        JSONObject jsonLogin = new JSONObject();
        try {
            jsonLogin.put(AppConfigApi.strLoginuserEmail, email);
            jsonLogin.put(AppConfigApi.strLoginuserPwd, password);
            jsonLogin.put(AppConfigApi.strLoginGcm, gcm_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Utils.Log("Login :" + email);

        // The reply is handled on the main thread, which is why the handler can open dialogs and
        // start activities directly.
        JsonObjectRequest loginReq = new JsonObjectRequest(Request.Method.POST, AppConfigApi.LOGIN_URL, jsonLogin, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Utils.Log("RE :" + response.optString("status"));
                // No id or e-mail of an earlier login on this screen goes with this answer.
                studentId = teacherId = principleId = studentEmail = teacherEmail = principleEmaild = null;
                try {
                    String status;
                    // getString throws JSONException when "status" is missing, which sends control
                    // to the catch at the end and its invalid-response dialog.
                    status = response.getString("status");
                    // A status of "false" means the server refused the credentials; the user type
                    // is cleared and a dialog is shown, with no table write or screen change.
                    if (status.equals("false")) {
                        Utils.dismissProgress();
                        userType = null;
                        AlertDialog alertDialog = new AlertDialog.Builder(act).create();
                        alertDialog.setMessage(getResources().getString(R.string.str_invalid_credentials));
                        alertDialog.setButton(getResources().getString(R.string.str_ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        alertDialog.show();
                    } else {
                        // For any other status the reply must carry "user_type" and a "response"
                        // object; either one missing throws and ends in the invalid-response
                        // dialog.
                        userType = response.getString("user_type");
                        if (response != null) {

                            // Every field read below uses getString, so one missing key in this
                            // object aborts the whole branch before any preference or table write.
                            JSONObject resluts = response.getJSONObject("response");

                            // The type is matched against string resources, so the server's values
                            // and those resources must agree exactly or no branch runs.
                            if (userType.equals(getResources().getString(R.string.str_user_type_st))) {  //student type

                                loginSchoolid = resluts.getString("school_id");

                                studebtAllowdModule = resluts.getString("module_allowed");
                                studentId = resluts.getString("student_id");
                                studentName = resluts.getString("student_name");
                                studentRollno = resluts.getString("student_roll_number");
                                studentfatherName = resluts.getString("student_father_name");
                                studentmotherName = resluts.getString("student_mother_name");
                                studentDob = resluts.getString("student_birthdate");
                                studentGender = resluts.getString("student_gender");
                                studentPhone = resluts.getString("student_phone");
                                studentAddress = resluts.getString("student_address");
                                studentEmail = resluts.getString("student_email");
                                studentPwd = resluts.getString("student_pwd");
                                studentProfilepic = resluts.getString("student_profile_pic");
                                stuGcmid = resluts.getString("gcm_id");
                                studentClassId = resluts.getString("student_class_id");
                                studentSectionId = resluts.getString("student_section_id");
                                strudentisActive = resluts.getString("isActive");
                                studentClassname = resluts.getString("class_name");
                                studentCalssnamenum = resluts.getString("class_numeric");
                                studentSectionname = resluts.getString("section_name");
                                studentSectionnamenum = resluts.getString("section_alies");
                                // "1" marks a student here and in the "status" preference, which
                                // onCreate maps to getDataUserSt on the next launch.
                                Userflag = "1";




                                // The progress dialog goes away before the date rewrite and the
                                // school check, since both can end in a new dialog or a new
                                // screen.
                                Utils.dismissProgress();

                                // A real date is reformatted, "0000-00-00" becomes "00-00-0000",
                                // and an empty string matches neither test, so stDOBConvert keeps
                                // whatever value it already held.
                                if (studentDob != null && !studentDob.isEmpty() && !studentDob.equals(DateDefult)) {
                                    SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");  // date format from server

                                    Date date = null;
                                    try {
                                        // SimpleDateFormat is lenient by default, so an
                                        // out-of-range value such as "2010-13-01" parses and rolls
                                        // over to "01-01-2011" rather than failing.
                                        date = dateformat.parse(studentDob);  // input date

                                        // Convert Java Date to Calendar
                                        Calendar c = Calendar.getInstance();
                                        c.setTime(date);

                                        SimpleDateFormat dateformat1 = new SimpleDateFormat("dd-MM-yyyy");
                                        stDOBConvert = dateformat1.format(c.getTime()); // output date string
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                        stDOBConvert = studentDob; // a date in another form is passed on as the server wrote it
                                    }

                                } else if (studentDob.equals(DateDefult)) {
                                    stDOBConvert = "00-00-0000";
                                }

                                // Drops the last character of the module list, so "a,b," becomes
                                // "a,b"; Math.max keeps the end index at 0, so an empty list stays
                                // empty instead of throwing.
                                studebtAllowdModule = studebtAllowdModule.substring(0, Math.max(0, studebtAllowdModule.length() - 1));

                                // Only a school id of "18" proceeds: the session status and e-mail
                                // are saved for the next launch and the student screen opens. Any
                                // other school gets the invalid-credentials alert, although the
                                // profile object below is still built.
                                if (loginSchoolid.equals("18")) {
                                    manager.setPreferences(act,"status","1");
                                    manager.setPreferences(act,"email",studentEmail);
                                    // This local intent hides the field of the same name, so the
                                    // field keeps whatever the back handler or guest button last
                                    // stored.
                                    Intent intent = new Intent(act, StudentsModuleListActivity.class);
                                    intent.putExtra("user_type", userType);
                                    intent.putExtra("modules", studebtAllowdModule);
                                    intent.putExtra("student_class_id", studentClassId);
                                    intent.putExtra("student_id", studentId);
                                    intent.putExtra("student_roll_number", studentRollno);
                                    intent.putExtra("student_name", studentName);
                                    intent.putExtra("student_gender", studentGender);
                                    // The reformatted dd-MM-yyyy date is passed on here, while a
                                    // later launch from the table passes the stored column, which
                                    // insertProfile filled with this same reformatted value.
                                    intent.putExtra("student_birthdate", stDOBConvert);
                                    intent.putExtra("student_email", studentEmail);
                                    intent.putExtra("student_pwd", studentPwd);
                                    intent.putExtra("student_section_id", studentSectionId);
                                    intent.putExtra("student_profile_pic", studentProfilepic);
                                    intent.putExtra("student_class_name", studentClassname);
                                    intent.putExtra("student_section_name", studentSectionname);
                                    intent.putExtra("student_class_numeric", studentCalssnamenum);
                                    intent.putExtra("student_section_alies", studentSectionnamenum);
                                    intent.putExtra("loginSchoolid", loginSchoolid);
                                    // The extra key is spelled "satus"; the receiving screen must
                                    // read that exact key.
                                    intent.putExtra("satus", status);
                                    startActivity(intent);

                                }else {
                                    Utils.showAlertDialog(act, getResources().getString(R.string.str_invalid_credentials), getResources().getString(R.string.str_ok));
                                }


                            } else if (userType.equals(getResources().getString(R.string.str_user_type_te))) { //teacher type
                                // The teacher reply uses its own key names, such as "profile_pic"
                                // and "class_id", instead of the student's prefixed keys.
                                loginSchoolid = resluts.getString("school_id");
                                teGcmid = resluts.getString("gcm_id");
                                teacherAllowdModule = resluts.getString("module_allowed");
                                teacherId = resluts.getString("teacher_id");
                                teacheName = resluts.getString("teacher_name");
                                teacherDob = resluts.getString("teacher_birthdate");
                                teacherGender = resluts.getString("teacher_gender");
                                teacherAddress = resluts.getString("teacher_address");
                                teacherPhoneno = resluts.getString("teacher_phone");
                                teacherEmail = resluts.getString("teacher_email");
                                techerPwd = resluts.getString("teacher_pwd");
                                teacherDesignation = resluts.getString("designation");
                                teachercreateDate = resluts.getString("created_date");
                                teacherisActive = resluts.getString("isActive");
                                teacherProfilepic = resluts.getString("profile_pic");
                                teacherClassid = resluts.getString("class_id");
                                teacherSectionid = resluts.getString("section_id");
                                teacherSectionname = resluts.getString("section_name");
                                teacherClassname = resluts.getString("class_name");
                                // "2" marks a teacher here and in the "status" preference, which
                                // onCreate maps to getDataUserTe.
                                Userflag = "2";




                                Utils.dismissProgress();

                                // Same rewrite as for students, for example "1985-07-09" becomes
                                // "09-07-1985"; an empty date leaves teDOBConvert unchanged.
                                if (teacherDob != null && !teacherDob.isEmpty() && !teacherDob.equals(DateDefult)) {
                                    SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");  // date format from server

                                    Date date = null;
                                    try {
                                        date = dateformat.parse(teacherDob);  // input date

                                        // Convert Java Date to Calendar
                                        Calendar c = Calendar.getInstance();
                                        c.setTime(date);

                                        SimpleDateFormat dateformat1 = new SimpleDateFormat("dd-MM-yyyy");
                                        teDOBConvert = dateformat1.format(c.getTime()); // output date string
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                        teDOBConvert = teacherDob; // a date in another form is passed on as the server wrote it
                                    }


                                } else if (teacherDob.equals(DateDefult)) {
                                    teDOBConvert = "00-00-0000";
                                }

                                // Same trailing-character trim as the student module list, after
                                // which the trimmed list is logged.
                                teacherAllowdModule = teacherAllowdModule.substring(0, Math.max(0, teacherAllowdModule.length() - 1));
                                Utils.Log("mod.............." + teacherAllowdModule);

                                // Same school gate as the student branch; the teacher e-mail saved
                                // here is what getDataUserTe later matches against the
                                // teacher_email column.
                                if (loginSchoolid.equals("18")) {
                                    manager.setPreferences(act,"status","2");
                                    manager.setPreferences(act,"email",teacherEmail);
                                    Intent intent = new Intent(act, TeacherModuleListActivity.class);
                                    intent.putExtra("user_type", userType);
                                    intent.putExtra("teacher_id", teacherId);
                                    intent.putExtra("teacher_name", teacheName);
                                    intent.putExtra("teacher_gender", teacherGender);
                                    intent.putExtra("teacher_birthdate", teDOBConvert);
                                    intent.putExtra("teacher_email", teacherEmail);
                                    intent.putExtra("teacher_pwd", techerPwd);
                                    intent.putExtra("teacher_profile_pic", teacherProfilepic);
                                    intent.putExtra("teacher_class_id", teacherClassid);
                                    intent.putExtra("teacher_section_id", teacherSectionid);
                                    intent.putExtra("teacher_section_name", teacherSectionname);
                                    intent.putExtra("teacher_class_name", teacherClassname);
                                    intent.putExtra("loginSchoolid", loginSchoolid);
                                    intent.putExtra("satus", status);
                                    intent.putExtra("modules", teacherAllowdModule);
                                    startActivity(intent);
                                }else {
                                    Utils.showAlertDialog(act, getResources().getString(R.string.str_invalid_credentials), getResources().getString(R.string.str_ok));
                                }


                            } else if (userType.equals(getResources().getString(R.string.str_user_type_princi))) {  //principle type

                                // The principal reply carries school details as well as personal
                                // ones; "principal_username" is what gets saved as the session
                                // e-mail.
                                loginSchoolid = resluts.getString("school_id");
                                principleId = resluts.getString("principal_id");
                                principleName = resluts.getString("principal_name");
                                principleEmaild = resluts.getString("principal_username");
                                principlePwd = resluts.getString("principal_pwd");
                                principlePhoneno = resluts.getString("principal_contact_number");
                                principleAddress = resluts.getString("principal_address");
                                principleCreatedate = resluts.getString("created_date");
                                principleSchoolName = resluts.getString("school_name");
                                principleActivekey = resluts.getString("school_activat_key");
                                principleSchooolPhoneno = resluts.getString("school_contact_no");
                                principleSchoolAddress = resluts.getString("school_address");
                                principleSchoolLogo = resluts.getString("school_logo");
                                principleAllowedStudentTotal = resluts.getString("total_student_allowed");
                                principleAllowedModule = resluts.getString("module_allowed");
                                 // "3" marks a principal here and in the "status" preference,
                                 // which onCreate maps to getDateUserPrinciple.
                                 Userflag = "3";



                                Utils.dismissProgress();

                                // Principals skip any date rewrite and module trim; the module
                                // list read above goes into the field but not into the intent or
                                // the profile object.
                                if (loginSchoolid.equals("18")) {
                                    manager.setPreferences(act,"status","3");
                                    manager.setPreferences(act,"email",principleEmaild);
                                    Intent intent = new Intent(act, PrincipleDashboradActivity.class);
                                    intent.putExtra("user_type", userType);
                                    intent.putExtra("principleId", principleId);
                                    intent.putExtra("principleName", principleName);
                                    intent.putExtra("principleEmaild", principleEmaild);
                                    intent.putExtra("principlePwd", principlePwd);
                                    intent.putExtra("principlePhoneno", principlePhoneno);
                                    intent.putExtra("principleAddress", principleAddress);
                                    intent.putExtra("principleSchoolName", principleSchoolName);
                                    intent.putExtra("principleSchooolPhoneno", principleSchooolPhoneno);
                                    intent.putExtra("principleSchoolAddress", principleSchoolAddress);
                                    intent.putExtra("principleSchoolLogo", principleSchoolLogo);
                                    intent.putExtra("satus", status);
                                    startActivity(intent);
                                }else {
                                    Utils.showAlertDialog(act, getResources().getString(R.string.str_invalid_credentials), getResources().getString(R.string.str_ok));
                                }


                            }else if (userType.equals(null)) {
                                Utils.dismissProgress();
                            }

                            // The profile is built for every user type and takes all three groups
                            // of fields. Since the ids and e-mails were cleared at the top of this
                            // reply, the other types' ids here are null, while their other fields
                            // keep values from earlier replies in this screen's life.
                            AppListUserObject appListUserObject = new AppListUserObject();
                            appListUserObject.setUserType(userType);
                            appListUserObject.setUserSchoolid(loginSchoolid);
                            appListUserObject.setEmail(email);
                            appListUserObject.setPassword(password);
                            // loginin is always true here, so every stored profile is marked as
                            // logged in.
                            appListUserObject.setLoginIn(loginin);
                            appListUserObject.setGcm_id(gcm_id);
                            appListUserObject.setStatus(status);
                            appListUserObject.setUserflag(Userflag);


                            appListUserObject.setStudentAddress(studentAddress);
                            appListUserObject.setStudentModule(studebtAllowdModule);
                            appListUserObject.setStudentClassId(studentClassId);
                            appListUserObject.setStudentCreatedDate(studentcreateDate);
                            appListUserObject.setStudentDOB(stDOBConvert);
                            appListUserObject.setStudentEmail(studentEmail);
                            appListUserObject.setStudentFatherName(studentfatherName);
                            appListUserObject.setStudentGender(studentGender);
                            appListUserObject.setStudentMotherName(studentmotherName);
                            appListUserObject.setStudentPhone(studentPhone);
                            appListUserObject.setStudentSectionId(studentSectionId);
                            appListUserObject.setStudentClassnumeric(studentCalssnamenum);
                            appListUserObject.setStudentClassname(studentClassname);
                            appListUserObject.setStudnetSectionname(studentSectionname);
                            appListUserObject.setStudentSectionnumeric(studentSectionnamenum);
                            appListUserObject.setStudentPwd(studentPwd);
                            appListUserObject.setStudentRollNumber(studentRollno);
                            appListUserObject.setStudentId(studentId);
                            appListUserObject.setStudentClassId(studentClassId);
                            appListUserObject.setStudentCreatedDate(studentcreateDate);
                            appListUserObject.setStudentName(studentName);
                            appListUserObject.setStudentProfilepic(studentProfilepic);


                            appListUserObject.setTeacherId(teacherId);
                            appListUserObject.setTeacherModule(teacherAllowdModule);
                            appListUserObject.setTeacheDOB(teDOBConvert);
                            appListUserObject.setTeacherName(teacheName);
                            appListUserObject.setTeacherAddress(teacherAddress);
                            appListUserObject.setTeacherCreatedDate(teachercreateDate);
                            appListUserObject.setTeacherEmail(teacherEmail);
                            appListUserObject.setTeacherGender(teacherGender);
                            appListUserObject.setTeacherPhone(teacherPhoneno);
                            appListUserObject.setTeacherPwd(techerPwd);
                            appListUserObject.setTeacherProfilepic(teacherProfilepic);
                            appListUserObject.setTeacherSectionid(teacherSectionid);
                            appListUserObject.setTeacherClassid(teacherClassid);
                            appListUserObject.setTeSectionname(teacherSectionname);
                            appListUserObject.setTeacherClassname(teacherClassname);
                            appListUserObject.setTeacherDesignation(teacherDesignation);


                            appListUserObject.setPrincipleId(principleId);
                            appListUserObject.setPrincipleName(principleName);
                            appListUserObject.setPrinciplePhoneno(principlePhoneno);
                            appListUserObject.setPrincipleAddress(principleAddress);
                            appListUserObject.setPrincipleEmaild(principleEmaild);
                            appListUserObject.setPrinciplePwd(principlePwd);
                            appListUserObject.setPrincipleCreatedate(principleCreatedate);
                            appListUserObject.setPrincipleActivekey(principleActivekey);
                            appListUserObject.setPrincipleSchoolAddress(principleSchoolAddress);
                            appListUserObject.setPrincipleSchoolLogo(principleSchoolLogo);
                            appListUserObject.setPrincipleAllowedStudentTotal(principleAllowedStudentTotal);
                            appListUserObject.setPrincipleSchoolName(principleSchoolName);
                            appListUserObject.setPrincipleSchooolPhoneno(principleSchooolPhoneno);


                            // The table write follows the same school gate as the screen change;
                            // the constant goes first so a null school id gives false instead of
                            // throwing.
                            if ("18".equals(loginSchoolid)) {
                                insertProfile(appListUserObject);
                            }


                        }
                    }
                } catch (JSONException e) {
                    // Any missing key or wrong JSON type lands here: the progress dialog closes
                    // and the generic invalid-response dialog is shown, so a partly parsed reply
                    // is never stored.
                    e.printStackTrace();
                    Utils.dismissProgress();
                    UploadFaiedalterDailogMsg();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A transport failure, such as a timeout or an error HTTP status, closes the
                // progress dialog; isInternetOn then shows either the invalid-response dialog or
                // the no-internet snackbar.
                Utils.dismissProgress();
                isInternetOn();

            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "");
                return headers;
            }
        };
        // Pending requests under the same tag are cancelled before the new one is queued under it,
        // so repeated taps are meant to leave one login in flight.
        AppController.getInstance().cancelPendingRequests(RequestQueue.getLogin);
        AppController.getInstance().addToRequestQueue(loginReq, RequestQueue.getLogin);
    }

    /**
     * super.onBackPressed finishes this screen first; a second screen is then opened depending on
     * how this one was reached.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // A false "isAddbtn" extra sends the user to the launcher's home screen; a true or missing
        // extra goes to the add-account screen instead.
        if(!isAddaccount){
            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(homeIntent);
        }else {
            intent = new Intent(act,AppAddAcountActivity.class);
            // The extra key "CpmetoMenu" is set to false; FLAG_ACTIVITY_CLEAR_TOP reuses an
            // existing add-account screen in the task and closes those above it.
            intent.putExtra("CpmetoMenu",false);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

    }

    /**
     * Writes one profile into the "login" table: it fills the shared ContentValues, looks for a
     * row with the same teacher, student or principal id, then updates that row or inserts a new
     * one. It clears the values after either write and reloads the save_ fields from the table.
     */
    public void insertProfile(AppListUserObject appListUserObject) {

        // The password is stored in the row as well as the e-mail, and the readers later pass it
        // on to the next screen.
        contentValues.put("login_id", appListUserObject.getLoginId());
        contentValues.put("school_id", appListUserObject.getUserSchoolid());
        contentValues.put("user_type", appListUserObject.getUserType());
        contentValues.put("user_emailid", appListUserObject.getEmail());
        contentValues.put("user_pwd", appListUserObject.getPassword());
        contentValues.put("userfalg", appListUserObject.getUserflag());
        contentValues.put("isActive", appListUserObject.getStatus());

        //student module
        contentValues.put("student_id", appListUserObject.getStudentId());
        contentValues.put("student_module_allowed", appListUserObject.getStudentModule());
        contentValues.put("student_email", appListUserObject.getStudentEmail());
        contentValues.put("student_class_id", appListUserObject.getStudentClassId());
        contentValues.put("student_address", appListUserObject.getStudentAddress());
        contentValues.put("student_birthdate", appListUserObject.getStudentDOB());
        contentValues.put("student_profile_pic", appListUserObject.getStudentProfilepic());
        contentValues.put("student_father_name", appListUserObject.getStudentFatherName());
        contentValues.put("student_phone", appListUserObject.getStudentPhone());
        contentValues.put("student_name", appListUserObject.getStudentName());
        contentValues.put("student_gender", appListUserObject.getStudentGender());
        contentValues.put("student_mother_name", appListUserObject.getStudentMotherName());
        contentValues.put("student_pwd", appListUserObject.getStudentPwd());
        contentValues.put("student_roll_number", appListUserObject.getStudentRollNumber());
        contentValues.put("student_section_id", appListUserObject.getStudentSectionId());

        // teacher module parmas
        contentValues.put("teacher_module_allowed", appListUserObject.getTeacherModule());
        contentValues.put("teacher_name", appListUserObject.getTeacherName());
        contentValues.put("teacher_address", appListUserObject.getTeacherAddress());
        contentValues.put("teacher_gender", appListUserObject.getTeacherGender());
        contentValues.put("teacher_pwd", appListUserObject.getTeacherPwd());
        contentValues.put("teacher_phone", appListUserObject.getTeacherPhone());
        contentValues.put("created_date", appListUserObject.getTeacherCreatedDate());
        contentValues.put("teacher_id", appListUserObject.getTeacherId());
        contentValues.put("teacher_email", appListUserObject.getTeacherEmail());
        contentValues.put("teacher_birthdate", appListUserObject.getTeacheDOB());
        contentValues.put("teacher_profile_pic", appListUserObject.getTeacherProfilepic());
        // The teacher's designation goes into the column "teacher_section_alies"; the readers take
        // it back out of that same column into save_te_designation.
        contentValues.put("teacher_section_alies", appListUserObject.getTeacherDesignation());

        // login tabe
        contentValues.put("loginin", appListUserObject.getLoginIn());
        contentValues.put("gcm_id", appListUserObject.getGcm_id());
        contentValues.put("teacher_class_id", appListUserObject.getTeacherClassid());
        contentValues.put("teacher_section_id", appListUserObject.getTeacherSectionid());
        contentValues.put("teacher_section_name", appListUserObject.getTeSectionname());
        contentValues.put("teacher_class_name", appListUserObject.getTeacherClassname());
        contentValues.put("student_class_name", appListUserObject.getStudentClassname());
        contentValues.put("student_section_name", appListUserObject.getStudnetSectionname());
        contentValues.put("student_class_numeric", appListUserObject.getStudentClassnumeric());
        contentValues.put("student_section_alies", appListUserObject.getStudentSectionnumeric());

        //principle
        contentValues.put("principal_id", appListUserObject.getPrincipleId());
        contentValues.put("principal_name", appListUserObject.getPrincipleName());
        contentValues.put("principal_username", appListUserObject.getPrincipleEmaild());
        contentValues.put("principal_pwd", appListUserObject.getPrinciplePwd());
        contentValues.put("principal_contact_number", appListUserObject.getPrinciplePhoneno());
        contentValues.put("principal_address", appListUserObject.getPrincipleAddress());
        contentValues.put("school_name", appListUserObject.getPrincipleSchoolName());
        contentValues.put("school_activat_key", appListUserObject.getPrincipleActivekey());
        contentValues.put("school_contact_no", appListUserObject.getPrincipleSchooolPhoneno());
        contentValues.put("school_address", appListUserObject.getPrincipleSchoolAddress());
        contentValues.put("school_logo", appListUserObject.getPrincipleSchoolLogo());
        contentValues.put("total_student_allowed", appListUserObject.getPrincipleAllowedStudentTotal());

        // Null ids turn into the text "null" through String.valueOf, which never equals an SQL
        // NULL column. For a student with id "42", the query is WHERE teacher_id = 'null' OR
        // student_id = '42' OR principal_id = 'null', so only rows holding this user's real id
        // match.
        String sekectQuery = "select * from login WHERE teacher_id = " + DatabaseUtils.sqlEscapeString(String.valueOf(appListUserObject.getTeacherId())) + " OR student_id ="
                + DatabaseUtils.sqlEscapeString(String.valueOf(appListUserObject.getStudentId())) + " OR principal_id =" + DatabaseUtils.sqlEscapeString(String.valueOf(appListUserObject.getPrincipleId()));
        Cursor cursor = MyDbSource.getQueryResult(sekectQuery);
        // When a row exists, the update uses the same three-way match with bound arguments instead
        // of escaped text, so the rows it changes are the ones the select just counted.
        if (cursor.getCount() > 0) {
            String where = "teacher_id = ? OR student_id = ? OR principal_id = ?";
            contentValues.remove("login_id"); // the row keeps its own key
            MyDbSource.update("login", contentValues, where, String.valueOf(appListUserObject.getTeacherId()),
                    String.valueOf(appListUserObject.getStudentId()), String.valueOf(appListUserObject.getPrincipleId())); // update table
            contentValues.clear();

        } else {
            // With no match a new row is added; "login_id" stays in the values here, so the row
            // gets whatever id the profile object holds.
            MyDbSource.insert("login", null, contentValues);  // insert table
            contentValues.clear();
        }
        // Reloads the save_ fields from the table, so after a login they hold the last row read,
        // which may not be the row just written.
        getAllLoginTable();
    }


    /**
     * Tells apart a failed request on a working network from one with no network, so the user sees
     * the right message. It returns true when mobile or Wi-Fi is connected or connecting, and
     * false otherwise.
     */
    public final boolean isInternetOn() {
        // get Connectivity Manager object to check connection
        ConnectivityManager connec
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // NetworkUtil supplies the mobile state, while Wi-Fi is read straight from getNetworkInfo,
        // which may be null on devices without Wi-Fi.
        NetworkInfo.State mobileState = NetworkUtil.getState(connec, ConnectivityManager.TYPE_MOBILE);

        // Check for network connections
        if (mobileState == NetworkInfo.State.CONNECTED ||
                mobileState == NetworkInfo.State.CONNECTING ||
                connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTING ||
                connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) {

            // With a live network the failure is taken to be the server's, so the invalid-response
            // dialog is shown, except when the activity is finishing, where showing a dialog would
            // fail.
            if (act.isFinishing()) { // if activity is finishing the don't show alert
            } else {
                UploadFaiedalterDailogMsg();
            }

            return true;

        } else if ( // Check for no network connections
                mobileState == NetworkInfo.State.DISCONNECTED ||
                        connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.DISCONNECTED) {

            Snackbar();
            return false;

        }
        return false;
    }

    /**
     * Shared by the JSON error path and the network check; OK only closes the dialog, and the form
     * stays as it was.
     */
    private void UploadFaiedalterDailogMsg() {

        AlertDialog alertDialog = new AlertDialog.Builder(act).create();
        alertDialog.setMessage(getResources().getString(R.string.str_invalid_reponse));
        alertDialog.setButton(getResources().getString(R.string.str_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog.show();

    }

    /**
     * Anchored to the CoordinatorLayout so the snackbar shows at the bottom of this screen.
     */
    private void Snackbar() {
        Snackbar snackbar = Snackbar.make(coordinatorLayout, getResources().getString(R.string.str_no_internet), Snackbar.LENGTH_LONG)
                .setAction(getResources().getString(R.string.str_retry), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
        // getColor(int) on Resources is deprecated from API 23 but still returns the colour.
        snackbar.setActionTextColor(getResources().getColor(R.color.bg_apsent_leave));
        View sbView = snackbar.getView();
        // R.id.snackbar_text is the Material library's own id for the message view inside the
        // snackbar layout; recolouring it relies on that id being present.
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(getResources().getColor(R.color.edt_color));
        snackbar.show();
    }

    /**
     * Copies every row of "login" into the save_ fields in turn, so when it finishes they hold the
     * values of the last row in cursor order. It also runs before each per-type reader in onCreate
     * and at the end of insertProfile.
     */
    public void getAllLoginTable() {
        // MyDbSource is used through static methods here, not through the instance built in
        // onCreate.
        cursor = MyDbSource.getQueryResult("SELECT * FROM login");

        // An empty table or a null cursor leaves every save_ field as it was.
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    save_email = cursor.getString(cursor.getColumnIndex("user_emailid"));
                    save_loginSchoolid = cursor.getString(cursor.getColumnIndex("school_id"));
                    save_user_type = cursor.getString(cursor.getColumnIndex("user_type"));
                    save_satus = cursor.getString(cursor.getColumnIndex("isActive"));
                    // The Boolean written by insertProfile comes back as an int, 1 for true and 0
                    // for false.
                    save_loginIn = cursor.getInt(cursor.getColumnIndex("loginin"));
                    save_Gcmid = cursor.getString(cursor.getColumnIndex("gcm_id"));

                    save_student_id = cursor.getString(cursor.getColumnIndex("student_id"));
                    save_st_modulelst = cursor.getString(cursor.getColumnIndex("student_module_allowed"));
                    save_student_class_id = cursor.getString(cursor.getColumnIndex("student_class_id"));
                    save_studentName = cursor.getString(cursor.getColumnIndex("student_name"));
                    save_st_gender = cursor.getString(cursor.getColumnIndex("student_gender"));
                    save_stuentSectionId = cursor.getString(cursor.getColumnIndex("student_section_id"));
                    save_studentRollno = cursor.getString(cursor.getColumnIndex("student_roll_number"));
                    save_satudent_classname = cursor.getString(cursor.getColumnIndex("student_class_name"));
                    save_student_section_name = cursor.getString(cursor.getColumnIndex("student_section_name"));
                    save_student_classname_numeric = cursor.getString(cursor.getColumnIndex("student_class_numeric"));
                    save_student_sectionname_numeric = cursor.getString(cursor.getColumnIndex("student_section_alies"));

                    save_teacher_id = cursor.getString(cursor.getColumnIndex("teacher_id"));
                    save_teacher_name = cursor.getString(cursor.getColumnIndex("teacher_name"));
                    save_te_gender = cursor.getString(cursor.getColumnIndex("teacher_gender"));
                    save_teacher_section_id = cursor.getString(cursor.getColumnIndex("teacher_section_id"));
                    save_teacher_class_id = cursor.getString(cursor.getColumnIndex("teacher_class_id"));
                    save_teacher_section_name = cursor.getString(cursor.getColumnIndex("teacher_section_name"));
                    save_teacher_class_name = cursor.getString(cursor.getColumnIndex("teacher_class_name"));
                    save_te_modulelst = cursor.getString(cursor.getColumnIndex("teacher_module_allowed"));
                    save_te_designation = cursor.getString(cursor.getColumnIndex("teacher_section_alies"));
                    save_pwd = cursor.getString(cursor.getColumnIndex("user_pwd"));

                    save_te_email = cursor.getString(cursor.getColumnIndex("teacher_email"));
                    save_te_pwd = cursor.getString(cursor.getColumnIndex("teacher_pwd"));
                    save_st_email = cursor.getString(cursor.getColumnIndex("student_email"));
                    save_st_pwd = cursor.getString(cursor.getColumnIndex("student_pwd"));
                    save_user_falg = cursor.getString(cursor.getColumnIndex("userfalg"));


                } while (cursor.moveToNext());
            }
        }
    }

    /**
     * Finds saved principal rows whose "principal_username" equals the session e-mail and opens
     * the principal dashboard for each one. The e-mail is escaped by sqlEscapeString, and a null
     * e-mail becomes the text 'null', which matches no real username.
     */
    public void getDateUserPrinciple() {
        cursor = MyDbSource.getQueryResult("SELECT * FROM login WHERE principal_username=" + DatabaseUtils.sqlEscapeString(String.valueOf(SessionEmaill)));
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    save_loginSchoolid = cursor.getString(cursor.getColumnIndex("school_id"));
                    save_email = cursor.getString(cursor.getColumnIndex("user_emailid"));
                    save_user_type = cursor.getString(cursor.getColumnIndex("user_type"));
                    save_satus = cursor.getString(cursor.getColumnIndex("isActive"));
                    save_loginIn = cursor.getInt(cursor.getColumnIndex("loginin"));
                    save_Gcmid = cursor.getString(cursor.getColumnIndex("gcm_id"));
                    //student
                    save_student_id = cursor.getString(cursor.getColumnIndex("student_id"));
                    save_student_class_id = cursor.getString(cursor.getColumnIndex("student_class_id"));
                    save_studentName = cursor.getString(cursor.getColumnIndex("student_name"));
                    save_st_gender = cursor.getString(cursor.getColumnIndex("student_gender"));
                    save_stuentSectionId = cursor.getString(cursor.getColumnIndex("student_section_id"));
                    save_studentRollno = cursor.getString(cursor.getColumnIndex("student_roll_number"));
                    save_satudent_classname = cursor.getString(cursor.getColumnIndex("student_class_name"));
                    save_student_section_name = cursor.getString(cursor.getColumnIndex("student_section_name"));
                    save_student_classname_numeric = cursor.getString(cursor.getColumnIndex("student_class_numeric"));
                    save_student_sectionname_numeric = cursor.getString(cursor.getColumnIndex("student_section_alies"));

                    //teacher

                    save_teacher_id = cursor.getString(cursor.getColumnIndex("teacher_id"));
                    save_teacher_name = cursor.getString(cursor.getColumnIndex("teacher_name"));
                    save_te_gender = cursor.getString(cursor.getColumnIndex("teacher_gender"));
                    save_teacher_section_id = cursor.getString(cursor.getColumnIndex("teacher_section_id"));
                    save_teacher_class_id = cursor.getString(cursor.getColumnIndex("teacher_class_id"));
                    save_teacher_section_name = cursor.getString(cursor.getColumnIndex("teacher_section_name"));
                    save_teacher_class_name = cursor.getString(cursor.getColumnIndex("teacher_class_name"));
                    // school_id is read a second time here, with the same value as the first read
                    // above.
                    save_loginSchoolid = cursor.getString(cursor.getColumnIndex("school_id"));
                    save_te_modulelst = cursor.getString(cursor.getColumnIndex("teacher_module_allowed"));
                    save_st_modulelst = cursor.getString(cursor.getColumnIndex("student_module_allowed"));
                    save_teacherProfilepic = cursor.getString(cursor.getColumnIndex("teacher_profile_pic"));
                    save_studentProfilepic = cursor.getString(cursor.getColumnIndex("student_profile_pic"));
                    save_te_designation = cursor.getString(cursor.getColumnIndex("teacher_section_alies"));

                    //Principle
                    save_principleId = cursor.getString(cursor.getColumnIndex("principal_id"));
                    save_principleName = cursor.getString(cursor.getColumnIndex("principal_name"));
                    save_principlePhoneno = cursor.getString(cursor.getColumnIndex("principal_contact_number"));
                    save_principleAddress = cursor.getString(cursor.getColumnIndex("principal_address"));
                    save_principleSchoolName = cursor.getString(cursor.getColumnIndex("school_name"));
                    save_principleSchoolAddress = cursor.getString(cursor.getColumnIndex("school_address"));
                    save_principleActivekey = cursor.getString(cursor.getColumnIndex("school_activat_key"));
                    save_principleSchooolPhoneno = cursor.getString(cursor.getColumnIndex("school_contact_no"));
                    save_principleSchoolLogo = cursor.getString(cursor.getColumnIndex("school_logo"));
                    save_principleAllowedStudentTotal = cursor.getString(cursor.getColumnIndex("total_student_allowed"));


                    //comman
                    save_pwd = cursor.getString(cursor.getColumnIndex("user_pwd"));
                    save_te_email = cursor.getString(cursor.getColumnIndex("teacher_email"));
                    save_te_pwd = cursor.getString(cursor.getColumnIndex("teacher_pwd"));
                    save_st_email = cursor.getString(cursor.getColumnIndex("student_email"));
                    save_st_pwd = cursor.getString(cursor.getColumnIndex("student_pwd"));
                    save_user_falg = cursor.getString(cursor.getColumnIndex("userfalg"));
                    save_principleEmaild = cursor.getString(cursor.getColumnIndex("principal_username"));
                    save_principlePwd = cursor.getString(cursor.getColumnIndex("principal_pwd"));


                    // startActivity runs inside the loop, so two matching rows would start the
                    // dashboard twice; with one row per user it starts once.
                    nextIntent = new Intent(act, PrincipleDashboradActivity.class);
                    nextIntent.putExtra("user_type", save_user_type);
                    nextIntent.putExtra("loginSchoolid", save_loginSchoolid);
                    nextIntent.putExtra("principleId", save_principleId);
                    nextIntent.putExtra("principleName", save_principleName);
                    nextIntent.putExtra("principlePhoneno", save_principlePhoneno);
                    nextIntent.putExtra("principleAddress", save_principleAddress);
                    nextIntent.putExtra("principleSchoolName", save_principleSchoolName);
                    nextIntent.putExtra("principleSchoolAddress", save_principleSchoolAddress);
                    nextIntent.putExtra("principleSchooolPhoneno", save_principleSchooolPhoneno);
                    nextIntent.putExtra("principleSchoolLogo", save_principleSchoolLogo);
                    nextIntent.putExtra("principleEmaild", save_principleEmaild);
                    // The principal's stored password goes to the dashboard along with the e-mail,
                    // as in the fresh-login path.
                    nextIntent.putExtra("principlePwd", save_principlePwd);
                    nextIntent.putExtra("satus", save_satus);
                    startActivity(nextIntent);

                } while (cursor.moveToNext());
            }
        }
    }
    /**
     * Finds saved student rows whose "student_email" equals the session e-mail and starts the
     * student screen for each, as on a fresh login but with values from the table.
     */
    public void getDataUserSt() {
        cursor = MyDbSource.getQueryResult("SELECT * FROM login WHERE student_email=" + DatabaseUtils.sqlEscapeString(String.valueOf(SessionEmaill)));
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    // student

                    save_email = cursor.getString(cursor.getColumnIndex("user_emailid"));
                    save_user_type = cursor.getString(cursor.getColumnIndex("user_type"));
                    save_satus = cursor.getString(cursor.getColumnIndex("isActive"));
                    save_loginIn = cursor.getInt(cursor.getColumnIndex("loginin"));
                    save_Gcmid = cursor.getString(cursor.getColumnIndex("gcm_id"));
                    save_student_id = cursor.getString(cursor.getColumnIndex("student_id"));
                    save_student_class_id = cursor.getString(cursor.getColumnIndex("student_class_id"));
                    save_studentName = cursor.getString(cursor.getColumnIndex("student_name"));
                    save_st_gender = cursor.getString(cursor.getColumnIndex("student_gender"));
                    save_stuentSectionId = cursor.getString(cursor.getColumnIndex("student_section_id"));
                    save_studentRollno = cursor.getString(cursor.getColumnIndex("student_roll_number"));
                    save_satudent_classname = cursor.getString(cursor.getColumnIndex("student_class_name"));
                    save_student_section_name = cursor.getString(cursor.getColumnIndex("student_section_name"));
                    save_student_classname_numeric = cursor.getString(cursor.getColumnIndex("student_class_numeric"));
                    save_student_sectionname_numeric = cursor.getString(cursor.getColumnIndex("student_section_alies"));

                    // teacher

                    save_teacher_id = cursor.getString(cursor.getColumnIndex("teacher_id"));
                    save_teacher_name = cursor.getString(cursor.getColumnIndex("teacher_name"));
                    save_te_gender = cursor.getString(cursor.getColumnIndex("teacher_gender"));
                    save_teacher_section_id = cursor.getString(cursor.getColumnIndex("teacher_section_id"));
                    save_teacher_class_id = cursor.getString(cursor.getColumnIndex("teacher_class_id"));
                    save_teacher_section_name = cursor.getString(cursor.getColumnIndex("teacher_section_name"));
                    save_teacher_class_name = cursor.getString(cursor.getColumnIndex("teacher_class_name"));
                    save_loginSchoolid = cursor.getString(cursor.getColumnIndex("school_id"));
                    save_te_designation = cursor.getString(cursor.getColumnIndex("teacher_section_alies"));
                    save_teacherProfilepic = cursor.getString(cursor.getColumnIndex("teacher_profile_pic"));
                    save_studentProfilepic = cursor.getString(cursor.getColumnIndex("student_profile_pic"));


                    // comman
                    save_te_modulelst = cursor.getString(cursor.getColumnIndex("teacher_module_allowed"));
                    save_st_modulelst = cursor.getString(cursor.getColumnIndex("student_module_allowed"));
                    save_pwd = cursor.getString(cursor.getColumnIndex("user_pwd"));
                    save_te_email = cursor.getString(cursor.getColumnIndex("teacher_email"));
                    save_te_pwd = cursor.getString(cursor.getColumnIndex("teacher_pwd"));
                    save_st_email = cursor.getString(cursor.getColumnIndex("student_email"));
                    save_st_pwd = cursor.getString(cursor.getColumnIndex("student_pwd"));

                    save_user_falg = cursor.getString(cursor.getColumnIndex("userfalg"));

                    nextIntent = new Intent(act, StudentsModuleListActivity.class);
                    nextIntent.putExtra("user_type", save_user_type);
                    nextIntent.putExtra("loginSchoolid", save_loginSchoolid);
                    // The module list was trimmed before it was stored, so it is passed on as is,
                    // without a second trim.
                    nextIntent.putExtra("modules", save_st_modulelst);
                    nextIntent.putExtra("student_class_id", save_student_class_id);
                    nextIntent.putExtra("student_id", save_student_id);
                    nextIntent.putExtra("student_name", save_studentName);
                    // The birth date is read straight from the cursor; it is already in dd-MM-yyyy
                    // form because insertProfile stored the reformatted value.
                    nextIntent.putExtra("student_birthdate", cursor.getString(cursor.getColumnIndex("student_birthdate")));
                    nextIntent.putExtra("student_section_id", save_stuentSectionId);
                    nextIntent.putExtra("student_roll_number", save_studentRollno);
                    nextIntent.putExtra("student_profile_pic", save_studentProfilepic);
                    nextIntent.putExtra("student_gender", save_st_gender);
                    nextIntent.putExtra("student_class_name", save_satudent_classname);
                    nextIntent.putExtra("student_class_numeric", save_student_classname_numeric);
                    nextIntent.putExtra("student_section_name", save_student_section_name);
                    nextIntent.putExtra("student_section_alies", save_student_sectionname_numeric);
                    // Notification extras go out with whatever pushMsg, pushType and
                    // isnotifiaction hold; nothing in this class assigns them, so they keep their
                    // Java defaults of null, 0 and null.
                    nextIntent.putExtra("message", pushMsg);
                    nextIntent.putExtra("type", pushType);
                    nextIntent.putExtra("isFromNotification", isnotifiaction);
                    nextIntent.putExtra("student_email", save_st_email);
                    nextIntent.putExtra("student_pwd", save_st_pwd);

                    nextIntent.putExtra("satus", save_satus);

                    startActivity(nextIntent);
                    
                    Utils.Log("isFromNotification.." + isnotifiaction +"type ..."+pushType+"msg,,,"+pushMsg);

                } while (cursor.moveToNext());
            }
        }
    }
    /**
     * Finds saved teacher rows whose "teacher_email" equals the session e-mail and starts the
     * teacher screen for each, mirroring getDataUserSt with the teacher columns.
     */
    public void getDataUserTe() {
        cursor = MyDbSource.getQueryResult("SELECT * FROM login WHERE teacher_email=" + DatabaseUtils.sqlEscapeString(String.valueOf(SessionEmaill)));
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    // student
                    save_loginSchoolid = cursor.getString(cursor.getColumnIndex("school_id"));
                    save_email = cursor.getString(cursor.getColumnIndex("user_emailid"));
                    save_user_type = cursor.getString(cursor.getColumnIndex("user_type"));
                    save_satus = cursor.getString(cursor.getColumnIndex("isActive"));
                    save_loginIn = cursor.getInt(cursor.getColumnIndex("loginin"));
                    save_Gcmid = cursor.getString(cursor.getColumnIndex("gcm_id"));
                    save_student_id = cursor.getString(cursor.getColumnIndex("student_id"));
                    save_student_class_id = cursor.getString(cursor.getColumnIndex("student_class_id"));
                    save_studentName = cursor.getString(cursor.getColumnIndex("student_name"));
                    save_st_gender = cursor.getString(cursor.getColumnIndex("student_gender"));
                    save_stuentSectionId = cursor.getString(cursor.getColumnIndex("student_section_id"));
                    save_studentRollno = cursor.getString(cursor.getColumnIndex("student_roll_number"));
                    save_satudent_classname = cursor.getString(cursor.getColumnIndex("student_class_name"));
                    save_student_section_name = cursor.getString(cursor.getColumnIndex("student_section_name"));
                    save_student_classname_numeric = cursor.getString(cursor.getColumnIndex("student_class_numeric"));
                    save_student_sectionname_numeric = cursor.getString(cursor.getColumnIndex("student_section_alies"));
                    save_studentProfilepic = cursor.getString(cursor.getColumnIndex("student_profile_pic"));
                    //teacher

                    save_teacher_id = cursor.getString(cursor.getColumnIndex("teacher_id"));
                    save_teacher_name = cursor.getString(cursor.getColumnIndex("teacher_name"));
                    save_te_gender = cursor.getString(cursor.getColumnIndex("teacher_gender"));
                    save_teacher_section_id = cursor.getString(cursor.getColumnIndex("teacher_section_id"));
                    save_teacher_class_id = cursor.getString(cursor.getColumnIndex("teacher_class_id"));
                    // The designation comes back out of the "teacher_section_alies" column, where
                    // insertProfile put it.
                    save_te_designation = cursor.getString(cursor.getColumnIndex("teacher_section_alies"));
                    save_teacher_section_name = cursor.getString(cursor.getColumnIndex("teacher_section_name"));
                    save_teacher_class_name = cursor.getString(cursor.getColumnIndex("teacher_class_name"));
                    save_teacherProfilepic = cursor.getString(cursor.getColumnIndex("teacher_profile_pic"));

                    // comman
                    save_te_modulelst = cursor.getString(cursor.getColumnIndex("teacher_module_allowed"));
                    save_st_modulelst = cursor.getString(cursor.getColumnIndex("student_module_allowed"));
                    save_pwd = cursor.getString(cursor.getColumnIndex("user_pwd"));
                    save_te_email = cursor.getString(cursor.getColumnIndex("teacher_email"));
                    save_te_pwd = cursor.getString(cursor.getColumnIndex("teacher_pwd"));
                    save_st_email = cursor.getString(cursor.getColumnIndex("student_email"));
                    save_st_pwd = cursor.getString(cursor.getColumnIndex("student_pwd"));
                    save_user_falg = cursor.getString(cursor.getColumnIndex("userfalg"));

                    nextIntent = new Intent(act, TeacherModuleListActivity.class);
                    nextIntent.putExtra("user_type", save_user_type);
                    nextIntent.putExtra("loginSchoolid", save_loginSchoolid);
                    nextIntent.putExtra("modules", save_te_modulelst);
                    nextIntent.putExtra("teacher_id", save_teacher_id);
                    nextIntent.putExtra("teacher_name", save_teacher_name);
                    // As for students, the stored birth date is already in dd-MM-yyyy form and is
                    // passed on straight from the cursor.
                    nextIntent.putExtra("teacher_birthdate", cursor.getString(cursor.getColumnIndex("teacher_birthdate")));
                    nextIntent.putExtra("teacher_gender", save_te_gender);
                    nextIntent.putExtra("teacher_class_id", save_teacher_class_id);
                    nextIntent.putExtra("teacher_section_id", save_teacher_section_id);
                    nextIntent.putExtra("teacher_section_name", save_teacher_section_name);
                    nextIntent.putExtra("teacher_class_name", save_teacher_class_name);
                    nextIntent.putExtra("teacher_profile_pic", save_teacherProfilepic);
                    nextIntent.putExtra("message", pushMsg);
                    nextIntent.putExtra("type", pushType);
                    nextIntent.putExtra("isFromNotification", isnotifiaction);
                    nextIntent.putExtra("teacher_email", save_te_email);
                    nextIntent.putExtra("teacher_pwd", save_te_pwd);
                    nextIntent.putExtra("satus", save_satus);

                    startActivity(nextIntent);

                    Utils.Log("isFromNotification.." + isnotifiaction +"type ..."+pushType+"msg,,,"+pushMsg);

                } while (cursor.moveToNext());
            }
        }
    }

    /**
     * Only the guest button is routed here; any other view reaching this listener does nothing.
     */
    @Override
    public void onClick(View view) {
        if (view == btnGuestlogin) {
            // Opens the guest login without finishing this screen, so Back from there returns to
            // the form.
            intent = new Intent(act, AppGuestLoginActivity.class);
            startActivity(intent);
        }


    }

    /**
     * Every permission result, including code 112, goes to the superclass, which passes it on to
     * fragments.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
