/*
 * Binds attendance-result rows so that consecutive rows with the same employee, shift and
 * first/last log times share one header card, which is shown only on the first row of such a run.
 * The comparison key lives in the last* fields and is refilled from the previous data row before
 * each bind. Each row also builds two multi-line lists of log times from the item's JSON, one from
 * the logPoint keys and one from the actLogPoint keys. In both lists, empty slots before any
 * filled one are marked with a red "MISSED". The row then sets the regula and adjustment texts.
 */
package com.zaldator.m18leaveessp.adapter;

import android.annotation.SuppressLint;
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

public class ManAttendanceResultAdapter extends BaseAdapter<AttendanceResult, BaseViewHolder> {

    /**
     * These hold the comparison key. Before each bind they are loaded from the row above in the
     * list, so binding order does not matter. A first row with empId 0 and empty shift and log
     * texts matches the initial state, so its card is hidden.
     */
    public int lastEmpId = 0;
    public String lastShiftDesc = "";
    public String lastFirstLogPt = "";
    public String lastLastLogPt = "";

    public ManAttendanceResultAdapter(@Nullable List<AttendanceResult> data) {
        super(R.layout.m18leaveessp_adapter_m_attendance_result, data);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void convert(BaseViewHolder helper, AttendanceResult item) {
        // Subtracting the header count turns the layout position into a data index, so
        // getData().get(pos - 1) is the row directly above. The first data row (pos 0) compares
        // against the reset key instead.
        int pos = helper.getLayoutPosition() - getHeaderLayoutCount();
        if (pos > 0) {
            AttendanceResult prev = getData().get(pos - 1);
            lastEmpId = prev.getEmpId();
            lastShiftDesc = prev.getShiftDesc();
            lastFirstLogPt = prev.getFirstLogPt();
            lastLastLogPt = prev.getLastLogPt();
        } else {
            resetLastLog();
        }
        // The card is hidden only when all four parts match; the strings are compared by value.
        // For example, a second row with the same empId, shiftDesc, firstLogPt and lastLogPt as
        // the row above has its card set to GONE.
        if (item.getEmpId() == lastEmpId && item.getShiftDesc().equals(lastShiftDesc) && item.getFirstLogPt().equals(lastFirstLogPt) && item.getLastLogPt().equals(lastLastLogPt)) {
            CardView regula = helper.getView(R.id.regula);
            regula.setVisibility(View.GONE);
        } else {
            CardView regula = helper.getView(R.id.regula);
            regula.setVisibility(View.VISIBLE);
            // Shows the code alone when the name is empty, otherwise "code(name)".
            String empText = item.getEmpName().isEmpty() ? item.getEmpCode() : item.getEmpCode() + "(" + item.getEmpName() + ")";
            helper.setText(R.id.regula_type, item.getShiftCode() + "(" + item.getShiftDesc() + ")")
                    .setText(R.id.emp, empText)
                    .setText(R.id.time_range, item.getFirstLogPt() + "-" + item.getLastLogPt());
            lastEmpId = item.getEmpId();
            lastShiftDesc = item.getShiftDesc();
            lastFirstLogPt = item.getFirstLogPt();
            lastLastLogPt = item.getLastLogPt();
        }
        JSONObject jsonObject = item.getLogPointJsonString();
        boolean has = false;
        boolean hasAct = false;
        // One colour span is created per bind, and each MISSED marker attaches a fresh wrapper
        // from CharacterStyle.wrap. Setting the same span object again on a builder would move it
        // rather than add a second one.
        ForegroundColorSpan redSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.red));
        SpannableStringBuilder mRequired = new SpannableStringBuilder();
        SpannableStringBuilder mActRequired = new SpannableStringBuilder();
        // Slots run from 1 through numLogPt inclusive. Slot 1 starts the text, later odd slots
        // start a new line and even slots join with a comma, giving two values per line. For
        // example, with numLogPt 4 and values A, B, C, D the text is "A,B\nC,D".
        for (int j = 1; j <= jsonObject.getInteger("numLogPt"); j++) {
            if (!jsonObject.getString("logPoint" + j).isEmpty()) {
                if (j == 1) {
                    mRequired.append(jsonObject.getString("logPoint" + j)).append("");
                } else {
                    if (j % 2 != 0) {
                        mRequired.append("\n").append(jsonObject.getString("logPoint" + j)).append("");
                    } else {
                        mRequired.append(",").append(jsonObject.getString("logPoint" + j)).append("");
                    }
                }
                has = true;
            } else {
                // An empty slot adds a red MISSED only while no filled slot has been seen. After
                // that, later empty slots add nothing, not even a separator. For example, an empty
                // slot 1 with "B" in slot 2 gives "MISSED,B", while "A" in slot 1 with an empty
                // slot 2 gives "A".
                if (!has) {
                    if (j == 1) {
                        int start = mRequired.length();
                        mRequired.append("MISSED");
                        int end = mRequired.length();
                        mRequired.setSpan(CharacterStyle.wrap(redSpan), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        if (j % 2 != 0) {
                            mRequired.append("\n");
                            int start = mRequired.length();
                            mRequired.append("MISSED");
                            int end = mRequired.length();
                            mRequired.setSpan(CharacterStyle.wrap(redSpan), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            mRequired.append(",");
                            int start = mRequired.length();
                            mRequired.append("MISSED");
                            int end = mRequired.length();
                            mRequired.setSpan(CharacterStyle.wrap(redSpan), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    mRequired.append("");
                }
            }

            // The actLogPoint list follows the same rules with its own flag, hasAct, so the two
            // lists are built independently.
            if (!jsonObject.getString("actLogPoint" + j).isEmpty()) {
                if (j == 1) {
                    mActRequired.append(jsonObject.getString("actLogPoint" + j)).append("");
                } else {
                    if (j % 2 != 0) {
                        mActRequired.append("\n").append(jsonObject.getString("actLogPoint" + j)).append("");
                    } else {
                        mActRequired.append(",").append(jsonObject.getString("actLogPoint" + j)).append("");
                    }
                }
                hasAct = true;
            } else {
                if (!hasAct) {
                    if (j == 1) {
                        int start = mActRequired.length();
                        mActRequired.append("MISSED");
                        int end = mActRequired.length();
                        mActRequired.setSpan(CharacterStyle.wrap(redSpan), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        if (j % 2 != 0) {
                            mActRequired.append("\n");
                            int start = mActRequired.length();
                            mActRequired.append("MISSED");
                            int end = mActRequired.length();
                            mActRequired.setSpan(CharacterStyle.wrap(redSpan), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            mActRequired.append(",");
                            int start = mActRequired.length();
                            mActRequired.append("MISSED");
                            int end = mActRequired.length();
                            mActRequired.setSpan(CharacterStyle.wrap(redSpan), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    mActRequired.append("");
                }
            }
        }

        // If no slot was filled, the builder holds only MISSED markers. Clearing it leaves the
        // field blank instead.
        if (!hasAct) {
            mActRequired.clear();
        }

        if (!has) {
            mRequired.clear();
        }
        helper.setText(R.id.type, item.getAttRegulaDesc())
                .setText(R.id.regula_code, item.getAttRegulaCode())
                .setText(R.id.required_time, mRequired)
                .setText(R.id.required_time1, mActRequired)
                .setText(R.id.different, String.valueOf(item.getAdjResultDesc()));
    }

    /**
     * Restores the initial key. convert uses it for the first data row, which has no real row
     * above it to compare with.
     */
    public void resetLastLog() {
        lastEmpId = 0;
        lastShiftDesc = "";
        lastFirstLogPt = "";
        lastLastLogPt = "";
    }
}
