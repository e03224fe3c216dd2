/*
 * Pairs a record id held by the base class with a business entity.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18erptrdg.model.BusinessEntity;

public class EntityRecord extends BaseRecord {

    public BusinessEntity entity;

    public EntityRecord(long id, BusinessEntity entity) {
        super(id);
        this.entity = entity;
    }

    public BusinessEntity getEntity() {
        return entity;
    }
}
