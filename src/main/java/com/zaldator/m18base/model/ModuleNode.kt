/*
 * Maps module tree nodes to code strings with no single format: some are wrapped in @@, most are
 * mixed-case words, and some constant names differ from their codes. Looking up by code therefore
 * needs the exact string. Two codes differ only in the case of the first letter, so a
 * case-insensitive match would be ambiguous.
 */
package com.zaldator.m18base.model

enum class ModuleNode(val code: String) {
    /**
     * The four codes wrapped in @@ are ROOT, HOME, ERP, ESSP_EMPLOYEE, ESSP_MANAGER and
     * PUNCH_CARD; the other codes have no markers.
     */
    ROOT("@@Root@@"),
    HOME("@@Home@@"),
    ERP("@@ce01@@"),
    ESSP_EMPLOYEE("@@essp_employee@@"),
    ESSP_MANAGER("@@essp_manager@@"),
    PUNCH_CARD("@@punch_card@@"),
    WORKFLOW("Workflow"),
    DASHBOARD("Dashboard"),
    SCHEDULE("Schedule"),
    DATA_CAPTURE("RealtimeDataCapture"),
    DMS("DocumentManagementSystem"),
    Announcement("ViewAnnouncementAndAlert"),
    AISquare("AISquare"),
    ScoreBoard("Scoreboard"),
    DocRadar("DocRadar"),
    /**
     * This code contains parentheses and a dot-free suffix, so it must be matched as the whole
     * string.
     */
    SALLY("Sally(Beta)"),
    TELESCOPE("Telescope"),
    CUSTOMER("Customer"),
    VENDOR("Vendor"),
    PRODUCT("Product"),
    SALES_QUOTATION("SalesQuotation"),
    TMS("TMS"),
    SALES_ORDER("SalesOrder"),
    PURCHASE_ORDER("PurchaseOrder"),
    STOCK_TAKE("StockTake"),
    WMS_DATA_CAPTURE("WmsDataCapture"),
    Basic_DATA_CAPTURE("WmsDataCaptureBasic"),
    PICKING_LIST("PickingList"),
    /**
     * POS and POS_SCANNER have codes that differ only in the case of the first letter.
     */
    POS("PointOfSale"),
    E_LEAVE_APP("eLeaveApplication"),
    E_LEAVE_ENQUIRY("eLeaveEnquiry"),
    E_LEAVE_BALANCE("eLeaveBalance"),
    E_PAYROLL_ENQUIRY("ePayrollEnquiry"),
    E_IR56B_FORM("eIR56BForm"),
    E_MY_CLAIM("eMyClaim"),
    E_MY_INTERVIEW("eMyInterview"),
    E_MANUAL_PUNCH_CARD("eManualPunchCard"),
    E_REAL_TIME_PUNCH_CARD("eRealtimePunchCard"),
    E_CLOCK_GOGO_GPS("GPSDetectionByClockgogo"),
    E_OT_APPLICATION("eOtApplication"),
    E_COMP_LEAVE_ENT_APP("eMyCompLeaveEnt"),
    E_CASUAL_PAYROLL_ENQUIRY("eMyCasPayrollEnquiry"),
    M_LEAVE_APP_EUNQUIRY("mLeaveApplicationEnquiry"),
    M_LEAVE_CANCEL_ENQUIRY("mLeaveCancellationEnquiry"),
    M_LEAVE_BALANCE("mLeaveBalance"),
    E_ATTENDANCE_RESULT("eAttendanceResult"),
    M_ATTENDANCE_RESULT("mAttendanceResult"),
    ROSTER("roster"),
    POS_SCANNER("pointOfSale"),
    AGST("AGST")
}
