package com.zaldator.m18mobile;

import com.zaldator.m18telescope.model.BusinessEntity;

/**
 * A business entity for the telescope screen: type 1 when the user picked it in the lookup, 2 when
 * the presenter chose the default one.
 */
public class BusinessEntityEvent {
    public long type;
    public BusinessEntity businessEntity;

    public BusinessEntityEvent(long type, BusinessEntity businessEntity) {
        this.type = type;
        this.businessEntity = businessEntity;
    }

    public long getType() {
        return type;
    }

    public BusinessEntity getBusinessEntity() {
        return businessEntity;
    }
}
