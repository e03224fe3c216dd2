/*
 * Presents one picking-list product's lot numbers and quantities to a PickingProductView. It reads
 * the shared limits and lot maps from the view's PickingState. restoreState fetches the product's
 * lots from BarCodeService and turns each lot into a display label. It stores a label-to-lot-id
 * map in PickingState and then shows the labels. Quantity edits are checked by validateQuantity or
 * canAddQty against PickingState's available quantity. updateLotQty applies them and keeps the
 * product's final and adjusted quantities in step with the lot quantities.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.erp.ModuleSetting;
import com.zaldator.m18erptrdg.bean.pickinglist.PickingProduct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PickingLotPresenter implements IPickingProductPresenter {

    public final PickingProductView view;
    public final ModuleSetting setting;
    public final PickingProduct product;

    public PickingLotPresenter(PickingProductView view, ModuleSetting setting, PickingProduct product) {
        this.view = view;
        this.setting = setting;
        this.product = product;
    }

    @Override
    public String getCode() {
        if (product != null && product.getCode() != null) {
            return  product.getCode();
        }
        return "";
    }

    @Override
    public double getScannedQty() {
        if (product != null){
            return product.getScanned();
        }
        return 0D;
    }

    @Override
    public double getAdjustedQty() {
        if (product != null){
            return product.getAdjQty();
        }
        return 0D;
    }

    @Override
    public Long getSelectedProductId() {
        if (product != null){
            return product.getId();
        }
        return 0L;
    }

    @SuppressLint("CheckResult")
    @Override
    public void restoreState(Bundle bundle) {
        // Needs a non-null product, since its id is read directly; the bundle is not consulted.
        // The request is bound to the view's lifecycle and scheduled through Schedulers2. Failures
        // are dropped, which leaves the earlier options and lot map in place.
        BarCodeService.queryTransactionStatus(view.getActivityConfig(PickingState.class).getPickingId(), product.getId(), view.getActivityConfig(PickingState.class).getKeyId())
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .subscribe(this::handleLotResponse, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable t) {
                        // Errors are ignored.
                    }
                });
    }

    /**
     * Builds one label per lot row. If PickingState's lotNoIdMap has an entry for this product, a
     * value of 1 selects the bare lot number and any other value selects "lotno(lotnoLot)".
     * Without an entry, the combined form is used only when the row has a lotnoLot key. For lotno
     * A1 and lotnoLot B, the label is "A1(B)". Duplicate labels keep both list entries but only
     * the last id in the map.
     */
    private void handleLotResponse(JSONObject jsonObject) throws Exception {
        List<String> lotNos = new ArrayList<>();
        HashMap<Long, Integer> lotNoIdMap = view.getActivityConfig(PickingState.class).getLotNoIdMap();
        HashMap<String,Integer> lotNoCodeMap = new HashMap<>();
        JSONArray jsonArray = jsonObject.getJSONArray("data");
        if (jsonArray != null && !jsonArray.isEmpty()) {
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                if (lotNoIdMap.containsKey(product.getId())) {
                    if (Integer.parseInt(String.valueOf(lotNoIdMap.get(product.getId()))) == 1) {
                        lotNos.add(object.getString("lotno"));
                        lotNoCodeMap.put(object.getString("lotno"), object.getInteger("lotNoId"));
                    } else {
                        lotNos.add(object.getString("lotno") + "(" + object.getString("lotnoLot") + ")");
                        lotNoCodeMap.put(object.getString("lotno") + "(" + object.getString("lotnoLot") + ")", object.getInteger("lotNoId"));
                    }
                } else if (object.containsKey("lotnoLot")) {
                    lotNos.add(object.getString("lotno") + "(" + object.getString("lotnoLot") + ")");
                    lotNoCodeMap.put(object.getString("lotno") + "(" + object.getString("lotnoLot") + ")", object.getInteger("lotNoId"));
                } else {
                    lotNos.add(object.getString("lotno"));
                    lotNoCodeMap.put(object.getString("lotno"), object.getInteger("lotNoId"));
                }
            }
        }
        // Runs even when data is missing or empty, so the state's map is replaced by an empty one
        // and an empty option list is shown.
        view.getActivityConfig(PickingState.class).setLotNoCodeMap(lotNoCodeMap);
        view.showOptions(lotNos);
    }

    @Override
    public List<PickingProduct.LotNo> getLotOptions() {
        return product.getLotNos();
    }

    @Override
    public String formatQuantity(double q) {
        return AmountFormatter.formatQty(setting, q, false);
    }

    @Override
    public boolean canAddQty() {
        // Room for one more unit is required: a final quantity of 4 against an available 5 passes,
        // but against 4.5 it fails.
        return product.getFinalQty() + 1 <= view.getActivityConfig(PickingState.class).getAvailableQty();
    }

    @Override
    public String getDesc() {
        if (product != null && product.getDesc() != null) {
            return  product.getDesc();
        }
        return "";
    }

    @Override
    public boolean validateQuantity(int position, double newQty) {
        // Only the change to this lot counts: with final 10, a lot quantity of 3 and a new value
        // of 5, the offset is 2, so 12 must not exceed the available quantity.
        double offset = newQty - product.getLotNos().get(position).getQty();
        return product.getFinalQty() + offset <= view.getActivityConfig(PickingState.class).getAvailableQty();
    }

    @Override
    public double getFinalizedQty() {
        if (product != null){
            return product.getFinalQty();
        }
        return 0D;
    }

    @Override
    public String getImageUrl() {
        if (product != null && product.getPhotos() != null && !product.getPhotos().isEmpty()) {
            // The first photo in the list serves as the product image.
            return  product.getPhotos().get(0);
        }
        return "";
    }

    @Override
    public void selectLot(int position) {
        PickingProduct.LotNo selectedLotNo = product.getLotNos().get(position);
        double selectedQty = selectedLotNo.getQty();
        String selectedCode = selectedLotNo.getCode();
        view.applyValue(selectedCode, selectedQty, position);
    }

    @Override
    public void updateLotQty(int position, double value) {
        // A null product makes the update a no-op.
        if (product == null) return;

        PickingProduct.LotNo lotNo = product.getLotNos().get(position);
        double oldQty = lotNo.getQty();
        double offset = value - oldQty;
        lotNo.setQty(value);

        // Shifts the final quantity by the lot's change and derives the adjustment from it: moving
        // a lot from 3 to 5 takes final from 10 to 12, and with 8 scanned the adjusted quantity
        // becomes 4.
        product.setFinalQty(product.getFinalQty() + offset);

        product.setAdjQty(product.getFinalQty() - product.getScanned());

        // The view's lot options are cleared after every applied change.
        view.clearOptions();
    }

    @Override
    public int getDecimalLength() {
        // Editing precision follows the quantity setting, which is 8 places when no setting is
        // present.
        return AmountFormatter.getQtyDecimalPlaces(setting);
    }

    @Override
    public PickingProduct.BaseUnit getBaseUnit() {
        return product.getBaseUnit();
    }

}
