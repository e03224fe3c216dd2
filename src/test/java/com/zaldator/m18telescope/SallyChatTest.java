/*
 * Logs in, opens the voice chat and checks for Sally's greeting. It then says a customer search
 * and checks that the chat shows the sentence, Sally's telescope reply and only the matching
 * customer.
 */
package com.zaldator.m18telescope;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The voice chat: a question said to Sally is answered with the matching records of the module it names. */
@RunWith(RobolectricTestRunner.class)
public class SallyChatTest extends LoginTestBase {

    @Test
    public void aSpokenQuestionIsAnsweredWithTheMatchingRecords() {
        SallySteps sally = new SallySteps(steps);
        sally.open(server.getBaseUrl());
        // Each screen text is matched by its ending, so whatever prefix comes before the message
        // does not matter.
        assertTrue(steps.host.describe(), steps.screen().stream().anyMatch(t -> t.endsWith(
                LoginSteps.str(R.string.m18telescope_message_sally_hello))));

        sally.say("find customer acme");
        List<String> texts = steps.screen();
        // The user's own sentence shows up as a line of the chat.
        assertTrue(steps.host.describe(), texts.stream().anyMatch(t -> t.endsWith(": find customer acme")));
        assertTrue(steps.host.describe(), texts.stream().anyMatch(t -> t.endsWith(
                ": " + LoginSteps.str(R.string.m18telescope_message_sally_telescope))));
        assertTrue(steps.host.describe(), texts.stream().anyMatch(t -> t.endsWith(": Acme Trading")));
        // A record the spoken words do not match stays out, so the reply is filtered rather than
        // listing the whole module.
        assertFalse(steps.host.describe(), texts.stream().anyMatch(t -> t.endsWith(": Blue Harbour Ltd")));
    }
}
