package com.evrera.chat.model;

/** A chat user as kept under user/<uid>: name, email and picture. */
public class User {
    public String name;
    public String email;
    public String avata;
}
