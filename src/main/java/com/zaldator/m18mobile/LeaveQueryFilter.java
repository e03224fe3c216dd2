/*
 * Mutable state holder for a leave or roster query: date range, keyword, paging counters, an
 * employee selection with id-to-name lookups, display toggles and the work group settings. Every
 * field is public and has a plain getter and setter with no validation or change notification, so
 * callers read and write the state directly. The constructor gives each collection an empty
 * instance, sets the paging counters and fills the date range from DateUtil.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18roster.bean.LeaveType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LeaveQueryFilter extends BaseViewModel {
    /**
     * Filled with the yyyy-MM-dd pattern in the constructor; the setters elsewhere can replace it
     * with any string, since nothing here parses or checks it.
     */
    public String startDate;
    public String endDate;
    public String keyword;
    public String name;
    public String code;
    /**
     * Starts at 1, while offset starts at 0 and pages at 0; the three are stored separately and
     * nothing here keeps them consistent, so callers that page must update every counter they rely
     * on.
     */
    public int page;
    /**
     * Defaults to 0 until set; workGroupId behaves the same way, so 0 is what callers see when no
     * id was chosen.
     */
    public long employeeId;
    public boolean isReadOnly;
    public boolean useCache;
    public boolean disableApproved = false;
    public boolean allowAmPm;
    public boolean allowAdHoc;
    public boolean hideOthers;
    public boolean onlyActive;
    public boolean includeInactive;
    public boolean showSummary;
    public int pages;
    /**
     * Starts as an empty ArrayList rather than null, so callers can iterate it at once;
     * setEmployees can still replace it with null.
     */
    public List<RosterEmployee> employees;
    /**
     * Maps a Long id to a display name; an empty HashMap is created in the constructor and the
     * getter returns that same live map.
     */
    public HashMap<Long, String> nameMap;
    public List<String> codes;
    public int offset;
    public boolean selectAll;
    public boolean isIncludeAll;

    /**
     * Returns the stored list itself, so adding to or clearing the result changes this filter's
     * state directly.
     */
    public List<String> getCodes() {
        return codes;
    }

    /**
     * Stores the caller's list reference without copying, so later changes the caller makes to
     * that list show up here.
     */
    public void setCodes(List<String> codes) {
        this.codes = codes;
    }

    public boolean isSelectAll() {
        return selectAll;
    }

    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public long getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(long employeeId) {
        this.employeeId = employeeId;
    }

    /**
     * Declared after the getters but still set to an empty list by the constructor, like codes and
     * employees.
     */
    public List<LeaveType> leaveTypes;

    /**
     * keyword, name and code stay null here, while worksite, entitleType and wsFilter start as
     * empty strings, so code reading these fields must allow for null on the first three.
     */
    public LeaveQueryFilter() {
        // The same pattern is passed for both ends, so the two dates share one text format.
        startDate = DateUtil.formatStartOfMonth("yyyy-MM-dd");
        endDate = DateUtil.formatEndOfMonth("yyyy-MM-dd");
        selectAll = false;
        page = 1;
        employees = new ArrayList<>();
        isIncludeAll = false;
        includeInactive = false;
        onlyActive = false;
        hideOthers = false;
        allowAdHoc = false;
        allowAmPm = false;
        disableApproved = false;
        showSummary = false;
        pages = 0;
        // Empty lists give callers a non-null starting point for codes and leave types.
        codes = new ArrayList<>();
        leaveTypes = new ArrayList<>();
        offset = 0;
        nameMap = new HashMap<>();
        useCache = false;
        isReadOnly = false;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getPages() {
        return pages;
    }

    public List<RosterEmployee> getEmployees() {
        return employees;
    }

    public HashMap<Long, String> getNameMap() {
        return nameMap;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public int getPage() {
        return page;
    }

    public boolean isReadOnly() {
        return isReadOnly;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public boolean isDisableApproved() {
        return disableApproved;
    }

    public boolean isAllowAmPm() {
        return allowAmPm;
    }

    public boolean isAllowAdHoc() {
        return allowAdHoc;
    }

    public boolean isHideOthers() {
        return hideOthers;
    }

    public boolean isOnlyActive() {
        return onlyActive;
    }

    public boolean isIncludeInactive() {
        return includeInactive;
    }

    public boolean isShowSummary() {
        return showSummary;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setEmployees(List<RosterEmployee> employees) {
        this.employees = employees;
    }

    public void setNameMap(HashMap<Long, String> nameMap) {
        this.nameMap = nameMap;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setReadOnly(boolean readOnly) {
        isReadOnly = readOnly;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public void setDisableApproved(boolean disableApproved) {
        this.disableApproved = disableApproved;
    }

    public void setAllowAmPm(boolean allowAmPm) {
        this.allowAmPm = allowAmPm;
    }

    public void setAllowAdHoc(boolean allowAdHoc) {
        this.allowAdHoc = allowAdHoc;
    }

    public void setHideOthers(boolean hideOthers) {
        this.hideOthers = hideOthers;
    }

    public void setOnlyActive(boolean onlyActive) {
        this.onlyActive = onlyActive;
    }

    public void setIncludeInactive(boolean includeInactive) {
        this.includeInactive = includeInactive;
    }

    public void setShowSummary(boolean showSummary) {
        this.showSummary = showSummary;
    }

    public boolean isIncludeAll() {
        return isIncludeAll;
    }

    public void setIncludeAll(boolean includeAll) {
        isIncludeAll = includeAll;
    }

    // Roster settings: the work group's mob* config, the display options and the grid state.
    public boolean multipleSelect;
    public boolean needRefresh;
    public boolean searched;
    public boolean optionChanged;
    public boolean loadingMore;
    public long totalCount;
    /**
     * Stored as the text ALL rather than a number, so consumers must treat it as a string and not
     * parse it blindly as an integer.
     */
    public String maxNumRec = "ALL";
    /**
     * Keyed by Long id with String values, like entitleTypeMap below; both start empty and are
     * handed out as live maps.
     */
    public HashMap<Long, String> leaveTypeMap = new HashMap<>();
    public HashMap<Long, String> entitleTypeMap = new HashMap<>();
    /**
     * Starts as an empty string, as entitleType and wsFilter do, so string operations on these
     * fields do not hit null unless a setter stores null.
     */
    public String worksite = "";
    public long workGroupId;
    public boolean showRestDayOpening;
    public boolean showHolidayOpening;
    public boolean showLeaveOpening;
    public boolean showRestDayClosing;
    public boolean showHolidayClosing;
    public boolean showLeaveClosing;
    public boolean showApprovedLeave;
    public boolean showNotApprovedLeave;
    /**
     * Defaults to 0 until set.
     */
    public int decimalPlace;
    public String entitleType = "";
    public String wsFilter = "";
    /**
     * Created empty here; setEmployeeStatusList replaces the reference without copying.
     */
    public List<String> employeeStatusList = new ArrayList<>();

    public boolean isMultipleSelect() {
        return multipleSelect;
    }

    public void setMultipleSelect(boolean multipleSelect) {
        this.multipleSelect = multipleSelect;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public boolean isSearched() {
        return searched;
    }

    public void setSearched(boolean searched) {
        this.searched = searched;
    }

    public boolean isOptionChanged() {
        return optionChanged;
    }

    public void setOptionChanged(boolean optionChanged) {
        this.optionChanged = optionChanged;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

    public String getMaxNumRec() {
        return maxNumRec;
    }

    /**
     * Accepts any string, including null; nothing checks it against the ALL default.
     */
    public void setMaxNumRec(String maxNumRec) {
        this.maxNumRec = maxNumRec;
    }

    public HashMap<Long, String> getLeaveTypeMap() {
        return leaveTypeMap;
    }

    public void setLeaveTypeMap(HashMap<Long, String> leaveTypeMap) {
        this.leaveTypeMap = leaveTypeMap;
    }

    public HashMap<Long, String> getEntitleTypeMap() {
        return entitleTypeMap;
    }

    public void setEntitleTypeMap(HashMap<Long, String> entitleTypeMap) {
        this.entitleTypeMap = entitleTypeMap;
    }

    public String getWorksite() {
        return worksite;
    }

    public void setWorksite(String worksite) {
        this.worksite = worksite;
    }

    public long getWorkGroupId() {
        return workGroupId;
    }

    public void setWorkGroupId(long workGroupId) {
        this.workGroupId = workGroupId;
    }

    public boolean isShowRestDayOpening() {
        return showRestDayOpening;
    }

    public void setShowRestDayOpening(boolean showRestDayOpening) {
        this.showRestDayOpening = showRestDayOpening;
    }

    public boolean isShowHolidayOpening() {
        return showHolidayOpening;
    }

    public void setShowHolidayOpening(boolean showHolidayOpening) {
        this.showHolidayOpening = showHolidayOpening;
    }

    public boolean isShowLeaveOpening() {
        return showLeaveOpening;
    }

    public void setShowLeaveOpening(boolean showLeaveOpening) {
        this.showLeaveOpening = showLeaveOpening;
    }

    public boolean isShowRestDayClosing() {
        return showRestDayClosing;
    }

    public void setShowRestDayClosing(boolean showRestDayClosing) {
        this.showRestDayClosing = showRestDayClosing;
    }

    public boolean isShowHolidayClosing() {
        return showHolidayClosing;
    }

    public void setShowHolidayClosing(boolean showHolidayClosing) {
        this.showHolidayClosing = showHolidayClosing;
    }

    public boolean isShowLeaveClosing() {
        return showLeaveClosing;
    }

    public void setShowLeaveClosing(boolean showLeaveClosing) {
        this.showLeaveClosing = showLeaveClosing;
    }

    public boolean isShowApprovedLeave() {
        return showApprovedLeave;
    }

    public void setShowApprovedLeave(boolean showApprovedLeave) {
        this.showApprovedLeave = showApprovedLeave;
    }

    public boolean isShowNotApprovedLeave() {
        return showNotApprovedLeave;
    }

    public void setShowNotApprovedLeave(boolean showNotApprovedLeave) {
        this.showNotApprovedLeave = showNotApprovedLeave;
    }

    public int getDecimalPlace() {
        return decimalPlace;
    }

    public void setDecimalPlace(int decimalPlace) {
        this.decimalPlace = decimalPlace;
    }

    public String getEntitleType() {
        return entitleType;
    }

    public void setEntitleType(String entitleType) {
        this.entitleType = entitleType;
    }

    public String getWsFilter() {
        return wsFilter;
    }

    public void setWsFilter(String wsFilter) {
        this.wsFilter = wsFilter;
    }

    public List<String> getEmployeeStatusList() {
        return employeeStatusList;
    }

    public void setEmployeeStatusList(List<String> employeeStatusList) {
        this.employeeStatusList = employeeStatusList;
    }
}
