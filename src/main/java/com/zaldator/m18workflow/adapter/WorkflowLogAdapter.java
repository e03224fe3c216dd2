/*
 * Binds each workflow log entry to a list row showing the user name, a status-coloured icon, the
 * log text and a split date and time. convert sets the user-name row's visibility first, and
 * bindStatusStyle reads that visibility to choose among three text paths: a user comment, a
 * pending step with no user, or text run through translateInfo. translateInfo turns "wf." message
 * keys into localized strings, removes a leading user name, prefixes the activity name and falls
 * back to getInfoWithoutMess when a "wf." key is still left. bindIcon then picks the drawable from
 * the info type, and convert finishes with the timestamp.
 */
package com.zaldator.m18workflow.adapter;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18mobile.DateUtils2;
import com.zaldator.m18workflow.R;
import com.zaldator.m18workflow.model.WorkflowLog;

import java.util.List;

public class WorkflowLogAdapter extends BaseAdapter<WorkflowLog, BaseViewHolder> {

    public WorkflowLogAdapter(@Nullable List<WorkflowLog> data) {
        super(R.layout.m18workflow_dapter_workflow_log, data);
    }

    @Override
    public void convert(BaseViewHolder helper, WorkflowLog item) {
        ImageView icon = helper.getView(R.id.iv_icon);
        TextView comment = (helper.getView(R.id.tv_comment));
        TextView userNameTV = helper.getView(R.id.tv_user_name);

        // This must run before bindStatusStyle: a GONE user-name view is how that method
        // recognises an entry with no user and switches to the waiting-for layout.
        WorkflowLog.User user = item.getUser();
        if (user != null) {
            userNameTV.setVisibility(View.VISIBLE);
            userNameTV.setText(user.getDesc());
        } else {
            userNameTV.setVisibility(View.GONE);
        }

        bindStatusStyle(icon, comment, userNameTV, item);
        bindIcon(icon, item);
        // A time of 0 means the entry has no timestamp, so both date and time views are hidden;
        // setGone(id, false) sets the view to GONE.
        if (item.getTime() == 0) {
            helper.setGone(R.id.tv_date, false)
                    .setGone(R.id.tv_time, false);
        } else {
            // In the "yyyy-MM-dd HH:mm:ss" form, characters 0 to 9 are the date, index 10 is the
            // space, and 11 to 18 are the time, so the two substrings split it at that space.
            String logDate = DateUtils2.formatMillis(item.getTime(),
                    "yyyy-MM-dd HH:mm:ss").substring(0, 10);
            String logTime = DateUtils2.formatMillis(item.getTime(),
                    "yyyy-MM-dd HH:mm:ss").substring(11, 19);
            helper.setGone(R.id.tv_date, true)
                    .setGone(R.id.tv_time, true)
                    .setText(R.id.tv_date, logDate)
                    .setText(R.id.tv_time, logTime);
        }
    }

    /**
     * A comment entry (info type matched case-insensitively) keeps its info text as is; any other
     * empty info becomes "". Known keys are compared whole and swapped for a string resource. The
     * approver keys only have to start the text, and their prefix is replaced while any trailing
     * text stays. "#wf.scriptResult#" may sit anywhere in the text. Unknown text passes through
     * unchanged.
     */
    public final String translateInfo(WorkflowLog item) {
        String temp;
        if ("comment".equalsIgnoreCase(item.getInfoType())) {
            temp = item.getInfo();
        } else {
            temp = item.getInfo();
            if (TextUtils.isEmpty(temp)) {
                temp = "";
            } else {
                if ("wf.insAdded".equals(temp)) {
                    temp = mContext.getString(R.string.m18workflow_log_ins_added);
                } else if ("wf.insStarted".equals(temp)) {
                    temp = mContext.getString(R.string.m18workflow_log_ins_started);
                } else if ("wf.NoPator".equals(temp)) {
                    temp = mContext.getString(R.string.m18workflow_log_no_pator);
                } else if ("wf.pass".equals(temp)) {
                    temp = mContext.getString(R.string.m18workflow_log_pass);
                } else if ("wf.reverse".equals(temp)) {
                    temp = mContext.getString(R.string.m18workflow_log_reverse_from);
                } else if ("wf.reverseTo".equals(temp)) {
                    temp = mContext.getString(R.string.m18workflow_log_reverse_to);
                } else if ("wf.reject".equals(temp)) {
                    temp = mContext.getString(R.string.m18workflow_log_reject);
                } else if ("wf.rejected".equals(temp)) {
                    temp = mContext.getString(R.string.m18workflow_log_rejected);
                } else if ("wf.insEnded".equals(temp)) {
                    temp = mContext.getString(R.string.m18workflow_log_ins_ended);
                } else if ("wf.insRejected".equals(temp)) {
                    temp = mContext.getString(R.string.m18workflow_log_ins_rejected);
                } else if ("wf.insTerminated".equals(temp)) {
                    temp = mContext.getString(R.string.m18workflow_log_ins_terminated);
                } else if ("wf.NoPatorSkip".equals(temp)) {
                    temp = mContext.getString(R.string.m18workflow_log_no_pator_skip);
                } else if ("wf.timeOut".equals(temp)) {
                    temp = mContext.getString(R.string.m18workflow_log_time_out);
                } else if ("wf.exeSubWfFailed".equals(temp)) {
                    temp = mContext.getString(R.string.m18workflow_log_exe_sub_wf_failed);
                } else if ("wf.subWfDoneAndGo".equals(temp)) {
                    temp = mContext.getString(R.string.m18workflow_log_sub_wf_done_and_go);
                } else if ("wf.Starting".equals(temp)) {
                    temp = mContext.getString(R.string.m18workflow_log_starting);
                } else if ("wf.Ended".equals(temp)) {
                    temp = mContext.getString(R.string.m18workflow_log_ended);
                } else if ("wf.cancel".equals(temp)) {
                    temp = mContext.getString(R.string.m18workflow_log_cancel);
                } else if ("wf.exeCodeFailed".equals(temp)) {
                    temp = mContext.getString(R.string.m18workflow_log_exe_code_failed);
                } else if ("wf.voteForPass".equals(temp)) {
                    temp = mContext.getString(R.string.m18workflow_log_vote_for_pass);
                } else if ("wf.voteForReject".equals(temp)) {
                    temp = mContext.getString(R.string.m18workflow_log_vote_for_reject);
                } else if ("wf.timeOutAutoSKip".equals(temp)) {
                    temp = mContext.getString(R.string.m18workflow_log_time_out_auto_skip);
                } else if ("wf.reverseToCreator".equals(temp)) {
                    temp = mContext.getString(R.string.m18workflow_log_reverse_to_creator);
                } else if ("wf.failedSkip".equals(temp)) {
                    temp = mContext.getString(R.string.m18workflow_log_failed_skip);
                } else if ("wf.timeOutAutoProxy".equals(temp)) {
                    temp = mContext.getString(R.string.m18workflow_log_time_out_auto_proxy);
                } else if ("wf.subWfDoneAndWait".equals(temp)) {
                    temp = mContext.getString(R.string.m18workflow_log_sub_wf_done_and_wait);
                } else if ("wf.passAll".equals(temp)) {
                    temp = mContext.getString(R.string.m18workflow_log_pass_all);
                } else if ("wf.rejectAll".equals(temp)) {
                    temp = mContext.getString(R.string.m18workflow_log_reject_all);
                } else if (temp.startsWith("wf.addApprover")) {
                    temp = temp.replace("wf.addApprover", mContext.getString(R.string.m18workflow_log_add_approver));
                } else if (temp.startsWith("wf.assignApprover")) {
                    temp = temp.replace("wf.assignApprover", mContext.getString(R.string.m18workflow_log_assign_approver));
                } else if ("wf.retrieved".equals(temp)) {
                    temp = mContext.getString(R.string.m18workflow_log_retrieved);
                } else if ("wf.DupPatorSkip".equals(temp)) {
                    temp = mContext.getString(R.string.m18workflow_dup_pator_skip);
                } else if (temp.contains("#wf.scriptResult#")) {
                    // replaceAll treats the first argument as a regular expression, so its '.'
                    // matches any character, not only a dot.
                    temp = temp.replaceAll("#wf.scriptResult#", mContext.getString(R.string.m18workflow_log_wf_scriptResult));
                }
            }
        }

        // For non-comment entries whose text begins with the user's description, that name is cut
        // off and the rest trimmed; with description "Admin", "Admin approved" becomes "approved".
        // This check compares "comment" case-sensitively, unlike the check above.
        if (item.getUser() != null && !TextUtils.isEmpty(item.getUser().getDesc()) &&
                (TextUtils.isEmpty(item.getInfoType()) || !"comment".equals(item.getInfoType())) &&
                temp.startsWith(item.getUser().getDesc())) {
            temp = temp.substring(item.getUser().getDesc().length()).trim();
        }
        if (!TextUtils.isEmpty(item.getActivityName())) {
            // With activity name "Review", "approved" becomes "[Review] approved".
            temp = "[" + item.getActivityName() + "] " + temp;
        }

        // This runs after the activity prefix has been added, so "wf." anywhere in the combined
        // text, including an untranslated key, makes the method return the non-empty
        // getInfoWithoutMess text instead.
        if (temp.contains("wf.") && item.getInfoWithoutMess() != null && !item.getInfoWithoutMess().isEmpty()) {
            return item.getInfoWithoutMess();
        }

        return temp;
    }

    /**
     * Compares the given text against the four instance lifecycle keys; bindStatusStyle passes it
     * the log's info text, not its info type.
     */
    public final boolean isInstanceEvent(@NonNull String infoType) {
        return "wf.insStarted".equals(infoType) || "wf.insEnded".equals(infoType) ||
                "wf.insRejected".equals(infoType) || "wf.insTerminated".equals(infoType);
    }

    /**
     * The icon's background must be a GradientDrawable or the cast fails. Instance events get a
     * filled primary-colour badge with a white glyph, and all other entries get the inverse.
     */
    public final void bindStatusStyle(ImageView icon, TextView comment, TextView userNameTV, @NonNull WorkflowLog item) {
        GradientDrawable background = (GradientDrawable) icon.getBackground();
        if (isInstanceEvent(item.getInfo())) {
            background.setColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            icon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.white)));
            comment.setTextColor(ContextCompat.getColor(mContext, R.color.bg_white));
        } else {
            background.setColor(ContextCompat.getColor(mContext, R.color.white));
            icon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.colorPrimary)));
            comment.setTextColor(ContextCompat.getColor(mContext, R.color.text_white));
        }

        if ("comment".equals(item.getInfoType())) {
            // For a comment, the user label is italic and built from the formatted comment string;
            // the info text is shown untranslated, with "[activity] " in front when there is one.
            userNameTV.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
            userNameTV.setText(resolveFormattedString(R.string.m18workflow_comment, item.getUser().getDesc()));
            String info = item.getInfo();
            if (!TextUtils.isEmpty(item.getActivityName())) {
                info = "[" + item.getActivityName() + "] " + info;
            }
            comment.setText(info);
        } else if (userNameTV.getVisibility() == View.GONE) {
            // No user yet: show the pending step with the waiting-for wording stripped
            userNameTV.setVisibility(View.VISIBLE);
            userNameTV.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
            userNameTV.setText(resolveString(R.string.m18workflow_waiting_for));
            String info = item.getInfo();
            // Here the prefix has no trailing space; each listed phrase is replaced by a single
            // space, so "Waiting for X to process" under activity "Review" shows as "[Review]  X
            // ".
            String prefix = TextUtils.isEmpty(item.getActivityName()) ? "" : "[" + item.getActivityName() + "]";
            comment.setText(prefix + info.replaceAll("Waiting for", " ").replaceAll("等待", " ").replaceAll("等待", " ").replaceAll("to process", " ").replaceAll("处理", " ").replaceAll("處理", " "));
        } else {
            // Normal style is set back here because a recycled row may still carry the italic
            // style from a comment or waiting entry.
            userNameTV.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            comment.setText(translateInfo(item));
        }

        icon.setBackground(background);
    }

    /**
     * Any info type other than the four listed, including null, falls back to the event icon.
     */
    public final void bindIcon(ImageView icon, @NonNull WorkflowLog item) {
        if ("comment".equals(item.getInfoType())) {
            icon.setImageResource(R.drawable.m18workflow_ic_action_comment);
        } else if ("event".equals(item.getInfoType())) {
            icon.setImageResource(R.drawable.m18workflow_ic_event);
        } else if ("action".equals(item.getInfoType())) {
            icon.setImageResource(R.drawable.m18workflow_ic_action);
        } else if ("info".equals(item.getInfoType())) {
            icon.setImageResource(R.drawable.m18workflow_ic_info);
        } else {
            icon.setImageResource(R.drawable.m18workflow_ic_event);
        }
    }
}
