/*
 * Static helpers. Several forward to the core service held by AppConfigManager.INSTANCE.
 * getModuleCode maps a ModuleNode to a module code string. Two ratio helpers convert quantities by
 * a mutate/divided factor.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18erptrdg.model.BusinessEntity;

import java.util.List;

public class QtyMath {
    public QtyMath() {
    }

    public static List<Long> getFavouriteIds() {
        return AppConfigManager.INSTANCE.getCoreService().getFavouriteIds();
    }

    public static BusinessEntity getBusinessEntity(long id) {
        // The core service returns the entity as marshalled data, which is rebuilt here with
        // BusinessEntity.CREATOR.
        return ParcelableUtil.unmarshall(AppConfigManager.INSTANCE.getCoreService().getBusinessEntityData(id), BusinessEntity.CREATOR);
    }

    public static String getModuleCode(ModuleNode node) {
        // A switch on a null enum would throw NullPointerException, so null is handled first and
        // returns "", the same as any unlisted node.
        if (node == null) {
            return "";
        }
        switch(node) {
            case SALES_QUOTATION:
                return "oldqu";
            case SALES_ORDER:
                return "oldso";
            case PURCHASE_ORDER:
                return "po";
            case STOCK_TAKE:
                return "stlot";
            case PICKING_LIST:
                return "lspMainPick";
            case POS_SCANNER:
                return "pos";
            default:
                return "";
        }
    }

    public static String getCompanyCode() {
        return AppConfigManager.INSTANCE.getCoreService().getCompanyCode();
    }

    public static long getUserId() {
        return AppConfigManager.INSTANCE.getCoreService().getUid();
    }

    public static String getServerUrl() {
        return AppConfigManager.INSTANCE.getCoreService().getUrl();
    }

    /**
     * Example: qty 3 with mutate 12 and divided 1 gives 3 × 12 = 36. A divided of 0 gives Infinity
     * or NaN rather than an exception, since these are doubles.
     */
    public static double multiplyByRatio(double qty, double mutate, double divided) {
        return qty * (mutate / divided);
    }

    /**
     * The inverse of multiplyByRatio: total 36 with mutate 12 and divided 1 gives 3, so the two
     * calls round-trip up to floating-point rounding.
     */
    public static double divideByRatio(double total, double mutate, double divided) {
        return total / (mutate / divided);
    }
}
