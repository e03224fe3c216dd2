/*
 * Static helpers for schedule event entities. They check that an event's start lies before its end
 * once each side's time zone is applied, put edited rows and attendees into save parameters, list
 * the days in a date range, copy values between footer settings and entity rows, and prepare
 * default event data. Most methods read and write only the first row (index 0) of a Table's
 * values. Footers name a column as "table.column", and fillFooterValue writes its normalised value
 * back into that row. setupDefaultEventData creates the "scheventatt" attendee subtable,
 * extractAttendees takes it out of the entity, and buildSaveParams puts the attendee list back
 * under the same key.
 */
package com.zaldator.m18mobile;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zaldator.m18base.model.Entity;
import com.zaldator.m18base.model.Table;
import com.zaldator.m18base.model.appsetting.AppSetting;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18schedule.model.EventDefaultData;
import com.zaldator.m18schedule.model.SchEventAtt;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Has no state; every member is a static method that works on the objects passed to it.
 */
public class ScheduleEventUtils {

    /**
     * 比較開始日期時間和結束日期時間關係是否正確
     * @param isSelectEnd 為 false 時，開始與結束時區一同修改
     */
    public static boolean isValidEventPeriod(@NonNull Entity entity, String field, String value, String defaultSdTimeZone, String defaultEdTimeZone, boolean isSelectEnd) {
        // Only the first row of the main table is checked; with no rows the period is reported as
        // invalid.
        Table mainTable = entity.getMainTable();

        if (CollectionUtils.isEmpty(mainTable.getTableValues())) {
            return false;
        }

        // A missing, null or blank date falls back to the sentinel 1900-01-01, and a missing time
        // falls back to midnight; missing zones take the caller's defaults.
        String defSd = "1900-01-01", defSt = "00:00:00";
        Map<String, Object> valueMap = mainTable.getTableValues().get(0);
        // The stored row supplies every part first, and the switch below overrides the one being
        // edited, so the check runs as if the edit had already been applied.
        String sd = valueMap.containsKey("startDate") && valueMap.get("startDate") != null && !TextUtils.isEmpty(valueMap.get("startDate").toString()) ? valueMap.get("startDate").toString() : defSd;
        String ed = valueMap.containsKey("endDate") && valueMap.get("endDate") != null && !TextUtils.isEmpty(valueMap.get("endDate").toString()) ? valueMap.get("endDate").toString() : defSd;
        String st = valueMap.containsKey("startTime") && valueMap.get("startTime") != null && !TextUtils.isEmpty(valueMap.get("startTime").toString()) ? valueMap.get("startTime").toString() : defSt;
        String et = valueMap.containsKey("endTime") && valueMap.get("endTime") != null && !TextUtils.isEmpty(valueMap.get("endTime").toString()) ? valueMap.get("endTime").toString() : defSt;
        String sdTimeZone = valueMap.containsKey("sdTimeZone") && valueMap.get("sdTimeZone") != null && !TextUtils.isEmpty(valueMap.get("sdTimeZone").toString()) ? valueMap.get("sdTimeZone").toString() : defaultSdTimeZone;
        String edTimeZone = valueMap.containsKey("edTimeZone") && valueMap.get("edTimeZone") != null && !TextUtils.isEmpty(valueMap.get("edTimeZone").toString()) ? valueMap.get("edTimeZone").toString() : defaultEdTimeZone;

        // Field names here carry the "schevent." prefix, unlike the row keys; an unrecognised
        // field leaves the stored values as they are.
        switch (field) {
            case "schevent.startDate":
                sd = !TextUtils.isEmpty(value) ? value : defSd;
                break;
            case "schevent.endDate":
                ed = !TextUtils.isEmpty(value) ? value : defSd;
                break;
            case "schevent.startTime":
                st = !TextUtils.isEmpty(value) ? value : defSt;
                break;
            case "schevent.endTime":
                et = !TextUtils.isEmpty(value) ? value : defSt;
                break;
            case "schevent.sdTimeZone":
                sdTimeZone = !TextUtils.isEmpty(value) ? value : defaultSdTimeZone;
                // When isSelectEnd is false, picking either zone moves both, so choosing zone X
                // for the start also sets the end zone to X.
                if (!isSelectEnd) {
                    edTimeZone = !TextUtils.isEmpty(value) ? value : defaultEdTimeZone;
                }
                break;
            case "schevent.edTimeZone":
                edTimeZone = !TextUtils.isEmpty(value) ? value : defaultEdTimeZone;
                if (!isSelectEnd) {
                    sdTimeZone = !TextUtils.isEmpty(value) ? value : defaultSdTimeZone;
                }
                break;
        }

        // An end date equal to the sentinel means no end is set, so any start passes. Otherwise
        // each date-time is converted from its own zone and the two strings are compared, with
        // equal instants counted as valid.
        if (!ed.equals(defSd)) {
            String sdt = DateUtil.convertFromZone(sdTimeZone,sd + " " + st, "yyyy-MM-dd HH:mm:ss");
            String edt = DateUtil.convertFromZone(edTimeZone,ed + " " + et, "yyyy-MM-dd HH:mm:ss");
            return edt.compareTo(sdt) >= 0;
        }

        return true;
    }

    public static Map<String, Object> buildSaveParams(String data, @NonNull Entity event, @NonNull List<SchEventAtt> attList) {
        // data must be a JSON object whose entries are themselves JSON object strings; those
        // entries are parsed again below.
        Map<String, Object> params = JSON.parseObject(data, new TypeReference<HashMap<String, Object>>() {});

        Map<String, Object> allParam = new HashMap<>();

        Table mainTable = event.getMainTable();
        Map<String, Object> map = new HashMap<>();
        map.put("values", mainTable.getTableValues());
        allParam.put(mainTable.getTableName(), map);

        // Only tables already present in data are updated: the entry's "values" is replaced by the
        // current rows, and the entry is serialised back to a string. Tables that data does not
        // mention do not appear in the result.
        if (params.containsKey(mainTable.getTableName())) {
            JSONObject tableParams = JSON.parseObject(String.valueOf(params.get(mainTable.getTableName())));
            tableParams.put("values", mainTable.getTableValues());
            params.put(mainTable.getTableName(), tableParams.toJSONString());
        }

        // Each subtable is handled the same way as the main table, matched by its table name.
        for (Table table : event.getSubTables()) {
            map = new HashMap<>();
            map.put("values", table.getTableValues());
            allParam.put(table.getTableName(), map);

            if (params.containsKey(table.getTableName())) {
                JSONObject tableParams = JSON.parseObject(String.valueOf(params.get(table.getTableName())));
                tableParams.put("values", table.getTableValues());
                params.put(table.getTableName(), tableParams.toJSONString());
            }
        }

        map = new HashMap<>();
        map.put("values", attList);
        allParam.put("scheventatt", map);

        // Attendees come from attList, not from any subtable, because extractAttendees can remove
        // the "scheventatt" table from the entity.
        if (params.containsKey("scheventatt")) {
            JSONObject tableParams = JSON.parseObject(String.valueOf(params.get("scheventatt")));
            tableParams.put("values", attList);
            params.put("scheventatt", tableParams.toJSONString());
        }

        return params;
    }

    /**
     * Returns every day from sd to ed inclusive as yyyy-MM-dd text. If both are the same day, the
     * list has one entry. If ed is earlier than sd, the list is empty.
     */
    public static List<String> getDatesBetween(String sd, String ed) {
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd");
        List<String> dateList = new ArrayList<>();
        try {
            Date date1 = ft.parse(sd);
            Date date2 = ft.parse(ed);
            Calendar tempStart = Calendar.getInstance();
            Date cursorDate = date1;
            // The cursor advances one calendar day at a time through Calendar, so month and year
            // ends roll over correctly.
            while (cursorDate.getTime() <= date2.getTime()) {
                dateList.add(ft.format(cursorDate));
                tempStart.setTime(cursorDate);
                tempStart.add(Calendar.DAY_OF_MONTH, 1);
                cursorDate = tempStart.getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateList;
    }

    /**
     * Normalises one column of the table's first row by footer item type, creating the row if
     * needed. The result goes to the footer's value and description and also back into the row.
     */
    public static void fillFooterValue(Table table, AppSettingFooter footer, String key) {
        if (table.getTableValues() == null) {
            table.setTableValues(new ArrayList<>());
        }
        if (table.getTableValues().size() == 0) {
            table.getTableValues().add(new HashMap<>());
        }
        Map<String, Object> valueMap = table.getTableValues().get(0);

        Object value = null;
        if (valueMap.containsKey(key)) {
            value = valueMap.get(key);
        }

        Object desc = "";
        switch (footer.getItemType()) {
            // Item types 7 and 12 hold whole numbers: null becomes 0, and other values are parsed
            // from their text, so non-numeric text throws NumberFormatException.
            case 7:
            case 12:
                if (value == null) {
                    value = 0L;
                } else {
                    value = Long.valueOf(String.valueOf(value));
                }
                break;
            case 8:
            case 9:
                // A blank value for types 8 and 9 takes a start value that respects the bounds.
                // Example: min 5 gives 5.0; min -10 with max -2 gives -10.0; no min with max -2
                // gives -2.0; min -1 with max 3 gives 0.0.
                if (value == null || TextUtils.isEmpty(value.toString())) {
                    BigDecimal min = footer.getMin();
                    BigDecimal max = footer.getMax();
                    if (min != null && min.doubleValue() > 0.0) {
                        value = min.doubleValue();
                    } else if (max != null && max.doubleValue() < 0.0) {
                        value = min != null ? min.doubleValue() : max.doubleValue();
                    } else {
                        value = 0.0;
                    }
                } else {
                    value = Double.valueOf(String.valueOf(value));
                }
                // The description is the number formatted to the footer's scale.
                desc = AmountFormatter.formatWithDecimals((Double) value, footer.getScale(), false);
                break;
            case 6:
                // Type 6 accepts only a listed option. A missing or unlisted value becomes the
                // first option, and an empty or null option list gives an empty string.
                List<String> optionValues = footer.getOptionValues();
                if (CollectionUtils.isEmpty(optionValues)) {
                    value = "";
                } else {
                    if (value == null || !optionValues.contains(value.toString())) {
                        value = optionValues.get(0);
                    }
                }
                desc = String.valueOf(value);
                break;
            case 5:
                if (value == null) {
                    value = Boolean.FALSE;
                }
                desc = String.valueOf(value);
                break;
            case 13:
                if (value == null) {
                    value = "";
                }
                // For type 13, the sentinel date and null both end up as an empty string, because
                // desc starts empty and only replaces value for a real date.
                if (!value.toString().equals("1900-01-01")) {
                    desc = value;
                }
                value = desc;
                desc = String.valueOf(desc);
                break;
            case 14:
                if (value == null) {
                    value = "";
                } else {
                    String time = "00:00:00";
                    // Type 14 joins a date with a time. A 10-character date gets the row's
                    // startTime or endTime, chosen by whether the key contains startDate or
                    // endDate, and otherwise midnight. The sentinel date becomes empty.
                    if (value.toString().length() == 10) {
                        if (!value.toString().equals("1900-01-01")) {
                            if (key.contains("startDate") && valueMap.containsKey("startTime")) {
                                time = String.valueOf(valueMap.get("startTime"));
                            } else if (key.contains("endDate") && valueMap.containsKey("endTime")) {
                                time = String.valueOf(valueMap.get("endTime"));
                            }
                            value = value + " " + time;
                        } else {
                            value = "";
                        }
                    } else if (value.toString().length() == 19) {
                        if (key.contains("startDate") && valueMap.containsKey("startTime")) {
                            time = String.valueOf(valueMap.get("startTime"));
                        } else if (key.contains("endDate") && valueMap.containsKey("endTime")) {
                            time = String.valueOf(valueMap.get("endTime"));
                        }
                        value = value.toString().substring(0, 10) + " " + time;
                    }
                }
                desc = String.valueOf(value);
                break;
            case 2:
                if (value == null) {
                    value = "";
                } else {
                    // Type 2 shortens a full date-time to its date by parsing and reformatting it.
                    // A value starting with the sentinel date is left in full.
                    if (value.toString().length() == 19) {
                        if (!value.toString().startsWith("1900-01-01")) {
                            Long millis = DateUtil.parseMillis(value.toString(), "yyyy-MM-dd HH:mm:ss");
                            value = DateUtil.formatMillis(millis, "yyyy-MM-dd");
                        }
                    }
                }

                desc = String.valueOf(value);
                break;
                default:
                    if (value == null) {
                        value = "";
                    }
                    desc = String.valueOf(value);
                    break;
        }

        footer.setValue(value);
        footer.setdDesc(String.valueOf(desc));

        // Writing the value back keeps the row in step with what the footer shows, for example 0
        // in place of a missing number.
        valueMap.put(key, value);
    }

    /**
     * 填充 footer 數據到 entity
     */
    public static void fillFooterValues(@NonNull AppSetting appSetting, @NonNull Entity entity) {
        // Fills every footer whose field name routes to a table of the entity; a footer with a
        // null or empty list does nothing.
        List<AppSettingFooter> footerList = appSetting.getFooters();
        if (CollectionUtils.isEmpty(footerList)) {
            return;
        }

        for (AppSettingFooter footer : footerList) {
            String fieldName = footer.getFieldName();
            // The field name is split at its first dot into table and column. A name without a dot
            // is skipped.
            if (TextUtils.isEmpty(fieldName) || !fieldName.contains(".")) {
                continue;
            }
            String tableName = fieldName.substring(0, fieldName.indexOf("."));
            String columnName = fieldName.substring(fieldName.indexOf(".") + 1);
            Table table = null;
            // The main table is matched first, then the first subtable with the same name; a
            // footer whose table is not found is skipped.
            if (entity.getMainTableName() != null && entity.getMainTableName().equals(tableName)) {
                table = entity.getMainTable();
            } else {
                for (Table subTable : entity.getSubTables()) {
                    if (subTable.getTableName() != null && subTable.getTableName().equals(tableName)) {
                        table = subTable;
                        break;
                    }
                }
            }
            if (table != null) {
                fillFooterValue(table, footer, columnName);
            }
        }
    }

    /**
     * 填充 default data 內容到 entity
     */
    public static void setupDefaultEventData(EventDefaultData event) {
        // Without a default entity there is nothing to prepare, and the event's default fields
        // stay as they are.
        if (event.getDefaultEventEntity() == null) {
            return;
        }

        Entity defaultEventEntity = event.getDefaultEventEntity();
        Table scheventTable = defaultEventEntity.getMainTable();
        String sd = event.getDefaultStartDate();
        String ed = event.getDefaultEndDate();
        String st = event.getDefaultStartTime();
        String et = event.getDefaultEndTime();
        String sdt = event.getDefaultSdTimeZone();
        String edt = event.getDefaultEdTimeZone();
        // If the main table has a row, its stored times and zones override the event defaults. The
        // dates always come from the event defaults and are written into the row.
        if (!CollectionUtils.isEmpty(scheventTable.getTableValues())) {
            Map<String, Object> valueMap = scheventTable.getTableValues().get(0);
            if (valueMap.containsKey("startTime")) {
                st = String.valueOf(valueMap.get("startTime"));
            }
            if (valueMap.containsKey("endTime")) {
                et = String.valueOf(valueMap.get("endTime"));
            }
            if (valueMap.containsKey("sdTimeZone")) {
                sdt = String.valueOf(valueMap.get("sdTimeZone"));
            }
            if (valueMap.containsKey("edTimeZone")) {
                edt = String.valueOf(valueMap.get("edTimeZone"));
            }
            //判斷是否要補上隔日
            if (st.compareTo(et) > 0) {
                Calendar cc = DateUtil.parseCalendar(ed, "yyyy-MM-dd");
                cc.add(Calendar.DAY_OF_YEAR, 1);
                ed = DateUtil.formatCalendar(cc, "yyyy-MM-dd");
            }
            valueMap.put("startDate", sd);
            valueMap.put("endDate", ed);
        }

        // Makes sure both lists exist so the attendee table can be appended below.
        if (defaultEventEntity.getSubTableNames() == null) {
            defaultEventEntity.setSubTableNames(new ArrayList<>());
        }
        if (defaultEventEntity.getSubTables() == null) {
            defaultEventEntity.setSubTables(new ArrayList<>());
        }

        Table schEventAttTable = null;
        if (!CollectionUtils.isEmpty(defaultEventEntity.getSubTables())) {
            // The loop does not break, so if several tables are named "scheventatt" the last one
            // is used.
            for (Table table : defaultEventEntity.getSubTables()) {
                if (!TextUtils.isEmpty(table.getTableName()) && table.getTableName().equals("scheventatt")) {
                    schEventAttTable = table;
                }
            }
        }

        // A new attendee table must be registered in both the name list and the table list.
        if (schEventAttTable == null) {
            schEventAttTable = new Table();
            schEventAttTable.setTableName("scheventatt");
            defaultEventEntity.getSubTableNames().add("scheventatt");
            defaultEventEntity.getSubTables().add(schEventAttTable);
        }

        if (schEventAttTable.getTableValues() == null) {
            schEventAttTable.setTableValues(new ArrayList<>());
        }
        // Default attendees are added only to an empty table, so existing attendees are never
        // duplicated. Each new row holds just the "attandeeUid" key.
        if (schEventAttTable.getTableValues().size() == 0 && event.getDefaultAttIds() != null) {
            //默认參加者
            for (long defaultAttId : event.getDefaultAttIds()) {
                Map<String, Object> valueMap = new HashMap<>();
                valueMap.put("attandeeUid", defaultAttId);
                schEventAttTable.getTableValues().add(valueMap);
            }
        }

        // Writes the effective values back to the event, including an end date moved by the
        // midnight check and any times or zones taken from the row.
        event.setDefaultEventEntity(defaultEventEntity);
        event.setDefaultStartDate(sd);
        event.setDefaultEndDate(ed);
        event.setDefaultStartTime(st);
        event.setDefaultEndTime(et);
        event.setDefaultSdTimeZone(sdt);
        event.setDefaultEdTimeZone(edt);
    }

    /**
     * 把 attendee 從entity 移除，转换成 SchEventAtt 集合
     * @return attendee 集合
     */
    public static List<SchEventAtt> extractAttendees(@NonNull Entity entity) {
        // Removes the first "scheventatt" table from the entity's subtable list through the
        // iterator. The table is found by name, so every subtable is expected to have a name.
        List<SchEventAtt> attList = new ArrayList<>();
        Table schEventAttTable = null;
        List<Table> subTables = entity.getSubTables();

        if (!CollectionUtils.isEmpty(subTables)) {
            Iterator<Table> it = subTables.iterator();
            while (it.hasNext()) {
                Table table = it.next();
                if (table.getTableName().equals("scheventatt")) {
                    schEventAttTable = table;
                    it.remove();
                    break;
                }
            }
        }

        if (schEventAttTable != null && schEventAttTable.getTableValues() != null) {
            // The rows are serialised and parsed again, so row keys are mapped onto SchEventAtt
            // properties by fastjson.
            String attListStr = JSON.toJSONString(schEventAttTable.getTableValues());
            attList.addAll(JSON.parseArray(attListStr, SchEventAtt.class));
        }

        return attList;
    }

    /**
     * Guarantees that row 0 exists, so writing at index 0 always succeeds. A larger index is
     * silently ignored when that row is missing: on an empty table, index 1 creates row 0 and then
     * writes nothing.
     */
    public static void setTableValue(Table table, int index, String fieldName, Object value) {
        if (table.getTableValues() == null) {
            table.setTableValues(new ArrayList<>());
        }
        List<Map<String, Object>> tableValue = table.getTableValues();
        if (tableValue.size() == 0) {
            tableValue.add(new HashMap<>());
        }
        if (tableValue.size() <= index ) {
            return;
        }
        Map<String, Object> valueMap = tableValue.get(index);
        valueMap.put(fieldName, value);
    }

    /**
     * Applies a value picked for a footer directly, without touching any entity row. Item types
     * not listed, such as 14, leave the footer unchanged.
     */
    public static void applyFooterValue(@NonNull AppSettingFooter footer, @Nullable Object value, CharSequence desc) {
        switch (footer.getItemType()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
            case 10:
            case 11:
            case 13:
            case 17:
                // For these text-like types, the description is rebuilt from the value, and the
                // desc argument is ignored.
                if (value == null) {
                    value = "";
                }
                desc = String.valueOf(value);
                footer.setValue(value);
                footer.setdDesc(desc.toString());
                break;
            // For booleans the caller's desc is kept as the description, so it must not be null.
            case 5:
                if (value == null) {
                    value = Boolean.FALSE;
                }
                footer.setValue(value);
                footer.setdDesc(desc.toString());
                break;
            case 7:
            case 12:
                // A supplied value must parse as a long, or Long.parseLong throws.
                if (value == null) {
                    value = 0L;
                }
                footer.setValue(Long.parseLong(String.valueOf(value)));
                footer.setdDesc(desc.toString());
                break;
            case 8:
            case 9:
                double realValue;
                if (value == null || String.valueOf(value).isEmpty()) {
                    // A blank value reads both bounds without a null check, so min and max must be
                    // set for these item types. If max is below zero, min is used, as in
                    // fillFooterValue.
                    double min = footer.getMin().doubleValue();
                    double max = footer.getMax().doubleValue();
                    if (min > 0) {
                        realValue = min;
                    } else if (max < 0) {
                        realValue = min;
                    } else {
                        realValue = 0;
                    }
                } else {
                    realValue = Double.valueOf(String.valueOf(value));
                }
                footer.setValue(realValue);
                footer.setdDesc(AmountFormatter.formatWithDecimals(realValue, footer.getScale(), false));
                break;
        }
    }

    /**
     * Routes a "table.column" name the same way as fillFooterValues and always writes into row 0.
     * A name without a dot, or a table that is not found, changes nothing.
     */
    public static void setEntityValue(Entity entity, String fieldName, Object value) {
        if (!TextUtils.isEmpty(fieldName) && fieldName.contains(".")) {
            String tableName = fieldName.substring(0, fieldName.indexOf("."));
            String columnName = fieldName.substring(fieldName.indexOf(".") + 1);
            if (entity.getMainTableName() != null && entity.getMainTableName().equals(tableName)) {
                setTableValue(entity.getMainTable(), 0, columnName, value);
            } else {
                for (Table subTable : entity.getSubTables()) {
                    if (subTable.getTableName() != null && subTable.getTableName().equals(tableName)) {
                        setTableValue(subTable, 0, columnName, value);
                        break;
                    }
                }
            }
        }
    }
}
