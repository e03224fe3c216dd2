package com.zaldator.m18mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.zaldator.m18core.R;
import com.zaldator.m18core.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** Before login: settings > About shows version and copyright; settings > Language switches and is kept. */
@RunWith(RobolectricTestRunner.class)
public class LanguageAboutTest extends LoginTestBase {

    @Test
    public void aboutShowsVersionAndLanguageChoiceIsKept() {
        openLoginWithServer();
        steps.click(R.id.iv_setting);
        steps.click(R.id.ll_about);
        String copyright = ((TextView) steps.view(R.id.tv_copyright)).getText().toString();
        // The expected year comes from the clock at run time, not from a fixed number.
        assertTrue(copyright, copyright.contains(String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));
        assertTrue(((TextView) steps.view(R.id.tv_version)).getText().length() > 0);
        // Returns to the settings list, where the language row lies.
        steps.click(R.id.iv_back);

        steps.click(R.id.ll_language);
        steps.clickText("简体中文");
        steps.host.runUntil(LoginActivity.class, 3000); // the login screen starts again
        steps.click(R.id.iv_setting);
        steps.click(R.id.ll_language);
        View row = LoginSteps.findText(steps.view(R.id.rv_language), "简体中文");
        // The check icon sits next to the label in the same row, so it is looked up from the
        // label's parent.
        View check = ((View) row.getParent()).findViewById(R.id.iv_check);
        assertEquals(steps.host.describe(), View.VISIBLE, check.getVisibility());
    }
}
