/*
 * Shows the fields of one homework record handed over in the launching intent, on a toolbar screen
 * whose up arrow closes it. onCreate does all the work in order: it binds the toolbar and views,
 * applies the shared AppController typeface, reads the record, fills the texts, and only then
 * decides on the picture. The picture branch is also the only place the click listener is
 * registered, so onClick can open the gallery only for a visible image.
 */
package com.evrera.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.evrera.R;
import com.evrera.connection.AppController;
import com.evrera.objects.TeacherListHomeworkObject;
import com.squareup.picasso.Picasso;

/**
 * One homework from the student's list (extra "Homeworkobj"): subject, date, class, teacher and
 * description, and its picture when the attached file is an image; a tap on the picture opens it
 * full screen, zoomable, in AppCustomGalleryEditeActivity.
 */
public class ViewHomeWorkDetailActivity extends AppCompatActivity implements View.OnClickListener {

    Toolbar mToolbar;
    TextView txtactionTitale, txtSubject, txtDate, txtClassName, txtTeacherName, txtDesc;
    ImageView imgHomework;
    /**
     * Kept as the context for the gallery intent built in onClick.
     */
    Activity act;
    Intent intent;
    TeacherListHomeworkObject homework;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_home_work_detail);
        act = this;
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // The platform title is hidden because the toolbar's own module_name text view shows
        // getTitle() in the app typeface instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txtactionTitale = (TextView) findViewById(R.id.module_name);
        txtactionTitale.setTypeface(AppController.tazRegular);
        txtactionTitale.setText(getTitle());

        txtSubject = (TextView) findViewById(R.id.txt_homework_subject);
        txtDate = (TextView) findViewById(R.id.txt_homework_date);
        txtClassName = (TextView) findViewById(R.id.txt_homework_classname);
        txtTeacherName = (TextView) findViewById(R.id.txt_homework_teachername);
        txtDesc = (TextView) findViewById(R.id.txt_homework_desc);
        imgHomework = (ImageView) findViewById(R.id.img_homework);
        txtSubject.setTypeface(AppController.tazRegular);
        txtDate.setTypeface(AppController.tazRegular);
        txtClassName.setTypeface(AppController.tazRegular);
        txtTeacherName.setTypeface(AppController.tazRegular);
        txtDesc.setTypeface(AppController.tazRegular);

        intent = getIntent();
        // The extra must be present and of this type; getSerializableExtra returns null when it is
        // missing, and the first getter call below then throws a NullPointerException.
        homework = (TeacherListHomeworkObject) intent.getSerializableExtra("Homeworkobj");
        txtSubject.setText(homework.getSubject());
        txtDate.setText(homework.getDate());
        // The class line is the localized str_class label, a colon and a space, then the class
        // name.
        txtClassName.setText(getResources().getString(R.string.str_class) + ": " + homework.getHomeworkClassname());
        txtTeacherName.setText("By  " + homework.getTeachername());
        txtDesc.setText(homework.getDecription());
        // Only an attached image is shown; the layout keeps the picture hidden otherwise.
        if (getResources().getString(R.string.str_file_type_img).equals(homework.getFiletype())
                && homework.getImagePath() != null && homework.getImagePath().length() > 0) {
            imgHomework.setVisibility(View.VISIBLE);
            Picasso.get().load(homework.getImagePath()).error(R.drawable.ic_error_image).placeholder(R.drawable.ic_error_image).into(imgHomework);
            imgHomework.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the homework picture is registered with this listener, and only when it was made
        // visible.
        if (v == imgHomework) {
            Intent galleryIntent = new Intent(act, AppCustomGalleryEditeActivity.class);
            // Passes on the same path Picasso loaded, under the same "ImagePath" key the gallery
            // adapter uses.
            galleryIntent.putExtra("ImagePath", homework.getImagePath());
            startActivity(galleryIntent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate; finishing returns to the previous
        // screen, and every other item falls through to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
