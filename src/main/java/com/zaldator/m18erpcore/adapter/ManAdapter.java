/*
 * Binds a client's contact persons into rows of name with phone, position and e-mail, hiding each
 * text view whose value is empty. Tapping the name dials the phone number when there is one.
 * Tapping the e-mail opens a chooser for sending mail to that address. Both taps arrive through
 * onItemChildClick because convert registers those two views as clickable children.
 */
package com.zaldator.m18erpcore.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18erpcore.R;
import com.zaldator.m18erpcore.model.client.Client;
import com.zaldator.m18mobile.FormatUtils;
import com.zaldator.m18mobile.PhoneUtils;

import java.util.List;

public class ManAdapter extends BaseAdapter<Client.Man, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

    public ManAdapter(@Nullable List<Client.Man> data) {
        super(R.layout.m18erpcore_adapter_contact_person, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Client.Man item) {
        String man = FormatUtils.appendParenthesized(item.getMan(), item.getTel());
        SpannableString spannableName = new SpannableString(man);
        // The colored span runs from man.length() - tel.length() - 1 to man.length() - 1, so the
        // phone number is expected to end one character before the end of the combined text. For
        // example, a combined text of length 20 and an 8-digit phone color characters 11 to 18.
        if (!TextUtils.isEmpty(item.getTel())) {
            spannableName.setSpan(new ForegroundColorSpan(
                            ContextCompat.getColor(mContext, R.color.m18erpcore_blue_500)),
                    man.length() - item.getTel().length() - 1, man.length() - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        TextView name = helper.getView(R.id.tv_name);
        TextView position = helper.getView(R.id.tv_position);
        TextView email = helper.getView(R.id.tv_email);

        // The name falls back to the contact code when the combined name text is empty, and the
        // view is hidden only when both are empty.
        if ((man.isEmpty() && item.getCode().isEmpty())) {
            name.setVisibility(View.GONE);
        } else {
            name.setVisibility(View.VISIBLE);
            if (!man.isEmpty())
                name.setText(spannableName);
            else
                name.setText(item.getCode());
        }


        if (item.getPosition().isEmpty())
            position.setVisibility(View.GONE);
        else {
            position.setVisibility(View.VISIBLE);
            position.setText(item.getPosition());
        }

        if (item.getEmail().isEmpty())
            email.setVisibility(View.GONE);
        else {
            email.setVisibility(View.VISIBLE);
            email.setText(item.getEmail());
        }

        helper.addOnClickListener(R.id.tv_name)
                .addOnClickListener(R.id.tv_email);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Client.Man man = getItem(position);

        if (man != null) {
            // A name tap on a contact without a phone number does nothing.
            if (view.getId() == R.id.tv_name) {
                if (!TextUtils.isEmpty(man.getTel())) {
                    PhoneUtils.dial(mContext, man.getTel());
                }
            } else if (view.getId() == R.id.tv_email) {
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", man.getEmail(), null));
                mContext.startActivity(Intent.createChooser(emailIntent,
                        mContext.getString(R.string.send_email_to)));
            }
        }
    }
}
