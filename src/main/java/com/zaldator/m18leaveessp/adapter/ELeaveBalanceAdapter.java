/*
 * Shows one row per leave balance with its entitlement type, an entitlement figure and a balance
 * figure. When the host's balance field settings report data, both figures come from configured
 * property names and each row gets an arrow that expands a horizontal list of fields; otherwise
 * the row shows the formatted entitlement and balance days. Expanding builds the field list,
 * merges every record in allLeaveBalances with the same entitlement type id and description into
 * one string per field, one line per record, and binds a new EmpLeaveAdapter to the nested list.
 */
package com.zaldator.m18leaveessp.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.model.EmpLeaveBalance;
import com.zaldator.m18leaveessp.model.LeaveBalanceFields;
import com.zaldator.m18mobile.BalanceFieldSettings;
import com.zaldator.m18mobile.EmpLeaveBalanceListView;
import com.zaldator.m18mobile.EmpLeaveBalanceListContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ELeaveBalanceAdapter extends BaseAdapter<EmpLeaveBalance, BaseViewHolder> {
    public EmpLeaveBalanceListView host;
    public EmpLeaveBalanceListContract configProvider;
    /**
     * The full set of balance records, which may hold several records for one entitlement type;
     * the expanded view stacks them, while data holds the rows on screen.
     */
    public List<EmpLeaveBalance> allLeaveBalances;
    /**
     * Replaced by a new adapter each time any row is expanded, so it refers to the last one built.
     */
    public EmpLeaveAdapter empLeaveAdapter;

    public ELeaveBalanceAdapter(@Nullable List<EmpLeaveBalance> data, EmpLeaveBalanceListContract configProvider, List<EmpLeaveBalance> allLeaveBalances,EmpLeaveBalanceListView host) {
        super(R.layout.m18leaveessp_adapter_emp_eleave_balance, data);
        this.configProvider = configProvider;
        this.host = host;
        this.allLeaveBalances = allLeaveBalances;
    }

    @Override
    public void convert(BaseViewHolder helper, EmpLeaveBalance item) {
        RecyclerView recyclerView = helper.getView(R.id.rv_leave);
        AppCompatImageView ivArrow = helper.getView(R.id.iv_arrow);

        // The plain entitlement text ends in a slash, so it reads as entitlement/balance next to
        // the balance figure.
        helper.setText(R.id.tv_entitle_type, item.getEntitleTypeDesc())
                .setText(R.id.tv_leave_ent,host.getActivityConfig(BalanceFieldSettings.class).isHasData()? formatField(item,"entDaysField") :formatLeaveEnt(item.getLeaveEnt()) + "/")
                .setText(R.id.tv_bal_app_days,host.getActivityConfig(BalanceFieldSettings.class).isHasData()? formatField(item,"balanceField") : formatBalAppDays(item.getBalAppDays()));

        if(host.getActivityConfig(BalanceFieldSettings.class).isHasData()) {
            // Each bind starts collapsed, so a recycled row does not stay expanded with another
            // record's fields.
            recyclerView.setVisibility(View.GONE);
            ivArrow.setImageResource(R.drawable.m18base_ic_arrow_right);
            ivArrow.setOnClickListener(view -> {
                if (recyclerView.getVisibility() == View.VISIBLE) {
                    recyclerView.setVisibility(View.GONE);

                    ivArrow.setImageResource(R.drawable.m18base_ic_arrow_right);
                } else {
                    ivArrow.setImageResource(R.drawable.m18base_ic_arrow_down);
                    recyclerView.setVisibility(View.VISIBLE);

                    JSONObject jsonObject;
                    List<LeaveBalanceFields> leaveBalanceFields ;
                    List<LeaveBalanceFields> leaveBalanceFieldsFinal = new ArrayList<>();

                    // Serialising the item and parsing it back gives a mutable map keyed by
                    // property names, which the configured field names refer to.
                    jsonObject = JSON.parseObject(JSON.toJSONString(item));
                    leaveBalanceFields = host.getActivityConfig(BalanceFieldSettings.class).getBalanceFields();

                    LeaveBalanceFields uom = new LeaveBalanceFields();
                    uom.setFieldName("uom");
                    uom.setMessEn("unit" + " \n");
                    uom.setMessSc("单位" + " \n");
                    uom.setMessTc("單位" + " \n");
                    // The unit column comes first, then the dates when present, then the
                    // configured fields; this order is the column order of the nested list.
                    leaveBalanceFieldsFinal.add(uom);

                    if(host.getActivityConfig(BalanceFieldSettings.class).getIdNameMap().containsKey(item.getEntitleTypeId())){
                        LeaveBalanceFields dateForm = new LeaveBalanceFields();
                        dateForm.setFieldName("dateFrom");
                        dateForm.setMessEn("Effective Date" + " \n");
                        dateForm.setMessSc("由" + " \n");
                        dateForm.setMessTc("由" + " \n");
                        leaveBalanceFieldsFinal.add(dateForm);

                        LeaveBalanceFields dateTo = new LeaveBalanceFields();
                        dateTo.setFieldName("dateTo");
                        dateTo.setMessEn("Expiry Date" + " \n");
                        dateTo.setMessSc("至" + " \n");
                        dateTo.setMessTc("至" + " \n");
                        leaveBalanceFieldsFinal.add(dateTo);

                        // The map value for this entitlement type id is a JSON string whose
                        // dateFrom and dateTo are copied in.
                        JSONObject IdUnit =  JSON.parseObject(host.getActivityConfig(BalanceFieldSettings.class).getIdNameMap().get(item.getEntitleTypeId()));
                        jsonObject.put("dateFrom",IdUnit.getString("dateFrom"));
                        jsonObject.put("dateTo",IdUnit.getString("dateTo"));
                    }

                    if ("h".equals(item.getUom())){
                        jsonObject.put("uom",resolveString(R.string.m18leaveessp_unit_hour));
                    }else {
                        jsonObject.put("uom",resolveString(R.string.m18leaveessp_unit_day));
                    }
                    // 合并列表数据
                    leaveBalanceFieldsFinal.addAll(leaveBalanceFields);

                    boolean noMatchYet = true;
                    // The block for later matches comes before the first-match block, so the
                    // record that clears noMatchYet is not appended a second time in the same
                    // iteration.
                    for (EmpLeaveBalance emItem : allLeaveBalances){
                        // 处理其余子item页面
                        if (emItem.getEntitleTypeId() == item.getEntitleTypeId() &&
                                emItem.getEntitleTypeDesc().equals(item.getEntitleTypeDesc()) && !noMatchYet) {

                            // Each later record is read as a map of strings keyed by property
                            // name.
                            HashMap<String, String> balanceValues = JSON.parseObject(JSON.toJSONString(emItem), new TypeReference<HashMap<String, String>>() {
                            });
                            for (LeaveBalanceFields field : leaveBalanceFieldsFinal) {
                                if (!field.getFieldName().equals("uom")) {
                                    double num = 0.0;
                                    // A field still absent starts as 0.0 so its lines stay aligned
                                    // with the other columns.
                                    if (jsonObject.get(field.getFieldName()) == null) {
                                        jsonObject.put(field.getFieldName(), num + " ");
                                    }
                                    if (balanceValues.get( field.getFieldName()) != null) {
                                        // Example: a field with A from the first record and B from
                                        // the second ends as "A \n \nB ", one line per record
                                        // separated by a spaced blank line.
                                        jsonObject.put( field.getFieldName(), jsonObject.get(field.getFieldName()) + "\n \n"+balanceValues.get( field.getFieldName()) + " ");
                                    } else {
                                        jsonObject.put(field.getFieldName(), jsonObject.get(field.getFieldName()) + "\n \n"+0.0 + " ");
                                    }
                                }else {
                                    if ("h".equals(item.getUom())) {
                                        // The unit line uses the expanded row's own unit, not the
                                        // unit of the record being appended.
                                        jsonObject.put("uom",  jsonObject.get("uom") +"\n \n" + resolveString(R.string.m18leaveessp_unit_hour) + " ");
                                    } else {
                                        jsonObject.put("uom",  jsonObject.get("uom")+"\n \n" + resolveString(R.string.m18leaveessp_unit_day) + " ");
                                    }
                                }
                            }
                        }
                        // 处理第一个item页面
                            if (emItem.getEntitleTypeId() == item.getEntitleTypeId() &&
                                    emItem.getEntitleTypeDesc().equals(item.getEntitleTypeDesc()) && noMatchYet) {
                            // The first match's values are merged into the object, and each value gets the
                            // trailing space that later lines also carry.
                            jsonObject.putAll(JSON.parseObject(JSON.toJSONString(emItem)));
                            if ("h".equals(item.getUom())) {
                                jsonObject.put("uom", resolveString(R.string.m18leaveessp_unit_hour));
                            } else {
                                jsonObject.put("uom", resolveString(R.string.m18leaveessp_unit_day));
                            }
                            // Adds the trailing space to every key, including the unit and any
                            // dates set above.
                            for (String key : jsonObject.keySet()) {
                                Object val = jsonObject.get(key);
                                jsonObject.put(key, val + " ");
                            }
                            // Later matching records now take the append branch.
                            noMatchYet = false;
                            }

                    }

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                    // Horizontal, so each field becomes one column.
                    linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    recyclerView.setLayoutManager(linearLayoutManager);

                    // Round-trips through JSON so the nested adapter receives every value as a
                    // string.
                    empLeaveAdapter = new EmpLeaveAdapter(leaveBalanceFieldsFinal, JSON.parseObject(jsonObject.toJSONString(), new TypeReference<HashMap<String, String>>() {}));
                    empLeaveAdapter.bindToRecyclerView(recyclerView);
                }
            });
        }
    }

    public final String formatBalAppDays(double balAppDays) {
        // Both day formatters delegate to the contract's configuration, so their output follows
        // its number format.
        return configProvider.getConfig().formatValue(balAppDays);
    }

    public final String formatLeaveEnt(double leaveEnt) {
        return configProvider.getConfig().formatValue(leaveEnt);
    }

    /**
     * Looks up the property name configured for a logical key such as entDaysField, reads that
     * property from the item and formats it as a number. Any field other than the balance gets a
     * trailing slash, but only when a balance field is configured. Returns an empty string when
     * the key is not configured or the item has no such property.
     */
    public final String formatField(EmpLeaveBalance item,String fieldName) {
        HashMap<String, String> fieldNames = host.getActivityConfig(BalanceFieldSettings.class).getFieldLabels();
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(item));
        String formatValue = "";
        if (fieldNames.containsKey(fieldName)) {
            if (jsonObject.containsKey(fieldNames.get(fieldName))) {
                formatValue = configProvider.getConfig().formatValue(jsonObject.getDouble(fieldNames.get(fieldName)));
                if (!fieldName.equals("balanceField") && fieldNames.containsKey("balanceField") ){
                    formatValue = formatValue + "/";
                }
            }
        }

        return formatValue;
    }

}
