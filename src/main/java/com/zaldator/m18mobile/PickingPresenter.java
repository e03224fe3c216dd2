/*
 * Presents one picking list: it reads and edits the parcels held in pickingData, computes totals
 * for quantity, weight and volume, tracks which parcels the user has selected, and drives the
 * navigator for strings, requests and screen refreshes. The parcel-code flow takes two calls:
 * onParcelCodeClick stores the row position and asks the navigator for a parcel list, and a later
 * onParcelScanned puts the chosen parcel into that stored row. The parcel list and the selection
 * list are both created lazily, so either may be null until first used.
 */
package com.zaldator.m18mobile;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.zaldator.m18erptrdg.model.BusinessEntity;
import com.zaldator.m18erptrdg.bean.pickinglist.Lsp;
import com.zaldator.m18erptrdg.bean.pickinglist.Parcel;
import com.zaldator.m18erptrdg.bean.pickinglist.PickingData;
import com.zaldator.m18erptrdg.bean.pickinglist.PickingParcel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PickingPresenter implements PickingContract {
    public final @NonNull
    BusinessEntity businessEntity;
    public final @NonNull
    PickingData pickingData;

    public boolean editable = false;
    public PickingNavigator navigator;
    /**
     * Row set by onParcelCodeClick and read by onParcelScanned to decide which parcel to replace.
     */
    public int logisticsPosition;
    /**
     * Null until the first selectParcel; may hold the same parcel more than once.
     */
    public List<PickingParcel> selectedParcels;

    public PickingPresenter(PickingNavigator navigator, @NonNull BusinessEntity businessEntity,
                            @NonNull PickingData pickingData) {
        this.navigator = navigator;
        this.businessEntity = businessEntity;
        this.pickingData = pickingData;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
    }

    @Override
    public String getPickingCode() {
        return pickingData.getCode();
    }

    @Override
    public List<PickingParcel> getParcels() {
        return pickingData.getParcels();
    }

    @Override
    public BigDecimal getTotalVolumeCBM() {
        double volumeCBM = 0.0;
        if (pickingData.getParcels() != null) {
            for (PickingParcel item : pickingData.getParcels()) {
                // A quantity of 0 counts as 1. Example: quantity 2 of a 50 x 40 x 30 cm parcel
                // adds 2 x 60000 = 120000 cubic cm.
                volumeCBM += (item.getTtlQty() == 0 ? 1 : item.getTtlQty())
                        * (item.getLengthCm() * item.getWidthCm() * item.getHeightCm());
            }
        }
        // Dividing by 1000000 turns cubic centimetres into cubic metres, then the result is
        // truncated to six decimals, so 120000 gives 0.120000.
        return BigDecimal.valueOf(volumeCBM / 1000000).setScale(6, BigDecimal.ROUND_DOWN);
    }

    @Override
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public String getParcelCode(int position) {
        return pickingData.getParcelCode(position);
    }

    @Override
    public double getTotalWeightKG() {
        double weightKG = 0.0;
        if (pickingData.getParcels() != null) {
            for (PickingParcel item : pickingData.getParcels()) {
                // Quantity 0 counts as 1, so quantity 3 at 2.5 kg adds 7.5 while quantity 0 at 2.5
                // kg adds 2.5.
                weightKG += (item.getTtlQty() == 0 ? 1 : item.getTtlQty()) * item.getTtlWeightKG();
            }
        }
        return weightKG;
    }

    @Override
    public void setParcelQuantity(int position, double qty) {
        PickingParcel parcel = getParcelItem(position);
        if (parcel != null) {
            parcel.setTtlQty(qty);
            // Volume depends on quantity, so it is recomputed after the new quantity is stored; a
            // weight change leaves volume alone.
            parcel.setTtlVolumeCBM(calcVolumeCBM(parcel));
        }
    }

    @Override
    public void setParcelWeight(int position, double weight) {
        PickingParcel parcel = getParcelItem(position);
        if (parcel != null) {
            parcel.setTtlWeightKG(weight);
        }
    }

    @Override
    public double getParcelQuantity(int position) {
        return pickingData.getParcelTtlQty(position);
    }

    @Override
    public double getParcelWeight(int position) {
        return pickingData.getParcelWeight(position);
    }

    @Override
    public boolean isEditable() {
        return editable;
    }

    @Override
    public void addNewParcel() {
        PickingParcel parcel = new PickingParcel();
        parcel.setParcel(new PickingParcel.ParcelBean());
        if (pickingData.getParcels() == null) {
            pickingData.setParcels(new ArrayList<PickingParcel>());
        }
        pickingData.getParcels().add(parcel);
    }

    @Override
    public void removeParcels(List<PickingParcel> selectedItems) {
        if (!CollectionUtils.isEmpty(getParcels()) && !CollectionUtils.isEmpty(selectedItems)) {
            // removeAll drops every list entry equal to any selected item; nothing happens when
            // either list is empty.
            getParcels().removeAll(selectedItems);
        }
    }

    @Override
    public void removeParcel(int position) {
        // A missing list or a position past the end is ignored rather than thrown.
        if (getParcels() != null
                && getParcels().size() > position) {
            getParcels().remove(position);
        }
    }

    @Override
    public void onParcelCodeClick(int position) {
        // Stored before the LSP check, so the position is kept even when no request is sent.
        this.logisticsPosition = position;
        Lsp lsp = pickingData.getLsp();
        if (lsp == null) {
            return;
        }
        // The request carries the label text, the business entity id and the LSP id.
        ParcelListSource source = new ParcelListSource(navigator.getString(com.zaldator.m18erptrdg.R.string.m18erptrdg_label_third_party_logistic), businessEntity.getId(), lsp.getId());
        navigator.handleRequest(source);
    }

    @Override
    public void onParcelScanned(ParcelEvent parcelEvent) {
        Parcel parcel = parcelEvent.getParcel();
        PickingParcel newParcel = new PickingParcel();
        newParcel.setParcel(new PickingParcel.ParcelBean());
        newParcel.getParcel().setId(parcel.getKeyId());
        newParcel.getParcel().setCode(parcel.getCode());
        newParcel.getParcel().setDesc(parcel.getDesc());
        newParcel.setHeightCm(parcel.getHeight());
        newParcel.setLengthCm(parcel.getLength());
        newParcel.setWidthCm(parcel.getWidth());
        newParcel.setTtlVolumeCBM(calcVolumeCBM(newParcel));
        Lsp lsp = pickingData.getLsp();
        Lsp eventLsp = parcel.getLsp();
        // Only a parcel from the same LSP as the picking list is taken; otherwise the scan is
        // dropped and the view is not refreshed.
        if (lsp != null && eventLsp != null && lsp.getId() == eventLsp.getId()) {
            if (pickingData.getParcels() == null) {
                pickingData.setParcels(new ArrayList<PickingParcel>());
            }
            // Replaces the row chosen in onParcelCodeClick if it still exists, otherwise appends.
            if (pickingData.getParcels().size() > logisticsPosition) {
                pickingData.getParcels().set(logisticsPosition, newParcel);
            } else {
                pickingData.getParcels().add(newParcel);
            }
            navigator.refreshView();
        }
    }

    public final double calcVolumeCBM(PickingParcel parcel) {
        // Uses the quantity as stored, without the 0-as-1 rule of getTotalVolumeCBM, so quantity 0
        // gives 0.
        return parcel.getTtlQty() * parcel.getLengthCm() * parcel.getWidthCm() * parcel.getHeightCm() / 1000000;
    }

    @Override
    public List<PickingParcel> getSelectedParcels() {
        return selectedParcels;
    }

    @Override
    public boolean isParcelChecked(PickingParcel parcel) {
        return selectedParcels != null && selectedParcels.contains(parcel);
    }

    @Override
    public boolean isParcelSelected(int position) {
        return selectedParcels != null && selectedParcels.contains(getParcelItem(position));
    }

    @Override
    public void selectParcel(int position) {
        if (selectedParcels == null) {
            selectedParcels = new ArrayList<>();
        }
        // Adds without a duplicate check; unselectParcel removes only one occurrence per call.
        selectedParcels.add(getParcelItem(position));
    }

    @Override
    public void unselectParcel(int position) {
        if (selectedParcels != null) {
            selectedParcels.remove(getParcelItem(position));
        }
    }

    @Override
    public void clearSelection() {
        if (selectedParcels != null) {
            selectedParcels.clear();
        }
    }

    @Override
    public double getTotalQty() {
        double totalQty = 0.0;
        if (pickingData.getParcels() != null) {
            for (PickingParcel item : pickingData.getParcels()) {
                totalQty += item.getTtlQty();
            }
        }
        return totalQty;
    }

    @Override
    public String getLspCode() {
        if (pickingData.getLsp() != null && pickingData.getLsp().getCode() != null) {
            return pickingData.getLsp().getCode();
        }
        // Empty string, not null, when the picking list has no LSP or the LSP has no code.
        return "";
    }

    @Override
    public void refresh() {
        navigator.refreshView();
    }

    public PickingParcel getParcelItem(int position) {
        return pickingData.getParcelItem(position);
    }
}
