/*
 * Static helpers for workflow screens. buildSaveParams writes user-entered values into the row
 * maps that an Entity's main and sub tables return, then collects each table's rows under its
 * table name for saving. mergeSubTableRow merges one row into matching sub tables. The other
 * methods join user descriptions, map status strings to localized text, read the current account
 * and check the app version.
 */
package com.zaldator.m18mobile;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.Entity;
import com.zaldator.m18base.model.M18App;
import com.zaldator.m18base.model.Table;
import com.zaldator.m18workflow.R;
import com.zaldator.m18workflow.model.User;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class WorkflowEntityHelper {

    public static Map<String, Object> buildSaveParams(@NonNull Entity entity,
                                                      @NonNull Map<String, Object> values) {
        Map<String, Object> saveParams = new HashMap<>();
        // Every main-table write below goes into row 0, so the main table needs at least one row
        // or get(0) throws.
        Table mainTable = entity.getMainTable();
        // for main table
        Map<String, Object> mainParams
                = mainTable.getTableValues().get(0);

        for(String key : values.keySet()) {
            if(key.contains(".")){// Key in the form table.field
                // Only parts 0 and 1 of the split are used. Keys naming another table are skipped
                // here and handled in the sub table loop.
                String[] tableSplit = key.split("\\.");
                if(tableSplit[0].equals(mainTable.getTableName())){
                    boolean flag = false;
                    // Field names match case-insensitively, so "main.STARTDATE" overwrites an
                    // existing "startDate"; with no match, the field is added under the name
                    // exactly as given.
                    for(String mainKey : mainTable.getTableValues().get(0).keySet()){
                        if(mainKey.toLowerCase(Locale.ROOT).equals(tableSplit[1].toLowerCase(Locale.ROOT))){
                            mainTable.getTableValues().get(0).put(mainKey,values.get(key));
                            flag = true;
                            break;
                        }
                    }
                    if(!flag){
                        mainTable.getTableValues().get(0).put(tableSplit[1],values.get(key));
                    }
                }
            }else{
                // An unqualified key goes to the first row field whose name is a substring of it,
                // matched case-sensitively. With fields "date" and "startDate", key "startDate"
                // may land in either, depending on keySet order. If nothing matches, the value is
                // dropped.
                for(String mainKey : mainTable.getTableValues().get(0).keySet()){
                    if(key.contains(mainKey)){
                        mainTable.getTableValues().get(0).put(mainKey,values.get(key));
                        break;
                    }
                }
            }
        }

        // Append a time part to the start and end dates
        if(mainParams.containsKey("startDate")
                && !String.valueOf(mainParams.get("startDate")).endsWith(" 00:00:00")){
            // A value without the " 00:00:00" suffix gets it appended; a value already ending with
            // it is left alone, so repeated saves don't stack the suffix.
            mainParams.put("startDate",mainParams.get("startDate") + " 00:00:00");
        }
        if(mainParams.containsKey("endDate")
                && !String.valueOf(mainParams.get("endDate")).endsWith(" 00:00:00")){
            mainParams.put("endDate",mainParams.get("endDate") + " 00:00:00");
        }

        Map<String, Object> mainMap = new HashMap<>();
        // Each table is sent as {"values": rows} under its own table name.
        mainMap.put("values", mainTable.getTableValues());
        saveParams.put(mainTable.getTableName(), mainMap);

        // for sub table
        for (Table table : entity.getSubTables()) {
            // Every key is checked again for each sub table, so one key can write into several
            // tables.
            Map<String, Object> subParams = new HashMap<>();
            for(String key : values.keySet()){
                if(key.contains(".")){// Key in the form table.field
                    String[] tableSplit = key.split("\\.");
                    if(tableSplit[0].equals(table.getTableName())){
                        //Find the key match - the table name
                        if(table.getTableValues().isEmpty()){
                            // A table with no rows gets a fresh row holding this field; later keys
                            // for the same table find it non-empty and fill that same row.
                            List<Map<String,Object>> insertVal = table.getTableValues();
                            Map<String,Object> insertMap = new HashMap<>();
                            insertMap.put(tableSplit[1],values.get(key));
                            insertVal.add(insertMap);
                        }else{
                            // This is an exact, case-sensitive match, unlike the main table;
                            // either way the value ends up under tableSplit[1] in row 0.
                            boolean has = false;
                            for(String sub: table.getTableValues().get(0).keySet()){
                                if(sub.equals(tableSplit[1])){
                                    table.getTableValues().get(0).put(sub,values.get(key));
                                    has = true;
                                    break;
                                }
                            }
                            if(!has){
                                table.getTableValues().get(0).put(tableSplit[1],values.get(key));
                            }
                        }
                    }else if(!tableSplit[0].equals(mainTable.getTableName())){
                        // A key qualified with another name than this table's or the main table's
                        // still writes here when row 0 already has that field. This runs for every
                        // sub table.
                        if(!table.getTableValues().isEmpty()){
                            for(String sub: table.getTableValues().get(0).keySet()){
                                if(sub.equals(tableSplit[1])){
                                    table.getTableValues().get(0).put(sub,values.get(key));
                                }
                            }
                        }
                    }
                }else{
                    // Unlike the main table, there is no break: the value goes into every row-0
                    // field whose name is a substring of the key. For example, key "totalAmt" sets
                    // both "amt" and "totalAmt" if both exist. A table with no rows ignores
                    // unqualified keys.
                    if(!table.getTableValues().isEmpty()){
                        for(String sub: table.getTableValues().get(0).keySet()){
                            if(key.contains(sub)){
                                table.getTableValues().get(0).put(sub,values.get(key));
                            }
                        }
                    }
                }
            }

            // A sub table that no key matched is still included with its current rows, which may
            // be empty.
            subParams.put("values", table.getTableValues());
            saveParams.put(table.getTableName(), subParams);
        }

        return saveParams;
    }

    /**
     * Joins users as "code - desc" separated by "; "; for example, codes A and B with descriptions
     * x and y give "A - x; B - y". An empty list gives an empty string.
     */
    public static String joinUserDescriptions(List<User> userList) {
        StringBuilder stringBuilder = new StringBuilder();
        if (!CollectionUtils.isEmpty(userList)) {
            for (User user : userList) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append("; ");
                }
                stringBuilder.append(user.getCode());
                stringBuilder.append(" - ");
                stringBuilder.append(user.getDesc());
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Matches four statuses ignoring case: "Starting" maps to activated and "Ended" to completed.
     * Any other value, including null, is returned unchanged, since equalsIgnoreCase(null) is
     * false.
     */
    public static String localizeWorkflowStatus(Context context, @Nullable String status) {
        if ("Starting".equalsIgnoreCase(status)) {
            return context.getString(R.string.m18workflow_status_activated);
        } else if ("Terminate".equalsIgnoreCase(status)) {
            return context.getString(R.string.m18workflow_status_terminate);
        } else if ("Ended".equalsIgnoreCase(status)) {
            return context.getString(R.string.m18workflow_status_completed);
        } else if ("Rejected".equalsIgnoreCase(status)) {
            return context.getString(R.string.m18workflow_status_rejected);
        }
        return status;
    }

    /**
     * These account getters call AccountProvider.getAccount() each time, so they reflect whatever
     * it returns at that moment.
     */
    public static long getCurrentUid() {
        return AccountProvider.getAccount().getUid();
    }


    public static String getCurrentUrl() {
        return AccountProvider.getAccount().getUrl();
    }

    public static String getCurrentSessionKey() {
        return AccountProvider.getAccount().getAccessToken();
    }

    public static boolean supportsCaw613() {
        // Passes the CAW app code and the version string "6.13" to checkAppVersion and returns its
        // result unchanged.
        return AppConfigManager.INSTANCE.getCoreService().checkAppVersion(M18App.CAW.getCode(), "6.13");
    }

    /**
     * Every sub table whose name matches receives the merge, because the loop does not stop at the
     * first match.
     */
    public static void mergeSubTableRow(String tableName, @NonNull Entity entity, @NonNull Map<String, Object> dataMap) {
        for (Table table : entity.getSubTables()) {
            if(table.getTableName().contains(".")){
                /**
                 * 1.a table named "name.suffix" matches on the part before the dot
                 * 2.if the table has no rows, dataMap is added as its first row
                 * 3.otherwise the row with the same id is merged, or the first row if none matches
                 */
                if(table.getTableName().split("\\.")[0].equals(tableName)){
                    // Ids are compared with Objects.equals here, so an Integer 5 and a Long 5 do
                    // not match, and such a row falls through to the first-row merge.
                    List<Map<String, Object>> temp = table.getTableValues();
                    if(temp.isEmpty()){
                        // An empty table takes dataMap, wrapped as a JSONObject, as its only row.
                        JSONObject map = new JSONObject(dataMap);
                        table.getTableValues().add(map);
                    }else{
                        //Find the row whose id equals the one in dataMap
                        boolean isFound = false;
                        for(Map<String, Object> map:temp){
                            if(map.containsKey("id") && dataMap.containsKey("id")){
                                if(Objects.equals(map.get("id"), dataMap.get("id"))){
                                    map.putAll(dataMap);
                                    isFound=true;
                                    break;
                                }
                            }
                        }
                        // With no id match, or when either side lacks "id", dataMap is merged into
                        // the first row and overwrites shared keys. For example, dataMap {id 5,
                        // qty 2} against rows with ids 3 and 4 turns the id-3 row into id 5, qty
                        // 2; against rows with ids 3 and 5, only the id-5 row changes.
                        if(!isFound){
                            temp.get(0).putAll(dataMap);
                        }
                    }

                }
            }else{
                //If the subtable is the table it wants to change
                if (table.getTableName().equals(tableName)) {
                    List<Map<String, Object>> temp = table.getTableValues();
                    if(temp.isEmpty()){
                        JSONObject map = new JSONObject(dataMap);
                        table.getTableValues().add(map);
                    }else{
                        //Find the row whose id equals the one in dataMap
                        boolean isFound = false;
                        for(Map<String, Object> map:temp){
                            if(map.containsKey("id") && dataMap.containsKey("id")){
                                // Both ids are cast to Integer here, so they must be non-null
                                // Integers: a Long or String id throws ClassCastException, and a
                                // null one throws NullPointerException.
                                if(((Integer) map.get("id")).intValue() == ((Integer) dataMap.get("id")).intValue()){
                                    map.putAll(dataMap);
                                    isFound = true;
                                    break;
                                }
                            }
                        }
                        if(!isFound){
                            temp.get(0).putAll(dataMap);
                        }
                    }

                }
            }
        }
    }


}
