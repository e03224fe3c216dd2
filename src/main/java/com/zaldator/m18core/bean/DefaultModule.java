package com.zaldator.m18core.bean;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.zaldator.m18core.R;
import com.zaldator.m18mobile.ty;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The type Default module.
 */
public class DefaultModule {

    /**
     * String resource id of the display name. Module(String, DefaultModule) does not copy it; only
     * the three text fields below travel into a Module.
     */
    @StringRes
    public int moduleMess;
    /**
     * The text names start as empty strings rather than null, so their getters return "" until a
     * setter stores something else.
     */
    public String moduleMessEn = "";
    public String moduleMessZh = "";
    public String moduleMessCn = "";

    /**
     * Left false unless setEnable(true) is called. Module(String, DefaultModule) copies this flag,
     * so a Module built from an entry nobody enabled starts disabled.
     */
    public boolean enable;

    /**
     * Shown while enabled, with iconDisableId shown otherwise. The two-argument constructor sets
     * both to the same drawable.
     */
    @DrawableRes
    public int iconEnableId;
    @DrawableRes
    public int iconDisableId;

    /**
     * Every constructor fills this. The four-argument form takes it explicitly, and the others use
     * m18core_message_module_not_available.
     */
    @StringRes
    public int disableReason;

    /**
     * The constant HOME.
     */
    public static final DefaultModule HOME = new DefaultModule(R.string.m18base_app_name, R.mipmap.m18_ic_app_icon);
    /**
     * The constant WORKFLOW.
     */
    public static final DefaultModule WORKFLOW = new DefaultModule(R.string.m18core_name_workflow, R.drawable.m18core_ic_module_workflow);

    /**
     * The constant DASHBOARD.
     */
    public static final DefaultModule DASHBOARD = new DefaultModule(R.string.m18core_name_workflow, R.drawable.m18core_ic_module_dashboard);
    /**
     * The constant SCHEDULE.
     */
    public static final DefaultModule SCHEDULE = new DefaultModule(R.string.m18core_name_schedule, R.drawable.m18core_ic_module_schedule, R.drawable.m18core_ic_module_schedule_disable);
    /**
     * The constant DATA_CAPTURE.
     */
    public static final DefaultModule DATA_CAPTURE = new DefaultModule(R.string.m18core_name_data_capture, R.drawable.m18core_ic_module_data_capture);
    /**
     * The constant DMS.
     */
    public static final DefaultModule DMS = new DefaultModule(R.string.m18core_name_dms, R.drawable.m18core_ic_module_dms, R.drawable.m18core_ic_module_dms_disable);
    /**
     * The constant SALLY.
     */
    public static final DefaultModule SALLY = new DefaultModule(R.string.m18core_name_sally, R.drawable.m18core_ic_module_sally, R.drawable.m18core_ic_module_sally_disable, R.string.m18core_error_current_version_not_support);

    /**
     * The constant TELESCOPE.
     */
    public static final DefaultModule TELESCOPE = new DefaultModule(R.string.m18core_name_telescope, R.drawable.m18core_ic_module_telescope, R.drawable.m18core_ic_module_telescope_disable, R.string.m18core_error_current_version_not_support);

    /**
     * The constant CUSTOMER.
     */
    public static final DefaultModule CUSTOMER = new DefaultModule(R.string.m18core_name_customer, R.drawable.m18core_ic_module_customer, R.drawable.m18core_ic_module_customer_disable);

    /**
     * The constant VENDOR.
     */
    public static final DefaultModule VENDOR = new DefaultModule(R.string.m18core_name_vendor, R.drawable.m18core_ic_module_vendor, R.drawable.m18core_ic_module_vendor_disable);
    /**
     * The constant PRODUCT.
     */
    public static final DefaultModule PRODUCT = new DefaultModule(R.string.m18core_name_product, R.drawable.m18core_ic_module_product, R.drawable.m18core_ic_module_product_disable);
    /**
     * The constant SALES_QUOTATION.
     */
    public static final DefaultModule SALES_QUOTATION = new DefaultModule(R.string.m18core_name_sales_quotation, R.drawable.m18core_ic_module_sales_quotation, R.drawable.m18core_ic_module_sales_quotation_disable);
    /**
     * The constant SALES_ORDER.
     */
    public static final DefaultModule SALES_ORDER = new DefaultModule(R.string.m18core_name_sales_order, R.drawable.m18core_ic_module_sales_order, R.drawable.m18core_ic_module_sales_order_disable);
    /**
     * The constant PURCHASE_ORDER.
     */
    public static final DefaultModule PURCHASE_ORDER = new DefaultModule(R.string.m18core_name_purchase_order, R.drawable.m18core_ic_module_purchase_order, R.drawable.m18core_ic_module_purchase_order_disable);
    /**
     * The constant STOCK_TAKE.
     */
    public static final DefaultModule STOCK_TAKE = new DefaultModule(R.string.m18core_name_stock_take, R.drawable.m18core_ic_module_stock_take, R.drawable.m18core_ic_module_stock_take_disable);
    /**
     * The constant WMS_DATA_CAPTURE.
     */
    public static final DefaultModule WMS_DATA_CAPTURE = new DefaultModule(R.string.m18core_name_wms_data_capture, R.drawable.m18core_ic_module_wms_data_capture, R.drawable.m18core_ic_module_wms_data_capture_disable);

    /**
     * The constant PICKING_LIST.
     */
    public static final DefaultModule PICKING_LIST = new DefaultModule(R.string.m18core_name_picking_list, R.drawable.m18core_ic_module_picking_list, R.drawable.m18core_ic_module_picking_list_disable);

    /**
     * The constant POS.
     */
    public static final DefaultModule POS = new DefaultModule(R.string.m18core_name_pos, R.drawable.m18core_ic_module_pos, R.drawable.m18core_ic_module_pos_disable);

    /**
     * The constant E_LEAVE_APP.
     */
    public static final DefaultModule E_LEAVE_APP = new DefaultModule(R.string.m18core_name_e_leave_app, R.drawable.m18core_ic_module_e_leave_app, R.drawable.m18core_ic_module_e_leave_app_disable);
    /**
     * The constant E_LEAVE_ENQUIRY.
     */
    public static final DefaultModule E_LEAVE_ENQUIRY = new DefaultModule(R.string.m18core_name_e_leave_enquiry, R.drawable.m18core_ic_module_leave_enquiry, R.drawable.m18core_ic_module_leave_enquiry_disable);
    /**
     * The constant E_LEAVE_BALANCE.
     */
    public static final DefaultModule E_LEAVE_BALANCE = new DefaultModule(R.string.m18core_name_e_leave_balance, R.drawable.m18core_ic_module_leave_balance, R.drawable.m18core_ic_module_leave_balance_disable);
    /**
     * The constant E_PAYROLL_ENQUIRY.
     */
    public static final DefaultModule E_PAYROLL_ENQUIRY = new DefaultModule(R.string.m18core_name_e_payroll_enquiry, R.drawable.m18core_ic_module_leave_enquiry, R.drawable.m18core_ic_module_leave_enquiry_disable);
    /**
     * The constant E_IR56B_FORM.
     */
    public static final DefaultModule E_IR56B_FORM = new DefaultModule(R.string.m18core_name_e_ir56b_form, R.drawable.m18core_ic_module_ir56b_form, R.drawable.m18core_ic_module_ir56b_form_disable);
    /**
     * The constant E_MY_CLAIM.
     */
    public static final DefaultModule E_MY_CLAIM = new DefaultModule(R.string.m18core_name_e_my_claim, R.drawable.m18core_ic_module_my_claim, R.drawable.m18core_ic_module_my_claim_disable);
    /**
     * The constant E_MY_INTERVIEW.
     */
    public static final DefaultModule E_MY_INTERVIEW = new DefaultModule(R.string.m18core_name_e_my_interview, R.drawable.m18core_ic_module_my_interview, R.drawable.m18core_ic_module_my_interview_disable);
    /**
     * The constant E_MANUAL_PUNCH_CARD.
     */
    public static final DefaultModule E_MANUAL_PUNCH_CARD = new DefaultModule(R.string.m18core_name_e_time_card, R.drawable.m18core_ic_module_e_time_card, R.drawable.m18core_ic_module_e_time_card_disable);
    /**
     * The constant E_OT_APPLICATION.
     */
    public static final DefaultModule E_OT_APPLICATION = new DefaultModule(R.string.m18core_name_e_ot_app, R.drawable.m18core_ic_module_e_ot_app, R.drawable.m18core_ic_module_e_ot_app_disable);
    /**
     * The constant E_COMP_LEAVE_ENT_APP.
     */
    public static final DefaultModule E_COMP_LEAVE_ENT_APP = new DefaultModule(R.string.m18core_name_e_comp_leave_ent_app, R.drawable.m18core_ic_module_e_comp_leave_ent_app, R.drawable.m18core_ic_module_e_comp_leave_ent_app_disable);
    /**
     * The constant E_CASUAL_PAYROLL_ENQUIRY.
     */
    public static final DefaultModule E_CASUAL_PAYROLL_ENQUIRY = new DefaultModule(R.string.m18core_name_e_casual_payroll_enquiry, R.drawable.m18core_ic_module_e_casual_payroll_enquiry, R.drawable.m18core_ic_module_e_casual_payroll_enquiry_disable);

    /**
     * The constant M_LEAVE_APP_ENQUIRY.
     */
    public static final DefaultModule M_LEAVE_APP_ENQUIRY = new DefaultModule(R.string.m18core_name_m_leave_app_enquiry, R.drawable.m18core_ic_module_m_leave_enquiry, R.drawable.m18core_ic_module_leave_enquiry_disable);
    /**
     * The constant M_LEAVE_CANCEL_ENQUIRY.
     */
    public static final DefaultModule M_LEAVE_CANCEL_ENQUIRY = new DefaultModule(R.string.m18core_name_m_leave_cancel_enquiry, R.drawable.m18core_ic_module_m_leave_cancel_enquiry, R.drawable.m18core_ic_module_m_leave_cancel_enquiry_disable);
    /**
     * The constant M_LEAVE_BALANCE.
     */
    public static final DefaultModule M_LEAVE_BALANCE = new DefaultModule(R.string.m18core_name_m_leave_balance, R.drawable.m18core_ic_module_m_leave_balance, R.drawable.m18core_ic_module_leave_balance_disable);

    /**
     * The constant ERP.
     */
    public static final DefaultModule ERP = new DefaultModule(R.string.m18core_name_erp, R.drawable.m18core_ic_module_erp);
    /**
     * The constant ESSP_EMPLOYEE.
     */
    public static final DefaultModule ESSP_EMPLOYEE = new DefaultModule(R.string.m18core_name_essp_employee, R.drawable.m18core_ic_module_essp_employee, R.drawable.m18core_ic_module_essp_employee_disable);
    /**
     * The constant ESSP_MANAGER.
     */
    public static final DefaultModule ESSP_MANAGER = new DefaultModule(R.string.m18core_name_essp_manager, R.drawable.m18core_ic_module_essp_manager, R.drawable.m18core_ic_module_essp_manager_disable);

    /**
     * Built once in the static block below and published as an unmodifiable view, so put, remove
     * and clear on it throw UnsupportedOperationException. The DefaultModule values inside stay
     * mutable, because their fields and setters are public.
     */
    public static Map<String, DefaultModule> DEFAULT_MODULE_MAP;
    static {
        // Static fields are initialized in textual order, so every constant above exists by the
        // time this block runs. Moving the block above the constant declarations would fill the
        // map with null values. Each key is whatever getModule() returns on the matching ty
        // constant. If two keys were equal, the later put would silently replace the earlier
        // entry.
        Map<String, DefaultModule> map = new HashMap<>();
        map.put(ty.HOME.getModule(), HOME);
        map.put(ty.WORKFLOW.getModule(), WORKFLOW);
        map.put(ty.DASHBOARD.getModule(), DASHBOARD);
        map.put(ty.SCHEDULE.getModule(), SCHEDULE);
        map.put(ty.DATA_CAPTURE.getModule(), DATA_CAPTURE);
        map.put(ty.DMS.getModule(), DMS);
        map.put(ty.SALLY.getModule(), SALLY);
        map.put(ty.TELESCOPE.getModule(), TELESCOPE);
        map.put(ty.CUSTOMER.getModule(), CUSTOMER);

        map.put(ty.VENDOR.getModule(), VENDOR);
        map.put(ty.PRODUCT.getModule(), PRODUCT);
        map.put(ty.SALES_QUOTATION.getModule(), SALES_QUOTATION);
        map.put(ty.SALES_ORDER.getModule(), SALES_ORDER);
        map.put(ty.PURCHASE_ORDER.getModule(), PURCHASE_ORDER);
        map.put(ty.STOCK_TAKE.getModule(), STOCK_TAKE);
        map.put(ty.WMS_DATA_CAPTURE.getModule(), WMS_DATA_CAPTURE);
        map.put(ty.PICKING_LIST.getModule(), PICKING_LIST);
        map.put(ty.POS.getModule(), POS);

        map.put(ty.E_LEAVE_APP.getModule(), E_LEAVE_APP);
        map.put(ty.E_LEAVE_ENQUIRY.getModule(), E_LEAVE_ENQUIRY);
        map.put(ty.E_LEAVE_BALANCE.getModule(), E_LEAVE_BALANCE);
        map.put(ty.E_PAYROLL_ENQUIRY.getModule(), E_PAYROLL_ENQUIRY);
        map.put(ty.E_IR56B_FORM.getModule(), E_IR56B_FORM);
        map.put(ty.E_MY_CLAIM.getModule(), E_MY_CLAIM);
        map.put(ty.E_MY_INTERVIEW.getModule(), E_MY_INTERVIEW);
        map.put(ty.E_MANUAL_PUNCH_CARD.getModule(), E_MANUAL_PUNCH_CARD);
        map.put(ty.E_OT_APPLICATION.getModule(), E_OT_APPLICATION);
        map.put(ty.E_COMP_LEAVE_ENT_APP.getModule(), E_COMP_LEAVE_ENT_APP);
        map.put(ty.E_CASUAL_PAYROLL_ENQUIRY.getModule(), E_CASUAL_PAYROLL_ENQUIRY);

        map.put(ty.M_LEAVE_APP_EUNQUIRY.getModule(), M_LEAVE_APP_ENQUIRY);
        map.put(ty.M_LEAVE_CANCEL_ENQUIRY.getModule(), M_LEAVE_CANCEL_ENQUIRY);
        map.put(ty.M_LEAVE_BALANCE.getModule(), M_LEAVE_BALANCE);

        map.put(ty.ERP.getModule(), ERP);
        map.put(ty.ESSP_EMPLOYEE.getModule(), ESSP_EMPLOYEE);
        map.put(ty.ESSP_MANAGER.getModule(), ESSP_MANAGER);
        // Only this wrapper is stored. The local HashMap is not kept anywhere else, so no entry
        // can be added or removed after class initialization.
        DEFAULT_MODULE_MAP = Collections.unmodifiableMap(map);
    }

    /**
     * Instantiates a new Default module.
     *
     * @param moduleMess   the module mess
     * @param iconEnableId the icon enable id
     */
    public DefaultModule(@StringRes int moduleMess, @DrawableRes int iconEnableId) {
        // With no separate disabled icon, the disabled state reuses the enabled drawable. The
        // reason falls back to m18core_message_module_not_available. HOME, WORKFLOW, DASHBOARD,
        // DATA_CAPTURE and ERP use this form.
        this.moduleMess = moduleMess;
        this.iconEnableId = iconEnableId;
        this.iconDisableId = iconEnableId;
        this.disableReason = R.string.m18core_message_module_not_available;
    }

    /**
     * Instantiates a new Default module.
     *
     * @param moduleMess    the module mess
     * @param iconEnableId  the icon enable id
     * @param iconDisableId the icon disable id
     */
    public DefaultModule(@StringRes int moduleMess, @DrawableRes int iconEnableId, @DrawableRes int iconDisableId) {
        // Separate disabled icon, with the same fallback reason as the two-argument form.
        this.moduleMess = moduleMess;
        this.iconEnableId = iconEnableId;
        this.iconDisableId = iconDisableId;
        this.disableReason = R.string.m18core_message_module_not_available;
    }

    /**
     * Instantiates a new Default module.
     *
     * @param moduleMess    the module mess
     * @param iconEnableId  the icon enable id
     * @param iconDisableId the icon disable id
     * @param disableReason the disable reason
     */
    public DefaultModule(@StringRes int moduleMess, @DrawableRes int iconEnableId, @DrawableRes int iconDisableId, @StringRes int disableReason) {
        // Only SALLY and TELESCOPE use this form, each supplying
        // m18core_error_current_version_not_support as the reason.
        this.moduleMess = moduleMess;
        this.iconEnableId = iconEnableId;
        this.iconDisableId = iconDisableId;
        this.disableReason = disableReason;
    }

    /**
     * Gets default module.
     *
     * @param module the module
     * @return the default module
     */
    public static DefaultModule getDefaultModule(String module) {
        // Returns null when no entry matches. Check the result before passing it to Module(String,
        // DefaultModule), whose parameter is @NonNull.
        return DEFAULT_MODULE_MAP.get(module);
    }

    /**
     * Gets default module map.
     *
     * @return the default module map
     */
    public static Map<String, DefaultModule> getDefaultModuleMap() {
        // Returns the shared read-only view, not a copy. Its values are the same instances held by
        // the constants, so a setEnable call on one is seen by every later lookup.
        return DEFAULT_MODULE_MAP;
    }

    /**
     * Gets disable reason.
     *
     * @return the disable reason
     */
    public int getDisableReason() {
        return disableReason;
    }

    /**
     * Gets icon disable id.
     *
     * @return the icon disable id
     */
    public int getIconDisableId() {
        return iconDisableId;
    }

    /**
     * Gets icon enable id.
     *
     * @return the icon enable id
     */
    public int getIconEnableId() {
        return iconEnableId;
    }

    /**
     * Gets module mess.
     *
     * @return the module mess
     */
    public int getModuleMess() {
        return moduleMess;
    }

    /**
     * Gets module mess cn.
     *
     * @return the module mess cn
     */
    public String getModuleMessCn() {
        return moduleMessCn;
    }

    /**
     * Gets module mess en.
     *
     * @return the module mess en
     */
    public String getModuleMessEn() {
        return moduleMessEn;
    }

    /**
     * Gets module mess zh.
     *
     * @return the module mess zh
     */
    public String getModuleMessZh() {
        return moduleMessZh;
    }

    /**
     * Is enable boolean.
     *
     * @return the boolean
     */
    public boolean isEnable() {
        return enable;
    }

    /**
     * Sets enable.
     *
     * @param enable the enable
     */
    public void setEnable(boolean enable) {
        // Called on one of the static constants, this changes state shared by every caller.
        // Modules already built keep the flag they copied at construction.
        this.enable = enable;
    }

    /**
     * Sets module mess.
     *
     * @param moduleMess the module mess
     */
    public void setModuleMess(int moduleMess) {
        this.moduleMess = moduleMess;
    }

    /**
     * Sets module mess cn.
     *
     * @param moduleMessCn the module mess cn
     */
    public void setModuleMessCn(String moduleMessCn) {
        this.moduleMessCn = moduleMessCn;
    }

    /**
     * Sets module mess en.
     *
     * @param moduleMessEn the module mess en
     */
    public void setModuleMessEn(String moduleMessEn) {
        this.moduleMessEn = moduleMessEn;
    }

    /**
     * Sets module mess zh.
     *
     * @param moduleMessZh the module mess zh
     */
    public void setModuleMessZh(String moduleMessZh) {
        this.moduleMessZh = moduleMessZh;
    }
}
