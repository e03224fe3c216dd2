package com.zaldator.m18hklawessp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IR56BYearRangeTest extends LoginTestBase {

    /**
     * Rules of the year range: an end year before the start year is refused with a message (the search keeps the old
     * range); a year without a form file lists the year without a download icon.
     */
    @Test
    public void endYearBeforeStartYearIsRefusedAndFormsWithoutFileCannotBeDownloaded() {
        EsspSteps.openEmployeeModule(steps, server.getBaseUrl(), "staff", "staff123", R.string.m18hklawessp_e_ir56b_form);

        EsspSteps.pick(steps, R.id.lcb_end_year, "2023/24");
        assertEquals(LoginSteps.str(R.string.m18hklawessp_error_fin_date), ShadowToast.getTextOfLatestToast());

        steps.click(R.id.btn_search); // still 2024/25 .. 2024/25
        steps.host.run(1500);
        RecyclerView list = (RecyclerView) steps.view(R.id.rv_ir56b);
        assertNull(steps.host.describe(), LoginSteps.findText(list, "2023/24"));
        assertNotNull(steps.host.describe(), LoginSteps.findText(list, "2024/25"));
        assertEquals(android.view.View.INVISIBLE, list.getChildAt(0).findViewById(R.id.iv_download).getVisibility());
    }
}
