/*
 * Renders attendance results, one row per record, with a shift card plus the required and actual
 * log points of that record. Each bind loads the row above into the three comparison fields,
 * compares its shift description and first and last log points with them, and shows or hides the
 * card. The log point lists are built into styled text from a JSON object on the item, with empty
 * slots marked in red.
 */
package com.zaldator.m18leaveessp.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.model.AttendanceResult;

import java.util.List;

/**
 * Shows the shift card only when a row's shift differs from the row above it, so
 * consecutive rows of one shift share a single header.
 */
public class AttendanceResultAdapter extends BaseAdapter<AttendanceResult, BaseViewHolder> {
    /**
     * These hold the comparison shift. Before each bind they are loaded from the row above in the
     * list, so binding order does not matter.
     */
    public String lastShiftDesc = "";
    public String lastFirstLogPt = "";
    public String lastLastLogPt = "";

    public AttendanceResultAdapter(@Nullable List<AttendanceResult> data) {
        super(R.layout.m18leaveessp_adapter_attendance_result, data);
    }



    @Override
    public void convert(BaseViewHolder helper, AttendanceResult item) {
        // Adapter positions count header views, so they are subtracted to index into getData();
        // the previous record is read straight from the data, not from whatever was bound last.
        int pos = helper.getLayoutPosition() - getHeaderLayoutCount();
        if (pos > 0) {
            AttendanceResult prev = getData().get(pos - 1);
            lastShiftDesc = prev.getShiftDesc();
            lastFirstLogPt = prev.getFirstLogPt();
            lastLastLogPt = prev.getLastLogPt();
        } else {
            // The first row compares against empty strings, so it shows its card unless its shift
            // description and both log points are all empty too.
            resetLastValues();
        }

        // 检查当前项的班次信息是否与上一项不同
        if (!item.getShiftDesc().equals(lastShiftDesc) ||
                !item.getFirstLogPt().equals(lastFirstLogPt) ||
                !item.getLastLogPt().equals(lastLastLogPt)) {

            // 班次信息不同，显示常规视图
            ((CardView) helper.getView(R.id.regula)).setVisibility(View.VISIBLE);
            // For example a shift description Day with code D1 and points 09:00 and 18:00 shows
            // Day(D1) and 09:00-18:00.
            helper.setText(R.id.regula_type, item.getShiftDesc() + "(" + item.getShiftCode() + ")")
                    .setText(R.id.time_range, item.getFirstLogPt() + "-" + item.getLastLogPt());

            // 更新上一项的班次信息
            lastShiftDesc = item.getShiftDesc();
            // These writes keep the fields on this row's shift; convert reloads them from the row
            // above before each comparison, so no later bind depends on them.
            lastFirstLogPt = item.getFirstLogPt();
            lastLastLogPt = item.getLastLogPt();

        } else {
            // 班次信息相同，隐藏常规视图
            ((CardView) helper.getView(R.id.regula)).setVisibility(View.GONE);
        }

        // 解析logPoint数据
        JSONObject logPointData = item.getLogPointJsonString();

        // One colour span is reused; CharacterStyle.wrap gives each MISSED mark its own wrapper,
        // since attaching the same span object again would move it instead of adding another.
        ForegroundColorSpan redSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.red));

        SpannableStringBuilder spannableLogPoint = new SpannableStringBuilder();
        SpannableStringBuilder spannableActLogPoint = new SpannableStringBuilder();

        boolean hasValidLogPoint = false;
        boolean hasValidActLogPoint = false;

        // Slots are numbered from 1 to numLogPt; odd slots after the first begin a new line and
        // even slots follow a comma, so points pair up per line. With four slots 09:00, 12:00,
        // 13:00 and 18:00 the text is 09:00,12:00 and then 13:00,18:00 on the next line.
        for (int i = 1; i <= logPointData.getInteger("numLogPt"); i++) {
            String logPointStr = logPointData.getString("logPoint" + i);
            String actLogPointStr = logPointData.getString("actLogPoint" + i);

            // 处理logPoint字段
            if (!logPointStr.isEmpty()) {
                if (i == 1) {
                    spannableLogPoint.append(logPointStr).append("");
                } else if (i % 2 != 0) {
                    spannableLogPoint.append("\n").append(logPointStr).append("");
                } else {
                    spannableLogPoint.append(",").append(logPointStr).append("");
                }
                // One filled slot is enough to keep the whole text, MISSED marks included.
                hasValidLogPoint = true;
            } else {
                if (i == 1) {
                    int start = spannableLogPoint.length();
                    spannableLogPoint.append("MISSED");
                    int end = spannableLogPoint.length();
                    spannableLogPoint.setSpan(CharacterStyle.wrap(redSpan), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (i % 2 != 0) {
                    spannableLogPoint.append("\n");
                    // The start is taken after the separator is appended, so the red span covers
                    // only the word MISSED.
                    int start = spannableLogPoint.length();
                    spannableLogPoint.append("MISSED");
                    int end = spannableLogPoint.length();
                    spannableLogPoint.setSpan(CharacterStyle.wrap(redSpan), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableLogPoint.append(",");
                    int start = spannableLogPoint.length();
                    spannableLogPoint.append("MISSED");
                    int end = spannableLogPoint.length();
                    spannableLogPoint.setSpan(CharacterStyle.wrap(redSpan), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                spannableLogPoint.append("");
            }

            // 处理actLogPoint字段
            if (!actLogPointStr.isEmpty()) {
                // Same layout as the required points: first slot bare, odd slots on a new line,
                // even slots after a comma, empty slots as red MISSED.
                if (i == 1) {
                    spannableActLogPoint.append(actLogPointStr).append("");
                } else if (i % 2 != 0) {
                    spannableActLogPoint.append("\n").append(actLogPointStr).append("");
                } else {
                    spannableActLogPoint.append(",").append(actLogPointStr).append("");
                }
                hasValidActLogPoint = true;
            } else {
                if (i == 1) {
                    int start = spannableActLogPoint.length();
                    spannableActLogPoint.append("MISSED");
                    int end = spannableActLogPoint.length();
                    spannableActLogPoint.setSpan(CharacterStyle.wrap(redSpan), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (i % 2 != 0) {
                    spannableActLogPoint.append("\n");
                    int start = spannableActLogPoint.length();
                    spannableActLogPoint.append("MISSED");
                    int end = spannableActLogPoint.length();
                    spannableActLogPoint.setSpan(CharacterStyle.wrap(redSpan), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableActLogPoint.append(",");
                    int start = spannableActLogPoint.length();
                    spannableActLogPoint.append("MISSED");
                    int end = spannableActLogPoint.length();
                    spannableActLogPoint.setSpan(CharacterStyle.wrap(redSpan), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                spannableActLogPoint.append("");
            }
        }

        // If no slot had an actual point, the text is emptied, so a row with nothing logged shows
        // a blank field rather than a string of MISSED marks.
        if (!hasValidActLogPoint) {
            spannableActLogPoint.clear();
        }


        if (!hasValidLogPoint) {
            spannableLogPoint.clear();
        }



        helper.setText(R.id.type, item.getAttRegulaDesc())
                .setText(R.id.regula_code, item.getAttRegulaCode())
                .setText(R.id.required_time, spannableLogPoint)
                .setText(R.id.required_time1, spannableActLogPoint)
                .setText(R.id.different, String.valueOf(item.getAdjResultDesc()));

    }

    // 重置上一项的班次信息
    public void resetLastValues() {
        lastShiftDesc = "";
        lastFirstLogPt = "";
        lastLastLogPt = "";
    }
}
