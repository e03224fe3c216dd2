/*
 * The launch is followed until LoginActivity, whose reference is kept so the final reject can be
 * checked through isFinishing. The first clickable span in show_text is tapped, PolicyActivity is
 * awaited and closed with its back button, and then the dialog's reject button is clicked.
 */
package com.zaldator.m18mobile;

import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.zaldator.m18core.R;
import com.zaldator.m18core.activity.LoginActivity;
import com.zaldator.m18core.activity.PolicyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** First start: the terms dialog links to PolicyActivity; rejecting the terms closes the app. */
@RunWith(RobolectricTestRunner.class)
public class PolicyTest extends LoginTestBase {

    @Test
    public void termsDialogOpensPolicyAndRejectCloses() {
        steps.host.launch();
        LoginActivity login = steps.host.runUntil(LoginActivity.class, 5000);
        // A short extra run lets the terms dialog appear after the activity starts.
        steps.host.run(300);
        assertTrue(steps.host.describe(), LoginSteps.showsDialogText(LoginSteps.str(R.string.m18core_btn_agree_term)));

        TextView terms = (TextView) steps.view(R.id.show_text);
        // Every ClickableSpan over the whole text, from 0 to its length, is collected; the next
        // line needs at least one.
        ClickableSpan[] links = ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class);
        links[0].onClick(terms); // the "privacy policy" link
        PolicyActivity policy = steps.host.runUntil(PolicyActivity.class, 3000);
        // describe() must name the policy title, which shows the policy screen is on top.
        assertTrue(steps.host.describe(), steps.host.describe().contains(LoginSteps.str(R.string.m18core_title_policy)));
        steps.click(R.id.iv_back);
        assertTrue(policy.isFinishing());

        assertTrue(LoginSteps.showsDialogText(LoginSteps.str(R.string.m18core_reject_term))); // the terms dialog stays
        steps.clickText(LoginSteps.str(R.string.m18core_reject_term));
        assertTrue(login.isFinishing());
    }
}
