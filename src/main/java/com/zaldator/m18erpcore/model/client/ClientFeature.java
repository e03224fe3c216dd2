/*
 * Lists the actions a client screen can offer, each paired with a string resource for its label
 * and a drawable resource for its icon. SALES_ORDER and PURCHASE_ORDER share the same label and
 * differ only in icon.
 */
package com.zaldator.m18erpcore.model.client;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.zaldator.m18erpcore.R;

public enum ClientFeature {
    AR_BALANCE(R.string.m18erpcore_label_ar_balance, R.drawable.m18erpcore_ic_invoice),
    AP_BALANCE(R.string.m18erpcore_label_ap_balance, R.drawable.m18erpcore_ic_invoice),
    INVOICE_BALANCE(R.string.m18erpcore_label_invoice_balance, R.drawable.m18erpcore_ic_invoice),
    TOTAL_INCOME(R.string.m18erpcore_label_total_income, R.drawable.m18erpcore_ic_sales),
    TOTAL_EXPENDITURE(R.string.m18erpcore_label_total_expenditure, R.drawable.m18erpcore_ic_sales),
    ORDER_HISTORY(R.string.m18erpcore_label_order_history, R.drawable.m18erpcore_ic_sales),
    SALES_QUOTATION(R.string.m18erpcore_label_add_quotation, R.drawable.m18erpcore_ic_cus_to_sq),
    SALES_ORDER(R.string.m18erpcore_label_add_order, R.drawable.m18erpcore_ic_cus_to_so),
    PURCHASE_ORDER(R.string.m18erpcore_label_add_order, R.drawable.m18erpcore_ic_ven_to_po);

    @StringRes
    private int featureName;
    @DrawableRes
    private int featureIcon;

    /**
     * Callers must pass a string resource first and a drawable resource second, matching the
     * annotated fields.
     */
    ClientFeature(int featureName, int featureIcon) {
        this.featureName = featureName;
        this.featureIcon = featureIcon;
    }

    public int getFeatureIcon() {
        return featureIcon;
    }

    public int getFeatureName() {
        return featureName;
    }

    /**
     * Enum constants exist once per process, so changing an icon or label here affects every use
     * of that constant from then on.
     */
    public void setFeatureIcon(int featureIcon) {
        this.featureIcon = featureIcon;
    }

    public void setFeatureName(int featureName) {
        this.featureName = featureName;
    }
}
