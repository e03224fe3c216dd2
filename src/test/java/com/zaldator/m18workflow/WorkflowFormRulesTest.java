package com.zaldator.m18workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldator.m18base.model.Entity;
import com.zaldator.m18mobile.AppHost;
import com.zaldator.m18mobile.EntityJsonUtils;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;
import com.zaldator.m18mobile.WorkflowEntityHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WorkflowFormRulesTest extends LoginTestBase {

    /** A required field left empty: Save is refused and the record keeps its value. */
    @Test
    public void emptyRequiredFieldIsRefused() {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        WorkflowDetailSteps.openDetail(steps, "Customer credit limit");
        WorkflowDetailSteps.editField(steps, "desc", "");
        WorkflowDetailSteps.save(steps);

        assertEquals("Wing Tai Trading", WorkflowDetailSteps.recordRow(server, "cust", 21).get("desc"));
        assertTrue(steps.host.describe(), AppHost.texts(steps.host.current().getWindow().getDecorView()).toString()
                .contains(LoginSteps.str(R.string.m18workflow_required_field_is_empty)));

        // a main-table value leaves a sub table's field of the same name as it is
        Entity entity = new Entity();
        EntityJsonUtils.parseInto(entity, "{\"cust\":{\"values\":[{\"code\":\"C0021\",\"desc\":\"Wing Tai\"}]},"
                + "\"custcontact\":{\"values\":[{\"name\":\"Amy Lau\",\"desc\":\"Buyer\"}]}}");
        WorkflowEntityHelper.buildSaveParams(entity, Map.of("cust.desc", "Wing Tai Ltd"));
        assertEquals("Wing Tai Ltd", entity.getMainTable().getTableValues().get(0).get("desc"));
        assertEquals("Buyer", entity.getSubTables().get(0).getTableValues().get(0).get("desc"));
    }
}
