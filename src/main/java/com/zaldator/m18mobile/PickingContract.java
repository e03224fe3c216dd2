/*
 * Lets the parcel list read the picking and LSP codes and the totals, and edit each parcel's
 * quantity and weight by position. It also keeps a selection of parcels for bulk removal, adds
 * parcels, takes one from a lookup or scan, and reloads.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18erptrdg.bean.pickinglist.PickingParcel;

import java.math.BigDecimal;
import java.util.List;

/**
 * Presenter of the parcel list of a picking document: totals, adding, choosing and deleting parcels.
 */
public interface PickingContract extends AssistantEbiPresenterBase {

    String getPickingCode();

    List<PickingParcel> getParcels();

    BigDecimal getTotalVolumeCBM();

    void setEditable(boolean editable);

    String getParcelCode(int position);

    double getTotalWeightKG();

    void setParcelQuantity(int position, double qty);

    void setParcelWeight(int position, double weight);

    double getParcelQuantity(int position);

    double getParcelWeight(int position);

    boolean isEditable();

    void addNewParcel();

    void removeParcels(List<PickingParcel> selectedItems);

    void removeParcel(int position);

    void onParcelCodeClick(int position);

    /**
     * The ParcelEvent carries the chosen parcel along with a key that names the lookup it came
     * from.
     */
    void onParcelScanned(ParcelEvent parcelEvent);

    List<PickingParcel> getSelectedParcels();

    boolean isParcelChecked(PickingParcel parcel);

    boolean isParcelSelected(int position);

    void selectParcel(int position);

    void unselectParcel(int position);

    void clearSelection();

    double getTotalQty();

    String getLspCode();

    void refresh();
}
