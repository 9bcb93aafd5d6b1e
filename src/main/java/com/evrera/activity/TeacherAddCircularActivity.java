/*
 * Lets a teacher compose a circular, pick a class and a section, set its date and attach an
 * optional file from the gallery, the camera or a file picker, then post it to the server. Class
 * and section lists come from POST requests. Their rows are upserted into local database tables
 * and read back into the lists behind two picker dialogs, and when a request fails the cached rows
 * are shown instead. Picking an attachment in onActivityResult sets allFilepath, mimeType and
 * strFiletype, which the upload reads later. Submitting takes two steps: addCirculrMessage posts
 * the text fields and receives an id, then MultipartAddCircular sends the file under that id when
 * allFilepath is set. On success a TeacherListCircularObject is returned to the caller and the
 * activity finishes one second later.
 */
package com.evrera.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.evrera.R;
import com.evrera.adapter.SchoolListSectionAdapter;
import com.evrera.adapter.TeacherListOfClassCircularAdapter;
import com.evrera.common.NetworkUtil;
import com.evrera.common.Utils;
import com.evrera.connection.AppConfigApi;
import com.evrera.connection.AppController;
import com.evrera.connection.RequestQueue;
import com.evrera.connection.VolleyMultipartRequest;
import com.evrera.helper.MyDbSource;
import com.evrera.objects.SchoolListOfClassObject;
import com.evrera.objects.SchoolListOfSectionObject;
import com.evrera.objects.TeacherListCircularObject;
import com.evrera.views.FilePath;
import com.evrera.views.GetFilePathFromDevice;
import com.evrera.views.ImageFilePath;
import com.evrera.views.VolleyImageUtils;
import com.google.android.material.snackbar.Snackbar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for every tappable view in its layout and dispatches on the view id
 * in onClick. As a touch listener it opens the date picker for touches on the date row.
 */
public class TeacherAddCircularActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener{

    /**
     * Holds this activity. It serves as the Context for dialogs, adapters, permission checks and
     * the database helper, and the anonymous listeners below read it.
     */
    Activity act;

    /**
     * onActivityResult accepts this request code through an empty branch, so such a result is
     * taken and ignored.
     */
    private static final int ENTER_DATA_REQUEST_CODE = 1;
    Toolbar mToolbar;

    /*TextView*/
    TextView txtClassselection,txtActionTitle,txtSectionselection;
    /**
     * Drawn at the right end of the class and section texts once a value has been chosen,
     * replacing whatever compound drawable the layout set.
     */
    Drawable icForwrd;

    /*EditText*/
    EditText edtadminCirTital,edtadminCirDesc,edtadminCirDate;

    /*ImageView*/
    ImageView imgUploaded,imgGallery,imgFile,imgCamera;

    /*Button*/
    ImageButton btnCirAttchment, imgadmincirDate;

    /*Selection Class Specification*/
    TeacherListOfClassCircularAdapter schoolClasslistAdapter;
    /**
     * Rebuilt each time the section dialog opens. getSectionList notifies it after refilling
     * sectionlist, so it has to exist before that loop runs.
     */
    SchoolListSectionAdapter schoolListSectionAdapter;

    /*Pref*/
    String teacheri_user_typei,teacher_id,teacherName,loginSchoolid;
    /**
     * Ids sent with the circular. ClassId starts from the intent, and SectionId stays 0 until a
     * section is picked; picking another class puts it back to 0.
     */
    int ClassId,SectionId;
    /**
     * strClassName starts from the intent's class name and is replaced when a class is confirmed.
     * strFiletype holds a type label read from string resources and is sent as the file type in
     * the multipart step. strFilleUpload is only cleared when a video is rejected, and logged.
     */
    String strClassName,strSectionName,strFiletype,strFilleUpload;
    /**
     * Copied from the fields when submit runs, so the returned circular shows the values that were
     * posted even if the fields change during the upload. The title is kept untrimmed and the
     * description trimmed.
     */
    String circularTitale,circularDesc,circularDate,sEncodedTitle,sEncodedDesc;

    /*Database*/
    MyDbSource myDbSource;
    /**
     * contentValues is shared by both list loaders. Each row fills it and clears it after its
     * insert or update, so no column from one row carries into the next. The cursor field is
     * replaced on every Save call.
     */
    ContentValues contentValues; Cursor cursor;

    /*List & Adapter*/

    List<SchoolListOfClassObject> classlist = new ArrayList<>();
    /**
     * These are the same list objects handed to the dialog adapters. The Save methods clear and
     * refill them in place, which is why notifyDataSetChanged after a reload shows the new rows in
     * a dialog that is already open.
     */
    List<SchoolListOfSectionObject> sectionlist = new ArrayList<>();
    /**
     * The last section tapped in the section dialog. SectionId and strSectionName are read from
     * it.
     */
    public SchoolListOfSectionObject schoolListOfSectionObject;

    /**
     * counterclass goes up or down as class checkboxes change after a row tap. When it returns to
     * 0 the dialog's OK text is hidden again.
     */
    int countersection=0,counterclass=0;

    /*Coordinate*/
    CoordinatorLayout coordinatorLayout;

    /*Date*/
    String formattedDate;
    /**
     * Formats with the same day-month-year layout, zero-padded, that the date picker writes, so
     * the prefilled date and a picked date look alike.
     */
    SimpleDateFormat df;
    /**
     * Midnight of the day the screen opened, from getDate. It becomes the picker's minimum, so
     * days before today can't be chosen.
     */
    Date currentdate;
    /**
     * Refilled from the clock each time the picker opens, so the picker always starts on today and
     * not on the last date chosen.
     */
    private int admincirYear,admincirMonth,admincirDay;
    LinearLayout linerClick;

    /*Permission*/
    public static final int RequestPermissionCode = 14;
    /**
     * onRequestPermissionsResult inspects only this request code. The camera request made with
     * code 0 and the one made with RequestPermissionCode get no handling there.
     */
    private int STORAGE_PERMISSION_CODE = 23;
    Cursor returnCursor;

    /**
     * Tell the three attachment sources apart in onActivityResult. They have to stay different
     * from each other and from ENTER_DATA_REQUEST_CODE.
     */
    private int PICK_CAMERA_REQUEST=4,PICK_IMAGE_REQUEST = 2,PICK_FILE_REQUEST = 3;
    TextView txtadminCirUpload,btnCirUpload;
    /**
     * allFilepath is the main attachment state: non-null means MultipartAddCircular will upload
     * that file, and null means the circular is sent as text only. destFolder is the cache path of
     * a compressed image copy. mimeType is sent with the uploaded bytes.
     */
    String allFilepath,destFolder,mimeType,fullfilename;
    Intent intent;
    /**
     * Follows allFilepath as a File. addCirculrMessage checks its name before starting the upload,
     * and the multipart request rebuilds it from allFilepath.
     */
    File yourFile;
    LinearLayout layoutImgUpload;
    Bitmap bitmapnew;
    /**
     * Raw URI of the last picked file. It is used to find the video path for the thumbnail and to
     * load the full jpg bitmap.
     */
    Uri PickFilepath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before any findViewById call below, or every lookup returns
        // null.
        setContentView(R.layout.teacher_add_circular);

        act = this;

        myDbSource = new MyDbSource(act);
        contentValues = new ContentValues();

        mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            // After setSupportActionBar the action bar exists. Its own title is hidden, and the up
            // arrow it enables is handled in onOptionsItemSelected by finishing.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        txtActionTitle =findViewById(R.id.module_name);
        txtActionTitle.setTypeface(AppController.tazRegular);

        icForwrd = act.getResources().getDrawable(R.drawable.ic_gray_forwoed_small);

        coordinatorLayout = findViewById(R.id.coordinatorLayout);

        edtadminCirTital = findViewById(R.id.edt_admin_cir_title);
        edtadminCirTital.setTypeface(AppController.tazRegular);

        edtadminCirDesc = findViewById(R.id.edt_admin_cir_desc);
        edtadminCirDesc.setTypeface(AppController.tazRegular);

        edtadminCirDate = findViewById(R.id.edt_admin_cir_date);
        edtadminCirDate.setTypeface(AppController.tazRegular);
        edtadminCirDate.setOnClickListener(this);

        linerClick = findViewById(R.id.liner_date);
        linerClick.setOnClickListener(this);

        txtClassselection = findViewById(R.id.txt_class_selection);
        txtClassselection.setOnClickListener(this);
        txtClassselection.setTypeface(AppController.tazRegular);

        txtSectionselection = findViewById(R.id.txt_section_selection);
        txtSectionselection.setOnClickListener(this);
        txtSectionselection.setTypeface(AppController.tazRegular);


        // The caller must supply these extras. getExtras() returning null would throw here. The
        // keys, including "Calssid" and "CalssName", have to match the sender's spelling exactly.
        Intent intent = getIntent();
        teacheri_user_typei = intent.getExtras().getString("user_type");
        teacher_id = intent.getExtras().getString("teacher_id");
        teacherName = intent.getExtras().getString("teacher_name");
        ClassId = intent.getExtras().getInt("Calssid");
        strClassName = intent.getExtras().getString("CalssName");
        loginSchoolid = intent.getExtras().getString("loginSchoolid");

        // Prefills the date with today, so the empty-date check on submit passes unless the user
        // clears it. For example, day 7 of the third month gives "07-03-" followed by the
        // four-digit year.
        Calendar c = Calendar.getInstance();
        df = new SimpleDateFormat("dd-MM-yyyy");
        formattedDate = df.format(c.getTime());
        edtadminCirDate.setText(formattedDate);
        currentdate = getDate();

        // Combining the text class with the multi-line flag lets Enter insert line breaks in the
        // description.
        edtadminCirDesc.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);


        imgadmincirDate = findViewById(R.id.img_admin_cir_date);
        imgadmincirDate.setOnClickListener(this);

        txtadminCirUpload = findViewById(R.id.edt_admincircular_uploadlist);
        txtadminCirUpload.setTypeface(AppController.tazRegular);
        txtadminCirUpload.setOnClickListener(this);

        imgUploaded = findViewById(R.id.img_cir_uplaodimg);

        btnCirAttchment = findViewById(R.id.img_admincircular_uplaod);
        btnCirAttchment.setOnClickListener(this);
        btnCirAttchment.setOnClickListener(this);

        layoutImgUpload = findViewById(R.id.layout_circular_imgUpload);
        // The attachment button and the upload text both end by calling this layout's click, so
        // the chooser dialog is built only in the layout_circular_imgUpload case.
        layoutImgUpload.setOnClickListener(this);

        btnCirUpload = findViewById(R.id.btn_admin_cir_upload);
        btnCirUpload.setTypeface(AppController.tazRegular);
        btnCirUpload.setOnClickListener(this);


        if (txtClassselection.equals(R.string.class_spinner_hint)){
            txtSectionselection.setClickable(false);
            txtClassselection.setTextColor(getResources().getColor(R.color.bg_apsent_leave));
        }



        // The title's error is cleared after every edit to the title. The description and date
        // watchers below clear the same title error, not their own.
        edtadminCirTital.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable er) {
                edtadminCirTital.setError(null);
            }

        });

        edtadminCirDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable eq) {
                edtadminCirTital.setError(null);
            }

        });

        edtadminCirDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable er) {
                edtadminCirTital.setError(null);
            }

        });

        // permitAll lifts the StrictMode thread checks for this thread, so disk or network calls
        // made on the main thread are neither reported nor penalised.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);


    }

    /**
     * Gets midnight today by formatting the current time with day, short month name and year in
     * the US locale, then parsing that string back. The parse drops the time of day, so a call at
     * 15:40 returns 00:00 of the same day in the default time zone. If parsing ever failed, d
     * would keep the full current time.
     */
    public static Date getDate() {
        Date d = new Date();
        SimpleDateFormat df = null;
        try {
            df = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
            String aString = df.format(new Date());
            d = df.parse(aString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.txt_class_selection:
              getClassList();

                break;

            case R.id.txt_section_selection:

                getSectionList();


                break;

            // All three date views hide the keyboard using the tapped view's window token before
            // opening the picker, so a keyboard left open from typing does not cover the dialog.
            case R.id.edt_admin_cir_date:
                InputMethodManager imm1 = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow(v.getWindowToken(), 0);
                selectDate();

                break;

            case R.id.liner_date:
               InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                selectDate();
                break;

            case R.id.img_admin_cir_date:
                InputMethodManager in = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                in.hideSoftInputFromWindow(v.getWindowToken(), 0);
                selectDate();
                break;

            // Fades the attachment button and runs the layout_circular_imgUpload case through
            // callOnClick, exactly as tapping the attachment button does.
            case R.id.edt_admincircular_uploadlist:

                Animation animation4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                btnCirAttchment.startAnimation(animation4);
                layoutImgUpload.callOnClick();

                 break;

            case R.id.layout_circular_imgUpload:
                // A new chooser dialog is built on each tap, and the imgGallery, imgFile and
                // imgCamera fields are pointed at its views. One fade-in animation is shared by
                // all three buttons.
                final Dialog dialog = new Dialog(act);
                dialog.setContentView(R.layout.admin_result_custom_dialog);
                dialog.setTitle("Choose File For Upload");

                 imgGallery = dialog.findViewById(R.id.btn_gallery);
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                imgGallery.startAnimation(animation);
                imgGallery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With read permission the system image picker opens, and its result
                        // arrives under PICK_IMAGE_REQUEST. requestStoragePermission sits outside
                        // the if, so it runs on every tap whether or not the picker launched.
                        if (isReadStorageAllowed()) {
                            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE_REQUEST);
                            dialog.cancel();

                        }

                        //If the app has not the permission then asking for the permission
                        requestStoragePermission();

                    }
                });

                imgFile = dialog.findViewById(R.id.btn_file);
                imgFile.startAnimation(animation);
                imgFile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Same pattern as the gallery button, but opens the typed file chooser,
                        // whose result arrives under PICK_FILE_REQUEST.
                        if (isReadStorageAllowed()) {
                            showFileChooser();
                            dialog.cancel();
                        }

                        //If the app has not the permission then asking for the permission
                        requestStoragePermission();

                    }
                });

                 imgCamera = dialog.findViewById(R.id.btn_camera);
                imgCamera.startAnimation(animation);

                imgCamera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Without camera permission it asks for camera and write-storage access
                        // with request code 0 and closes the dialog. Once access is granted the
                        // user has to open the chooser again, because nothing reacts to code 0.
                        if (ContextCompat.checkSelfPermission(act, Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            //requesting permission

                            ActivityCompat.requestPermissions(act, new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                            dialog.cancel();
                        } else {
                            TakeCameraPic();
                            dialog.cancel();
                        }

                    }
                });

                // Reuses the dialogButtonOK view but relabels it as cancel, and it only closes the
                // dialog.
                Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
                dialogButton.setText(getResources().getString(R.string.str_cancle));
                dialogButton.setTypeface(AppController.tazRegular);
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        dialog.cancel();
                    }
                });

                dialog.show();
                break;

            case R.id.img_admincircular_uplaod:
                Animation animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                btnCirAttchment.startAnimation(animation2);
                layoutImgUpload.callOnClick();
                break;

            case R.id.btn_admin_cir_upload:

                // Every check below runs even after one fails, so all missing fields are coloured
                // red at once. The request is sent only when none of them set errorFlag.
                Animation animation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                btnCirUpload.startAnimation(animation1);

                boolean errorFlag = false;

                // The section text must differ from its hint. A class change puts the hint back,
                // so after a new class is chosen a new section has to be picked before submitting.
                if (txtSectionselection.getText().toString().equals(getString(R.string.section_spinner_hint))) {
                    errorFlag = true;
                    txtSectionselection.setTextColor(getResources().getColor(R.color.bg_apsent_leave));
                }

                // Only an empty title counts as missing. A title of only spaces has a length above
                // 0 and passes. The description check below behaves the same way.
                if (edtadminCirTital.getText().toString().length() == 0 && edtadminCirTital.getText().toString().trim().length() == 0) {
                    errorFlag = true;
                    edtadminCirTital.setHintTextColor(getResources().getColor(R.color.bg_apsent_leave));
                }

                // The date is checked only for emptiness. The picker already keeps it from being
                // before today.
                if (edtadminCirDate.getText().toString().length() == 0) {
                    errorFlag = true;
                    edtadminCirDate.setHintTextColor(getResources().getColor(R.color.bg_apsent_leave));
                }

                if (edtadminCirDesc.getText().toString().trim().length() == 0 && edtadminCirDesc.getText().toString().length() == 0) {
                            errorFlag = true;
                            edtadminCirDesc.setHintTextColor(getResources().getColor(R.color.bg_apsent_leave));

                }

                // Both branches of the upload-label check call addCirculrMessage. Whether a file
                // follows is decided later from allFilepath.
                if (!errorFlag) {

                    if (!txtadminCirUpload.getText().toString().trim().equals(getString(R.string.str_uploa_list))){
                        addCirculrMessage();

                    }else {
                        addCirculrMessage();
                    }
                }

                break;
        }

    }


    /**
     * Builds the section dialog over the shared sectionlist. Both listeners in getSectionList call
     * it before the list is refilled, and the refill then shows through the adapter created here.
     */
    private void showDialogSectionlist() {
        final Dialog dialog = new Dialog(act);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View dialogView = getLayoutInflater().inflate(R.layout.alterdialog_sectionlist, null);

        final ListView listSection = dialogView.findViewById(R.id.lst_sectionlist_data);
        TextView txtCLOSE = dialogView.findViewById(R.id.txt_dialog_close);

        schoolListSectionAdapter = new SchoolListSectionAdapter(act, sectionlist);
        listSection.setAdapter(schoolListSectionAdapter);

        listSection.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A row tap chooses the section at once. Its id and name are stored, the section
                // text shows the name in black with the forward icon, and the dialog closes.
                schoolListOfSectionObject = (SchoolListOfSectionObject) listSection.getItemAtPosition(i);

                final TextView layValue1 = (TextView) view.findViewById(R.id.txt_section_name);
                final CheckBox chk = (CheckBox) view.findViewById(R.id.check_section);

                SectionId = schoolListOfSectionObject.getSectionId();
                strSectionName = schoolListOfSectionObject.getSectionName();

                // Colours the tapped row's name green just before the dialog is dismissed.
                layValue1.setTextColor(getResources().getColor(R.color.app_green));


                dialog.dismiss();
                txtSectionselection.setTextColor(getResources().getColor(R.color.black));
                txtSectionselection.setText(strSectionName);
                txtSectionselection.setCompoundDrawablesWithIntrinsicBounds(null, null, icForwrd, null);

            }
        });

        txtCLOSE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });


        dialog.setContentView(dialogView);
        dialog.show();
    }


    /**
     * Builds the class dialog over the shared classlist, with checkboxes and an OK text that stays
     * hidden until a row is tapped. getClassList calls it from both its listeners before refilling
     * the list.
     */
    private void showDialogClasslist() {
        final Dialog dialog = new Dialog(act);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View dialogView = getLayoutInflater().inflate(R.layout.alterdialog_circular_classlist, null);

        final TextView dialogOk = dialogView.findViewById(R.id.txt_dialog_ok);


      final ListView listClass = dialogView.findViewById(R.id.lst_calsslist_data);

        schoolClasslistAdapter = new TeacherListOfClassCircularAdapter(act, classlist);
        listClass.setAdapter(schoolClasslistAdapter);


        listClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                       // Any row tap shows the OK text. setCheckBox belongs to the adapter and is
                       // passed the tapped position.
                       schoolClasslistAdapter.setCheckBox(i);
                        dialogOk.setVisibility(View.VISIBLE);

                TextView layValue1 = (TextView) view.findViewById(R.id.txt_class_name);
                CheckBox chk = (CheckBox) view.findViewById(R.id.check_class);

                // A listener is attached to the tapped row's checkbox on each tap. Later toggles
                // of that box move counterclass, and reaching 0 hides OK.
                chk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            counterclass++;
                        } else {
                            counterclass--;
                        }
                        if (counterclass == 0) {
                            dialogOk.setVisibility(View.GONE);
                        }
                    }
                });

            }
        });

        dialogOk.setTypeface(AppController.tazRegular);
        dialogOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Walks all adapter rows. For each checked class it overwrites ClassId and
                // strClassName and updates the class text, so when ids 3 and 7 are checked in that
                // order ClassId ends as 7. With nothing checked, nothing changes and the dialog
                // stays open.
                List<SchoolListOfClassObject> stList = schoolClasslistAdapter.getAllData();
                String className = "";

                 for (SchoolListOfClassObject mSchoolListOfClassObject
                        : stList) {
                    if (mSchoolListOfClassObject.isCheckbox()) {
                        className = className + " " + mSchoolListOfClassObject.getClassName();
                        // A section picked for another class does not belong to this one.
                        if (ClassId != mSchoolListOfClassObject.getClassid()) {
                            SectionId = 0;
                            txtSectionselection.setText(getString(R.string.section_spinner_hint));
                        }
                        ClassId = mSchoolListOfClassObject.getClassid();
                        strClassName = mSchoolListOfClassObject.getClassName();
                        dialog.dismiss();
                        txtClassselection.setTextColor(getResources().getColor(R.color.black));
                        txtClassselection.setText(strClassName);
                        txtClassselection.setCompoundDrawablesWithIntrinsicBounds(null, null, icForwrd, null);

                    }
                }
            }
        });

        TextView txtClose = (TextView) dialogView.findViewById(R.id.txt_dialog_close);
        txtClose.setTypeface(AppController.tazRegular);
        txtClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });

        dialog.setContentView(dialogView);
        dialog.show();
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Opens the picker for touches on the date row. It returns true for every view, consuming
        // each touch on any view it is attached to.
        if (v == linerClick) {

            selectDate();

        }
        return true;
    }


    /**
     * Opens a date picker that starts on today and writes the chosen date back into the date field
     * as zero-padded day, month and year.
     */
    private void selectDate() {
        final Calendar c = Calendar.getInstance();
        admincirYear = c.get(Calendar.YEAR);
        admincirMonth = c.get(Calendar.MONTH);
        admincirDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(act,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, final int year,
                                          final int monthOfYear, final int dayOfMonth) {

                        edtadminCirDate.setTextColor(getResources().getColor(R.color.black));

                        // The picker's month is zero-based, hence the +1. The four ifs run in turn
                        // and a later one overwrites an earlier one. For day 5 and month index 2,
                        // the first writes "5-03", the second "05-3" and the third "05-03", each
                        // followed by the year. For day 15 and month index 10 only the last
                        // matches, giving "15-11".
                        int month = monthOfYear + 1;
                        if (month<10) {
                            edtadminCirDate.setText((dayOfMonth) + "-0" + month + "-" + year);
                        }
                        if (dayOfMonth<10) {
                            edtadminCirDate.setText("0" + dayOfMonth + "-" + month + "-" + year);
                        }
                        if (month<10 && dayOfMonth<10) {
                            edtadminCirDate.setText("0"+dayOfMonth+"-0"+month+"-"+year);
                        }
                        if (month>9 && dayOfMonth>9) {
                            edtadminCirDate.setText((dayOfMonth) + "-" + month + "-" + year);
                        }

                           }
                }, admincirYear, admincirMonth, admincirDay);

        // The minimum is midnight of the day the screen opened, so today stays selectable and
        // every earlier day is blocked.
        datePickerDialog.getDatePicker().setMinDate(currentdate.getTime());


        datePickerDialog.show();

    }


    /**
     * Posts the teacher id for their classes. Both outcomes show the class dialog first. Success
     * replaces the class table with the response rows and refills classlist, and failure just
     * reloads classlist from the table.
     */
    private void getClassList() {

        Utils.showProgress(act, getResources().getString(R.string.str_loader));

        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put(AppConfigApi.strTeacherId, teacher_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST,
                AppConfigApi.strGetClassList, jsonParams, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject result) {

                Utils.dismissProgress();

                showDialogClasslist();

                JSONArray res = new JSONArray();

                try {
                    // "response" holds either the text false or an array. getString turns an array
                    // into its text, which is not "false", so the array branch is taken. The table
                    // is cleared only when a list arrives. On "false", the table and classlist
                    // stay as they were and the dialog shows the earlier rows.
                    if (!result.getString("response").equalsIgnoreCase("false")) {
                        res = result.getJSONArray("response");
                        MyDbSource.delete("class");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // Each row is upserted by class_id: a count of matching rows chooses insert or
                // update. Because the table was just cleared, a class_id repeated within one
                // response updates the row inserted earlier in this loop.
                if (res.length() > 0) {
                    for (int i = 0; i < res.length(); i++) {
                        try {

                            // A row missing class_name or class_id throws here. The empty catch
                            // skips only that row, and the loop goes on with the rest.
                            JSONObject jsonObject = res.getJSONObject(i);
                            String className = jsonObject.getString("class_name");
                            String classId = jsonObject.getString("class_id");

                                    contentValues.put("class_id", classId);
                                    contentValues.put("class_teacher_id", teacher_id);
                                    contentValues.put("class_name", className);

                                    // quotes doubled so the id stays inside the SQL literal
                                    String escapedClassId = classId.replace("'", "''");
                                    Cursor c = MyDbSource.getQueryResult(("select * from class WHERE  class_id = '" + escapedClassId + "'"));
                                    int counter = c.getCount();
                                    if (counter <= 0) {
                                        MyDbSource.insert("class", null, contentValues);
                                        contentValues.clear();
                                    } else {
                                        MyDbSource.update("class", contentValues, "class_id = '" + escapedClassId + "'");
                                        contentValues.clear();

                                    }

                            // Runs after every row, rebuilding the whole list each time. With n
                            // rows it runs n times, and only the last pass holds all of them.
                            Saveclasslist();

                        } catch (JSONException e) {

                        }
                    }

                    // Tells the adapter of the dialog opened above to redraw from the rebuilt
                    // classlist.
                    schoolClasslistAdapter.notifyDataSetChanged();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Volley", "Error");
                Utils.dismissProgress();
                // isInternetOn decides between the invalid-response dialog and the no-internet
                // snackbar. The class dialog then opens over whatever the local table already
                // holds.
                isInternetOn();
                showDialogClasslist();
                Saveclasslist();
            }
        }) {

            /**
             * Passing some request headers *
             */
            @Override
            public Map<String, String> getHeaders() {
                // Overrides the headers of this JSON request so that a Content-Type entry is sent
                // with it.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };

        // Cancels any earlier getClasslist request before queuing this one, so repeated taps
        // produce a single dialog from the latest response.
        AppController.getInstance().cancelPendingRequests(RequestQueue.getClasslist);
        AppController.getInstance().addToRequestQueue(jsObjRequest, RequestQueue.getClasslist);

    }


    /**
     * Loads this teacher's classes from the local table, with quotes in the id doubled. Rows are
     * ordered by the class name read as an integer, so names "10", "2" and "9" come out as 2, 9,
     * 10. In SQLite, names that do not start with digits cast to 0 and sort first.
     */
    private void Saveclasslist() {

        cursor = MyDbSource.getQueryResult("SELECT * FROM class WHERE class_teacher_id = '" + String.valueOf(teacher_id).replace("'", "''") + "' ORDER BY CAST(class_name AS INTEGER) ASC");
        SchoolListOfClassObject mSchoolListOfClassObject;

        classlist.clear();

        if (cursor.moveToFirst()) {

            do {
                mSchoolListOfClassObject = new SchoolListOfClassObject();
                mSchoolListOfClassObject.setClassid(cursor.getInt(cursor.getColumnIndex("class_id")));
                mSchoolListOfClassObject.setClassName(cursor.getString(cursor.getColumnIndex("class_name")));
                mSchoolListOfClassObject.setClassTeacherId(cursor.getInt(cursor.getColumnIndex("class_teacher_id")));

                classlist.add(mSchoolListOfClassObject);

            } while (cursor.moveToNext());
        }
    }


   /**
    * Sends the ClassId current at the moment of the tap together with the teacher id. Before any
    * class is confirmed, that is the id from the launching intent.
    */
   private void getSectionList() {

        Utils.showProgress(act, getResources().getString(R.string.str_loader));

        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put(AppConfigApi.strClssId, ClassId);
            jsonParams.put(AppConfigApi.strTeacherId, teacher_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST,
                AppConfigApi.strGetSatnderdList, jsonParams, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject result) {

                // Logs the full section response before any parsing.
                Utils.Log("Section : <<<<<<<<<<<<<<<<<<<<<<" + result);

                Utils.dismissProgress();

                showDialogSectionlist();

                JSONArray res = new JSONArray();

                try {
                    // Same rule as for classes: the section table is wiped only when "response" is
                    // an array and kept when it reads false.
                    if (!result.getString("response").equalsIgnoreCase("false")) {
                        res = result.getJSONArray("response");
                        MyDbSource.delete("section");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                if (res.length() > 0) {
                    for (int i = 0; i < res.length(); i++) {
                        try {
                            JSONObject jsonObject = res.getJSONObject(i);

                            // getInt throws when section_id or class_id is missing or not numeric.
                            // That row is then skipped by the empty catch.
                            int Sectionid = jsonObject.getInt("section_id");
                            int standerdId = jsonObject.getInt("class_id");
                            String SectionAlias = jsonObject.getString("section_alies");
                            String SectionName = jsonObject.getString("section_name");

                                    // The teacher id is stored with each section so the row
                                    // records which teacher's request loaded it.
                                    contentValues.put("section_id", Sectionid);
                                    contentValues.put("section_name", SectionName);
                                    contentValues.put("section_alies", SectionAlias);
                                    contentValues.put("class_id", standerdId);
                                    contentValues.put("section_teacher_id", teacher_id);


                                    // Upsert keyed on the numeric section_id, written straight
                                    // into the quoted literal. It works like the class loop, and a
                                    // repeated id updates the row already inserted.
                                    Cursor c = MyDbSource.getQueryResult(("select * from section WHERE  section_id = '" + Sectionid + "'"));
                                    int counter = c.getCount();
                                    if (counter <= 0) {
                                        MyDbSource.insert("section", null, contentValues);
                                        contentValues.clear();
                                    } else {
                                        MyDbSource.update("section", contentValues, "section_id = '" + Sectionid + "'");
                                        contentValues.clear();
                                    }

                            // Like Saveclasslist above, this rebuilds the whole sectionlist after
                            // every stored row.
                            Savesectionlist();

                        } catch (JSONException e) {
                        }


                    }
                    schoolListSectionAdapter.notifyDataSetChanged();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Utils.dismissProgress();
                isInternetOn();
                // As with classes, a failure still opens the section dialog, showing whatever the
                // local section table held from the last successful load.
                showDialogSectionlist();
                Savesectionlist();
            }
        }) {

            /**
             * Passing some request headers *
             */
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };


        // Same pattern under getSectionList for the section list.
        AppController.getInstance().cancelPendingRequests(RequestQueue.getSectionList);
        AppController.getInstance().addToRequestQueue(jsObjRequest, RequestQueue.getSectionList);

    }


    private void Savesectionlist() {

        // Reads every row of the section table, with the highest id first and no filter by class
        // or teacher. A successful load clears the table first, so it holds only the last
        // response's sections. After a failure it can still show sections loaded earlier for
        // another class.
        cursor = MyDbSource.getQueryResult("SELECT * FROM section ORDER BY section_id DESC");
        SchoolListOfSectionObject mSchoolListOfSectionObject;
        sectionlist.clear();

        if (cursor.moveToFirst()) {

            do {
                mSchoolListOfSectionObject = new SchoolListOfSectionObject();
                mSchoolListOfSectionObject.setSectionId(cursor.getInt(cursor.getColumnIndex("section_id")));
                mSchoolListOfSectionObject.setSectionName(cursor.getString(cursor.getColumnIndex("section_name")));
                mSchoolListOfSectionObject.setClassId(cursor.getInt(cursor.getColumnIndex("class_id")));
                mSchoolListOfSectionObject.setSectionAlies(cursor.getString(cursor.getColumnIndex("section_alies")));
                mSchoolListOfSectionObject.setSectionTeacherId(cursor.getInt(cursor.getColumnIndex("section_teacher_id")));

                sectionlist.add(mSchoolListOfSectionObject);


            } while (cursor.moveToNext());
        }
    }


    /**
     * The shared failure dialog. Its OK button has an empty listener, so pressing it only closes
     * the dialog.
     */
    private void UploadFaiedalterDailogMsg() {


        AlertDialog alertDialog = new AlertDialog.Builder(act).create();
        alertDialog.setMessage(getResources().getString(R.string.str_invalid_reponse));
        alertDialog.setButton(getResources().getString(R.string.str_ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        alertDialog.show();
    }


    /**
     * Only RESULT_OK with data goes on. A cancelled pick, or a camera result without data, leaves
     * the earlier attachment state untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            if (requestCode == ENTER_DATA_REQUEST_CODE) {

            } else if (requestCode == PICK_IMAGE_REQUEST) {

                // A gallery pick always uploads as image/jpg, whatever the real format. The
                // resolved path is compressed into the cache under the same name, with 1024, 1024
                // and 80 passed to compress. The preview decodes that copy, while the upload still
                // reads the original at allFilepath.
                mimeType = "image/jpg";

                PickFilepath = data.getData();

                allFilepath = ImageFilePath.getPath(act, data.getData());

                Utils.Log("allFilepath Fie,,,,,"+allFilepath);

                File imgfile = new File(allFilepath);

                Utils.Log("file Fie,,,,,"+imgfile);

                destFolder = getCacheDir().getAbsolutePath() + "/" + imgfile.getName();
                Utils.Log("destFolder Fie,,,,,"+destFolder);
                VolleyImageUtils.compress(allFilepath, destFolder, 1024,1024,80);


                // The text shows the last segment of the picked URI rather than of the resolved
                // file path.
                String filename = data.getData().getLastPathSegment();

                txtadminCirUpload.setText(filename);

                yourFile = new File(destFolder);

                Bitmap bitmap = BitmapFactory.decodeFile(yourFile.getAbsolutePath());

                strFiletype = getResources().getString(R.string.str_file_type_img);

                btnCirAttchment.setVisibility(View.GONE);
                imgUploaded.setVisibility(View.VISIBLE);
                imgUploaded.setImageBitmap(bitmap);

            } else if (requestCode == PICK_FILE_REQUEST) {

                Uri selectedFileUri = data.getData();
                PickFilepath = data.getData();

                Utils.Log("file.."+PickFilepath);

                // Resolved again for each pick, replacing any earlier attachment's path. null
                // means the path could not be resolved, and the branches below treat that as "no
                // file to upload".
                allFilepath = FilePath.getPath(this, selectedFileUri);

                Utils.Log("selectedFileUri,,,,"+PickFilepath);

                String type = null;

                // Content URIs get their type from the resolver. The cursor's display name and
                // size are only logged. Other schemes get a type from the URL's file extension.
                if (selectedFileUri.getScheme().equals("content")) {
                    ContentResolver cR = this.getContentResolver();

                    type = cR.getType(selectedFileUri);

                    returnCursor = cR.query(selectedFileUri, null, null, null, null);
                    int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);

                    Utils.Log("returnCursor,,,,"+returnCursor);
                    int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                    returnCursor.moveToFirst();
                    Utils.Log(""+"\\\\"+ returnCursor.getString(nameIndex));
                    Utils.Log(""+"///"+ Long.toString(returnCursor.getLong(sizeIndex)));


                } else {
                    String fileExtension
                            = MimeTypeMap.getFileExtensionFromUrl(selectedFileUri.toString());
                    type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                            fileExtension.toLowerCase());
                }

                Utils.Log("type.............."+type);


                /*Text File*/
                if (type.equals("text/plain")) {
                    Utils.Log("text,,,,,,,,");
                    mimeType = "text/plain";

                    // When no path could be resolved, the toast asks the user to move the file.
                    // The extension positions are computed only for logging, and allFilepath stays
                    // null so nothing is uploaded.
                    if (allFilepath == null) {
                        Toast.makeText(this, "Please move your .txt file to internal" +
                                " storage and retry", Toast.LENGTH_LONG).show();
                        Utils.Log("selectedFileUri,,,,"+selectedFileUri);

                        fullfilename = selectedFileUri.getLastPathSegment();
                        Utils.Log("Selected File Name:" + fullfilename);

                        int Pdf = fullfilename.toLowerCase().indexOf(".pdf");
                        int Doc = fullfilename.toLowerCase().indexOf(".doc");
                        int sDocx = fullfilename.toLowerCase().indexOf(".docx");
                        int sPpt = fullfilename.toLowerCase().indexOf(".pptx");
                        int sTxt = fullfilename.toLowerCase().indexOf(".txt");


                        Utils.Log("Selected " + Pdf + " File " + Doc + " Name:" + sDocx);


                        if (Pdf == -1 && Doc == -1 && sDocx == -1 && sPpt == -1 && sTxt == -1) {

                            String selectedFilePath = FilePath.getPath(this, selectedFileUri);

                            Utils.Log("selectedFilePath,,,,"+selectedFilePath);
                        }
                    } else {
                        Utils.Log("allFilepath,,,,"+allFilepath);
                        // A text file is sent as is. No preview is shown and the attachment button
                        // stays visible.
                        yourFile = new File(allFilepath);

                        txtadminCirUpload.setText(yourFile.getName());

                        strFiletype = getResources().getString(R.string.str_file_type_text);

                        String sFilepath = getCacheDir().getAbsolutePath() + "/" + yourFile.getName();
                        Utils.Log("pdf Flder,,,"+sFilepath);

                    }

                }


                /*Mp4 File*/
                if (type.equals("video/mp4")) {

                    mimeType = "video/mp4";

                    if (allFilepath == null) {
                        Toast.makeText(this, "Please move your .video file to internal" +
                                " storage and retry", Toast.LENGTH_LONG).show();

                        fullfilename = selectedFileUri.getLastPathSegment();


                        int Pdf = fullfilename.toLowerCase().indexOf(".pdf");
                        int Doc = fullfilename.toLowerCase().indexOf(".doc");
                        int sDocx = fullfilename.toLowerCase().indexOf(".docx");
                        int sPpt = fullfilename.toLowerCase().indexOf(".pptx");
                        int sTxt = fullfilename.toLowerCase().indexOf(".txt");
                        int Mp4 = fullfilename.toLowerCase().indexOf(".mp4");

                        Utils.Log("Selected " + Pdf + " File " + Doc + " Name:" + sDocx);


                        if (Pdf == -1 && Doc == -1 && sDocx == -1 && sPpt == -1 && sTxt == -1 && Mp4 == -1) {

                            String selectedFilePath = FilePath.getPath(this, selectedFileUri);

                            Utils.Log("selectedFilePath,,,,"+selectedFilePath);
                        }
                    } else {
                        // Keeps the text after the last occurrence of character 47 in the path. If
                        // there is none, the index is -1 and the whole path is kept.
                        fullfilename = allFilepath.substring(allFilepath.lastIndexOf(47) + 1);
                        txtadminCirUpload.setText(fullfilename);

                        yourFile = new File(allFilepath);

                        Utils.Log("yourFile,,,,"+yourFile);

                        Utils.Log("bytes......."+ readBytesFromFile(yourFile));

                        // The size in whole kilobytes, truncated. Videos up to 20178 are accepted.
                        // For example, 10485760 bytes gives 10240 and is accepted, while 31457280
                        // bytes gives 30720 and is rejected.
                        int file_size = Integer.parseInt(String.valueOf(yourFile.length() / 1024));

                        Utils.Log("Size....."+file_size);

                                  Utils.Log("Length....."+yourFile.length());

                        if (file_size<=20178) {

                            Utils.Log("FileSmall,,***************,,");

                            // The thumbnail path comes from GetFilePathFromDevice applied to the
                            // raw URI, not from allFilepath. MICRO_KIND asks the platform for its
                            // smallest thumbnail size.
                            String filePath = GetFilePathFromDevice.getPath(this, PickFilepath);

                            txtadminCirUpload.setText(yourFile.getName());

                            strFiletype = getResources().getString(R.string.str_file_type_video);

                            btnCirAttchment.setVisibility(View.GONE);
                            imgUploaded.setVisibility(View.VISIBLE);
                            imgUploaded.setImageBitmap(ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Video.Thumbnails.MICRO_KIND));

                            String sFilepath = getCacheDir().getAbsolutePath() + "/" + yourFile.getName();
                            Utils.Log("docx Flder,,,"+sFilepath);

                        } else {

                            Utils.Log("FileLarge,,***************,,");

                            // A rejection clears all attachment state, so a submit afterwards
                            // sends text only. It then shows the size warning.
                            btnCirAttchment.setVisibility(View.VISIBLE);
                            imgUploaded.setVisibility(View.GONE);
                            yourFile = null;
                            allFilepath = null;
                            txtadminCirUpload.setText(act.getResources().getString(R.string.str_uploa_list));
                            strFiletype = "";
                            strFilleUpload = "";
                            FileSizeChecked();

                        }


                    }


                }


                /*PDF File*/
                if (type.equals("application/pdf")) {
                    mimeType = "application/pdf";

                    Utils.Log("pdf,,,,,,,,");

                    if (allFilepath == null) {
                        Toast.makeText(this, "Please move your .pdf file to internal" +
                                " storage and retry", Toast.LENGTH_LONG).show();
                        Utils.Log("selectedFileUri,,,,"+selectedFileUri);

                        fullfilename = selectedFileUri.getLastPathSegment();
                        Utils.Log("Selected File Name:" + fullfilename);

                        int Pdf = fullfilename.toLowerCase().indexOf(".pdf");
                        int Doc = fullfilename.toLowerCase().indexOf(".doc");
                        int sDocx = fullfilename.toLowerCase().indexOf(".docx");
                        int sPpt = fullfilename.toLowerCase().indexOf(".pptx");
                        int sTxt = fullfilename.toLowerCase().indexOf(".txt");


                        Utils.Log("Selected " + Pdf + " File " + Doc + " Name:" + sDocx);


                        if (Pdf == -1 && Doc == -1 && sDocx == -1 && sPpt == -1 && sTxt == -1) {

                            String selectedFilePath = FilePath.getPath(this, selectedFileUri);

                            Utils.Log("selectedFilePath,,,,"+selectedFilePath);
                        }
                    } else {
                        // A PDF, and below it a Word or PowerPoint file, is sent as is. Only the
                        // name and the type label are set, and no preview is shown.
                        yourFile = new File(allFilepath);
                        txtadminCirUpload.setText(yourFile.getName());

                        strFiletype = getResources().getString(R.string.str_file_type_pdf);

                        String sFilepath = getCacheDir().getAbsolutePath() + "/" + yourFile.getName();
                        Utils.Log("pdf Flder,,,"+sFilepath);

                    }

                }


                /*DOCX File*/
                if (type.equals("application/vnd.openxmlformats-officedocument.wordprocessingml.document")) {
                    mimeType = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";

                    Utils.Log("msword,,,,,,,,");

                    if (allFilepath == null) {

                        Toast.makeText(this, "Please move your .msword file to internal" +
                                " storage and retry", Toast.LENGTH_LONG).show();
                        Utils.Log("selectedFileUri,,,,"+selectedFileUri);

                        fullfilename = selectedFileUri.getLastPathSegment();
                        Utils.Log("Selected File Name:" + fullfilename);

                        Utils.Log("displayName,,,,"+returnCursor);

                        int Pdf = fullfilename.toLowerCase().indexOf(".pdf");
                        int Doc = fullfilename.toLowerCase().indexOf(".doc");
                        int sDocx = fullfilename.toLowerCase().indexOf(".docx");
                        int sPpt = fullfilename.toLowerCase().indexOf(".pptx");
                        int sTxt = fullfilename.toLowerCase().indexOf(".txt");


                        Utils.Log("Selected " + Pdf + " File " + Doc + " Name:" + sDocx);


                        if (Pdf == -1 && Doc == -1 && sDocx == -1 && sPpt == -1 && sTxt == -1) {

                            String selectedFilePath = FilePath.getPath(this, selectedFileUri);

                            Utils.Log("selectedFilePath,,,,"+selectedFilePath);
                        }
                    } else {
                        yourFile = new File(allFilepath);
                        txtadminCirUpload.setText(yourFile.getName());

                        strFiletype = getResources().getString(R.string.str_file_type_docx);

                        String sFilepath = getCacheDir().getAbsolutePath() + "/" + yourFile.getName();
                        Utils.Log("docx Flder,,,"+sFilepath);

                    }

                }

                /*PPT File*/
                if (type.equals("application/vnd.openxmlformats-officedocument.presentationml.presentation")) {
                    mimeType = "application/vnd.openxmlformats-officedocument.presentationml.presentation" ;

                    Utils.Log("ppt,,,,,,,,");

                    if (allFilepath == null) {

                        Toast.makeText(this, "Please move your .msword file to internal" +
                                " storage and retry", Toast.LENGTH_LONG).show();
                        Utils.Log("selectedFileUri,,,,"+selectedFileUri);

                        fullfilename = selectedFileUri.getLastPathSegment();
                        Utils.Log("Selected File Name:" + fullfilename);

                        Utils.Log("displayName,,,,"+returnCursor);

                        int Pdf = fullfilename.toLowerCase().indexOf(".pdf");
                        int Doc = fullfilename.toLowerCase().indexOf(".doc");
                        int sDocx = fullfilename.toLowerCase().indexOf(".docx");
                        int sPpt = fullfilename.toLowerCase().indexOf(".pptx");
                        int sTxt = fullfilename.toLowerCase().indexOf(".txt");


                        Utils.Log("Selected " + Pdf + " File " + Doc + " Name:" + sDocx);


                        if (Pdf == -1 && Doc == -1 && sDocx == -1 && sPpt == -1 && sTxt == -1) {

                            String selectedFilePath = FilePath.getPath(this, selectedFileUri);

                            Utils.Log("selectedFilePath,,,,"+selectedFilePath);
                        }
                    } else {
                        yourFile = new File(allFilepath);
                        txtadminCirUpload.setText(yourFile.getName());

                        strFiletype = getResources().getString(R.string.str_file_type_ppt);

                        String sFilepath = getCacheDir().getAbsolutePath() + "/" + yourFile.getName();
                        Utils.Log("docx Flder,,,"+sFilepath);

                    }

                }

                  /*Image Png File*/
                if (type.equals("image/png")) {
                    mimeType = "image/png";

                    Utils.Log("image,,,,,,,,");

                    // Images from the file chooser are resolved again through ImageFilePath,
                    // replacing the FilePath result. They are then compressed into the cache and
                    // previewed like gallery picks, and the upload still reads the original path.
                    allFilepath = ImageFilePath.getPath(act, data.getData());

                    Utils.Log("allFilepath Fie,,,,,"+allFilepath);

                    yourFile = new File(allFilepath);

                    Utils.Log("file Fie,,,,,"+yourFile);

                    destFolder = getCacheDir().getAbsolutePath() + "/" + yourFile.getName();
                    Utils.Log("destFolder Fie,,,,,"+destFolder);
                    VolleyImageUtils.compress(allFilepath, destFolder, 1024,1024,80);

                    data.getData().getLastPathSegment();

                    txtadminCirUpload.setText(yourFile.getName());

                    Bitmap bitmap = BitmapFactory.decodeFile(new File(destFolder).getAbsolutePath());

                    strFiletype = getResources().getString(R.string.str_file_type_img);

                    btnCirAttchment.setVisibility(View.GONE);
                    imgUploaded.setVisibility(View.VISIBLE);
                    imgUploaded.setImageBitmap(bitmap);
                }

                 /*Image Jpeg File*/
                if (type.equals("image/jpeg")) {
                    mimeType = "image/jpeg";

                    Utils.Log("image,,,,,,,,");

                    allFilepath = ImageFilePath.getPath(act, data.getData());

                    Utils.Log("allFilepath Fie,,,,,"+allFilepath);

                    yourFile = new File(allFilepath);

                    Utils.Log("file Fie,,,,,"+yourFile);

                    destFolder = getCacheDir().getAbsolutePath() + "/" + yourFile.getName();
                    Utils.Log("destFolder Fie,,,,,"+destFolder);
                    VolleyImageUtils.compress(allFilepath, destFolder, 1024,1024,80);

                    data.getData().getLastPathSegment();

                    txtadminCirUpload.setText(yourFile.getName());

                    Bitmap bitmap = BitmapFactory.decodeFile(new File(destFolder).getAbsolutePath());

                    strFiletype = getResources().getString(R.string.str_file_type_img);

                    btnCirAttchment.setVisibility(View.GONE);
                    imgUploaded.setVisibility(View.VISIBLE);
                    imgUploaded.setImageBitmap(bitmap);
                }

                  /*Image Jpg File*/
                if (type.equals("image/jpg")) {
                    mimeType = "image/jpg";

                    Utils.Log("image,,,,,,,,");

                    try {
                        // A jpg is also loaded in full into bitmapnew from the picked URI. An
                        // IOException here is only logged and the branch goes on.
                        bitmapnew = MediaStore.Images.Media.getBitmap(getContentResolver(), PickFilepath);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                    allFilepath = ImageFilePath.getPath(act, data.getData());

                    Utils.Log("allFilepath Fie,,,,,"+allFilepath);

                    yourFile = new File(allFilepath);

                    Utils.Log("file Fie,,,,,"+yourFile);

                    destFolder = getCacheDir().getAbsolutePath() + "/" + yourFile.getName();
                    Utils.Log("destFolder Fie,,,,,"+destFolder);
                    VolleyImageUtils.compress(allFilepath, destFolder, 1024,1024,80);

                    data.getData().getLastPathSegment();

                    txtadminCirUpload.setText(yourFile.getName());

                    Bitmap bitmap = BitmapFactory.decodeFile(new File(destFolder).getAbsolutePath());

                    strFiletype = getResources().getString(R.string.str_file_type_img);

                    btnCirAttchment.setVisibility(View.GONE);
                    imgUploaded.setVisibility(View.VISIBLE);
                    imgUploaded.setImageBitmap(bitmap);
                }


            }else if (requestCode == PICK_CAMERA_REQUEST) {

                // The camera's "data" extra is its returned bitmap. getImageUri stores it in the
                // shared image store so a file path exists to upload, and a compressed copy goes
                // to the cache. The preview shows the returned bitmap directly, and the label
                // shows the cache file name.
                mimeType = "image/jpg";

                Bundle extras = data.getExtras();
                Bitmap imageBitmap = (Bitmap) extras.get("data");

                Utils.Log("Bitmap..."+imageBitmap);
                Uri uri = getImageUri(getApplicationContext(), imageBitmap);

                Utils.Log("Uri,..,.,"+uri);
                allFilepath = ImageFilePath.getPath(act, uri);

                Utils.Log("allFilepath,..,.,"+allFilepath);
                 yourFile = new File(allFilepath);

                Utils.Log("file Fie,,,,,"+yourFile);

                destFolder = getCacheDir().getAbsolutePath() + "/" + yourFile.getName();
                Utils.Log("destFolder Fie,,,,,"+destFolder);
                VolleyImageUtils.compress(allFilepath, destFolder, 1024,1024,80);

                Utils.Log("Extra..."+extras);
                strFiletype = getResources().getString(R.string.str_file_type_img);

                String filename = destFolder.substring(destFolder.lastIndexOf("/") + 1);


                Utils.Log("str...."+strFilleUpload);

                Utils.Log("filename...."+filename);
                txtadminCirUpload.setText(filename);

                imgUploaded.setImageBitmap(imageBitmap);
                imgUploaded.setVisibility(View.VISIBLE);
                btnCirAttchment.setVisibility(View.GONE);

            }

        }

    }

    /**
     * The second submit step. It posts the id returned by addCirculrMessage with the attachment's
     * bytes. On success it builds the same result object as the text-only path, and on parse
     * failure it shows the failure dialog.
     */
    private void MultipartAddCircular(final String cirularId) {


        VolleyMultipartRequest multipartROSRequest = new VolleyMultipartRequest(Request.Method.POST,
                AppConfigApi.strTeacherCircularAdd,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String resultResponse = new String(response.data);

                        Utils.Log("response......"+response);

                        try {
                            JSONObject result = new JSONObject(resultResponse);

                            Utils.Log("result......"+result);

                            // "response" and "status" must be present, or getString throws and the
                            // catch shows the failure dialog. Their values are not checked here.
                            result.getString("response");
                            result.getString("status");
                            String fileType = result.getString("file_type");

                            // When ClassId and SectionId are both 0, only the progress indicator
                            // closes. The activity stays open and no result is returned.
                            if (ClassId==0 && SectionId==0){
                                Utils.Log("result......"+"********"+result);
                                Utils.dismissProgress(); }
                            else {

                                final TeacherListCircularObject circular = new TeacherListCircularObject();
                                circular.setDate(circularDate);

                                circular.setTitle(circularTitale);
                                circular.setContent(edtadminCirDesc.getText().toString().trim());
                                circular.setTecherName(teacherName);
                                circular.setCirImagePath(destFolder);
                                circular.setCirClassName(strClassName);
                                circular.setCirClassName(strClassName);

                                Utils.Log("fiel tyepppp" + fileType);
                                // An empty file_type from the server is stored as a single space.
                                // Any other value is stored as received.
                                if (fileType.equals("")) {
                                    circular.setCirFiletype(" ");
                                } else {
                                    circular.setCirFiletype(fileType);
                                }

                                Utils.dismissProgress();

                                Addmsg();

                                // Finishing is delayed by 1000 ms so the success snackbar shows
                                // first. The caller receives the circular under the "object" extra
                                // with RESULT_OK.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent();
                                        intent.putExtra("object", circular);
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                }, 1000);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Utils.dismissProgress();
                            UploadFaiedalterDailogMsg();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Utils.Log("Error" + error);
                        Utils.dismissProgress();
                        isInternetOn();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();


                  // Always sends the circular id. The file type follows only when allFilepath is
                  // set and its file name is not empty. When allFilepath is null an empty type is
                  // sent instead.
                  params.put(AppConfigApi.getStrParamGetcircularId, cirularId);



               if (allFilepath != null){
                   yourFile = new File(allFilepath);


                   if (yourFile.getName() != null && yourFile.getName().toString().length() > 0) {
                       params.put(AppConfigApi.strResFileType, strFiletype);
                       Utils.Log("strFiletype");
                   }
               }else {
                   Utils.Log("nullll");
                          params.put(AppConfigApi.strResFileType,"");
               }

                 Utils.Log("Add Res.............."+params);

                return params;
            }

            /*
             * The selected file is sent under its own name
             * */
            @Override
            protected Map<String, DataPart> getByteData() {
                // Reads the whole file into memory. It is sent under strResFile with the file's
                // own name and the mimeType chosen when it was picked. With allFilepath null, no
                // file part is added.
                Map<String, DataPart> params = new HashMap<>();

                if (allFilepath != null){

                    yourFile = new File(allFilepath);
                  byte[]   bytes = readBytesFromFile(yourFile);

                    if (yourFile.getName().length() > 0) {
                        params.put(AppConfigApi.strResFile, new DataPart(yourFile.getName(), bytes,mimeType));
                    }
                }else {
                    Utils.Log("nullll");

                }

                Utils.Log("Add Res2.............."+params);

                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                // Returns an empty map, so the request adds no headers of its own.
                HashMap<String, String> headers = new HashMap<String, String>();

                return headers;
            }

        };

        //adding the request to volley
        AppController.getInstance().addToRequestQueue(multipartROSRequest, RequestQueue.addCircular);

    }


    /**
     * The first submit step. It posts the text fields and the ids with an empty file type, then
     * either hands the returned id to MultipartAddCircular or finishes as a text-only circular.
     */
    private void addCirculrMessage() {


        Utils.showProgress(act, getResources().getString(R.string.str_loader));

        JSONObject jsonParams = new JSONObject();
        try {
            circularTitale = edtadminCirTital.getText().toString();
            circularDate = edtadminCirDate.getText().toString();
            circularDesc = edtadminCirDesc.getText().toString().trim();

            // Both ids are sent as decimal strings. The section validation makes sure SectionId
            // has been set from the dialog before this runs.
            String classs = String.valueOf(ClassId);
            String section = String.valueOf(SectionId);


            jsonParams.put(AppConfigApi.strClssId,classs);
            jsonParams.put(AppConfigApi.strSectionId,section);
            jsonParams.put(AppConfigApi.strTeacherId, teacher_id);
            jsonParams.put(AppConfigApi.getStrParamGetcircularTitale,circularTitale);
            jsonParams.put(AppConfigApi.getStrParamGetcircularDesc,circularDesc);
            jsonParams.put(AppConfigApi.getStrParamGetcircularDate,circularDate);
            jsonParams.put(AppConfigApi.strUserSchoolid, loginSchoolid);
            // The file type is always empty in this step. The real type label goes out with the
            // multipart request.
            jsonParams.put(AppConfigApi.strResFileType, "");


        } catch (JSONException e) {
            e.printStackTrace();
        }


        Utils.Log("Add Cir Msg  ............................" + jsonParams);


        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST,
                AppConfigApi.strTeacherCircularAddMsg, jsonParams, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject results) {


                Utils.Log("get Cir Msg Reponse...." + results);

                try {

                    String result = results.getString("response");
                    String status = results.getString("status");
                    results.getString("file_type");
                    // All four keys must be present. A missing one throws before any branch below
                    // runs, and the catch closes the progress indicator and shows the error dialog.
                    String ResponseID = results.getString("id");

                    // Success needs status "true" and response exactly "Add Successfully.", with
                    // case and the period counting. Any other pair closes the progress indicator
                    // and shows the failure dialog.
                    if (status.equals("true") && result.equals("Add Successfully.")) {

                        // With an attachment, the progress indicator stays open.
                        // MultipartAddCircular's listener closes it and finishes the activity.
                        if (allFilepath != null) {

                            if (yourFile.getName().length() > 0) {
                                MultipartAddCircular(ResponseID);
                            }

                        }else {

                            // Without an attachment, the same zero-id check and the same delayed
                            // return happen here, with the file type fixed to a single space.
                            if (ClassId==0 && SectionId==0){
                                Utils.dismissProgress(); }
                            else {

                                final TeacherListCircularObject circular = new TeacherListCircularObject();
                                circular.setDate(circularDate);

                                circular.setTitle(circularTitale);
                                circular.setContent(edtadminCirDesc.getText().toString().trim());
                                circular.setTecherName(teacherName);
                                circular.setCirImagePath(destFolder);
                                circular.setCirClassName(strClassName);
                                circular.setCirClassName(strClassName);

                                    circular.setCirFiletype(" ");

                                Utils.dismissProgress();

                                Addmsg();

                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent();
                                        intent.putExtra("object", circular);
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                }, 1000);

                            }

                    }
                    }
                        else {
                            Utils.dismissProgress();
                            UploadFaiedalterDailogMsg();
                        }


                }catch (JSONException e) {
                    e.printStackTrace();
                    Utils.dismissProgress();
                    UploadFaiedalterDailogMsg();
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Utils.Log("....."+error);
                Utils.dismissProgress();
                isInternetOn();
            }
        });


        // Same pattern under addCirMsg. The multipart upload under addCircular is never cancelled here.
        AppController.getInstance().cancelPendingRequests(RequestQueue.addCirMsg);
        AppController.getInstance().addToRequestQueue(jsObjRequest, RequestQueue.addCirMsg);
    }

    /**
     * Called from every error listener. When mobile or Wi-Fi is connected or connecting, the
     * failure is treated as a server problem and the invalid-response dialog is shown. When
     * either is disconnected, the no-internet snackbar is shown instead.
     */
    public final boolean isInternetOn() {

        // get Connectivity Manager object to check connection
        ConnectivityManager connec =
                (ConnectivityManager) getBaseContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Mobile state is read through NetworkUtil, and Wi-Fi state is read straight from the
        // connectivity manager.
        NetworkInfo.State mobileState = NetworkUtil.getState(connec, ConnectivityManager.TYPE_MOBILE);

        // Check for network connections
        if (mobileState == NetworkInfo.State.CONNECTED ||
                mobileState == NetworkInfo.State.CONNECTING ||
                connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTING ||
                connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) {

            // Skips the dialog while the activity is finishing. It still returns true.
            if (!act.isFinishing()) {

                UploadFaiedalterDailogMsg();
            }

            return true;

        } else if (
                mobileState == NetworkInfo.State.DISCONNECTED ||
                        connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.DISCONNECTED) {

            Snackbar();
            return false;
        }

        // Reached when neither network is connecting or connected and neither is disconnected, for
        // example both suspended. It returns false and shows nothing.
        return false;
    }


    /**
     * Shows the no-internet message. The retry action's listener is empty, so tapping retry only
     * closes the bar. The message text is recoloured through the snackbar_text view.
     */
    private void Snackbar() {
        Snackbar snackbar = Snackbar
                .make(coordinatorLayout, getResources().getString(R.string.str_no_internet), Snackbar.LENGTH_LONG)
                .setAction(getResources().getString(R.string.str_retry), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {



                    }
                });

// Changing action button text color
        snackbar.setActionTextColor(getResources().getColor(R.color.bg_apsent_leave));

// Changing message text color
        View sbView = snackbar.getView();
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(getResources().getColor(R.color.edt_color));
        snackbar.show();

    }

    /**
     * Success message shown just before the delayed finish. Its action has empty text and an empty
     * listener.
     */
    private void Addmsg() {
        Snackbar snackbar = Snackbar
                .make(coordinatorLayout, getResources().getString(R.string.str_add_cirular_sucess), Snackbar.LENGTH_LONG)
                .setAction("", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });

// Changing action button text color
        snackbar.setActionTextColor(getResources().getColor(R.color.bg_apsent_leave));

// Changing message text color
        View sbView = snackbar.getView();
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(getResources().getColor(R.color.edt_color));
        snackbar.show();

    }



    /**
     * The up arrow finishes without setResult, so the caller receives RESULT_CANCELED and no
     * circular.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void showFileChooser() {

        String[] mimeTypes =
                {"video/mp4",
                        "application/pdf",
                        "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                        "text/plain",
                        "image/jpg",
                        "image/jpeg",
                        "image/png",
                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document"

                };

        final Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.setType(mimeTypes.length == 1 ? mimeTypes[0] : "*/*");
            if (mimeTypes.length > 0) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            }
        } else {
            String mimeTypesStr = "";
            for (String mimeType : mimeTypes) {
                mimeTypesStr += mimeType + "|";
            }
            intent.setType(mimeTypesStr.substring(0,mimeTypesStr.length() - 1));
        }
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // setFlags replaces any flags already on the intent with FLAG_ACTIVITY_CLEAR_TOP alone.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(Intent.createChooser(intent, "Choose File"), PICK_FILE_REQUEST);
    }

    /**
     * No output location is given, so the camera app returns only its small bitmap in the "data"
     * extra, which onActivityResult reads.
     */
    private void TakeCameraPic() {
        Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            startActivityForResult(pictureIntent,
                    PICK_CAMERA_REQUEST);


    }
    /**
     * Stores the bitmap in the shared image store under the title "Title" and returns the URI
     * string of the new entry, parsed back into a Uri.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }


    /**
     * Allocates an array of the file's length and fills it with one read call. On an IOException
     * the error is logged and the array is returned as it stands. The stream is closed in finally.
     */
    private static byte[] readBytesFromFile(File file) {

        FileInputStream fileInputStream = null;
        byte[] byteFile = null;

        try {
            byteFile = new byte[(int) file.length()];

            fileInputStream = new FileInputStream(file);

            fileInputStream.read(byteFile);


        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return byteFile;
    }

    /**
     * Only READ_EXTERNAL_STORAGE is checked here. The camera button checks its own permission.
     */
    private boolean isReadStorageAllowed() {
        //Getting the permission status
        int result = ContextCompat.checkSelfPermission(act, Manifest.permission.READ_EXTERNAL_STORAGE);

        //If permission is granted returning true
        if (result == PackageManager.PERMISSION_GRANTED)
            return true;

        //If permission is not granted returning false
        return false;
    }

    //Requesting permission
    private void requestStoragePermission() {

        // The rationale branch is empty, so the storage request is always made. Then the camera
        // request is made only when no rationale is due. When one is due, a toast is shown
        // instead.
        if (ActivityCompat.shouldShowRequestPermissionRationale(act, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            //If the user has denied the permission previously your code will come to this block
        }

        //And finally ask for the permission
        ActivityCompat.requestPermissions(act, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);

        if (ActivityCompat.shouldShowRequestPermissionRationale(act,
                android.Manifest.permission.CAMERA)) {
            Toast.makeText(act, "CAMERA permission allows us to Access CAMERA app", Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(act, new String[]{android.Manifest.permission.CAMERA}, RequestPermissionCode);

        }

    }


    //This method will be called when the user will tap on allow or deny
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //Checking the request code of our request
        if (requestCode == STORAGE_PERMISSION_CODE) {

            //If permission is granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //Logging the result
                Utils.Log("Permission granted now you can read the storage");
            } else {
                //Logging that the permission was not granted
                Utils.Log("Oops you just denied the permission");
            }
        }
    }


    /**
     * Warns that the chosen video was too large. It is shown only while the activity is not
     * finishing, and OK just closes it.
     */
    private void FileSizeChecked() {


        AlertDialog alertDialog = new AlertDialog.Builder(act).create();
        alertDialog.setMessage(getResources().getString(R.string.str_file_large_reminder));
        alertDialog.setButton(getResources().getString(R.string.str_ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });



        if (!isFinishing()){
            alertDialog.show();
        }else {
            alertDialog.dismiss();
        }

    }

}
