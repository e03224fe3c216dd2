package com.zaldator.m18telescope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;
import com.zaldator.m18workflow.activity.WorkflowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * How Sally answers: keywords not yet set up on the server, nothing heard, no module or no record matching, a
 * sentence without a keyword, several matching modules to pick from, and a workflow sentence opening the workflow.
 */
@RunWith(RobolectricTestRunner.class)
public class SallyRulesTest extends LoginTestBase {

    private long count(String text) {
        return steps.screen().stream().filter(t -> t.endsWith(": " + text)).count();
    }

    private boolean shows(String text) {
        return count(text) > 0;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void answersEachKindOfSentence() {
        // Without keywords on the server Sally asks for them, and asks the server again next time.
        List<Object> triggers = server.store().records("sallyNlpTriggers");
        List<Object> saved = new ArrayList<>(triggers);
        triggers.clear();
        SallySteps sally = new SallySteps(steps);
        sally.open(server.getBaseUrl());
        sally.say("find customer acme");
        assertTrue(steps.host.describe(), shows(LoginSteps.str(R.string.m18telescope_message_config_nlp_setup)));
        triggers.addAll(saved);

        // Nothing heard: no chat is added.
        int before = steps.screen().size();
        sally.say("");
        assertEquals(steps.host.describe(), before, steps.screen().size());

        sally.say("hello there");
        assertTrue(steps.host.describe(), shows(LoginSteps.str(R.string.m18telescope_message_sally_can_not_understand)));
        sally.say("find planet mars");
        assertTrue(steps.host.describe(), shows(LoginSteps.str(R.string.m18telescope_message_sally_lookup_match_empty)));
        sally.say("find customer zebra");
        assertTrue(steps.host.describe(), shows(LoginSteps.str(R.string.m18telescope_message_sally_telescope_empty)));

        // "client" tags both customers and contacts: Sally asks which, and the pick searches that module.
        sally.say("find client amy");
        assertTrue(steps.host.describe(), shows(LoginSteps.str(R.string.m18telescope_message_sally_result_lookup_match)));
        assertTrue(steps.host.describe(), shows("Customer(customer)"));
        steps.clickText("Contact(contact)");
        steps.host.run(1500);
        assertTrue(steps.host.describe(), shows("Amy Ip"));
        assertEquals(steps.host.describe(), 0, count("Ben Ko"));

        sally.say("workflow leave");
        WorkflowActivity workflow = steps.host.runUntil(WorkflowActivity.class, 3000);
        assertEquals("leave", workflow.getIntent().getStringExtra("workflowKeywords"));
    }
}
