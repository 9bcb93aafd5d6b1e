/*
 * Runs one chat screen for both roles, chosen in onCreate from the session's status. On the
 * teacher path it loads the student list from the server, and a tap on a row opens that student's
 * conversation; on the student path it opens the student's own conversation at once. openChat
 * points the shared chatReference and chatListener at one Firebase node, which the send button
 * writes to and closeChat or onDestroy detach from. A null chatReference marks the list view, and
 * that test also decides the options menu and what Up does. The adapters read the message and
 * student lists held in fields, by reference.
 */
package com.evrera.chat;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.evrera.R;
import com.evrera.adapter.StudentforTecherHistoryChatAdapter;
import com.evrera.adapter.TeachergetChatStudentAllListAdapter;
import com.evrera.common.ObserverID;
import com.evrera.common.Utils;
import com.evrera.connection.AppConfigApi;
import com.evrera.connection.AppController;
import com.evrera.connection.SessionManager;
import com.evrera.helper.MyDbSource;
import com.evrera.objects.StudentListChatObject;
import com.evrera.objects.TeacherGetStudentListforChatObject;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The chat of the signed-in user (the session's "status" and "email", and that user's row of the
 * login table). A teacher picks one of the class's students, searchable by name; a student talks
 * with the class teacher. A student's conversation is kept under Chat/<student_id> in Firebase and
 * shown to both sides as it changes. Opening the screen clears the Chat badge.
 */
public class MainChatActivity extends AppCompatActivity implements View.OnClickListener {

    Activity act;
    Toolbar mToolbar;
    TextView txtactionTitale, txtStudentAlert, txtSend;
    RecyclerView lstStudent;
    LinearLayout layoutConversation;
    ListView lstMessage;
    EditText edtMessage;
    SessionManager manager;
    /**
     * True only when the session status is "2". The list, the search menu and the Up handling all
     * branch on it.
     */
    boolean isTeacher;
    /**
     * teacherId and the class and section ids are filled only on the teacher path; chatStudentId
     * is set by openChat.
     */
    String userType, teacherId, teacherClassid, teacherSectionid, chatStudentId;
    private ArrayList<TeacherGetStudentListforChatObject> arrStudent = new ArrayList<TeacherGetStudentListforChatObject>();
    private List<StudentListChatObject> arrMessage = new ArrayList<StudentListChatObject>();
    private TeachergetChatStudentAllListAdapter studentAdapter;
    private StudentforTecherHistoryChatAdapter messageAdapter;
    /**
     * Non-null while a conversation is open. The options menu, Up handling and onDestroy use this
     * to tell which view is showing.
     */
    private DatabaseReference chatReference;
    /**
     * Kept so the very listener added in openChat can be removed; a Firebase value listener keeps
     * firing until it is removed.
     */
    private ValueEventListener chatListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_chat);
        act = this;

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar is set up only if the layout has one.
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        txtactionTitale = (TextView) findViewById(R.id.module_name);
        txtactionTitale.setTypeface(AppController.tazRegular);
        txtStudentAlert = (TextView) findViewById(R.id.txt_chat_student_alert);
        txtStudentAlert.setTypeface(AppController.tazRegular);
        layoutConversation = (LinearLayout) findViewById(R.id.layout_chat_conversation);
        edtMessage = (EditText) findViewById(R.id.edt_chat_message);
        edtMessage.setTypeface(AppController.tazRegular);
        txtSend = (TextView) findViewById(R.id.txt_chat_send);
        txtSend.setTypeface(AppController.tazRegular);
        txtSend.setOnClickListener(this);
        lstMessage = (ListView) findViewById(R.id.lst_chat_message);
        // Both adapters get these lists by reference. Later code clears and refills the same lists
        // and then notifies, so the fields must not be reassigned.
        messageAdapter = new StudentforTecherHistoryChatAdapter(act, arrMessage);
        lstMessage.setAdapter(messageAdapter);

        lstStudent = (RecyclerView) findViewById(R.id.lst_chat_student);
        lstStudent.setLayoutManager(new LinearLayoutManager(act));
        studentAdapter = new TeachergetChatStudentAllListAdapter(act, arrStudent);
        lstStudent.setAdapter(studentAdapter);
        // the adapter sets no click: a row is known by its roll number, unique in the class
        lstStudent.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // A listener is set each time a row attaches, so recycled rows respond as well.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View row) {
                        // The row is found from the roll number text it shows, which must equal a
                        // loaded student's roll exactly.
                        String rollno = ((TextView) row.findViewById(R.id.txt_st_rollno)).getText().toString();
                        for (TeacherGetStudentListforChatObject student : arrStudent) {
                            if (rollno.equals(student.getTegetStuRollno())) {
                                openChat(student.getTegetStuId(), student.getTegetStName());
                            }
                        }
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });

        // The chat count is zeroed and the reset id is posted before the role branch, so this runs
        // for teachers and students alike.
        SharedPreferences notificationshare = getSharedPreferences("Evidentnotifi", MODE_PRIVATE);
        notificationshare.edit().putInt("chat", 0).apply();
        AppController.getInstance().getObserver().setValue(ObserverID.nNotificationChatReset);

        manager = new SessionManager();
        String email = manager.getPreferences(act, "email");
        // Any status other than "2" takes the student path.
        isTeacher = manager.getPreferences(act, "status").equals("2");
        if (isTeacher) {
            userType = getResources().getString(R.string.str_user_type_te);
            // The login row is matched by the session email. If no row matches, getStudentList is
            // never called and the teacher sees no list.
            Cursor cursor = MyDbSource.getQueryResult("SELECT * FROM login WHERE teacher_email = ?", email);
            if (cursor.moveToFirst()) {
                teacherId = cursor.getString(cursor.getColumnIndex("teacher_id"));
                teacherClassid = cursor.getString(cursor.getColumnIndex("teacher_class_id"));
                teacherSectionid = cursor.getString(cursor.getColumnIndex("teacher_section_id"));
                getStudentList();
            }
            cursor.close();
        } else {
            userType = getResources().getString(R.string.str_user_type_st);
            // If no student row matches this email, no conversation is opened and the screen stays
            // empty.
            Cursor cursor = MyDbSource.getQueryResult("SELECT * FROM login WHERE student_email = ?", email);
            if (cursor.moveToFirst()) {
                openChat(cursor.getString(cursor.getColumnIndex("student_id")), getResources().getString(R.string.module_chat));
            }
            cursor.close();
        }
    }

    /** The students of the teacher's class and section, from the school server. */
    private void getStudentList() {
        // The progress dialog is dismissed in both the success and error listeners.
        Utils.showProgress(act, getResources().getString(R.string.str_loader));
        JSONObject objParam = new JSONObject();
        try {
            objParam.put(AppConfigApi.strTeacherId, teacherId);
            objParam.put(AppConfigApi.strClssId, teacherClassid);
            objParam.put(AppConfigApi.strSectionId, teacherSectionid);
        } catch (JSONException e) {
            // A failed put is only logged, and the request is still sent.
            e.printStackTrace();
        }
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, AppConfigApi.getTeChatallStudentlist, objParam,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Utils.dismissProgress();
                        arrStudent.clear();
                        // optJSONArray returns null when "response" is missing or not an array.
                        // The loop condition then leaves the list empty, so the alert shows.
                        JSONArray jsonArray = response.optJSONArray("response");
                        for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                            JSONObject jobj = jsonArray.optJSONObject(i);
                            TeacherGetStudentListforChatObject student = new TeacherGetStudentListforChatObject();
                            student.setTegetStuId(jobj.optString("student_id"));
                            student.setTegetStName(jobj.optString("student_name"));
                            student.setTegetStuRollno(jobj.optString("student_roll_number"));
                            student.setTegetStGender(jobj.optString("student_gender"));
                            student.setTegetStProfilepic(jobj.optString("student_profile_pic"));
                            student.setTegetStClassid(jobj.optString("student_class_id"));
                            student.setTegetStSectionid(jobj.optString("student_section_id"));
                            // Each student carries the current teacher's id rather than an id from
                            // the response.
                            student.setTegetStTeacherid(teacherId);
                            arrStudent.add(student);
                        }
                        // An empty result shows the alert in place of the list.
                        txtStudentAlert.setVisibility(arrStudent.size() == 0 ? View.VISIBLE : View.GONE);
                        lstStudent.setVisibility(arrStudent.size() == 0 ? View.GONE : View.VISIBLE);
                        studentAdapter.refreshrecyclerview();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Utils.dismissProgress();
                Utils.showAlertDialog(act, getResources().getString(R.string.str_please_check_connection),
                        getResources().getString(R.string.str_ok));
            }
        });
        // Both calls use tag 61, so earlier requests queued under that tag are cancelled before
        // this one is added.
        AppController.getInstance().cancelPendingRequests(61);
        AppController.getInstance().addToRequestQueue(jsObjRequest, 61);
    }

    /** Shows the conversation of the student and follows its changes. */
    private void openChat(String studentId, String title) {
        // Stored for onClick, which stamps each sent message with this student id.
        chatStudentId = studentId;
        txtactionTitale.setText(title);
        lstStudent.setVisibility(View.GONE);
        layoutConversation.setVisibility(View.VISIBLE);
        // Each child of this node is one message, added by onClick through push.
        chatReference = FirebaseDatabase.getInstance().getReference().child("Chat").child(studentId);
        // Firebase calls onDataChange once with the current data and again after every change.
        // Each call rebuilds arrMessage from the full snapshot rather than appending.
        chatListener = chatReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                arrMessage.clear();
                for (DataSnapshot message : dataSnapshot.getChildren()) {
                    // getValue maps each child onto StudentListChatObject, so the stored field
                    // names must match that class's properties.
                    arrMessage.add(message.getValue(StudentListChatObject.class));
                }
                messageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Utils.Log("Chat not read");
            }
        });
        // Rebuilding the menu now that chatReference is set drops the search item.
        invalidateOptionsMenu();
    }

    /** Back from a conversation to the teacher's student list. */
    private void closeChat() {
        // The listener is removed before the list is cleared, so no later onDataChange can refill
        // arrMessage.
        chatReference.removeEventListener(chatListener);
        // Setting chatReference back to null restores the list state that the menu and Up handling
        // test for.
        chatReference = null;
        arrMessage.clear();
        messageAdapter.notifyDataSetChanged();
        txtactionTitale.setText(getResources().getString(R.string.module_chat));
        layoutConversation.setVisibility(View.GONE);
        lstStudent.setVisibility(View.VISIBLE);
        invalidateOptionsMenu();
    }

    @Override
    public void onClick(View view) {
        if (view == txtSend) {
            // The text is trimmed, so empty or blank input sends nothing.
            String msg = edtMessage.getText().toString().trim();
            if (msg.length() > 0) {
                Date now = new Date();
                // push makes a child with a generated key, which Firebase orders by creation time.
                // The same key is stored inside the message as its id.
                DatabaseReference messageReference = chatReference.push();
                StudentListChatObject message = new StudentListChatObject();
                message.setMsgId(messageReference.getKey());
                message.setMsg(msg);
                // The date and time use the default locale and time zone. For example, a message
                // sent at 14:05 on 3 March is stored as "3 Mar" and "14:05" in an English locale.
                message.setMsgDate(new SimpleDateFormat("d MMM").format(now));
                message.setMsgTime(new SimpleDateFormat("HH:mm").format(now));
                // userType records which side sent the message.
                message.setMsgType(userType);
                message.setUserStId(chatStudentId);
                message.setUserTeId(teacherId);
                // This call only writes the message. The list updates through the listener's
                // onDataChange, not here.
                messageReference.setValue(message);
                edtMessage.setText("");
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Search is offered only to a teacher viewing the student list; otherwise the menu stays
        // empty.
        if (isTeacher && chatReference == null) {
            getMenuInflater().inflate(R.menu.actionbar_with_searchview, menu);
            SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false leaves submit to SearchView's default handling.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Each change of text filters the student adapter by the trimmed text.
                    studentAdapter.getFilter().filter(newText.trim());
                    return true;
                }
            });
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // For a teacher, Up goes from a conversation back to the list. A student has no list,
            // so Up closes the screen.
            if (isTeacher && chatReference != null) {
                closeChat();
            } else {
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // A null reference means no listener is attached, as on a teacher's list view.
        if (chatReference != null) {
            chatReference.removeEventListener(chatListener);
        }
        super.onDestroy();
    }
}
