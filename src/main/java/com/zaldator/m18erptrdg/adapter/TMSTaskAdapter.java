/*
 * Binds task-list cards whose body is one styled text built from the task's field list, with code
 * fields in the primary colour. Lists of 15 or more fields get a view-more toggle that stores an
 * expanded flag on the task and rebinds the row through refreshItem; collapsed rows show only the
 * code fields. Each bind also sets the sequence number according to the host's TaskListModel
 * config, along with the refresh, cached and upload markers and the check icon. Clicks on the
 * check icon toggle the task's check flag in onItemChildClick. hostFragment supplies context,
 * strings, config and task-detail navigation.
 */
package com.zaldator.m18erptrdg.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.bean.TMS.TMSTask;
import com.zaldator.m18mobile.AmountFormatter;
import com.zaldator.m18mobile.ResourceHelper;
import com.zaldator.m18mobile.TaskListModel;
import com.zaldator.m18mobile.TaskListContract;
import com.zaldator.m18mobile.TaskListView;

public class TMSTaskAdapter extends BaseAdapter<TMSTask, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Source of context, colours, strings, activity config and showTaskDetail for every bind.
     */
    public final TaskListView hostFragment;
    public final TaskListContract itemCallback;


    public TMSTaskAdapter(TaskListView hostFragment, TaskListContract itemCallback) {
        super(R.layout.m18erptrdg_fragment_task_list_item);
        this.hostFragment = hostFragment;
        this.itemCallback = itemCallback;
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "ResourceAsColor"})
    @Override
    public void convert(BaseViewHolder helper, TMSTask item) {

        // iv_check is the only child view this adapter registers, so it is the child click that
        // reaches onItemChildClick below.
        helper.addOnClickListener(R.id.iv_check);

        ImageView ivRefresh = helper.getView(R.id.iv_refresh);
        TextView tvSeqNo = helper.getView(R.id.tv_seq);
        // Despite its id, this is a TextView that receives the whole field text built below.
        TextView rvTable = helper.getView(R.id.rv_table);
        TextView tvLoadMore = helper.getView(R.id.tv_load_more);

        // With 15 or more fields, only the code fields are shown until expanded
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        // Example: a task with 14 fields hides the toggle and lists everything. With 15 or more
        // fields the toggle shows, and item.isShow chooses between all fields and code fields
        // only.
        if (item.getList().size() >= 15) {
            tvLoadMore.setVisibility(View.VISIBLE);

            if (item.isShow()) {
                tvLoadMore.setText(R.string.m18base_collapse);
                // Expanded: show all fields, highlighting the code fields
                boolean isFirstAppSetting = true;
                // One colour span is reused. CharacterStyle.wrap makes a new wrapper for each
                // range, because a single span object can be attached to a Spannable only once and
                // attaching it again would move it.
                ForegroundColorSpan foregroundSpanO = new ForegroundColorSpan(ResourceHelper.getColor(hostFragment.getContext(), R.color.colorPrimary));
                for (AppSettingFooter appSetting : item.getList()) {
                    // A newline goes before every entry except the first, so the text has no
                    // leading or trailing break.
                    if (isFirstAppSetting) {
                        isFirstAppSetting = false;
                    } else {
                        ssb.append("\n");
                    }
                    // If endswith .code, set spannable string refer to foregroundSpanO
                    if (appSetting.getFieldName().endsWith(".code")) {
                        // Each code field overwrites the task's edit permission. With several code
                        // fields, the last one's isUnique decides it, as of the most recent bind.
                        item.setAllowToEdit(appSetting.isUnique());
                        // The span covers the label, separator and value together: for label Code
                        // and value A1, all of "Code:  A1" is coloured.
                        int startO = ssb.length();
                        ssb.append(appSetting.getFieldLabel())
                                .append(":  ")
                                .append(String.valueOf(appSetting.getValue()));
                        int endO = ssb.length();
                        ssb.setSpan(CharacterStyle.wrap(foregroundSpanO), startO, endO, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (appSetting.getDisplayAs().equals("lookup")) {
                        // A lookup whose value prints as 0 shows the label with an empty value.
                        // Any other value shows the description from getdDesc instead of the raw
                        // value.
                        if (String.valueOf(appSetting.getValue()).equals("0")) {
                            ssb.append(appSetting.getFieldLabel()).append(":  ").append("");
                        } else {
                            ssb.append(appSetting.getFieldLabel()).append(":  ").append(String.valueOf(appSetting.getdDesc()));
                        }
                    } else {
                        // Values whose text parses, such as 12.5, are formatted to the field's
                        // scale. Text that does not parse, such as ABC, throws
                        // NumberFormatException and is shown as is.
                        try {
                            // Check if it is double
                            double value = Double.parseDouble(String.valueOf(appSetting.getValue()));
                            ssb.append(appSetting.getFieldLabel())
                                    .append(":  ")
                                    .append(AmountFormatter.formatWithDecimals(value, appSetting.getScale(), false));
                        } catch (Exception e) {
                            // A null value ends up here because String.valueOf(null) yields the
                            // text null, which does not parse; it is shown as an empty value.
                            if (appSetting.getValue() == null) {
                                ssb.append(appSetting.getFieldLabel()).append(":  ").append("");
                            } else {
                                ssb.append(appSetting.getFieldLabel())
                                        .append(":  ")
                                        .append(String.valueOf(appSetting.getValue()));
                            }
                        }
                    }
                }
            } else { // If is not show
                tvLoadMore.setText(R.string.m18base_view_more);
                // Then just show the code fields
                ForegroundColorSpan foregroundSpanO = new ForegroundColorSpan(ResourceHelper.getColor(hostFragment.getContext(), R.color.colorPrimary));
                for (AppSettingFooter appSetting : item.getList()) {
                    // If endswith .code, set spannable string refer to foregroundSpanO
                    if (appSetting.getFieldName().endsWith(".code")) {
                        // Non-code fields are skipped in this branch, so the separator depends on
                        // whether text already exists rather than on a first-entry flag.
                        if (ssb.length() > 0) ssb.append("\n");
                        item.setAllowToEdit(appSetting.isUnique());
                        int startO = ssb.length();
                        ssb.append(appSetting.getFieldLabel())
                                .append(":  ")
                                .append(String.valueOf(appSetting.getValue()));
                        int endO = ssb.length();
                        ssb.setSpan(CharacterStyle.wrap(foregroundSpanO), startO, endO, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        } else {
            // Short lists follow the same per-field rules as the expanded branch.
            tvLoadMore.setVisibility(View.GONE);
            // If the list size < 15, Just show it all
            boolean isFirstAppSetting = true;
            ForegroundColorSpan foregroundSpanO = new ForegroundColorSpan(ResourceHelper.getColor(hostFragment.getContext(), R.color.colorPrimary));
            for (AppSettingFooter appSetting : item.getList()) {
                if (isFirstAppSetting) {
                    isFirstAppSetting = false;
                } else {
                    ssb.append("\n");
                }
                // If endswith .code, set spannable string refer to foregroundSpanO
                if (appSetting.getFieldName().endsWith(".code")) {
                    item.setAllowToEdit(appSetting.isUnique());
                    int startO = ssb.length();
                    ssb.append(appSetting.getFieldLabel())
                            .append(":  ")
                            .append(String.valueOf(appSetting.getValue()));
                    int endO = ssb.length();
                    ssb.setSpan(CharacterStyle.wrap(foregroundSpanO), startO, endO, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (appSetting.getDisplayAs().equals("lookup")) {
                    if (String.valueOf(appSetting.getValue()).equals("0")) {
                        ssb.append(appSetting.getFieldLabel()).append(":  ").append("");
                    } else {
                        ssb.append(appSetting.getFieldLabel()).append(":  ").append(String.valueOf(appSetting.getdDesc()));
                    }
                } else {
                    try {
                        // Check if it is double
                        double value = Double.parseDouble(String.valueOf(appSetting.getValue()));
                        ssb.append(appSetting.getFieldLabel())
                                .append(":  ")
                                .append(AmountFormatter.formatWithDecimals(value, appSetting.getScale(), false));
                    } catch (Exception e) {
                        if (appSetting.getValue() == null) {
                            ssb.append(appSetting.getFieldLabel()).append(":  ").append("");
                        } else {
                            ssb.append(appSetting.getFieldLabel())
                                    .append(":  ")
                                    .append(String.valueOf(appSetting.getValue()));
                        }
                    }
                }
            }
        }

        rvTable.setText(ssb);

        // The sequence number is shown or hidden according to the host's TaskListModel config,
        // which is read again on every bind.
        if (hostFragment.getActivityConfig(TaskListModel.class).isShowSeqNo()) {
            tvSeqNo.setVisibility(View.VISIBLE);
            tvSeqNo.setText(String.valueOf(item.getSeqNo()));
        } else {
            tvSeqNo.setVisibility(View.GONE);
        }

        // If it is out of date, show the refresh icon
        if (item.isOutdated()) {
            ivRefresh.setVisibility(View.VISIBLE);
            // The listener is set on every bind because recycled views would otherwise keep the
            // previous task's listener. The anonymous class captures this bind's item.
            ivRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hostFragment.showTaskDetail(item);
                }
            });
        } else {
            ivRefresh.setVisibility(View.GONE);
        }

        // Set on click listener
        tvLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The expanded state lives on the task rather than on the view, so it survives
                // recycling. The label is set right away, and refreshItem then rebinds the row,
                // rebuilding the text for the new state.
                item.setShow(!item.isShow());
                if (item.isShow()) {
                    tvLoadMore.setText(R.string.m18base_collapse);
                } else {
                    tvLoadMore.setText(R.string.m18base_view_more);
                }

                refreshItem(item);
            }
        });

        TextView tvCache = helper.getView(R.id.tv_cache);
        TextView tvUpload = helper.getView(R.id.tv_upload);

        GradientDrawable gradientDrawable = new GradientDrawable();



        // The cached and upload badges each get their own rounded rectangle with a 1-pixel
        // gray_300 border, filled with a fixed colour string parsed by Color.parseColor.
        if (item.isDownload()) {
            GradientDrawable cacheBackground = new GradientDrawable();
            cacheBackground.setShape(GradientDrawable.RECTANGLE);
            cacheBackground.setColor(Color.parseColor("#FF9800"));
            cacheBackground.setCornerRadius(6.0F);
            cacheBackground.setStroke(1, ResourceHelper.getColor(hostFragment.getContext(), R.color.gray_300));
            tvCache.setBackground(cacheBackground);
            tvCache.setVisibility(View.VISIBLE);
            tvCache.setText(this.hostFragment.getString(R.string.m18erptrdg_btn_cached));
        } else {
            tvCache.setVisibility(View.GONE);
        }

        if (item.isUpload()) {
            GradientDrawable uploadBackground = new GradientDrawable();
            uploadBackground.setShape(GradientDrawable.RECTANGLE);
            uploadBackground.setColor(Color.parseColor("#FF1493"));
            uploadBackground.setCornerRadius(6.0F);
            uploadBackground.setStroke(1, ResourceHelper.getColor(hostFragment.getContext(), R.color.gray_300));
            tvUpload.setBackground(uploadBackground);
            tvUpload.setVisibility(View.VISIBLE);
            tvUpload.setText(this.hostFragment.getString(R.string.m18erptrdg_btn_upload));
        } else {
            tvUpload.setVisibility(View.GONE);
        }

        ImageView ivCheck = helper.getView(R.id.iv_check);

        // Confirmed tasks hide the check icon entirely. Otherwise its image mirrors the isCheck
        // flag that onItemChildClick toggles.
        if (item.isConfirmed()) {
            ivCheck.setVisibility(View.GONE);
        } else {
            ivCheck.setVisibility(View.VISIBLE);

            if (item.isCheck()) {
                ivCheck.setImageResource(R.drawable.m18base_ic_check);
            } else {
                ivCheck.setImageResource(R.drawable.m18base_ic_check_no);
            }
        }
    }

    /**
     * Rebinds one task found by indexOf; a task no longer in the list gives -1 and is ignored. The
     * -1 after the position is passed as a payload.
     */
    public void refreshItem(@NonNull TMSTask item) {
        int position = getData().indexOf(item);
        if (position != -1) {
            notifyItemChanged(position, -1);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem gives null for a position outside the data, so such a click is dropped.
        TMSTask item = getItem(position);
        if (item == null) return;
        // Any child click toggles the check flag, and in this adapter that means the iv_check view
        // registered in convert. notifyItemChanged then rebinds the row so the icon switches
        // images.
        item.setCheck(!item.isCheck());
        notifyItemChanged(position);
    }
}
