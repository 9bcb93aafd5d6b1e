/*
 * Lets a student or a teacher edit their profile and sends the changes to the server. onCreate
 * reads the user type, id, name, image path and the type-specific fields from the launching
 * intent, fills the form and shows only the fields that type uses. The save button runs a chain of
 * validators that stops at the first empty field, then posts a multipart request carrying the
 * trimmed text fields and, if an image path was passed, the image bytes. On the expected success
 * reply, the local login row is inserted or updated and an observer is notified. One second later
 * a dialog closes the screen with RESULT_OK.
 */
package com.evrera.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evrera.R;
import com.evrera.common.ObserverID;
import com.evrera.common.StorageConstant;
import com.evrera.common.Utils;
import com.evrera.connection.AppConfigApi;
import com.evrera.connection.AppController;
import com.evrera.connection.RequestQueue;
import com.evrera.connection.VolleyMultipartRequest;
import com.evrera.helper.MyDbSource;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserProfileEditeActivity extends AppCompatActivity {
    Toolbar mToolbar;
    Activity act;
    EditText  edtName,edtEmaill,edtAddress,edtDesignation,edtPhoneNo,edtFatherName,edtMotherName;
    TextInputLayout inputName,inputEmaill,inputAddress,inputDesignation,inputPhoneNo,inputMotherName,inputFatherName;
    TextView txtactionTitale, txtSave;
    /**
     * These values come from the launching intent. UserType picks the visible fields, the
     * validators and the request sent on save, and UserId keys both the request and the local
     * login row lookup.
     */
    String  UserType,UserId,UserName,UserAddress,UserPhoneno,UserDesignation,UserFatherName,UserMotherName;
    Intent intent;
    /**
     * Path of a profile image passed in as "UserImgPath"; when it is null, the request carries no
     * image part.
     */
    String imgPath;
    private RadioButton radioSexButton;
    private RadioGroup radioSexGroup;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile_edite);
        act=this;
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar becomes the action bar only if the layout has one; the back arrow enabled
        // here is handled in onOptionsItemSelected.
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        txtactionTitale = (TextView) findViewById(R.id.module_name);
        txtactionTitale.setTypeface(AppController.tazRegular);

        intent = getIntent();
        // getExtras() is used without a null check, so the launching intent must carry extras.
        // UserType must be non-null because it is compared with equals here and again in the save
        // handler.
        UserType = intent.getExtras().getString("UserType");
        UserId=intent.getExtras().getString("Userid");
        imgPath=intent.getExtras().getString("UserImgPath");
        UserName=intent.getExtras().getString("UserName");

        edtName=(EditText)findViewById(R.id.edt_user_Name);
        inputName=(TextInputLayout)findViewById(R.id.input_user_Name);

        edtEmaill=(EditText)findViewById(R.id.edt_user_Emaill);
        inputEmaill=(TextInputLayout)findViewById(R.id.input_user_Emaill);

        edtAddress=(EditText)findViewById(R.id.edt_user_Address);
        inputAddress=(TextInputLayout)findViewById(R.id.input_user_Address);

        edtPhoneNo=(EditText)findViewById(R.id.edt_user_Phonno);
        inputPhoneNo=(TextInputLayout)findViewById(R.id.input_user_Phonno);

        edtDesignation=(EditText)findViewById(R.id.edt_user_Designation);
        inputDesignation=(TextInputLayout)findViewById(R.id.input_user_Designation);

        edtFatherName=(EditText)findViewById(R.id.edt_user_FatherName);
        inputFatherName=(TextInputLayout)findViewById(R.id.input_user_FatherName);

        edtMotherName=(EditText)findViewById(R.id.edt_user_MotherName);
        inputMotherName=(TextInputLayout)findViewById(R.id.input_user_MotherName);

        txtSave=(TextView)findViewById(R.id.txt_profile_Update);

        // Every optional field starts hidden and the branch below shows the ones for this user
        // type. The phone field is never hidden, and the email field ends up hidden for both
        // types.
        edtMotherName.setVisibility(View.GONE);
        inputMotherName.setVisibility(View.GONE);
        edtFatherName.setVisibility(View.GONE);
        inputFatherName.setVisibility(View.GONE);
        edtAddress.setVisibility(View.GONE);
        inputAddress.setVisibility(View.GONE);
        edtDesignation.setVisibility(View.GONE);
        inputDesignation.setVisibility(View.GONE);
        edtName.setText(UserName);

        edtName.setTypeface(AppController.tazRegular);
        inputName.setTypeface(AppController.tazRegular);
        edtEmaill.setTypeface(AppController.tazRegular);
        inputEmaill.setTypeface(AppController.tazRegular);
        edtAddress.setTypeface(AppController.tazRegular);
        inputAddress.setTypeface(AppController.tazRegular);
        edtPhoneNo.setTypeface(AppController.tazRegular);
        inputPhoneNo.setTypeface(AppController.tazRegular);
        edtDesignation.setTypeface(AppController.tazRegular);
        inputDesignation.setTypeface(AppController.tazRegular);
        edtFatherName.setTypeface(AppController.tazRegular);
        inputFatherName.setTypeface(AppController.tazRegular);
        edtMotherName.setTypeface(AppController.tazRegular);
        inputMotherName.setTypeface(AppController.tazRegular);
        txtSave.setTypeface(AppController.tazRegular);

        // The match is exact and case-sensitive: any other value, including "Student", takes the
        // teacher branch and reads the address and designation extras instead.
        if (UserType.equals("student")){
            // A missing extra gives null, which setText shows as an empty field, so the matching
            // validator then blocks saving until the user fills it in.
            UserFatherName=intent.getExtras().getString("UserFatherName");
            UserMotherName=intent.getExtras().getString("UserMotherName");
            UserPhoneno=intent.getExtras().getString("UserPhoneno");
            edtFatherName.setText(UserFatherName);
            edtMotherName.setText(UserMotherName);
            edtPhoneNo.setText(UserPhoneno);
            edtMotherName.setVisibility(View.VISIBLE);
            inputMotherName.setVisibility(View.VISIBLE);
            edtFatherName.setVisibility(View.VISIBLE);
            inputFatherName.setVisibility(View.VISIBLE);
            edtAddress.setVisibility(View.GONE);
            inputAddress.setVisibility(View.GONE);
            edtDesignation.setVisibility(View.GONE);
            inputDesignation.setVisibility(View.GONE);
            edtEmaill.setVisibility(View.GONE);
            inputEmaill.setVisibility(View.GONE);
        }else {
            UserAddress=intent.getExtras().getString("UserAddress");
            UserPhoneno=intent.getExtras().getString("UserPhoneno");
            UserDesignation=intent.getExtras().getString("UserDesignation");

            Utils.Log("**********  "+UserDesignation);

            edtAddress.setText(UserAddress);
            edtPhoneNo.setText(UserPhoneno);
            edtDesignation.setText(UserDesignation);
            edtMotherName.setVisibility(View.GONE);
            inputMotherName.setVisibility(View.GONE);
            edtFatherName.setVisibility(View.GONE);
            inputFatherName.setVisibility(View.GONE);
            edtAddress.setVisibility(View.VISIBLE);
            inputAddress.setVisibility(View.VISIBLE);
            edtDesignation.setVisibility(View.VISIBLE);
            inputDesignation.setVisibility(View.VISIBLE);
            edtEmaill.setVisibility(View.GONE);
            inputEmaill.setVisibility(View.GONE);
        }
        // Save runs the validators for the current user type in a fixed order and starts the
        // request only when all of them pass.
        txtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.Log("C;;;;;;;");
                if (UserType.equals("student")){
                    // The else-if chain stops at the first failing check, so only one error shows
                    // per tap. With an empty name and an empty phone number, only the name error
                    // appears and focus moves to the name field; the phone error shows on the next
                    // tap.
                    if (!validateUserName()) {
                        Utils.Log("1C;;;;;;;");
                    } else if (!validateUserFatherName()) {
                        Utils.Log("2C;;;;;;;");
                    } else if (!validateUserPhoneno()) {
                        Utils.Log("3C;;;;;;;");
                    } else if (!validateUserMotherName()) {
                        Utils.Log("4C;;;;;;;");
                    }else {
                        Utils.Log("6C;;;;;;;");
                        editeStudentProfile(UserId);
                    }
                }else {
                    // The teacher order is name, address, phone, designation; each validator looks
                    // only at its own field and its own error label.
                    if (!validateUserName()) {
                        Utils.Log("1C;;;;;;;");
                    } else if (!validateUserAddress()) {
                        Utils.Log("2C;;;;;;;");
                    } else if (!validateUserPhoneno()) {
                        Utils.Log("3C;;;;;;;");
                    } else if (!validateUserDesignation()) {
                        Utils.Log("4C;;;;;;;");
                    }else {
                        Utils.Log("6C;;;;;;;");
                        editeTecherProfile(UserId);
                    }
                }
            }
        });
    }
    /**
     * The up arrow finishes without calling setResult, so the caller receives RESULT_CANCELED,
     * unlike the OK path in UpdateProfileDailogMsg.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * requestFocus returns true only when the view actually took focus, and only then is the
     * keyboard forced visible. The soft input mode stays set on the window after the error is
     * fixed.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
    /**
     * Each validator trims before testing, so a field holding only spaces counts as empty. On
     * success, setErrorEnabled(false) clears an error label left by an earlier failed tap.
     */
    private boolean validateUserName() {
        if (edtName.getText().toString().trim().isEmpty()) {
            inputName.setError("Please enter a Name");
            requestFocus(edtName);
            return false;
        } else {
            inputName.setErrorEnabled(false);
        }

        return true;
    }
    private boolean validateUserAddress() {
        if (edtAddress.getText().toString().trim().isEmpty()) {
            inputAddress.setError("Please enter a Address");
            requestFocus(edtAddress);
            return false;
        } else {
            inputAddress.setErrorEnabled(false);
        }

        return true;
    }
    private boolean validateUserDesignation() {
        if (edtDesignation.getText().toString().trim().isEmpty()) {
            inputDesignation.setError("Please enter a Designation");
            requestFocus(edtDesignation);
            return false;
        } else {
            inputDesignation.setErrorEnabled(false);
        }

        return true;
    }
    private boolean validateUserFatherName() {
        if (edtFatherName.getText().toString().trim().isEmpty()) {
            inputFatherName.setError("Please enter a FatherName");
            requestFocus(edtFatherName);
            return false;
        } else {
            inputFatherName.setErrorEnabled(false);
        }
        return true;
    }
    private boolean validateUserMotherName() {
        if (edtMotherName.getText().toString().trim().isEmpty()) {
            inputMotherName.setError("Please enter a MotherName");
            requestFocus(edtMotherName);
            return false;
        } else {
            inputMotherName.setErrorEnabled(false);
        }
        return true;
    }
    /**
     * Fails when the trimmed text is empty or is not a whole-string match for the platform email
     * pattern; for example, "name@" is not empty but still fails the pattern, and both cases show
     * the same message.
     */
    private boolean validateUserEmail() {
        if (edtEmaill.getText().toString().trim().isEmpty() || !isValidEmail(edtEmaill.getText().toString().trim())) {
            inputEmaill.setError("Please enter a Email");
            requestFocus(edtEmaill);
            return false;
        } else {
            inputEmaill.setErrorEnabled(false);
        }
        return true;
    }
    /**
     * TextUtils.isEmpty covers both null and "", and matches() requires the EMAIL_ADDRESS pattern
     * to cover the entire string, not just a part of it.
     */
    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
    /**
     * Only emptiness is checked, so any non-blank text is accepted as a contact number, with no
     * check on digits or length.
     */
    private boolean validateUserPhoneno() {
        if (edtPhoneNo.getText().toString().trim().isEmpty()) {
            inputPhoneNo.setError("Please enter a Contact No.");
            requestFocus(edtPhoneNo);
            return false;
        } else {
            inputPhoneNo.setErrorEnabled(false);
        }
        return true;
    }
    /**
     * Shows the progress loader, then queues a multipart POST to the teacher update endpoint. The
     * success listener and the error listener both dismiss the loader.
     */
    private void editeTecherProfile(final String UserId) {
        Utils.showProgress(act, getResources().getString(R.string.str_loader));
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, AppConfigApi.strUpdateTecherProfile,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        // The body is decoded with the platform default charset and then parsed as
                        // JSON; the loader is dismissed before parsing, so a parse failure never
                        // leaves it showing.
                        String resultResponse = new String(response.data);
                        Utils.dismissProgress();
                        Utils.Log("response......"+response);
                        try {
                            JSONObject result = new JSONObject(resultResponse);
                            Utils.Log("result......"+result);
                            // getString throws if "response", "status" or "profile_url" is absent.
                            // A reply missing profile_url therefore skips the local update even
                            // when status is "true", and the invalid-response message shows.
                            String message = result.getString("response");
                            String status = result.getString("status");
                            String photoUrl = result.getString("profile_url");
                            // Both checks must pass: status must be the string "true" and the
                            // message exactly "Update Successfully.". Any other reply only
                            // dismisses the loader, changes nothing locally and shows the user no
                            // message.
                            if (status.equals("true")) {
                                if(message.equals("Update Successfully.")){
                                    // Column values are read again from the trimmed form fields,
                                    // matching what getParams sends, and the picture column takes
                                    // the URL returned by the server.
                                    ContentValues values = new ContentValues();
                                    values.put("teacher_name", edtName.getText().toString().trim());
                                    values.put("teacher_id", UserId);
                                    values.put("teacher_address", edtAddress.getText().toString().trim());
                                    values.put ("teacher_section_alies",edtDesignation.getText().toString().trim());
                                    values.put ("teacher_profile_pic",photoUrl);
                                    values.put ("teacher_phone",edtPhoneNo.getText().toString().trim());

                                    // Insert a new login row for this teacher or update the existing one
                                    Cursor crsr = MyDbSource.getQueryResult("select * from login WHERE teacher_id = "+DatabaseUtils.sqlEscapeString(String.valueOf(UserId)));
                                    // If no row has this teacher_id, a new row is inserted;
                                    // otherwise every row with that teacher_id is overwritten with
                                    // these columns. values is cleared after either call.
                                    if (crsr.getCount() <= 0) {
                                        MyDbSource.insert("login", null, values);
                                        values.clear();
                                    } else
                                    {
                                        MyDbSource.update("login", values, "teacher_id = " + DatabaseUtils.sqlEscapeString(String.valueOf(UserId)));
                                        values.clear();
                                    }
                                    crsr.close();
                                    ((AppController)getApplication()).getObserver().setValue(ObserverID.nNotificationTeUpdateProfile);
                                    // The no-argument Handler binds to the looper of the thread
                                    // running this callback, and postDelayed opens the dialog 1000
                                    // ms after the local save.
                                    Handler handler = new Handler();
                                    Runnable runnable = new Runnable() {
                                        public void run() {
                                            UpdateProfileDailogMsg();
                                        }
                                    };
                                    handler.postDelayed(runnable,1000);

                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Reached for malformed JSON or a missing key; the local row stays
                            // unchanged and the user sees the invalid-response alert with an OK
                            // button.
                            Utils.showAlertDialog(act, getResources().getString(R.string.str_invalid_reponse), getResources().getString(R.string.str_ok));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and server errors are only logged. The user gets no message, and the
                // form keeps what was typed, so save can be tapped again.
                Utils.Log("Error"+error);
                Utils.dismissProgress();
            }
        }) {
            @Override
            protected Map<String, String> getParams () {
                Map < String, String > params = new HashMap<>();
                params.put (AppConfigApi.strEditeTecherName, edtName.getText().toString().trim());
                params.put (AppConfigApi.strEditeecherAddress, edtAddress.getText().toString().trim());
                params.put (AppConfigApi.strEditeTecherPhoneno, edtPhoneNo.getText().toString().trim());
                params.put (AppConfigApi.strEditeDesignation,edtDesignation.getText().toString().trim());
                // UserId here is the method parameter, the same id used for the login row lookup
                // after a successful reply.
                params.put (AppConfigApi.strEditeTechaerId,UserId);
                Utils.Log("Add Profile.............."+params);
                return params;
            }

            @Override
            protected Map<String, VolleyMultipartRequest.DataPart> getByteData () {
                Map < String, VolleyMultipartRequest.DataPart > params = new HashMap<>();
                if(imgPath!=null){
                    File f = new File(imgPath);
                    byte[] attatchmentData = StorageConstant.convertFileToByteArray(f);
                    Utils.Log("File Name : "+f.getName());
                    params.put(AppConfigApi.strEditeTecherPic, new VolleyMultipartRequest.DataPart(f.getName(), attatchmentData));
                }
                else
                {
                    Utils.Log("nullll");
                }
                Utils.Log("Add Image Pic.............."+params);
                return params;
            }
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                return headers;
            }
        };
        // The request is queued under the teacher-profile tag from RequestQueue.
        AppController.getInstance().

                addToRequestQueue(multipartRequest, RequestQueue.editeTecherProfile);

    }
    /**
     * Student counterpart of editeTecherProfile. It uses the same loader, parsing,
     * insert-or-update step and delayed dialog, but posts to the student endpoint with the name,
     * father, mother and phone fields, writes student_ columns and publishes the student observer
     * id.
     */
    private void editeStudentProfile(final String UserId) {
        Utils.showProgress(act, getResources().getString(R.string.str_loader));
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, AppConfigApi.strUpdateStudentProfile,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String resultResponse = new String(response.data);
                        Utils.dismissProgress();
                        Utils.Log("response......"+response);
                        try {
                            JSONObject result = new JSONObject(resultResponse);
                            Utils.Log("result......"+result);
                            String message = result.getString("response");
                            String status = result.getString("status");
                            // As in the teacher path, a missing key makes getString throw, the
                            // local update is skipped and the invalid-response message shows.
                            String photoUrl = result.getString("profile_url");
                            // As in the teacher path, only status "true" together with the exact
                            // message "Update Successfully." updates the local row; any other
                            // reply is silently ignored after the loader closes.
                            if (status.equals("true")) {
                                if(message.equals("Update Successfully.")){
                                    ContentValues values = new ContentValues();
                                    // The phone number is stored in the local login row too, as in the teacher path.
                                    values.put("student_id",UserId);
                                    values.put("student_phone", edtPhoneNo.getText().toString().trim());
                                    values.put("student_name", edtName.getText().toString().trim());
                                    values.put("student_father_name", edtFatherName.getText().toString().trim());
                                    values.put("student_mother_name", edtMotherName.getText().toString().trim());
                                    values.put ("student_profile_pic",photoUrl);

                                    // Insert a new login row for this student or update the existing one
                                    Cursor crsr = MyDbSource.getQueryResult("select * from login WHERE student_id = "+DatabaseUtils.sqlEscapeString(String.valueOf(UserId)));
                                    if (crsr.getCount() <= 0) {
                                        MyDbSource.insert("login", null, values);
                                        values.clear();
                                    } else
                                    {
                                        MyDbSource.update("login", values, "student_id = " + DatabaseUtils.sqlEscapeString(String.valueOf(UserId)));
                                        values.clear();
                                    }
                                    crsr.close();
                                    ((AppController)getApplication()).getObserver().setValue(ObserverID.nNotificationStUpdateProfile);
                                    Handler handler = new Handler();
                                    Runnable runnable = new Runnable() {
                                        public void run() {
                                            UpdateProfileDailogMsg();
                                        }
                                    };
                                    // The success dialog opens one second later, on the thread
                                    // whose looper the Handler bound to.
                                    handler.postDelayed(runnable,1000);

                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Utils.showAlertDialog(act, getResources().getString(R.string.str_invalid_reponse), getResources().getString(R.string.str_ok));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // As for teachers, a failed request is only logged and the loader dismissed, with
                // no message shown.
                Utils.Log("Error"+error);
                Utils.dismissProgress();
            }
        }) {
            @Override
            protected Map<String, String> getParams () {
                Map < String, String > params = new HashMap<>();
                params.put (AppConfigApi.strEditeStudentName, edtName.getText().toString().trim());
                params.put (AppConfigApi.strEditeStFatherName, edtFatherName.getText().toString().trim());
                params.put (AppConfigApi.strEditeStPhoneno, edtPhoneNo.getText().toString().trim());
                params.put (AppConfigApi.strEditeStMotherName,edtMotherName.getText().toString().trim());
                params.put (AppConfigApi.strEditeStudentId,UserId);
                Utils.Log("Add Profile.............."+params);
                return params;
            }

            @Override
            protected Map<String, VolleyMultipartRequest.DataPart> getByteData () {
                Map < String, VolleyMultipartRequest.DataPart > params = new HashMap<>();
                if(imgPath!=null){
                    File f = new File(imgPath);
                    byte[] attatchmentData = StorageConstant.convertFileToByteArray(f);
                    Utils.Log("File Name : "+f.getName());
                    params.put(AppConfigApi.strEditeStPic, new VolleyMultipartRequest.DataPart(f.getName(), attatchmentData));
                }
                else
                {
                    Utils.Log("nullll");
                }
                Utils.Log("Add Image Pic.............."+params);
                return params;
            }
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                return headers;
            }
        };

        AppController.getInstance().

                addToRequestQueue(multipartRequest, RequestQueue.editeStudentProfile);

    }

    /**
     * Builds a dialog with a fixed message. Its OK button sets RESULT_OK with an empty intent and
     * finishes the activity, so the caller receives RESULT_OK. Cancelling the dialog, for example
     * with back, closes only the dialog and leaves this screen open.
     */
    private void UpdateProfileDailogMsg() {
        final AlertDialog alertDialog = new AlertDialog.Builder(act).create();
        alertDialog.setMessage("Update Successfully.");
        alertDialog.setButton(getResources().getString(R.string.str_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent data = new Intent();
                setResult(RESULT_OK, data);
                finish();
            }
        });
        alertDialog.show();
    }


}
