/*
 * Lists balance fields as label and value pairs, picking the label language from the device locale
 * and the value from a string map keyed by field name.
 */
package com.zaldator.m18leaveessp.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.model.LeaveBalanceFields;
import com.zaldator.m18mobile.LocaleUtil;

import java.util.HashMap;
import java.util.List;

public class EmpLeaveAdapter extends BaseQuickAdapter<LeaveBalanceFields, BaseViewHolder> {
    public HashMap<String,String> values;

    public EmpLeaveAdapter(@Nullable List<LeaveBalanceFields> data, HashMap<String,String> values) {
        super(R.layout.m18leaveessp_adapter_emp_leave, data);
        this.values = values;

    }

    /**
     * Turns each ASCII space into the full-width ideographic space U+3000; other characters are
     * unchanged.
     */
    public static String replaceSpacesWithIdeographic(String value) {
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == ' ') {
                chars[i] = '\u3000';
            }
        }
        return new String(chars);
    }

    @Override
    public void convert(BaseViewHolder helper, LeaveBalanceFields item) {

        // Only en, zh-TW and zh-CN set the label; any other code leaves the label as it was.
        switch (LocaleUtil.getLanguageCode()) {
            case "en":
                helper.setText(R.id.leave_type_name, formatMessage(item.getMessEn()));
                break;
            case "zh-TW":
                helper.setText(R.id.leave_type_name, formatMessage(item.getMessTc()));
                break;
            case "zh-CN":
                helper.setText(R.id.leave_type_name, formatMessage(item.getMessSc()));
                break;
            default:
                break;
        }


        // A field absent from the map, or mapped to null, shows 0.0.
        if(values.get(item.getFieldName()) != null) {
            helper.setText(R.id.leave_type_value, replaceSpacesWithIdeographic(values.get(item.getFieldName())));
        }else
            helper.setText(R.id.leave_type_value, "0.0");


    }

    /**
     * Splits the label before its last bracket, checking square, curly and round in that order,
     * and pads it. For example Annual (Days) gives Annual, spaces and a newline, then (Days). A
     * bracket at index 0, or none, means no split, only trailing padding.
     */
    public String formatMessage(String messTc){
        int index = 0;
        if (messTc.contains("[")){
            index = messTc.lastIndexOf("[");
        } else if(messTc.contains("{")){
            index = messTc.lastIndexOf("{");
        } else if (messTc.contains("(")){
            index = messTc.lastIndexOf("(");
        }
        if(index != 0){
            return messTc.substring(0, index) + "   \n" + messTc.substring(index) + "  ";
        }else {
            return messTc + "    ";
        }

    }

}
