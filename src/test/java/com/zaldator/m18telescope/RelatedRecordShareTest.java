/*
 * Feeds a JSON array of eleven related modules to the presenter's parser. It checks the circle
 * proportions of the three modules that have ids and the wrap-around of the ten record colours.
 */
package com.zaldator.m18telescope;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.zaldator.m18mobile.TelescopePresenter;
import com.zaldator.m18telescope.model.RelatedRecord;

import org.junit.Test;

import java.util.List;

public class RelatedRecordShareTest {

    /** A related module's circle grows with its share of all related ids; the ten colours repeat. */
    @Test
    @SuppressWarnings("unchecked")
    public void circleSizeFollowsTheShareOfIdsAndColoursRepeat() throws Exception {
        StringBuilder json = new StringBuilder("[{\"module\":\"a\",\"ids\":[1]},{\"module\":\"b\",\"ids\":[1,2]},"
                + "{\"module\":\"c\",\"ids\":[1,2,3,4,5,6,7]}");
        // Eight modules x0 to x7 with empty id lists bring the count to eleven, so index 10
        // exists. They add no ids, which leaves the total at 1 + 2 + 7 = 10.
        for (int i = 0; i < 8; i++) {
            json.append(",{\"module\":\"x").append(i).append("\",\"ids\":[]}");
        }
        json.append("]");
        List<RelatedRecord> records = TelescopePresenter.parseRelatedRecords(JSON.parseArray(json.toString()));
        // Expected values: a, with 1 of 10 ids, gives 40/120; b, with 2, gives 42/120; c, with 7,
        // gives 84/120, which equals its 0.7 share.
        assertEquals(40 / 120f, records.get(0).getProportion(), 0.0001f);
        assertEquals(42 / 120f, records.get(1).getProportion(), 0.0001f);
        assertEquals(84 / 120f, records.get(2).getProportion(), 0.0001f);
        // Record 10 wraps to the first colour (10 mod 10 = 0), while record 1 takes the second.
        assertEquals(com.zaldator.m18telescope.R.color.m18telescope_record_color_1, records.get(10).getColor());
        assertEquals(com.zaldator.m18telescope.R.color.m18telescope_record_color_2, records.get(1).getColor());
    }
}
