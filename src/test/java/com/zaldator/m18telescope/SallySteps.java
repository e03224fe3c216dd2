package com.zaldator.m18telescope;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.speech.asr.AsrManager;
import com.zaldator.m18core.activity.HomeActivity;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18telescope.activity.SallyActivity;

import org.robolectric.RuntimeEnvironment;

/** The voice chat: opened by its route (its home entry is off), and a sentence said while the talk button is held. */
public final class SallySteps {

    private final LoginSteps steps;

    public SallySteps(LoginSteps steps) {
        this.steps = steps;
    }

    /** Logs in, the permissions the chat asks for granted, and opens the chat by its route. */
    public SallyActivity open(String serverUrl) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = steps.loginFromLauncher(serverUrl, "admin", "admin123");
        ARouter.getInstance().build("/m18telescope/SallyActivity").navigation(home);
        SallyActivity sally = steps.host.runUntil(SallyActivity.class, 4000);
        steps.host.run(1000);
        return sally;
    }

    /** Holds the talk button, says the sentence (what the microphone would pick up), lets go. */
    public void say(String sentence) {
        View talk = steps.host.current().findViewById(R.id.tv_talk);
        touch(talk, MotionEvent.ACTION_DOWN);
        AsrManager.hear(sentence);
        touch(talk, MotionEvent.ACTION_UP);
        steps.host.run(1500);
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 10f, 10f, 0);
        LoginSteps.shown(view).dispatchTouchEvent(event);
        event.recycle();
    }
}
