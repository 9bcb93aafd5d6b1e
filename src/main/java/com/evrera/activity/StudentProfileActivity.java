package com.evrera.activity;

import android.content.Intent;
import android.database.Cursor;

import com.evrera.R;

/**
 * A student's profile, from the student dashboard's drawer; father's and mother's names and the
 * phone number come from the student's login row.
 */
public class StudentProfileActivity extends AppUserProfileActivity {

    String ClassName, SectionName, RollNumber, Birthdate, Email, FatherName, MotherName, Phoneno;

    @Override
    void readExtras() {
        UserId = intent.getExtras().getString("student_id");
        UserName = intent.getExtras().getString("student_name");
        UserGender = intent.getExtras().getString("student_gender");
        ImgeUrl = intent.getExtras().getString("student_profile_pic");
        ClassName = intent.getExtras().getString("student_class_name");
        SectionName = intent.getExtras().getString("student_section_name");
        RollNumber = intent.getExtras().getString("student_roll_number");
        Birthdate = intent.getExtras().getString("student_birthdate");
        Email = intent.getExtras().getString("student_email");
    }

    @Override
    String idColumn() {
        return "student_id";
    }

    @Override
    void readLoginRow(Cursor row, boolean edited) {
        FatherName = row.getString(row.getColumnIndex("student_father_name"));
        MotherName = row.getString(row.getColumnIndex("student_mother_name"));
        Phoneno = row.getString(row.getColumnIndex("student_phone"));
        if (edited) {
            UserName = row.getString(row.getColumnIndex("student_name"));
            ImgeUrl = row.getString(row.getColumnIndex("student_profile_pic"));
        }
    }

    @Override
    String profileDetails() {
        return line(R.string.str_class, ClassName + " " + SectionName)
                + line(R.string.str_roll_number, RollNumber)
                + line(R.string.str_birth_date, Birthdate)
                + line(R.string.str_gender, UserGender)
                + line(R.string.hint_email, Email)
                + line(R.string.hint_father_name, FatherName)
                + line(R.string.hint_mother_name, MotherName)
                + line(R.string.hint_phone, Phoneno);
    }

    @Override
    void putEditExtras(Intent editIntent) {
        editIntent.putExtra("UserType", "student");
        editIntent.putExtra("UserFatherName", FatherName);
        editIntent.putExtra("UserMotherName", MotherName);
        editIntent.putExtra("UserPhoneno", Phoneno);
    }

    @Override
    String pictureUserType() {
        return "st";
    }

    @Override
    int genderIcon() {
        return "female".equals(UserGender) ? R.drawable.ic_st_female : R.drawable.ic_st_male;
    }
}
