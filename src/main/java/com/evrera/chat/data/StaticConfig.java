package com.evrera.chat.data;

/** The chat's shared values: the signed-in user's id and the register screen's request and extras. */
public class StaticConfig {
    public static final int REQUEST_CODE_REGISTER = 2000;
    public static final String STR_EXTRA_ACTION = "action";
    public static final String STR_EXTRA_USERNAME = "username";
    public static final String STR_EXTRA_PASSWORD = "password";
    public static String UID = "";
}
