package com.evrera.chat.ui;

import com.evrera.activity.AppModuleTitleActivity;

/** The chat's register screen: its title and the up arrow. */
public class RegisterActivity extends AppModuleTitleActivity {
}
