/*
 * Stand-in for the ERP server the app talks to (its "jsf/rfws" web services): test/dev use only.
 * Paths of m18telescope's voice chat: sally/getNlpTriggers (the keywords that make a sentence a DMS search, a
 * workflow search or a telescope lookup, as {"DMS": [...], "WORKFLOW": [...], "TELESCOPE": [...]}; a trigger
 * without keywords answers an empty list). The telescope modules (telescope/getAvailableLookups, RosterRoutes)
 * carry their NLP tags ("nlptags", comma-separated) from here.
 * Data (erp-stub-data-sally.json): "sallyNlpTriggers" ({trigger, keywords}), "sallyLookupTags" ({code, nlptags}).
 */
package com.zaldator.stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public final class SallyRoutes implements Routes {

    private static final String BASE = "jsf/rfws/";
    private static final String[] TRIGGERS = {"DMS", "WORKFLOW", "TELESCOPE"};

    @Override
    public void register(Router router, DataStore store) {
        tagLookups(store);

        router.get(BASE + "sally/getNlpTriggers", r -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            synchronized (store) {
                for (String trigger : TRIGGERS) {
                    List<Object> keywords = new ArrayList<>();
                    for (Object o : store.records("sallyNlpTriggers")) {
                        Map<String, Object> record = (Map<String, Object>) o;
                        if (trigger.equals(Json.str(record, "trigger", ""))) {
                            keywords.addAll(Json.list(record, "keywords"));
                        }
                    }
                    answer.put(trigger, keywords);
                }
            }
            return Response.json(answer);
        });
    }

    /** Each telescope module named in "sallyLookupTags" gets its NLP tags. */
    private static void tagLookups(DataStore store) {
        synchronized (store) {
            for (Object t : store.records("sallyLookupTags")) {
                Map<String, Object> tags = (Map<String, Object>) t;
                for (Object l : store.records("telescopeLookups")) {
                    Map<String, Object> lookup = (Map<String, Object>) l;
                    if (Json.str(lookup, "code", "").equals(Json.str(tags, "code", null))) {
                        lookup.put("nlptags", Json.str(tags, "nlptags", ""));
                    }
                }
            }
        }
    }
}
