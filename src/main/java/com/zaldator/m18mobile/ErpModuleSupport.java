package com.zaldator.m18mobile;

import com.zaldator.m18base.model.M18App;

/**
 * Enabled checks of the ERP master-data enquiries, which the ERP core app serves.
 */
public final class ErpModuleSupport {

    private ErpModuleSupport() {
    }

    /**
     * Customer and vendor enquiry.
     */
    public static boolean isPartnerModuleSupported() {
        return M18CoreService.getInstance().hasApp(M18App.CE01_CORE.getCode());
    }

    /**
     * Product enquiry.
     */
    public static boolean isProductModuleSupported() {
        return M18CoreService.getInstance().hasApp(M18App.CE01_CORE.getCode());
    }
}
