/*
 * Shows the saved question rows for one exam attempt, read from the local
 * `student_test_history_details` table, in an animated list. `onCreate` reads the `examId` extra
 * and binds the alert label. `SaveTestQuestionlist` then fills `arrtTestList`. Only after that is
 * the adapter built over that same list, so the rows are already there when it first draws. The
 * toolbar's home button closes the screen.
 */
package com.evrera.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.evrera.R;
import com.evrera.adapter.StudentTestHistorylstAdapter;
import com.evrera.common.Utils;
import com.evrera.connection.AppController;
import com.evrera.helper.MyDbSource;
import com.evrera.objects.StudentTestHistoryDetailsObject;
import com.twotoasters.jazzylistview.JazzyListView;
import com.twotoasters.jazzylistview.effects.GrowEffect;

import java.util.ArrayList;
import java.util.List;

public class StudentTestHistoryExamwiseActivity extends AppCompatActivity {

    Toolbar mToolbar;
    TextView txtactionTitale, txtDataAlret;
    CoordinatorLayout coordinatorLayout;
    Activity act;
    /**
     * Shared list: `SaveTestQuestionlist` fills it, and the adapter built in `onCreate` shows this
     * same instance.
     */
    private List<StudentTestHistoryDetailsObject> arrtTestList = new ArrayList<StudentTestHistoryDetailsObject>();
    StudentTestHistorylstAdapter testAdapter;
    JazzyListView listTestHistory;
    Intent intent;
    int ExamId;
    MyDbSource myDbSource;
    ContentValues contentValues;
    Cursor cursor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_test_history_examwise);
        act = StudentTestHistoryExamwiseActivity.this;

        myDbSource = new MyDbSource(act);
        contentValues = new ContentValues();

        mToolbar = (Toolbar) findViewById(R.id.toolbar);

        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        txtactionTitale = (TextView) findViewById(R.id.module_name);
        txtactionTitale.setTypeface(AppController.tazRegular);

        intent = getIntent();
        // `getInt` returns 0 when the key is missing, so the query then looks for
        // `test_history_id` 0. The intent must still carry an extras bundle, or `getExtras()`
        // gives null.
        ExamId = intent.getExtras().getInt("examId");

        Utils.Log("Eamiffff...." + ExamId);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        txtDataAlret=(TextView)findViewById(R.id.txt_test_Alret);
        txtDataAlret.setTypeface(AppController.tazRegular);
        // This must come after `txtDataAlret` is bound, because the load toggles that label. It
        // may run before the list view exists, because it only touches `arrtTestList` and the
        // label.
        SaveTestQuestionlist();
        listTestHistory =  findViewById(R.id.lst_test_history);
        listTestHistory.setOverscrollFooter(new ColorDrawable(Color.TRANSPARENT));
        testAdapter = new StudentTestHistorylstAdapter(act, arrtTestList);
        listTestHistory.setAdapter(testAdapter);
        listTestHistory.setTransitionEffect(new GrowEffect());

    }
    /**
     * Rebuilds `arrtTestList` from every row of this attempt, one object per row. Because the list
     * is cleared first, a second call replaces the rows instead of appending duplicates.
     */
    private void SaveTestQuestionlist() {
        // `DESC` ordering puts the highest question id first, so stored ids 1, 3, 2 come out as 3,
        // 2, 1.
        String selectQuery = "SELECT * FROM student_test_history_details WHERE test_history_id = '" + ExamId + "' ORDER BY test_history_question_id DESC";

        cursor = MyDbSource.getQueryResult(selectQuery);
        arrtTestList.clear();
        // `moveToFirst` returns false on an empty result, so the loop is skipped and the list
        // stays empty.
        if (cursor.moveToFirst()) {
            do {
                StudentTestHistoryDetailsObject stuOb = new StudentTestHistoryDetailsObject();
                stuOb.setExamId(cursor.getInt(cursor.getColumnIndex("test_history_id")));
                stuOb.setTestId(cursor.getInt(cursor.getColumnIndex("test_history_question_id")));
                stuOb.setTestQuesion(cursor.getString(cursor.getColumnIndex("test_history_question")));
                stuOb.setTestOptOne(cursor.getString(cursor.getColumnIndex("test_history_opt_one")));
                stuOb.setTestOptTwo(cursor.getString(cursor.getColumnIndex("test_history_opt_two")));
                stuOb.setTestOptThree(cursor.getString(cursor.getColumnIndex("test_history_opt_three")));
                stuOb.setTestOptFour(cursor.getString(cursor.getColumnIndex("test_history_opt_four")));
                stuOb.setTestOptOneId(cursor.getInt(cursor.getColumnIndex("test_history_opt_one_num")));
                stuOb.setTestOptTwoId(cursor.getInt(cursor.getColumnIndex("test_history_opt_two_num")));
                stuOb.setTestOptThreeId(cursor.getInt(cursor.getColumnIndex("test_history_opt_three_num")));
                stuOb.setTestOptFourId(cursor.getInt(cursor.getColumnIndex("test_history_opt_for_num")));
                stuOb.setTestAnswer(cursor.getInt(cursor.getColumnIndex("test_history_answer")));
                stuOb.setTotalQuestion(cursor.getInt(cursor.getColumnIndex("test_history_total_question")));
                stuOb.setUserAnswer(cursor.getInt(cursor.getColumnIndex("test_history_user_anwser")));
                arrtTestList.add(stuOb);
            } while (cursor.moveToNext());
        }
        // The objects hold copied ints and strings, so closing the cursor here leaves the list
        // usable.
        cursor.close();
        // The "no data" label is shown only when no row matched the exam id.
        if (arrtTestList.size() > 0) {
            txtDataAlret.setVisibility(View.GONE);
        } else {
            txtDataAlret.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The home arrow is enabled in `onCreate`; finishing returns to the calling screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
