package com.zaldator.m18mobile;

import com.zaldator.m18base.model.searchbean.single.LookupResult;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

/**
 * A lookup by lookup code for one form field; the field's lookup format and the company go along
 * as extra search parameters.
 */
public class CodeLookupRequest extends LookupRequest {

    public CodeLookupRequest(String title, String fieldName, String lookupCode, int lookupFormatId) {
        super(null, title, fieldName, lookupCode, 0L, 0L, new HashMap<>());
        extraParams.put("formatId", lookupFormatId);
    }

    public void setCompanyId(long companyId) {
        extraParams.put("beId", companyId);
    }

    public Observable<List<LookupResult>> fetchLookup(String keyword) {
        return search(keyword, 0);
    }
}
