/*
 * Builds an alert dialog whose body is a TextView showing the account's login code, the uid set by
 * the caller and the account URL; the confirm button only dismisses it.
 */
package com.zaldator.m18mobile;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zaldator.m18common.R;
import com.zaldator.m18core.bean.Account;

/**
 * Shows the signed-in user's information (user code, user id, server) under the given title.
 */
public class UserInfoDialog extends AlertDialog {

    public long uid;

    public UserInfoDialog(String title, Context context) {
        super(context);
        setTitle(title);
        setButton(BUTTON_POSITIVE, context.getString(R.string.m18base_btn_confirm), (dialog, which) -> dismiss());
    }

    /**
     * Call this before the dialog is first shown, because onCreate reads uid once; until then it
     * is 0.
     */
    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Account account = AccountProvider.getAccount();
        TextView info = new TextView(getContext());
        // 20 dp is converted to pixels with the screen density, so a density of 2.0 gives 40 px.
        int padding = (int) (20 * getContext().getResources().getDisplayMetrics().density);
        info.setPadding(padding, padding, padding, 0);
        info.setText(getContext().getString(R.string.m18common_aisquare_user_code) + ": " + account.getLoginCode()
                + "\n" + getContext().getString(R.string.m18common_aisquare_user_id) + ": " + uid
                + "\n" + getContext().getString(R.string.m18common_aisquare_user_server) + ": " + account.getUrl());
        // setView runs before super.onCreate so that AlertDialog builds its content around this
        // view.
        setView(info);
        super.onCreate(savedInstanceState);
    }
}
