/*
 * Picks a drawable for a menu action by matching the label against localized strings.
 */
package com.zaldator.m18mobile;

import android.content.Context;

import com.zaldator.m18common.R;

/**
 * The icon of an announcement/alert menu action, found from the action's label.
 */
public class ActionIconMapper {

    public static int getIconRes(Context context, String action) {
        // The comparison is against the current locale's resource text, so the action must be that
        // exact label; a null action throws here.
        if (action.equals(context.getString(R.string.m18common_action3))) {
            return R.drawable.m18common_ic_action_delete;
        } else if (action.equals(context.getString(R.string.m18common_action4))
                || action.equals(context.getString(R.string.m18common_action8))) {
            return R.drawable.m18common_ic_action_unread;
        } else if (action.equals(context.getString(R.string.m18common_action5))
                || action.equals(context.getString(R.string.m18common_action7))) {
            return R.drawable.m18common_ic_action_read;
        }
        // Any other label, including an empty one, falls back to the select icon.
        return R.drawable.m18common_ic_action_select;
    }
}
