package com.zaldator.m18mobile;

import com.zaldator.m18base.model.M18App;

/**
 * Enabled checks of the ERP trading, picking list and WMS modules: each needs its server app.
 */
public final class ModuleAvailability {

    private ModuleAvailability() {
    }

    /**
     * Sales quotation, sales order, purchase order and stock take.
     */
    public static boolean isTradingEnabled() {
        return M18CoreService.getInstance().hasApp(M18App.CE01_TRDG.getCode());
    }

    public static boolean isPickingListEnabled() {
        return M18CoreService.getInstance().hasApp(M18App.CE01_LSP.getCode());
    }

    /**
     * Smart and basic WMS data capture.
     */
    public static boolean isWmsEnabled() {
        return M18CoreService.getInstance().hasApp(M18App.CE01_WMS.getCode());
    }
}
