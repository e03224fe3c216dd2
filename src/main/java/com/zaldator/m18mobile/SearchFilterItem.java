package com.zaldator.m18mobile;

import com.zaldator.m18base.model.searchbean.single.LookupResult;

import java.util.List;

/**
 * A filter's lookup (a LookupLoader) opened with the filter's current picks ticked.
 */
public class SearchFilterItem extends LookupLoader {

    public SearchFilterItem(String name, String fieldName, String datasetName, long companyId) {
        super(name, fieldName, datasetName, companyId);
    }

    public void setSelectedResults(List<LookupResult> results) {
        setResults(results);
    }
}
