/*
 * Helpers for picking lists: serialize PickingData into a request parameter, convert a scanned
 * barcode's quantities to the basic unit, join lot numbers for display, and check by id whether a
 * barcode's product is in the picking data.
 */
package com.zaldator.m18mobile;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.zaldator.m18erptrdg.bean.pickinglist.PickingData;
import com.zaldator.m18erptrdg.bean.pickinglist.PickingProduct;
import com.zaldator.m18erptrdg.bean.stocktake.ProBarCode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PickingUtils {
    /**
     * The whole object is serialized as JSON under the single key jsonMain.
     */
    public static Map<String, String> toParamMap(@NonNull PickingData data) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("jsonMain", JSON.toJSONString(data));
        return paramMap;
    }

    /**
     * When the barcode already uses the basic unit, the same instance comes back, not a copy, so a
     * caller that changes the result also changes the argument.
     */
    public static ProBarCode convertToBasicUnit(ProBarCode proBarCode) {
        if (proBarCode.getBasicUnitId() == proBarCode.getBarCodeUnitId()) {
            return proBarCode;
        }

        ProBarCode basicCode = (ProBarCode) proBarCode.clone();
        basicCode.setBarCodeUnitCode(basicCode.getBasicUnitCode());
        basicCode.setBarCodeUnitId(basicCode.getBasicUnitId());
        // Both quantities are scaled with the clone's ratios before those ratios are set to 1
        // below, since the quantities are then in the basic unit.
        basicCode.setBarCodeQty(QtyMath.multiplyByRatio(
                proBarCode.getBarCodeQty(),
                basicCode.getRatioN(),
                basicCode.getRatioD()
        ));
        basicCode.setFinalizedQty(QtyMath.multiplyByRatio(
                proBarCode.getFinalizedQty(),
                basicCode.getRatioN(),
                basicCode.getRatioD()
        ));

        basicCode.setRatioD(1);
        basicCode.setRatioN(1);

        return basicCode;
    }

    public static String joinLotNos(PickingProduct product) {
        List<PickingProduct.LotNo> lotNos = product.getLotNos();
        if (lotNos == null || lotNos.isEmpty()) {
            return "";
        }

        StringBuffer lotNoStrBuffer = new StringBuffer();

        for (PickingProduct.LotNo lotNo : lotNos) {
            // A separator is added only before a non-empty code and only once the buffer has text.
            // Lots with an empty code are skipped, so codes A, empty and B give two entries joined
            // by one comma.
            if (!TextUtils.isEmpty(lotNo.getCode()) && !TextUtils.isEmpty(lotNoStrBuffer.toString())) {
                lotNoStrBuffer.append(", ");
            }
            if (!TextUtils.isEmpty(lotNo.getCode())) {
                lotNoStrBuffer.append(AmountFormatter.appendParenthesized(lotNo.getCode(), lotNo.getLot()));
            }
        }

        return lotNoStrBuffer.toString();
    }

    public static boolean isProductInPicking(@NonNull PickingData data, @NonNull ProBarCode proBarCode) {
        // Conversion happens before the empty check, and matching compares ids only, not units or
        // quantities.
        ProBarCode basicUnitCode = PickingUtils.convertToBasicUnit(proBarCode);
        List<PickingProduct> pickingProducts = data.getProducts();
        if (pickingProducts == null || pickingProducts.isEmpty()) {
            return false;
        }
        for (PickingProduct pickingProduct : pickingProducts) {
            if (pickingProduct.getId() == basicUnitCode.getId()) {
                return true;
            }
        }
        return false;
    }
}
