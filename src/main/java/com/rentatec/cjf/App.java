package com.rentatec.cjf;

import android.app.Application;
import android.content.Context;

/**
 * The application; keeps its context where code without an activity at hand reads it.
 */
public class App extends Application {

    static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }
}
