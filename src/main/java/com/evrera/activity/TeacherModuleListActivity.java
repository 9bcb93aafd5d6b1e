/*
 * Serves as the home screen for a teacher: it reads the teacher's identity and a comma-separated
 * list of module ids from the launching intent, builds a grid with a tile for each listed id, and
 * opens the matching screen when a tile is tapped. The local SQLite "login" row is upserted on
 * start and drives the drawer header, and a POST to the login URL then refreshes that row's
 * isActive status. An inactive result raises a blocking dialog that clears the table and returns
 * to the login screen. The activity registers as an Observer on the application controller, and
 * notification events raise or reset tile badge counts. A version check on create and resume can
 * raise a non-cancelable update dialog, and the Chat tile first creates or signs in a Firebase
 * account before opening chat.
 */
package com.evrera.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.evrera.R;
import com.evrera.adapter.TeacherModuleListAdapter;
import com.evrera.chat.MainChatActivity;
import com.evrera.chat.data.SharedPreferenceHelper;
import com.evrera.chat.data.StaticConfig;
import com.evrera.chat.model.User;
import com.evrera.chat.ui.RegisterActivity;
import com.evrera.common.NetworkUtil;
import com.evrera.common.ObserverID;
import com.evrera.common.Utils;
import com.evrera.connection.AppConfigApi;
import com.evrera.connection.AppController;
import com.evrera.connection.RequestQueue;
import com.evrera.fcmalbum.FcmAlbumListGetActivity;
import com.evrera.fcmnotification.NotificationPreferences;
import com.evrera.helper.MyDbSource;
import com.evrera.helper.SqliteHelper;
import com.evrera.objects.TecherListModuleObject;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.rom4ek.arcnavigationview.ArcNavigationView;
import com.squareup.picasso.Picasso;
import com.yarolegovich.lovelydialog.LovelyInfoDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the drawer-item listener for the navigation menu, the click listener for the drawer
 * header views, and Observer, so the application controller can push notification events into
 * update().
 */
public class TeacherModuleListActivity extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener,View.OnClickListener,Observer {


    CoordinatorLayout coordinatorLayout;
    ArcNavigationView navigationView;
    RatingBar ratingBar;
    /**
     * Read by the Firebase auth listener to decide whether to open the chat screen, and set to
     * false at the end of every listener callback.
     */
    private  boolean firstTimeAccess;
   /**
    * Sent as the StaticConfig.STR_EXTRA_ACTION value in the result intent that clickRegister
    * builds.
    */
   public static String STR_EXTRA_ACTION_REGISTER ="register";
    private AuthUtils authUtils;
    private FirebaseAuth mAuth;
    private FirebaseAuth.AuthStateListener mAuthListener;
    public static final String TAG = "TeacherModuleListActivity";
    private FirebaseUser user;
    FloatingActionButton fab;
    AppController appController;
    MyDbSource myDbSource;
    ContentValues contentValues;
    /**
     * Most of these fields come from intent extras in onCreate. saveHeader later overwrites
     * teacher_email, teacher_pwd and teacher_gender from the stored login row, and those values
     * are what the login check and the chat sign-in use. isActive starts as "false", and ChekOrnot
     * shows its dialog only while it holds that value.
     */
    String teacher_name,teacher_email,teacher_pwd,teacher_id,user_type,teClassid,loginSchoolid,teacher_birthdate,teacherCalssname,teacherSectionname,
            teacher_gender,message,teSecionid,teacherProfilepic,imagurl,isActive="false",teacher_satus,teacher_modules;
    public SQLiteDatabase db;
    public SqliteHelper dbHelper;
    Cursor cursor;
    Activity act;
    Intent teIntent;
    RelativeLayout headeView;
    CircleImageView txtUserImg;
    TextView txtUserName, txtUseEmailid;
    GridView griedModuleLst;
    TextView txt_notificount;
    TecherListModuleObject object;
    TeacherModuleListAdapter teacherModuleListAdapter;
    /**
     * Backing list shared with the grid adapter. Its order is the order in which onCreate adds
     * tiles, and both the click handler and update() index into it by grid position.
     */
    ArrayList<TecherListModuleObject> arrTeHome = new ArrayList<TecherListModuleObject>();
    NotificationPreferences noti;
    SharedPreferences notificationshare;

    /**
     * Module id strings parsed from the "modules" extra; onCreate decides which tiles to add by
     * exact string membership in this list.
     */
    private List<String> moduleList=new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teachaer_drawer);
        act = this;
        myDbSource = new MyDbSource(act);
        contentValues = new ContentValues();
        appController=(AppController)getApplication();
        // Registers this activity so that setValue calls on the controller's observable reach
        // update(); onDestroy removes the observers again.
        appController.getObserver().addObserver(this);
        noti=new NotificationPreferences();
        // Must run before onStart, because onStart registers mAuthListener on mAuth, and both are
        // created here.
        initFirebase();



        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Has to be assigned before any addObject call, because addObject reads the stored badge
        // counts from these preferences.
        notificationshare = getSharedPreferences("Evidentnotifi", Context.MODE_PRIVATE);

        teIntent = getIntent();
        // getExtras() is dereferenced directly, so the launching intent must carry an extras
        // bundle; a missing key just leaves the field null.
        teacher_id = teIntent.getExtras().getString("teacher_id");
        teacher_name = teIntent.getExtras().getString("teacher_name");
        user_type = teIntent.getExtras().getString("user_type");
        teClassid = teIntent.getExtras().getString("teacher_class_id");
        teSecionid = teIntent.getExtras().getString("teacher_section_id");
        teacher_birthdate = teIntent.getExtras().getString("teacher_birthdate");
        teacher_gender = teIntent.getExtras().getString("teacher_gender");
        teacher_email = teIntent.getExtras().getString("teacher_email");
        teacher_pwd = teIntent.getExtras().getString("teacher_pwd");
        message = teIntent.getExtras().getString("message");
        teacherSectionname = teIntent.getExtras().getString("teacher_section_name");
        teacherCalssname = teIntent.getExtras().getString("teacher_class_name");
        loginSchoolid = teIntent.getExtras().getString("loginSchoolid");
        teacherProfilepic = teIntent.getExtras().getString("teacher_profile_pic");
        teacher_satus=teIntent.getExtras().getString("satus");
        teacher_modules=teIntent.getExtras().getString("modules");
        // Replaces whatever "user_type" extra was passed with the teacher type string from
        // resources, so the stored row and the profile screen get the fixed teacher value.
        user_type = getResources().getString(R.string.str_user_type_te);//Teacher

        ArrayList<String> mList = null;
        try {
            if (teacher_modules != null) {
                // Spaces are stripped before splitting, so an extra of "8, 1,29" becomes ["8",
                // "1", "29"]. A null extra leaves mList null and moduleList empty, and then no
                // tiles are added.
                mList = new ArrayList<String>(Arrays.asList(teacher_modules.replace(" ", "").split(",")));
            }
            // The list is cleared first, so the parsed ids are the only entries even though the
            // field is initialised elsewhere.
            moduleList.clear();
            if (mList != null) {
                moduleList.addAll(mList);
            }

        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
        Utils.Log("mList,,,,,,,"+moduleList);
        griedModuleLst = (GridView) findViewById(R.id.grid_menu_module);

        // Tiles are added in this fixed order no matter how the ids are ordered in the extra.
        // contains() uses string equality, so "1" does not match "11". The display names passed
        // here are also the keys that setModuleClick, addObject and update() compare against, so
        // renaming a tile means changing all of them.
        if (moduleList.contains("8")) {
        arrTeHome.add(addObject(0, R.drawable.ic_calendar, "Calendar"));//Teacher Calender
       }
        if (moduleList.contains("1")) {
        arrTeHome.add(addObject(1, R.drawable.ic_attendence, "Attendance"));//Attendence
        }
        if (moduleList.contains("5")) {
        arrTeHome.add(addObject(2, R.drawable.ic_circular, "Circular"));//CircularHeadar
        }
        if (moduleList.contains("2")) {
        arrTeHome.add(addObject(3, R.drawable.ic_homework, "Home Work"));//HomeworkClaswork
        }
        if (moduleList.contains("4")) {
        arrTeHome.add(addObject(4, R.drawable.ic_result, "Create Exam"));//Result Create
        }
        if (moduleList.contains("9")) {
        arrTeHome.add(addObject(5, R.drawable.ic_leave_request, "Leave Request"));// Leave
        }
        if (moduleList.contains("11")) {
        arrTeHome.add(addObject(6, R.drawable.ic_gallery, "Gallery"));//Teacher Gallery
        }
        if (moduleList.contains("7")) {
        arrTeHome.add(addObject(7, R.drawable.ic_remarks, "Remarks"));//Remark
        }
        if (moduleList.contains("16")) {
        arrTeHome.add(addObject(8, R.drawable.ic_resource, "Resource"));//Resource
        }
        if (moduleList.contains("13")) {
        arrTeHome.add(addObject(9, R.drawable.ic_school_directory, "School directory"));//SchoolDirectoryTeacher
        }
        if (moduleList.contains("10")) {
        arrTeHome.add(addObject(10, R.drawable.ic_holiday, "Holiday"));//SchoolHoliday
        }
        if (moduleList.contains("17")) {
         arrTeHome.add(addObject(11, R.drawable.ic_chat, "Chat"));//chat
        }
        if (moduleList.contains("18")) {
       arrTeHome.add(addObject(12, R.drawable.ic_fees, "Fees"));
        }
        if (moduleList.contains("22")) {
            arrTeHome.add(addObject(13, R.drawable.ic_poll, "Poll"));
        }
        // The else branch only logs when the video module id "29" is absent; it has no effect on
        // the other tiles.
        if (moduleList.contains("29")) {
            arrTeHome.add(addObject(14, R.drawable.ic_module_video_player, "Video Player"));
        } else {
            Utils.Log("No.....................................");
        }
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        // The adapter gets the same list instance, so in-place edits to arrTeHome followed by
        // notifyDataSetChanged redraw the grid.
        teacherModuleListAdapter = new TeacherModuleListAdapter(TeacherModuleListActivity.this, arrTeHome);
        griedModuleLst.setAdapter(teacherModuleListAdapter);

        // The badge view and the tile object of the tapped cell are stored in fields before
        // dispatch, because setModuleClick reads both of them instead of taking parameters.
        griedModuleLst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position,
                                    long id) {

                // Kept so that setModuleClick can hide the tapped tile's badge right away, before
                // the observer round trip redraws the grid.
                txt_notificount=(TextView)v.findViewById(R.id.txt_notification_count);
                object = arrTeHome.get(position);


                setModuleClick();

            }
        });


        // Links the toolbar's hamburger icon to the drawer; syncState sets the icon to match the
        // drawer's current open or closed state.
        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close
        );
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        navigationView = (ArcNavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


        // The arc navigation view's first header holds the avatar, name and email views; all four
        // header views share this activity's onClick.
        View headerView = navigationView.getHeaderView(0);

        headeView = (RelativeLayout) headerView.findViewById(R.id.headerview);
        headeView.setOnClickListener(this);
        txtUserImg = (CircleImageView) headerView.findViewById(R.id.img_user);
        txtUserImg.setOnClickListener(this);
        txtUserName = (TextView) headerView
                .findViewById(R.id.txt_user_name);
        txtUserName.setTypeface(AppController.tazRegular);
        txtUserName.setOnClickListener(this);

        txtUseEmailid = (TextView) headerView.findViewById(R.id.txt_user_emailid);
        txtUseEmailid.setText(teacher_email);
        txtUseEmailid.setTypeface(AppController.tazRegular);
        txtUseEmailid.setOnClickListener(this);
        // The shared contentValues is upserted into the login table keyed by teacher_id: a SELECT
        // decides between insert and update. It is cleared after either path, so the login
        // callback later starts from an empty set.
        contentValues.put("teacher_email", teacher_email);
        contentValues.put("user_emailid", teacher_email);
        contentValues.put("user_pwd", teacher_pwd);
        contentValues.put("user_type", user_type);
        contentValues.put("teacher_gender", teacher_gender);
        // teacher_id goes through sqlQuote, so an id containing a quote still forms a valid string
        // literal.
        Cursor logindata = MyDbSource.getQueryResult("select * from login"
                + " WHERE teacher_id = " + sqlQuote(teacher_id));
        if (logindata.getCount() <= 0) {
            MyDbSource.insert("login", null, contentValues);
            contentValues.clear();

        } else {

            MyDbSource.update("login", contentValues, "teacher_id = "
                    + sqlQuote(teacher_id));
            contentValues.clear();


        }
        // Closes the lookup cursor once the insert-or-update choice has been made.
        logindata.close();
        // The header is filled from the stored row before the network check, so the drawer shows
        // local data at once. This call also replaces teacher_email, teacher_pwd and
        // teacher_gender, which the login request below then sends.
        saveHeader();
        checkLoginUserActiveOrnot();
        // The version check runs here and again in onResume, and both calls use the same request
        // tag.
        getAppgooglestoreUpates();

    }

    // Quotes a value as an SQL string literal, escaping embedded quotes.
    private static String sqlQuote(String value) {
        // Example: O'Neil becomes 'O''Neil'. A null value goes through String.valueOf and becomes
        // 'null'.
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }

    /**
     * Dispatches on the display name of the tapped tile, using the object and txt_notificount
     * fields set by the grid listener. Each name matches at most one branch. Most branches start a
     * screen with the teacher and school ids as extras, Chat goes through the Firebase auth flow
     * instead, and Calendar and Leave Request also clear their stored badge count.
     */
    private void setModuleClick() {


        // The preferences are fetched again here so the editor below writes to the same file that
        // addObject reads counts from.
        notificationshare = act.getSharedPreferences("Evidentnotifi", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = notificationshare.edit();
        // Zeroes the stored calendar count and posts the calendar reset id. update() then sets the
        // Calendar tile's count to 0 and refreshes the grid, and the visible badge is hidden
        // directly in the meantime.
        if (object.getName().equals("Calendar")) {
            editor.putInt("calander", 0);
            AppController.getInstance().getObserver().setValue(ObserverID.nNotificationCalanderReset);
            txt_notificount.setVisibility(View.INVISIBLE);
            teIntent = new Intent(act, SchoolDemoCalenderActivity.class);
            teIntent.putExtra("loginSchoolid", loginSchoolid);
            act.startActivity(teIntent);
        }
        if (object.getName().equals("Attendance")) {
            teIntent = new Intent(act, TeacherAddAttendenceListActivity.class);
            teIntent.putExtra("teacher_name", teacher_name);
            teIntent.putExtra("teacher_id", teacher_id);
            teIntent.putExtra("loginSchoolid", loginSchoolid);
            act.startActivity(teIntent);

        }
        if (object.getName().equals("Circular")) {

            teIntent = new Intent(act, TeacherClassListForCircularActivity.class);
            teIntent.putExtra("teacher_id", teacher_id);
            teIntent.putExtra("teacher_name", teacher_name);
            teIntent.putExtra("teClassid", teClassid);
            teIntent.putExtra("teSectionid", teSecionid);
            teIntent.putExtra("loginSchoolid", loginSchoolid);
            act.startActivity(teIntent);


        }
        if (object.getName().equals("Home Work")) {

            teIntent = new Intent(act, TeacherClassListForHomeClassworkActivity.class);
            teIntent.putExtra("teacher_id", teacher_id);
            teIntent.putExtra("teacher_name", teacher_name);
            teIntent.putExtra("loginSchoolid", loginSchoolid);
            act.startActivity(teIntent);

        }
        if (object.getName().equals("Create Exam")) {
            teIntent = new Intent(act, TeacherClassListForResultActivity.class);
            teIntent.putExtra("teacher_id", teacher_id);
            teIntent.putExtra("teacher_name", teacher_name);
            teIntent.putExtra("teClassid", teClassid);
            teIntent.putExtra("teSectionid", teSecionid);
            teIntent.putExtra("loginSchoolid",loginSchoolid );
            act.startActivity(teIntent);
        }
        if (object.getName().equals("Leave Request")) {

            // Same reset pattern as Calendar, using the "teleave" key and the leave reset id.
            editor.putInt("teleave",0);
            AppController.getInstance().getObserver().setValue(ObserverID.nNotificationTeLeaveReset);
            txt_notificount.setVisibility(View.INVISIBLE);

            teIntent = new Intent(act, TeacherTabLeaveListActivity.class);
            teIntent.putExtra("teacher_id", teacher_id);
            // TabNumber is passed as the string "3", not as an int.
            teIntent.putExtra("TabNumber", "3");
            teIntent.putExtra("loginSchoolid", loginSchoolid);
            act.startActivity(teIntent);
        }
        if (object.getName().equals("Gallery")) {
            teIntent = new Intent(act, FcmAlbumListGetActivity.class);
            teIntent.putExtra("loginSchoolid", loginSchoolid);
            teIntent.putExtra("LayoutManager", "Gallery");
            act.startActivity(teIntent);
        }
        if (object.getName().equals("Remarks")) {
            teIntent = new Intent(act, TeacherClassListForReamrkActivity.class);
            teIntent.putExtra("teacher_id", teacher_id);
            teIntent.putExtra("loginSchoolid", loginSchoolid);
            act.startActivity(teIntent);
        }
        if (object.getName().equals("Resource")) {
            teIntent = new Intent(act, TeacherClassListForResourceActivity.class);
            teIntent.putExtra("teacher_id", teacher_id);
            teIntent.putExtra("teacher_name", teacher_name);
            teIntent.putExtra("loginSchoolid", loginSchoolid);
            act.startActivity(teIntent);
        }
        if (object.getName().equals("School directory")) {
            teIntent = new Intent(act, SchoolDirectoryListActivity.class);
            teIntent.putExtra("loginSchoolid", loginSchoolid);
            act.startActivity(teIntent);
        }
        if (object.getName().equals("Holiday")) {
            teIntent = new Intent(act, SchoolHolidayListActivity.class);
            teIntent.putExtra("loginSchoolid", loginSchoolid);
            act.startActivity(teIntent);
        }
        if (object.getName().equals("Chat")) {
            // No intent is started here. createUser tries to create a Firebase account with the
            // teacher's credentials, falls back to signing in if that fails, and each success path
            // opens MainChatActivity.
            authUtils.createUser(teacher_email,teacher_pwd);
        }
        if (object.getName().equals("Fees")) {
            teIntent = new Intent(act, TeacherClassListForHFeesActivity.class);
            teIntent.putExtra("teacher_id", teacher_id);
            teIntent.putExtra("teacher_name", teacher_name);
            teIntent.putExtra("loginSchoolid", loginSchoolid);
            act.startActivity(teIntent);
        }
        if (object.getName().equals("Poll")) {
            teIntent = new Intent(act, TeacherPollModuleActivity.class);
            teIntent.putExtra("loginSchoolid", loginSchoolid);
            teIntent.putExtra("teacher_name", teacher_name);
            teIntent.putExtra("teacher_id", teacher_id);
            act.startActivity(teIntent);
        }
        if (object.getName().equals("Video Player")) {
            teIntent = new Intent(act, TeacherClassListForVideoPlayerActivity.class);
            teIntent.putExtra("teacher_id", teacher_id);
            teIntent.putExtra("teacher_name", teacher_name);
            teIntent.putExtra("loginSchoolid", loginSchoolid);
            act.startActivity(teIntent);
        }
        // Commits the count reset written by the Calendar or Leave Request branch; for the other
        // tiles the editor holds no changes.
        editor.apply();
    }

    @Override
    public void onClick(View v) {
        // Any of the four header views opens the profile screen with a fade-in on the header,
        // passing the same extras as the drawer's profile item.
        if (v == headeView || v == txtUserImg || v == txtUserName || v == txtUseEmailid) {
            Animation animFadein = AnimationUtils.loadAnimation(
                    getApplicationContext(), R.anim.fade_in);
            headeView.startAnimation(animFadein);
            teIntent = new Intent(act,TeacherProfileActivity.class);
            teIntent.putExtra("teacher_id",teacher_id);
            teIntent.putExtra("user_type", user_type);
            teIntent.putExtra("teacher_name", teacher_name);
            teIntent.putExtra("teacher_gender", teacher_gender);
            teIntent.putExtra("teacher_birthdate",teacher_birthdate);
            teIntent.putExtra("teacher_profile_pic", teacherProfilepic);//for profile picture update.
            teIntent.putExtra("teacher_class_name", teacherCalssname);
            teIntent.putExtra("teacher_section_name", teacherSectionname);
            startActivity(teIntent);
        }

    }



    /**
     * Builds a title-less custom dialog with a rating bar. "Rate now" opens the app's store page
     * through a market URI and falls back to a web URL if starting that activity throws; the close
     * icon dismisses the dialog.
     */
    private void showDialogRateingApp() {
        final Dialog dialog = new Dialog(TeacherModuleListActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = getLayoutInflater();
        View dialoglayout = inflater.inflate(
                R.layout.app_rateingbar_dialogbox, null);
        ratingBar = (RatingBar) dialoglayout.findViewById(R.id.ratingbar_main);
        TextView txtRateNow = (TextView) dialoglayout
                .findViewById(R.id.txt_rate_now);
        TextView txtRateNowRegular = (TextView) dialoglayout
                .findViewById(R.id.txt_rate_now);
        ImageView imgDialogClose = (ImageView) dialoglayout
                .findViewById(R.id.img_dialog_close);

        txtRateNow.setTypeface(AppController.tazBold);
        txtRateNowRegular.setTypeface(AppController.tazRegular);

        txtRateNow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String starrating = String.valueOf(ratingBar.getRating());
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                // The market scheme is tried first; the catch below retries with an https store
                // URL using the same intent.
                intent.setData(Uri.parse("market://details?id=com.example.app"));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    intent.setData(Uri
                            .parse("https://play.google.com/store/apps/details?id=com.example.app"));
                    startActivity(intent);
                }
            }
        });
        imgDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(dialoglayout);
        dialog.show();
    }

    /**
     * Builds a tile with its icon and name and sets its starting badge count from preferences.
     * Leave Request, Chat and Calendar read "teleave", "chat" and "calander" (default 0), and
     * every other tile starts at 0. The pos argument is not stored on the object.
     */
    private TecherListModuleObject addObject(int pos, int img, String name) {

        TecherListModuleObject objctTeModule=new TecherListModuleObject();

        objctTeModule.setImage(img);
        objctTeModule.setName(name);

        if(objctTeModule.getName().equals("Leave Request")){
            objctTeModule.setNotiCount(notificationshare.getInt("teleave", 0));
        }
        else if (objctTeModule.getName().equals("Chat")){
            objctTeModule.setNotiCount(notificationshare.getInt("chat",0));
        }
        else if (objctTeModule.getName().equals("Calendar")){
            objctTeModule.setNotiCount(notificationshare.getInt("calander",0));
        }
        else{
            objctTeModule.setNotiCount(0);
        }

        return objctTeModule;
    }

    /**
     * A first back press (repeat count 0) sends the whole task to the background instead of
     * finishing, so this screen stays alive. Repeated key events fall through to the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {

            // moveTaskToBack(true) moves the task even if this activity is not its root.
            moveTaskToBack(true);


            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Reads the login row(s) for teacher_id and copies name and email into the header and the
     * credential and gender fields. If more than one row matches, the last row's values win. It
     * also calls ChekOrnot when the row's isActive column is "false", and loads the profile
     * picture.
     */
    public void saveHeader() {
        cursor = MyDbSource.getQueryResult("SELECT * FROM login WHERE teacher_id = "
                + sqlQuote(teacher_id));

        txtUserName.clearComposingText();
        txtUseEmailid.clearComposingText();
        // moveToFirst returns false on an empty result, so with no stored row the header and
        // fields stay unchanged.
        if (cursor.moveToFirst()) {
            do {
                txtUserName.setText(cursor.getString(cursor
                        .getColumnIndex("teacher_name")));
                txtUseEmailid.setText(cursor.getString(cursor
                        .getColumnIndex("teacher_email")));
                teacher_email = cursor.getString(cursor
                        .getColumnIndex("teacher_email"));
                teacher_pwd = cursor.getString(cursor
                        .getColumnIndex("teacher_pwd"));
                teacher_gender = cursor.getString(cursor
                        .getColumnIndex("teacher_gender"));
                // Reads the stored status column, which the login callback writes from the
                // server's "status" value.
                if(cursor.getString(cursor
                        .getColumnIndex("isActive")).equals("false")){

                    ChekOrnot();

                }

                imagurl = cursor.getString(cursor
                        .getColumnIndex("teacher_profile_pic"));
                // With a non-empty URL, Picasso loads the picture and uses the gender-specific
                // drawable as both placeholder and error image. Without a URL, the drawable is set
                // directly. A gender other than "female" or "male" leaves the image as it is.
                if (imagurl != null
                        && imagurl.length() > 0) {
                    if (teacher_gender.equals("female")) {
                        Picasso.get().load(imagurl)
                                .error(R.drawable.ic_te_female)
                                .centerCrop().fit()
                                .placeholder(R.drawable.ic_te_female)
                                .into(txtUserImg);
                    } else if (teacher_gender.equals("male")) {
                        Picasso.get().load(imagurl)
                                .error(R.drawable.ic_te_male).centerCrop()
                                .fit().placeholder(R.drawable.ic_te_male)
                                .into(txtUserImg);
                    }

                } else {

                    if (teacher_gender.equals("female")) {
                        txtUserImg.setImageResource(R.drawable.ic_te_female);
                    } else if (teacher_gender.equals("male")) {
                        txtUserImg.setImageResource(R.drawable.ic_te_male);
                    }

                }

            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        int id = item.getItemId();

        // No menu items are handled here; every selection goes to the default implementation.
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.nav_add_account) {
            teIntent = new Intent(act, AppAddAcountActivity.class);
            teIntent.putExtra("CpmetoMenu", true);
            teIntent.putExtra("Useremail", teacher_email);
            startActivity(teIntent);
        } else if (id == R.id.nav_profile) {
            teIntent = new Intent(act, TeacherProfileActivity.class);
            teIntent.putExtra("teacher_id", teacher_id);
            teIntent.putExtra("user_type", user_type);
            teIntent.putExtra("teacher_name", teacher_name);
            teIntent.putExtra("teacher_gender", teacher_gender);
            teIntent.putExtra("teacher_birthdate", teacher_birthdate);
            teIntent.putExtra("teacher_profile_pic", teacherProfilepic);//for profile picture update.
            teIntent.putExtra("teacher_class_name", teacherCalssname);
            teIntent.putExtra("teacher_section_name", teacherSectionname);
            startActivity(teIntent);
        }


        // The drawer is looked up again instead of kept in a field; closing it toward START
        // matches a left-side drawer.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // deleteObservers removes every observer registered on the controller's observable, not
        // only this activity, so update() is no longer called after destruction.
        AppController.getInstance().getObserver().deleteObservers();
    }

    // Updates the module notification counts when the observed value changes
    @Override
    public void update(Observable observable, Object data) {


        // The event id is read from the controller's observer through getValue(); the data
        // argument is ignored. The id is compared on each loop pass, and only the tile whose name
        // matches the event is changed, with +1 for a notification id and 0 for a reset id.
        // Example: Leave Request at index 3 with count 2 becomes 3 on a leave event, then is
        // removed and re-added at index 3, so the list order does not change.
        for (int c = 0; c < arrTeHome.size(); c++) {
            TecherListModuleObject mobj = arrTeHome.get(c);
            mobj.setModuelPos(c);

            // The comparison uses ==, so the value returned by getValue() must be comparable by
            // identity or as a primitive with the ObserverID constants.
            if (AppController.getInstance().getObserver().getValue() == ObserverID.getnNotificationTeLeave) {

                if (mobj.getName().equals("Leave Request")) {
                    mobj.setModuelPos(c);
                    int count = mobj.getNotiCount() + 1;
                    mobj.setNotiCount(count);
                    // moduelPos was just set to the loop index c, so the remove and add put the
                    // same object back into the same slot.
                    arrTeHome.remove(mobj.getModuelPos());
                    arrTeHome.add(mobj.getModuelPos(), mobj);

                    // The adapter refresh is posted to the UI thread because setValue, and so
                    // update(), may be called from another thread, such as a notification
                    // callback.
                    this.runOnUiThread(new Runnable() {
                        public void run() {
                            teacherModuleListAdapter.notifyDataSetChanged();
                        }
                    });

                }
            }
            else if (AppController.getInstance().getObserver().getValue() == ObserverID.nNotificationTeLeaveReset) {

                if (mobj.getName().equals("Leave Request")) {
                    mobj.setModuelPos(c);
                    int count = 0;
                    mobj.setNotiCount(count);

                    arrTeHome.remove(mobj.getModuelPos());
                    arrTeHome.add(mobj.getModuelPos(), mobj);
                    this.runOnUiThread(new Runnable() {
                        public void run() {

                            teacherModuleListAdapter.notifyDataSetChanged();
                        }
                    });

                }

            }
            else if (AppController.getInstance().getObserver().getValue() == ObserverID.nNotificationChat) {

                if (mobj.getName().equals("Chat")) {
                    mobj.setModuelPos(c);
                    int count = mobj.getNotiCount() + 1;
                    mobj.setNotiCount(count);
                    arrTeHome.remove(mobj.getModuelPos());
                    arrTeHome.add(mobj.getModuelPos(), mobj);

                    this.runOnUiThread(new Runnable() {
                        public void run() {
                            teacherModuleListAdapter.notifyDataSetChanged();
                        }
                    });

                }
            }
            else if (AppController.getInstance().getObserver().getValue() == ObserverID.nNotificationChatReset) {

                if (mobj.getName().equals("Chat")) {
                    mobj.setModuelPos(c);
                    int count = 0;
                    mobj.setNotiCount(count);

                    arrTeHome.remove(mobj.getModuelPos());
                    arrTeHome.add(mobj.getModuelPos(), mobj);
                    this.runOnUiThread(new Runnable() {
                        public void run() {

                            teacherModuleListAdapter.notifyDataSetChanged();
                        }
                    });

                }
            }
            else if (AppController.getInstance().getObserver().getValue() == ObserverID.nNotificationCalander) {

                if (mobj.getName().equals("Calendar")) {
                    mobj.setModuelPos(c);
                    int count = mobj.getNotiCount() + 1;
                    mobj.setNotiCount(count);
                    arrTeHome.remove(mobj.getModuelPos());
                    arrTeHome.add(mobj.getModuelPos(), mobj);

                    this.runOnUiThread(new Runnable() {
                        public void run() {
                            teacherModuleListAdapter.notifyDataSetChanged();
                        }
                    });

                }
            }
            else if (AppController.getInstance().getObserver().getValue() == ObserverID.nNotificationCalanderReset) {

                if (mobj.getName().equals("Calendar")) {
                    mobj.setModuelPos(c);
                    int count = 0;
                    mobj.setNotiCount(count);

                    arrTeHome.remove(mobj.getModuelPos());
                    arrTeHome.add(mobj.getModuelPos(), mobj);
                    this.runOnUiThread(new Runnable() {
                        public void run() {

                            teacherModuleListAdapter.notifyDataSetChanged();
                        }
                    });

                }
            }
            else if (AppController.getInstance().getObserver().getValue() == ObserverID.nNotificationTeUpdateProfile) {

                // The profile-update event reloads the header once per loop pass, so with 5 tiles
                // saveHeader runs 5 times. With no tiles it does not run at all.
                saveHeader();


            }
        }


    }


    /**
     * Posts the stored email and password to the login URL behind a progress dialog. The reply's
     * "status" is stored as the isActive column, the header is reloaded, and a "false" status
     * leads to ChekOrnot. On a network error the progress is dismissed, connectivity is checked,
     * and the header is reloaded from the local row.
     */
    private void checkLoginUserActiveOrnot() {


        // The progress dialog is dismissed in both the success and the error listener, so it does
        // not outlive the request.
        Utils.showProgress(act, getResources().getString(R.string.str_loader));
        JSONObject objParam = new JSONObject();
        try {


            objParam.put(AppConfigApi.strLoginuserEmail, teacher_email);
            objParam.put(AppConfigApi.strLoginuserPwd,teacher_pwd);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Utils.Log("Login 2");
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(
                Request.Method.POST, AppConfigApi.LOGIN_URL, objParam,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        Utils.dismissProgress();
                        try {

                            String status = jsonObject.getString("status");

                            // Name, email and the returned status are upserted by teacher_id with
                            // the same select-then-insert-or-update steps as onCreate, and the
                            // shared contentValues is cleared afterwards.
                            contentValues.put("teacher_name", teacher_name);
                            contentValues.put("teacher_email", teacher_email);
                            contentValues.put("isActive", status);
                            Cursor logindata = MyDbSource
                                    .getQueryResult("select * from login" + " WHERE teacher_id = " + sqlQuote(teacher_id));
                            if (logindata.getCount() <= 0) {
                                MyDbSource.insert("login", null, contentValues);
                                contentValues.clear();

                            } else {
                                MyDbSource.update("login", contentValues, "teacher_id = " + sqlQuote(teacher_id));
                                contentValues.clear();

                            }
                            logindata.close();
                            saveHeader();

                            // The server status is compared as a string; any value other than
                            // "false" takes the success branch.
                            if(status.equals("false")){
                                ChekOrnot();
                            }
                            else{
                                //Login Success
                                String memsuser_type=jsonObject.getString("user_type");
                                 if(jsonObject!=null){
                                     JSONObject respObj=jsonObject.getJSONObject("response");

                                 }

                            }


                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the stored row is used: isInternetOn shows the no-internet snackbar
                // when it finds a disconnected network, and saveHeader reapplies local data.
                Utils.dismissProgress();
                isInternetOn();
                saveHeader();
            }
        }) {

            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }

        };

        // The same RequestQueue.getLogin tag is passed to both the cancel and the enqueue call, so
        // repeated checks are grouped under one tag.
        AppController.getInstance().cancelPendingRequests(RequestQueue.getLogin);
        AppController.getInstance().addToRequestQueue(jsObjRequest, RequestQueue.getLogin);

    }
    /**
     * Posts the school id to the version URL. For each object in the reply's "response" array, it
     * compares app_version with the installed versionCode and shows the update dialog when the
     * server's version is higher. A failed request is ignored, because the error listener is
     * empty.
     */
    private void getAppgooglestoreUpates()
    {
        JSONObject objParam = new JSONObject();

        try {
            objParam.put(AppConfigApi.strUserSchoolid, loginSchoolid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Utils.Log("objParam ....." + objParam);
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(
                Request.Method.POST, AppConfigApi.getAppVesionUpdate, objParam,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject jsonObject) {


                        Utils.Log("jsonObject ....." + jsonObject);
                        JSONArray jsonArray = new JSONArray();
                        try {

                            // Without a "response" key the array stays empty and the loop is
                            // skipped, so no dialog appears.
                            if (jsonObject.has("response")) {
                                jsonArray = jsonObject.getJSONArray("response");
                            }


                            if (jsonArray.length() > 0) {

                                // Each entry is parsed in its own try, so a malformed entry is
                                // logged and the remaining entries are still checked.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    try {
                                        JSONObject jObj = jsonArray.getJSONObject(i);

                                        int config_id = jObj.getInt("config_id");
                                        int app_version = jObj.getInt("app_version");
                                        int is_forcefully_updated = jObj.getInt("is_forcefully_updated");
                                        String upated_date = jObj.getString("upated_date");
                                        PackageManager manager = act.getPackageManager();
                                        PackageInfo info = null;
                                        try {
                                            info = manager.getPackageInfo(act.getPackageName(), 0);
                                        } catch (PackageManager.NameNotFoundException e) {
                                            e.printStackTrace();

                                        }
                                        int currentVersion = info.versionCode;
                                        // Example: the server sends app_version 42 and the
                                        // installed versionCode is 40, so
                                        // showForceUpdateDialog(42) runs. With 40 or less, only a
                                        // log line is written.
                                        if (app_version > currentVersion) {
                                            showForceUpdateDialog(app_version);
                                        } else {
                                           Utils.Log("Sorry No Updates Availble..........");
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {


            }
        }) {


            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }

        };

        // The enqueue uses the same tag as the cancel, so the calls from onCreate and onResume
        // share RequestQueue.getAppVesionUpdate.
        AppController.getInstance().cancelPendingRequests(RequestQueue.getAppVesionUpdate);
        AppController.getInstance().addToRequestQueue(jsObjRequest, RequestQueue.getAppVesionUpdate);


    }
    /**
     * Shows a dialog that cannot be dismissed: it is not cancelable, outside touches are ignored
     * and back is consumed, so "update" is the only way out. The message is the first string, a
     * space, the version number, then the second string.
     */
    public void showForceUpdateDialog(int versoion) {

        AlertDialog.Builder updateAlert = new AlertDialog.Builder(act);
        updateAlert.setTitle(act.getString(R.string.youAreNotUpdatedTitle));
        updateAlert.setMessage(act.getString(R.string.youAreNotUpdatedMessage) + " " + versoion + act.getString(R.string.youAreNotUpdatedMessage1));
        updateAlert.setCancelable(false);
        updateAlert.setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                try {
                    // Opens the store page for this package through the market scheme. If no
                    // activity handles that scheme, the ActivityNotFoundException path opens the
                    // https page instead.
                    act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + act.getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + act.getPackageName())));
                }
                dialogInterface.cancel();
            }
        });
        // Consumes the back key on key-up, so back does not close the update dialog.
        updateAlert.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {

                if ((keyCode == KeyEvent.KEYCODE_BACK)
                        && event.getAction() == KeyEvent.ACTION_UP) {

                    return true;
                }
                return false;
            }
        });


        AlertDialog alert = updateAlert.create();

        alert.setCanceledOnTouchOutside(false);
        alert.show();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Repeats the version check every time the activity comes to the foreground, including
        // right after onCreate.
        getAppgooglestoreUpates();
    }

    /**
     * Returns true if mobile or Wi-Fi is connected or connecting. Otherwise, if either network
     * reports DISCONNECTED, it shows the no-internet snackbar and returns false; any other state
     * returns false without a snackbar. Example: mobile DISCONNECTED and Wi-Fi CONNECTED meet the
     * first test and return true.
     */
    public final boolean isInternetOn() {

        // get Connectivity Manager object to check connection
        ConnectivityManager connec = (ConnectivityManager) getBaseContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The mobile state comes from NetworkUtil, while the Wi-Fi state is read directly from the
        // manager's network info.
        NetworkInfo.State mobileState = NetworkUtil.getState(connec, ConnectivityManager.TYPE_MOBILE);

        // Check for network connections
        if (mobileState == NetworkInfo.State.CONNECTED
                || mobileState == NetworkInfo.State.CONNECTING
                || connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                .getState() == NetworkInfo.State.CONNECTING
                || connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                .getState() == NetworkInfo.State.CONNECTED) {

            // if connected with internet

            return true;

        } else if (mobileState == NetworkInfo.State.DISCONNECTED
                || connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                .getState() == NetworkInfo.State.DISCONNECTED) {

            // The snackbar is anchored to coordinatorLayout, which onCreate must have set before
            // the first network error.
            Snackbar();

            return false;
        }
        return false;
    }
    /**
     * Shows a long snackbar with the no-internet message and a retry action, then recolors the
     * action text and the message text.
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
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(getResources().getColor(R.color.edt_color));
        snackbar.show();

    }
    /**
     * Tests the isActive field, not the stored column or the server reply. While it is "false", it
     * disables the grid and shows a dialog that cannot be dismissed. Its OK button wipes the login
     * table and returns to the login screen.
     */
    public void ChekOrnot() {

        if(isActive.equals("false")){

            griedModuleLst.setEnabled(false);
            AlertDialog alert = null;
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("");
            dialog.setMessage(R.string.str_deactive_user);
            dialog.setPositiveButton(R.string.str_ok,new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Deletes the whole login table, not just this teacher's row, before the login
                    // screen opens.
                    MyDbSource.delete("login");
                    Intent i = new Intent(act, AppLoginActivity.class);
                    // CLEAR_TOP together with finish() removes this screen, so back from the login
                    // screen does not return here.
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.putExtra("isComeFrommSplash", false);
                    i.putExtra("isAddbtn", false);
                    startActivity(i);
                    finish();

                }
            });
            // Consumes the back key on key-up, so back cannot dismiss the deactivation dialog.
            dialog.setOnKeyListener(new Dialog.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode,
                                     KeyEvent event) {

                    if ((keyCode == KeyEvent.KEYCODE_BACK)
                            && event.getAction() == KeyEvent.ACTION_UP) {
                        return true;
                    }
                    return false;
                }
            });
            alert = dialog.create();
            alert.setCanceledOnTouchOutside(false);
            alert.show();

        }

    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        int newOrientation = newConfig.orientation;
        // Landscape gets 3 columns and every other orientation gets 2. The platform calls this
        // only when the activity declares that it handles configuration changes itself.
        if (newOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            griedModuleLst.setNumColumns(3);
        } else {
            griedModuleLst.setNumColumns(2);
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Paired with onStop, so the auth listener is registered only while the activity is visible;
     * Firebase calls it once on registration with the current state.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mAuth.addAuthStateListener(mAuthListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // mAuthListener is assigned in initFirebase during onCreate.
        if (mAuthListener != null) {
            mAuth.removeAuthStateListener(mAuthListener);
        }
    }

    /**
     * On Lollipop and later, it clears the window's exit and enter transitions and starts
     * RegisterActivity with a shared-element transition from fab. Older versions start it plainly.
     * Both paths use StaticConfig.REQUEST_CODE_REGISTER.
     */
    @SuppressLint("RestrictedApi")
    public void clickRegisterLayout(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setExitTransition(null);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setEnterTransition(null);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The shared element is found by fab's transition name, so the target layout must use
            // the same name.
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this, fab, fab.getTransitionName());
            Intent intent = new Intent(this, RegisterActivity.class);
            startActivityForResult(intent, StaticConfig.REQUEST_CODE_REGISTER, options.toBundle());
        } else {
            Intent intent = new Intent(this, RegisterActivity.class);
            startActivityForResult(intent, StaticConfig.REQUEST_CODE_REGISTER);
        }
    }

    /**
     * Signs in only when validate accepts the pair; otherwise it just shows a toast. createUser
     * calls this as its fallback when account creation fails.
     */
    public void clickLogin(String email, String pass) {
        if (validate(email, pass)) {
            authUtils.signIn(email, pass);
        } else {
            Toast.makeText(TeacherModuleListActivity.this, "Invalid email or empty password", Toast.LENGTH_SHORT).show();
        }
    }

    private final Pattern VALID_EMAIL_ADDRESS_REGEX =
            Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", Pattern.CASE_INSENSITIVE);

    /**
     * Returns true only for a non-empty password and an email the pattern accepts; an empty
     * password fails.
     */
    private boolean validate(String email, String pass) {
        Matcher matcher = VALID_EMAIL_ADDRESS_REGEX.matcher(email);
        return (pass.length() > 0 || pass.equals(";")) && matcher.find();
    }

    /**
     * Checks the email and password, then sets an OK result carrying the username, the password
     * and the register action. setResult does not finish the activity; the caller gets the result
     * when this activity finishes.
     */
    public void clickRegister(String email, String pass) {
        if (validate(email, pass, pass)) {
            Utils.Log("*********** >>>");
            Intent intRegisterResult = new Intent();
            intRegisterResult.putExtra(StaticConfig.STR_EXTRA_USERNAME, email);
            intRegisterResult.putExtra(StaticConfig.STR_EXTRA_PASSWORD, pass);
            intRegisterResult.putExtra(StaticConfig.STR_EXTRA_ACTION, STR_EXTRA_ACTION_REGISTER);
            // If the activity is later finished, the caller receives this intent with RESULT_OK.
            setResult(Activity.RESULT_OK, intRegisterResult);
            Utils.Log("####### >>>");

        } else {
            Toast.makeText(TeacherModuleListActivity.this, "Invalid email or not match password", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean validate(String email, String pass, String cPass) {
        Matcher matcher = VALID_EMAIL_ADDRESS_REGEX.matcher(email);
        return !(pass.length() <= 0) && cPass.equals(pass) && matcher.find();
    }

    /**
     * Creates the auth instance, the AuthUtils helper and the auth state listener. The listener
     * stores the signed-in uid in StaticConfig.UID, which saveUserInfo reads. It also records the
     * current user in the user field, which initNewUserInfo reads.
     */
    private void initFirebase() {
        mAuth = FirebaseAuth.getInstance();
        authUtils = new AuthUtils();
        mAuthListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
                // Called on registration and on every sign-in or sign-out, so user and
                // StaticConfig.UID follow the current auth state.
                user = firebaseAuth.getCurrentUser();
                if (user != null) {
                    StaticConfig.UID = user.getUid();
                    // User is signed in
                    Log.d(TAG, "onAuthStateChanged:signed_in:" + user.getUid());
                    // The chat screen opens from here only while firstTimeAccess is true;
                    // otherwise the auth call sites start the chat screen themselves.
                    if (firstTimeAccess) {
                        startActivity(new Intent(act, MainChatActivity.class));
                    }
                } else {
                    // User is signed out
                    Log.d(TAG, "onAuthStateChanged:signed_out");
                }
                // Cleared after every callback, signed in or not, so later auth changes do not
                // open chat from here.
                firstTimeAccess = false;
            }
        };
    }

    /**
     * Groups the Firebase auth calls for the chat flow. It uses the activity's mAuth and act, and
     * the progress dialog that each call starts and its callbacks dismiss.
     */
    class AuthUtils {
        /**
         * Shows progress and tries to create an account. If that fails, clickLogin signs in with
         * the same credentials. On success it writes the new user's profile node, dismisses
         * progress, shows a toast and opens chat.
         */
        void createUser(final String email, final String password) {
            Utils.showProgress(act,getResources().getString(R.string.str_loader));
            mAuth.createUserWithEmailAndPassword(email, password)
                    .addOnCompleteListener(act, new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(@NonNull Task<AuthResult> task) {
                            Log.d(TAG, "createUserWithEmail:onComplete:" + task.isSuccessful());

                            // If creating the account fails, fall back to signing in.
                            if (!task.isSuccessful()) {
                                clickLogin(email, password);
                            } else {
                                // Writes the profile node before chat starts, so a new account has
                                // name, email and avatar data.
                                initNewUserInfo();
                                Utils.dismissProgress();
                                Toast.makeText(TeacherModuleListActivity.this, "Register and Login success", Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(act, MainChatActivity.class));
                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            Utils.dismissProgress();
                        }
                    });
        }

        /**
         * Shows progress and signs in. On failure it logs the exception and dismisses progress. On
         * success it starts saveUserInfo and opens chat without waiting for that read;
         * saveUserInfo dismisses progress when its data arrives.
         */
        void signIn(String email, String password) {
            Utils.showProgress(act,getResources().getString(R.string.str_loader));
            mAuth.signInWithEmailAndPassword(email, password)
                    .addOnCompleteListener(act, new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(@NonNull Task<AuthResult> task) {
                            Log.d(TAG, "signInWithEmail:onComplete:" + task.isSuccessful());

                            // An unsuccessful task only logs and dismisses progress here; it does
                            // not show the user a message.
                            if (!task.isSuccessful()) {
                                Log.w(TAG, "signInWithEmail:failed", task.getException());
                                Utils.dismissProgress();
                                Utils.Log("------ >>>");
                            } else {
                                Utils.Log("$$$$$$$ >>>");
                                // saveUserInfo reads StaticConfig.UID, which the auth state
                                // listener fills when sign-in completes.
                                saveUserInfo();
                                startActivity(new Intent(act, MainChatActivity.class));
                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            Utils.dismissProgress();
                        }
                    });
        }
        /**
         * Sends a password reset email. The complete listener shows a "Sent email" info dialog,
         * and the failure listener shows an error dialog naming the address.
         */
        void resetPassword(final String email) {
            mAuth.sendPasswordResetEmail(email)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            // Anonymous subclasses of LovelyInfoDialog override
                            // setConfirmButtonText so that the confirm button also dismisses the
                            // dialog.
                            new LovelyInfoDialog(act) {
                                @Override
                                public LovelyInfoDialog setConfirmButtonText(String text) {
                                    // The click handler is attached before delegating to super, so
                                    // "Ok" closes the dialog.
                                    findView(com.yarolegovich.lovelydialog.R.id.ld_btn_confirm).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dismiss();
                                        }
                                    });
                                    return super.setConfirmButtonText(text);
                                }
                            }
                                    .setTopColorRes(R.color.colorPrimary)
                                    .setIcon(R.drawable.ic_pass_reset)
                                    .setTitle("Password Recovery")
                                    .setMessage("Sent email to " + email)
                                    .setConfirmButtonText("Ok")
                                    .show();
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            new LovelyInfoDialog(act) {
                                @Override
                                public LovelyInfoDialog setConfirmButtonText(String text) {
                                    findView(com.yarolegovich.lovelydialog.R.id.ld_btn_confirm).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dismiss();
                                        }
                                    });
                                    return super.setConfirmButtonText(text);
                                }
                            }
                                    .setTopColorRes(R.color.colorAccent)
                                    .setIcon(R.drawable.ic_pass_reset)
                                    .setTitle("False")
                                    .setMessage("False to sent email to " + email)
                                    .setConfirmButtonText("Ok")
                                    .show();
                        }
                    });
        }

        /**
         * Reads the "user/<uid>" node once, copies name, email and avata into a User and saves it
         * through SharedPreferenceHelper. It also dismisses the progress dialog started by signIn.
         */
        void saveUserInfo() {
            FirebaseDatabase.getInstance().getReference().child("user/" + StaticConfig.UID).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    Utils.dismissProgress();
                    // The snapshot value is cast to a map of the node's children, so the node must
                    // exist and hold child keys for the lookups below.
                    HashMap hashUser = (HashMap) dataSnapshot.getValue();
                    User userInfo = new User();
                    userInfo.name = (String) hashUser.get("name");
                    userInfo.email = (String) hashUser.get("email");
                    userInfo.avata = (String) hashUser.get("avata");
                    SharedPreferenceHelper.getInstance(act).saveUserInfo(userInfo);

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
        }

        /**
         * Builds a User from the current Firebase user and writes it at "user/<uid>", using
         * teacherProfilepic as the avatar.
         */
        void initNewUserInfo() {
            User newUser = new User();
            newUser.email = user.getEmail();
            newUser.name = user.getEmail().substring(0, user.getEmail().indexOf("@"));
            newUser.avata = teacherProfilepic;
            FirebaseDatabase.getInstance().getReference().child("user/" + user.getUid()).setValue(newUser);
        }
    }

}
