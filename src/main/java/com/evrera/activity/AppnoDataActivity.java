package com.evrera.activity;

import android.os.Bundle;
import android.view.View;

/** A guest's module that has nothing to show: its title and a "no data" text. */
public class AppnoDataActivity extends AppModuleTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        txtDataAlret.setVisibility(View.VISIBLE);
    }
}
