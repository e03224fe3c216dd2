package com.zaldator.m18mobile;

import com.zaldator.m18base.model.ModuleNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Request parameters shared by the ERP enquiry modules.
 */
public class NetworkUtil {

    /**
     * The business entities a query is limited to; an empty list asks for every one the user may
     * see.
     */
    public static List<Long> getDefaultParam() {
        return new ArrayList<>();
    }

    /**
     * The ERP module name the server keeps the module's settings under.
     */
    public static String getModuleName(ModuleNode module) {
        switch (module) {
            case CUSTOMER:
                return "cus";
            case VENDOR:
                return "ven";
            case PRODUCT:
                return "pro";
            default:
                return module.getCode();
        }
    }

    public static String getModuleParam(ModuleNode module) {
        return getModuleName(module);
    }
}
