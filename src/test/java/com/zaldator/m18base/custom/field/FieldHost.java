package com.zaldator.m18base.custom.field;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.zaldator.m18mobile.AppHost;

/**
 * The field tests' one host step: the app starts from its launcher (or is past login), and a field goes into the
 * screen's content the way a form adds it.
 */
public final class FieldHost {

    public final AppHost app;
    public final Activity activity;

    public FieldHost() {
        app = new AppHost();
        app.launch();
        activity = app.run(2500);
    }

    /** A form's screen after login: the fields go into this activity of the running app. */
    public FieldHost(AppHost app, Activity activity) {
        this.app = app;
        this.activity = activity;
    }

    /** Adds the field to the first screen's content and lets it lay out. */
    public <V extends View> V add(V field) {
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(field);
        app.run(200);
        return field;
    }

    public Activity run(long millis) {
        return app.run(millis);
    }

    public String describe() {
        return app.describe();
    }
}
