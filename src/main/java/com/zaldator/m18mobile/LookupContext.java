package com.zaldator.m18mobile;

import com.zaldator.m18erptrdg.model.BusinessEntity;
import com.zaldator.m18erptrdg.bean.wms.WmsLookupResult;

/**
 * Holds a business entity and a lookup result under an id.
 */
public class LookupContext extends BaseRecord {

    public BusinessEntity entity;

    public WmsLookupResult lookupResult;

    public LookupContext(long id, BusinessEntity entity, WmsLookupResult lookupResult) {
        // The id goes to the BaseRecord constructor. Entity and lookupResult are stored without checks and
        // may be null.
        super(id);
        this.entity = entity;
        this.lookupResult = lookupResult;
    }

    public BusinessEntity getEntity() {
        return entity;
    }

    public WmsLookupResult getLookupResult() {
        return lookupResult;
    }
}
