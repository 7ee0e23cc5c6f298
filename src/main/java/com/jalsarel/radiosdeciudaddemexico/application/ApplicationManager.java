package com.jalsarel.radiosdeciudaddemexico.application;

import android.app.Application;
import android.content.Context;

/**
 * The Application: keeps the app context where code without one can reach it.
 */
public class ApplicationManager extends Application {
    public static Context appContext;
    public static ApplicationManager instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Set before any activity is created, so static helpers such as PreferencesHelper can use
        // it. It is null before then.
        appContext = getApplicationContext();
    }
}
