package com.calterex.mods.email;

public class Config {
    //Email Address to send email
    public static final String EMAIL = "orders@mailer.example";

    //Email Password
    public static final String PASSWORD = "YOUR_EMAIL_PASSWORD";
}
