/*
 * Fills the hooks of AppUserProfileActivity for a teacher. readExtras takes the name, gender,
 * picture, class, section and birth date from the intent. readLoginRow adds the address, phone and
 * designation from the login row found by the idColumn key. profileDetails joins all of these into
 * display lines, and putEditExtras passes the three login-row values on to the edit screen.
 */
package com.evrera.activity;

import android.content.Intent;
import android.database.Cursor;

import com.evrera.R;

/**
 * A teacher's profile, from the teacher dashboard's drawer; address, phone number and designation
 * come from the teacher's login row.
 */
public class TeacherProfileActivity extends AppUserProfileActivity {

    /**
     * Filled by readExtras and readLoginRow and read by profileDetails and putEditExtras. Each
     * stays null until the hook that sets it has run.
     */
    String ClassName, SectionName, Birthdate, Address, Phoneno, Designation;

    @Override
    void readExtras() {
        UserId = intent.getExtras().getString("teacher_id");
        UserName = intent.getExtras().getString("teacher_name");
        UserGender = intent.getExtras().getString("teacher_gender");
        ImgeUrl = intent.getExtras().getString("teacher_profile_pic");
        ClassName = intent.getExtras().getString("teacher_class_name");
        SectionName = intent.getExtras().getString("teacher_section_name");
        Birthdate = intent.getExtras().getString("teacher_birthdate");
    }

    @Override
    String idColumn() {
        return "teacher_id";
    }

    @Override
    void readLoginRow(Cursor row, boolean edited) {
        Address = row.getString(row.getColumnIndex("teacher_address"));
        Phoneno = row.getString(row.getColumnIndex("teacher_phone"));
        // The login row keeps the designation in teacher_section_alies.
        Designation = row.getString(row.getColumnIndex("teacher_section_alies"));
        // When edited is true, the stored row's name and picture replace the values that came from
        // the intent.
        if (edited) {
            UserName = row.getString(row.getColumnIndex("teacher_name"));
            ImgeUrl = row.getString(row.getColumnIndex("teacher_profile_pic"));
        }
    }

    @Override
    String profileDetails() {
        // String concatenation turns a missing class or section into the text "null" in the class
        // line.
        return line(R.string.str_class, ClassName + " " + SectionName)
                + line(R.string.str_birth_date, Birthdate)
                + line(R.string.str_gender, UserGender)
                + line(R.string.hint_address, Address)
                + line(R.string.hint_phone, Phoneno)
                + line(R.string.hint_designation, Designation);
    }

    @Override
    void putEditExtras(Intent editIntent) {
        editIntent.putExtra("UserType", "teacher");
        editIntent.putExtra("UserAddress", Address);
        editIntent.putExtra("UserPhoneno", Phoneno);
        editIntent.putExtra("UserDesignation", Designation);
    }

    @Override
    String pictureUserType() {
        // The "te" tag and genderIcon are what tell the base class this profile belongs to a
        // teacher.
        return "te";
    }

    @Override
    int genderIcon() {
        // Any gender other than exactly "female", including null, gets the male icon, because
        // equals is called on the literal.
        return "female".equals(UserGender) ? R.drawable.ic_te_female : R.drawable.ic_te_male;
    }
}
