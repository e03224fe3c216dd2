/*
 * Declares the contract of a telescope view: its code, title and model, the selected business
 * entity, related records and their details, multi-select mode and last position, plus callbacks
 * for loading, the empty state, checked items, selected lookups, refresh, clearing the selection,
 * dismissing the dialog and checking access.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18telescope.model.BusinessEntity;
import com.zaldator.m18telescope.model.RelatedRecord;
import com.zaldator.m18telescope.model.Telescope;
import com.zaldator.m18telescope.model.TelescopeDetail;

import java.util.List;

public interface TelescopeView extends AssistantEbiPresenterBase {

    String getTelescopeCode();

    String getTelescopeTitle();

    Telescope getTelescope();

    BusinessEntity getBusinessEntity();

    void setBusinessEntity(BusinessEntity businessEntity);

    List<RelatedRecord> getRelatedRecords();

    TelescopeDetail getTelescopeDetail(RelatedRecord relatedRecord);

    boolean isMultiSelect();

    void setLoading(boolean bool);

    void showEmpty();

    void onItemChecked(AvailableLookupEvent event);

    void onLookupSelected(LookupEvent2 event);

    int[] getLastPosition();

    void refreshView();

    void clearSelection();

    void dismissDialog();

    void checkAccess();

}
