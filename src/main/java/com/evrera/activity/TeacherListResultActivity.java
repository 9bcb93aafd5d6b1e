/*
 * Shows a teacher's exams for one class, filtered by a chosen section, and keeps a local copy of
 * both sections and exams in the app database. The class and teacher come in through the launching
 * intent. Tapping the section text asks the server for sections, caches them in the section table
 * and opens a picker dialog. Picking a section clears the shown list and asks the server for that
 * section's exams, which are upserted by exam_id into teacher_added_exam_list and read back by
 * SaveResult into arrTeresult, the list the adapter draws; when a request fails, the cached rows
 * are shown instead and isInternetOn reports the cause. A long press deletes an exam on the server
 * and then locally, a tap opens its detail screen, and the add button opens the add screen, whose
 * returned exam is placed at the top.
 */
package com.evrera.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.evrera.R;
import com.evrera.adapter.SchoolListSectionAdapter;
import com.evrera.adapter.TeacherListResultAdapter;
import com.evrera.common.NetworkUtil;
import com.evrera.common.Utils;
import com.evrera.connection.AppConfigApi;
import com.evrera.connection.AppController;
import com.evrera.connection.RequestQueue;
import com.evrera.helper.MyDbSource;
import com.evrera.objects.SchoolListOfSectionObject;
import com.evrera.objects.TeacherListResultObject;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.twotoasters.jazzylistview.JazzyListView;
import com.twotoasters.jazzylistview.effects.GrowEffect;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity itself handles clicks for the add button and the section selection text, while list
 * rows get their own anonymous listeners set up in onCreate.
 */
public class TeacherListResultActivity extends AppCompatActivity implements View.OnClickListener {
    Activity act;
    Toolbar mToolbar;
    TextView txtactionTitale;
    TextView txtSectionselection,txtSectionTitale;
    RelativeLayout layoutSection;

    String teacheri_user_type;
    String teacher_id;
    int teClassid;
    String teachernname;
    String testrClassname,testrSectionName;
    /**
     * Section chosen in the picker. It stays 0 until a section is picked, and both getresultList
     * and SaveResult filter by it.
     */
    int teSectionid;




    Intent iResultadd;
    JazzyListView lstaddresult;
    FloatingActionButton fbnExamAdd;
    /**
     * Backing list of the result adapter. SaveResult clears and refills it from the local table,
     * the section picker clears it, and onActivityResult and the long-press delete edit it in
     * place, each followed by notifyDataSetChanged so the adapter redraws.
     */
    private List<TeacherListResultObject> arrTeresult = new ArrayList<>();
    TeacherListResultAdapter addresultadpter;
    TeacherListResultObject Resultobject;
    /**
     * Request code sent with the add screen; onActivityResult acts only on results that carry this
     * code together with RESULT_OK.
     */
    private static final int ENTER_DATA_REQUEST_CODE = 4;
    CoordinatorLayout coordinatorLayout;
    TextView txtDataAlret;
    boolean invalid = false;
    Drawable icForwrd;
    SchoolListSectionAdapter schoolListSectionAdapter;
    public SchoolListOfSectionObject schoolListOfSectionObject;
    /**
     * Rows shown by the section picker dialog. Savesectionlist clears and refills this same list
     * object rather than replacing it, so the adapter built on it sees the new rows once notified.
     */
    List<SchoolListOfSectionObject> sectionlist = new ArrayList<>();
    /**
     * Shared by Savesectionlist and SaveResult, each of which replaces it with a fresh query
     * result.
     */
    Cursor cursor;
    MyDbSource myDbSource;
    /**
     * Exam picked by the last long press. ResultNameItemdelate sends it to the server and, on
     * success, deletes the local row with the same exam_id.
     */
    int examId;
    /**
     * Scratch row reused for every insert and update in both response handlers. It is cleared
     * after each write so one row's columns do not carry into the next.
     */
    ContentValues contentValues;
    Intent intent;
    /**
     * School id from the intent. It is passed on to the detail and add screens and stored in the
     * subject_id column of each cached exam.
     */
    String loginSchoolid;
    /**
     * Wires views and listeners, reads the class and teacher extras, attaches the adapter to
     * arrTeresult and sets the list's first visibility. No server request is made here; the exam
     * list loads only after a section is picked.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_result_upload);
        // act is this activity, used as the context for dialogs, adapters and intents, including
        // inside the anonymous listeners below.
        act=this;


        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        txtactionTitale=(TextView)findViewById(R.id.module_name);
        txtactionTitale.setTypeface(AppController.tazRegular);

        myDbSource = new MyDbSource(this);
        contentValues = new ContentValues();

        // Trailing icon put on the selection text once a section has been chosen.
        icForwrd= act.getResources().getDrawable(R.drawable.ic_cir_spinner);
        txtSectionselection=(TextView)findViewById(R.id.txt_section_selection);
        txtSectionselection.setOnClickListener(this);
        txtSectionselection.setTypeface(AppController.tazRegular);

        txtSectionTitale=(TextView)findViewById(R.id.txt_section_selct);
        txtSectionTitale.setTypeface(AppController.tazRegular);
        txtSectionTitale.setOnClickListener(this);


       layoutSection=(RelativeLayout)findViewById(R.id.layout_seaction);
       layoutSection.setOnClickListener(this);



        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);

        txtDataAlret=(TextView)findViewById(R.id.txt_exam_Alret);
        txtDataAlret.setTypeface(AppController.tazRegular);


        fbnExamAdd=(FloatingActionButton)findViewById(R.id.fbn_exam_add);
        fbnExamAdd.setOnClickListener(this);





        intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Java assertions are normally off at run time, so a launch without extras fails with a
        // NullPointerException on the next line rather than here.
        assert bundle != null;
        teacher_id = bundle.getString("teacher_id");
        // Class id and name arrive under the Calssid and CalssName keys; the add screen is sent
        // them under the same keys.
        teClassid=intent.getExtras().getInt("Calssid");
        testrClassname=intent.getExtras().getString("CalssName");
        teachernname=intent.getExtras().getString("teacher_name");
        loginSchoolid=intent.getExtras().getString("loginSchoolid");

        Utils.Log("....SI<<<"+loginSchoolid);

        lstaddresult=(JazzyListView)findViewById(R.id.lst_exam_data);
        // The adapter and this activity share arrTeresult, so every change to that list must be
        // followed by notifyDataSetChanged.
        addresultadpter=new TeacherListResultAdapter(act,arrTeresult);
        lstaddresult.setAdapter(addresultadpter);
        lstaddresult.setTransitionEffect(new GrowEffect());



        // Hides the list while the selection text still shows the section hint, so no rows appear
        // before a section is chosen.
        getResultListSelectionwise();


        lstaddresult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Opens the detail screen for the tapped exam, passing the whole object plus the
                // school id.
                Resultobject = arrTeresult.get(i);
                 Intent iteresultlist=new Intent(act,TeacherExamDetailListForResultActivity.class);
                 iteresultlist.putExtra("AddResultobj", Resultobject);
                 iteresultlist.putExtra("loginSchoolid",loginSchoolid);

                 act.startActivity(iteresultlist);

            }
        });

        lstaddresult.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int index, long id) {
                {
                    // Stores the pressed exam and its id in fields because the confirm button's
                    // listener and ResultNameItemdelate read them later, after this method has
                    // returned.
                    Resultobject = arrTeresult.get(index);
                    examId=Resultobject.getExamId();
                    // A custom yes/no dialog built from a shared layout; the no button only
                    // dismisses it.
                    final Dialog dialog = new Dialog(act);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.alterdialogbox_comon_for_app);

                    final TextView txtalterTitle = (TextView) dialog.findViewById(R.id.txt_alter_title);
                    txtalterTitle.setTypeface(AppController.tazRegular);
                    txtalterTitle.setText(act.getResources().getString(R.string.str_remove_list_row));

                    final TextView txtNagativebtn = (TextView) dialog.findViewById(R.id.txt_nagative);
                    txtNagativebtn.setTypeface(AppController.tazRegular);
                    txtNagativebtn.setText(act.getResources().getString(R.string.str_no));


                    final TextView txtPositivebtn = (TextView) dialog.findViewById(R.id.txt_positive);
                    txtPositivebtn.setTypeface(AppController.tazRegular);
                    txtPositivebtn.setText(act.getResources().getString(R.string.str_yes));

                    txtNagativebtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    txtPositivebtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            // isInternetOnis only checks connectivity and shows the no-internet
                            // snackbar when offline; nothing is sent or removed in that case.
                            if (isInternetOnis()) {
                               ResultNameItemdelate();
                                // ResultNameItemdelate only queues the request, so this removal
                                // happens before any reply. On success the reply rebuilds the list
                                // from the local table; on a request error SaveResult rebuilds it
                                // from a table that still holds the row, so it reappears; a reply
                                // without the success status leaves the list as edited here.
                                arrTeresult.remove(index);
                                addresultadpter.notifyDataSetChanged();
                            }
                        }
                    });

                    dialog.show();
                    // Returning true consumes the long press so the item click listener does not
                    // also fire.
                    return true;
                }


            }

        });
    }

    @Override
    public void onClick(View v) {
        // Only the add button and the section text have branches that act; a click on
        // layoutSection matches no branch, and the txtSectionTitale branch is empty.
        if(v == fbnExamAdd){
            // The add screen receives the same teacher, class and school extras this screen was
            // started with, under the same keys.
            iResultadd = new Intent(act, TeacherAddExamNmaeListResultActivity.class);
            iResultadd.putExtra("user_type", teacheri_user_type);
            iResultadd.putExtra("teacher_id", teacher_id);
            iResultadd.putExtra("teacher_name", teachernname);
            iResultadd.putExtra("Calssid", teClassid);
            iResultadd.putExtra("CalssName",testrClassname);
            iResultadd.putExtra("loginSchoolid",loginSchoolid);
            // The add screen's answer comes back through onActivityResult under
            // ENTER_DATA_REQUEST_CODE.
            startActivityForResult(iResultadd, ENTER_DATA_REQUEST_CODE);
        }else if(v == txtSectionselection){
             layoutSection.setClickable(false);
             txtSectionTitale.setClickable(false);
            getSectionList();
        }else if(v == txtSectionTitale){

        }
    }



    /**
     * Builds and shows the picker over sectionlist. It is opened from both callbacks of
     * getSectionList, which refill sectionlist after opening it.
     */
    private void showDialogSectionlist(){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);


        LayoutInflater lf = getLayoutInflater();

        View view = lf.inflate(R.layout.alterdialog_sectionlist, null);

        TextView txtOk =(TextView)view.findViewById(R.id.txt_dialog_close);


        final ListView listSection = (ListView)view.findViewById(R.id.lst_sectionlist_data);


        // The adapter is rebuilt on each opening and kept in a field so the response handler can
        // notify it once the rows are written.
        schoolListSectionAdapter = new SchoolListSectionAdapter(act, sectionlist);
        listSection.setAdapter(schoolListSectionAdapter);

        listSection.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                schoolListOfSectionObject=(SchoolListOfSectionObject)listSection.getItemAtPosition(i);
                TextView txtSectionname=(TextView)view.findViewById(R.id.txt_section_name);
                CheckBox cveh=(CheckBox)view.findViewById(R.id.check_section);

                // These fields persist after the dialog closes and decide which rows getresultList
                // requests and SaveResult shows.
                teSectionid=schoolListOfSectionObject.getSectionId();
                 testrSectionName=schoolListOfSectionObject.getSectionName();
                txtSectionname.setTextColor(getResources().getColor(R.color.app_green));
                dialog.dismiss();
                txtSectionselection.setTextColor(getResources().getColor(R.color.black));
                txtSectionselection.setText(testrSectionName);
                // Icon bounds come from the drawable's intrinsic size, placed after the text.
                txtSectionselection.setCompoundDrawablesWithIntrinsicBounds(null,null,icForwrd,null);
                // The previous section's exams are dropped from view before the request, so they
                // are not shown under the new section name while it runs.
                arrTeresult.clear();
                addresultadpter.notifyDataSetChanged();
                // getresultList reads teSectionid, so the assignment above must come first.
                getresultList();

            }
        });


        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);

        dialog.show();

    }

    /**
     * Shows or hides the exam list only by comparing the selection text with the hint string; the
     * invalid flag is set in the hidden case.
     */
    private void getResultListSelectionwise(){
        if (txtSectionselection.getText().toString().equals(getString(R.string.section_spinner_hint))){
            invalid = true;
            Utils.Log("list Gone");
            Utils.Log("getText" + txtSectionselection.getText());
            lstaddresult.setVisibility(View.GONE);
        } else {
            Utils.Log("list Vissible");
            lstaddresult.setVisibility(View.VISIBLE);

        }
    }


    /**
     * Fetches the class's sections for this teacher, with a loader shown until either callback
     * runs; both callbacks open the picker dialog.
     */
    private void getSectionList(){
        Utils.showProgress(act, getResources().getString(R.string.str_loader));
        JSONObject params = new JSONObject();
        try {

            // If a put fails the exception is only printed, and the request is still sent with
            // whatever was added.
            params.put(AppConfigApi.strClssId, teClassid);
            params.put(AppConfigApi.strTeacherId, teacher_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Utils.Log("Perma Section :"+ params);

        // Queued under getSectionList, with pending getSectionList requests cancelled first. The
        // exam list uses getTeExamListResult and delete uses removeExamNameList.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                AppConfigApi.strResultSectionList, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Utils.dismissProgress();
                        // The dialog opens before the rows below are parsed; its adapter is
                        // notified at the end, once sectionlist is refilled.
                        showDialogSectionlist();
                        String sectionAlies, sectionName;
                        int sectionid,iclssid;
                        JSONArray jsonArray = new JSONArray();
                        try {
                            // 	section_id,section_alies,section_name,class_id

                            if (!response.getString("response").equalsIgnoreCase("false")) {

                                // getString turns an array into its JSON text, so any reply other
                                // than the literal false reaches getJSONArray. A false reply, or a
                                // missing key, leaves jsonArray empty, so the section table is
                                // neither cleared nor reloaded and the dialog keeps whatever
                                // sectionlist already holds.
                                jsonArray = response.getJSONArray("response");

                                // myDbSource.delete runs only when a usable array arrived, and
                                // before any row of it is written.
                                myDbSource.delete("section");

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (jsonArray.length() > 0) {

                            for(int i=0;i < jsonArray.length();i++){
                                try {
                                    JSONObject objsec=jsonArray.getJSONObject(i);

                                    // All four fields are read before any put, so an entry missing
                                    // one throws before contentValues is touched and is skipped by
                                    // the empty catch without affecting later entries.
                                    sectionid = objsec.getInt("section_id");
                                    iclssid=objsec.getInt("class_id");
                                    sectionAlies = objsec.getString("section_alies");
                                    sectionName = objsec.getString("section_name");

                                    contentValues.put("section_id", sectionid);
                                    contentValues.put("section_name", sectionName);
                                    contentValues.put("section_alies", sectionAlies);
                                    contentValues.put("class_id", iclssid);
                                    // The teacher id is stored as the intent gave it;
                                    // Savesectionlist reads this column back as an int.
                                    contentValues.put("section_teacher_id",teacher_id);

                                    // Upsert keyed on section_id: a row is inserted when none has
                                    // this id, otherwise the existing row is overwritten. This
                                    // local cursor hides the field of the same name.
                                    Cursor cursor = myDbSource.getQueryResult("select * from section WHERE  section_id = '"+sectionid+"'");
                                    if(cursor.getCount() <= 0){
                                        myDbSource.insert("section", null, contentValues);

                                        contentValues.clear();

                                    } else {
                                        myDbSource.update("section", contentValues, "section_id = '" + sectionid + "'");

                                        contentValues.clear();
                                    }
                                    // Reloads the whole section table into sectionlist after every
                                    // entry, so the last pass leaves the complete list.
                                    Savesectionlist();
                                } catch (JSONException e) {

                                }
                                
                            }
                            // One notify after the loop lets the already open dialog show the
                            // refilled list.
                            schoolListSectionAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the picker still opens, filled from whatever the section table
                // already holds, and isInternetOn shows either the invalid-response dialog or the
                // no-internet snackbar.
                Utils.dismissProgress();
                isInternetOn();
                showDialogSectionlist();
                Savesectionlist();
            }
        }) {
            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() {
                // The header map holds only Content-Type; the body itself is the JSON params
                // object.
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }


        };


        // Cancelling request
         AppController.getInstance().cancelPendingRequests(RequestQueue.getSectionList);
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq,RequestQueue.getSectionList);
    }

    /**
     * Reads every row of the section table, highest section_id first, into sectionlist, without
     * filtering by class or teacher. Example: rows with section ids 2, 7 and 5 come out as 7, 5,
     * 2.
     */
    private void Savesectionlist(){
        cursor = myDbSource.getQueryResult("SELECT * FROM section ORDER BY section_id DESC");
        sectionlist.clear();
        if (cursor.moveToFirst()) {
            do {
                SchoolListOfSectionObject objse = new SchoolListOfSectionObject();
                objse.setSectionId(cursor.getInt(cursor.getColumnIndex("section_id")));
                objse.setSectionName(cursor.getString(cursor.getColumnIndex("section_name")));
                objse.setClassId(cursor.getInt(cursor.getColumnIndex("class_id")));
                objse.setSectionAlies(cursor.getString(cursor.getColumnIndex("section_alies")));
                objse.setSectionTeacherId(cursor.getInt(cursor.getColumnIndex("section_teacher_id")));

                sectionlist.add(objse);

            } while (cursor.moveToNext());
        }
    }


    /**
     * Reports whether mobile or Wi-Fi is connected or connecting. It is called from the error
     * callbacks, so a failure with the network up is shown as an invalid server response. It
     * returns false without any message when neither branch matches.
     */
    public final boolean isInternetOn() {
        boolean status=false;
        //get Connectivity Manager object to check connection
        ConnectivityManager connec =
                (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        // Mobile state is checked first; the Wi-Fi lookups run only when the mobile state is
        // neither CONNECTED nor CONNECTING. Example: mobile DISCONNECTED with Wi-Fi CONNECTED
        // still takes the first branch and returns true.
        NetworkInfo.State mobileState = NetworkUtil.getState(connec, ConnectivityManager.TYPE_MOBILE);

        //Check for network connections
        if ( mobileState == NetworkInfo.State.CONNECTED ||
                mobileState == NetworkInfo.State.CONNECTING ||
                connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTING ||
                connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED ) {

            // The dialog is skipped while the activity is finishing, so no dialog is opened on a
            // closing screen.
            if(!act.isFinishing()){
                UploadFaiedalterDailogMsg();
            }

            status=true;

        }
        else if ( mobileState == NetworkInfo.State.DISCONNECTED  ||
                connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.DISCONNECTED   ) {

            //notify user you are not online
            Snackbar();
            status=false;
        }
        return status;

    }


    /**
     * Same connectivity test as isInternetOn but without the invalid-response dialog, used before
     * a delete. Returns true when mobile or Wi-Fi is CONNECTED or CONNECTING; otherwise shows the
     * snackbar and returns false if either is DISCONNECTED; any other mix, such as both SUSPENDED,
     * returns false with no message.
     */
    public final boolean isInternetOnis() {
        boolean status=false;
        //get Connectivity Manager object to check connection
        ConnectivityManager connec =
                (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State mobileState = NetworkUtil.getState(connec, ConnectivityManager.TYPE_MOBILE);

        //Check for network connections
        if ( mobileState == NetworkInfo.State.CONNECTED ||
                mobileState == NetworkInfo.State.CONNECTING ||
                connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTING ||
                connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED ) {

            //notify user you are online
            status=true;

        }
        else if ( mobileState == NetworkInfo.State.DISCONNECTED  ||
                connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.DISCONNECTED   ) {

            //notify user you are not online
            Snackbar();
            status=false;
        }
        return status;

    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The toolbar's up arrow closes the screen; other items go to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);

    }




    /**
     * Alert for a failed request while a network is present. Its OK listener is empty, so pressing
     * the button just closes the dialog.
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
     * Long snackbar saying there is no connection. The Retry action's listener is empty, so
     * tapping it only dismisses the bar and nothing is retried.
     */
    private void Snackbar(){
        Snackbar snackbar = Snackbar
                .make(coordinatorLayout, getResources().getString(R.string.str_no_internet), Snackbar.LENGTH_LONG)
                .setAction(getResources().getString(R.string.str_retry), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });

        snackbar.setActionTextColor(getResources().getColor(R.color.bg_apsent_leave));
        View sbView = snackbar.getView();
        // The snackbar's message view is looked up by its id so the text can be recoloured.
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(getResources().getColor(R.color.edt_color));
        snackbar.show();
    }

    /**
     * Handles only a successful return from the add screen that carries an object extra; other
     * results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == Activity.RESULT_OK) {
           switch (requestCode){
               case ENTER_DATA_REQUEST_CODE:
                   if(data.hasExtra("object")){
                       // The section text goes back to the hint, so getResultListSelectionwise
                       // below hides the list even though the returned exam is inserted at the top
                       // of arrTeresult.
                       txtSectionselection.setText(getResources().getString(R.string.section_spinner_hint));
                      TeacherListResultObject resultlistobj =  (TeacherListResultObject) data.getSerializableExtra("object");
                       arrTeresult.add(0, resultlistobj);
                       addresultadpter.notifyDataSetChanged();
                       getResultListSelectionwise();
                   }
                   break;


           }
        }
    }



    /**
     * Fetches exams for the teacher, class and chosen section, caches each in
     * teacher_added_exam_list and rebuilds arrTeresult from the cache. The caller clears
     * arrTeresult first, so an empty reply leaves an empty list.
     */
    private void getresultList() {


        // The three ids go to the server as a JSON body; a put failure is only printed.
        JSONObject params = new JSONObject();
        try {
            params.put(AppConfigApi.strTeacherId, teacher_id);
            params.put(AppConfigApi.strClssId, teClassid);
            params.put(AppConfigApi.strSectionId,teSectionid);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Utils.Log("Parm,,,"+params);

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                AppConfigApi.strResultegtExamList, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Utils.Log("Result::::"+response);

                            String status;

                            JSONArray jsonArray = new JSONArray();

                            try {
                                // A reply without status, or whose response is not an array,
                                // throws here and ends the handler with nothing written. A status
                                // of false only shows the no-data text; the response array, if
                                // present, is still processed.
                                status = response.getString("status");
                                if (status.equalsIgnoreCase("false")){
                                    txtDataAlret.setVisibility(View.VISIBLE);
                                }
                                // Without a response key jsonArray stays empty, and nothing is
                                // cached or rebuilt.
                                if (response.has("response")) {
                                    jsonArray = response.getJSONArray("response");

                                }
                                Utils.Log("jsonArray::::"+jsonArray);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                return;
                            }

                                if (jsonArray.length() > 0) {

                                    for(int i=0;i<jsonArray.length();i++){
                                        // a malformed entry is skipped, the rest are still processed
                                        JSONObject entry;
                                        try {
                                            entry=jsonArray.getJSONObject(i);
                                            Utils.Log("entry::::"+entry);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            continue;
                                        }
                                        try {
                                        // Each entry holds a subject array of exams; a
                                        // JSONException in any exam abandons the rest of that
                                        // entry, while rows already written stay.
                                        JSONArray jarray = entry.getJSONArray("subject");
                                        for(int j=0;j<jarray.length();j++) {
                                            JSONObject exam = jarray.getJSONObject(j);
                                            Utils.Log("exam::::"+exam);
                                            String id = exam.getString("id");
                                            String exam_name = exam.getString("exam_name");
                                            String exam_create_date = exam.getString("exam_create_date");
                                            int exam_id = exam.getInt("exam_id");
                                            String created_date = exam.getString("created_date");
                                            String exam_note = exam.getString("exam_note");
                                            String total_marks = exam.getString("total_marks");
                                            String section_id = exam.getString("section_id");
                                            String class_id = exam.getString("class_id");
                                            // This local hides the teacher_id field, so the row
                                            // stores the teacher given in the server entry, not
                                            // the one from the intent.
                                            String teacher_id = exam.getString("teacher_id");


                                            Date date = null;

                                            // An exam with an empty date is neither stored nor
                                            // shown.
                                            if(exam_create_date != null && !exam_create_date.isEmpty()){
                                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                                try {
                                                    // DateFormat.parse reads from the start of the text
                                                    // and ignores what follows, so a value with a
                                                    // trailing time part still yields its date; text
                                                    // that does not start with the pattern leaves date
                                                    // null. The default lenient format rolls an
                                                    // out-of-range day or month into the next unit
                                                    // instead of failing.
                                                    date = simpleDateFormat.parse(exam_create_date);
                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }

                                                // The date is stored reordered from year-month-day
                                                // to day-month-year, and SaveResult shows that
                                                // stored text as it is. A date in another form is
                                                // stored as the server sent it.
                                                SimpleDateFormat yearFormat = new SimpleDateFormat("dd-MM-yyyy");
                                                String yearText = date == null ? exam_create_date : yearFormat.format(date);
                                                contentValues.put("id", id);
                                                contentValues.put("exam_name", exam_name);
                                                contentValues.put("exam_create_date", yearText);
                                                contentValues.put("exam_id", exam_id);
                                                contentValues.put("created_date", created_date);
                                                contentValues.put("exam_note", exam_note);
                                                contentValues.put("teacher_id", teacher_id);
                                                contentValues.put("class_id", class_id );
                                                contentValues.put("section_id", section_id );
                                                // The school id from the intent goes into the
                                                // subject_id column; SaveResult reads it back as the
                                                // exam's school id.
                                                contentValues.put("subject_id", loginSchoolid);
                                                contentValues.put("total_marks",  total_marks);

                                                // Upsert keyed on exam_id, so fetching the same
                                                // section again overwrites rows instead of
                                                // duplicating them.
                                                Cursor cursor = myDbSource.getQueryResult("select * from teacher_added_exam_list " + " WHERE  " + "exam_id" + " = '" + exam_id + "'");
                                                if(cursor.getCount() <= 0){
                                                    myDbSource.insert("teacher_added_exam_list", null, contentValues);
                                                    contentValues.clear();

                                                } else {
                                                    myDbSource.update("teacher_added_exam_list", contentValues, "exam_id" + " = '" + exam_id + "'");
                                                    contentValues.clear();
                                                }
                                                // SaveResult runs after every stored exam, rereading
                                                // all rows of the current class and section each
                                                // time; only the last pass decides the final list.
                                                SaveResult();

                                            }
                                        }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        // Notified once per entry; the data was already replaced
                                        // by SaveResult.
                                        addresultadpter.notifyDataSetChanged();





                                    }

                                }




                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                Utils.Log("..."+error);

                // On failure the cached exams for the current class and section are shown, then
                // the cause is reported.
                Utils.dismissProgress();
                SaveResult();
                addresultadpter.notifyDataSetChanged();
                isInternetOn();


            }
        }) {
            /*
             * Passing some request headers   */

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }


        };
        // Cancelling request
        AppController.getInstance().cancelPendingRequests(RequestQueue.getTeExamListResult);
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq,RequestQueue.getTeExamListResult);
    }


    /**
     * Rebuilds arrTeresult from the cached exams whose class_id and section_id match the current
     * selection, highest exam_id first, and switches between the list and the no-data text. It
     * does not notify the adapter; callers do that.
     */
    private void SaveResult(){


        cursor = myDbSource.getQueryResult("SELECT * FROM teacher_added_exam_list WHERE " + "class_id" +
                " = '" + teClassid + "'  AND "+"section_id" +
                " = '" + teSectionid + "'" + " ORDER BY " + "exam_id" + " DESC");

        // Clearing first means rows from a previously chosen section never survive a rebuild.
        arrTeresult.clear();

          if(cursor.moveToFirst()){
              do {
             TeacherListResultObject trbj = new TeacherListResultObject();
            trbj.setExamName(cursor.getString(cursor.getColumnIndex("exam_name")));
               trbj.setExamTotalMarks(cursor.getString(cursor.getColumnIndex("total_marks")));
            trbj.setExamCreateById(cursor.getString(cursor.getColumnIndex("teacher_id")));
            trbj.setExamSectionId(cursor.getString(cursor.getColumnIndex("section_id")));
               trbj.setExamClassId(cursor.getString(cursor.getColumnIndex("class_id")));
            trbj.setExamDesc(cursor.getString(cursor.getColumnIndex("exam_note")));
            trbj.setExid(cursor.getString(cursor.getColumnIndex("id")));
            trbj.setExamSchoolId(cursor.getString(cursor.getColumnIndex("subject_id")));
               trbj.setExamCreateDate(cursor.getString(cursor.getColumnIndex("exam_create_date")));
               trbj.setExamId(cursor.getInt(cursor.getColumnIndex("exam_id")));

            arrTeresult.add(trbj);

        } while (cursor.moveToNext());

        }

         // Example: three matching rows hide the no-data text and show the list; none shows the
         // text and hides the list.
         txtDataAlret.setVisibility((arrTeresult.size() > 0) ? View.GONE : View.VISIBLE);
         lstaddresult.setVisibility((arrTeresult.size() > 0) ? View.VISIBLE : View.GONE);

    }
      /**
       * Sends the delete for examId, which the long press must set first. The local row is deleted
       * only when the server answers with status true and exactly the success message checked
       * below.
       */
      public void ResultNameItemdelate(){
        Utils.showProgress(act, act.getResources().getString(R.string.str_loader));
        JSONObject params = new JSONObject();
        try {
            params.put(AppConfigApi.strExamID,examId);



        } catch (JSONException e) {
            e.printStackTrace();
        }

        Utils.Log(".;..."+params);

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                AppConfigApi.strRemoveExamNameList, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Utils.dismissProgress();
                        // Progress is dismissed before parsing, so it closes even when the reply
                        // has unexpected content.
                        Utils.Log("............eeee"+response);
                        String statuss="";
                        String message="";
                        try {
                            if(response != null) {
                                statuss = response.getString("status");
                                message = response.getString("message");

                                // Both values are compared case-sensitively, so any other wording
                                // of the message leaves the local row in place.
                                if(statuss.equals("true") && message.equals("Delete Successfully.")){

                                    String whereExam = "exam_id"
                                            + "= "+ examId;
                                    // The where clause is built from the numeric examId.
                                    myDbSource.deleteWithWhere("teacher_added_exam_list", whereExam);

                                    SaveResult();
                                    addresultadpter.notifyDataSetChanged();
                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }








                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                Utils.dismissProgress();

                // Reloads from the table, which still has the exam because nothing was deleted
                // locally, so the row removed from the list on confirm reappears.
                SaveResult();
                addresultadpter.notifyDataSetChanged();
                isInternetOn();


            }
        }) {
            /*
             * Passing some request headers   */

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }


        };
        // Cancelling request
        AppController.getInstance().cancelPendingRequests(RequestQueue.removeExamNameList);
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq,RequestQueue.removeExamNameList);

    }

}
