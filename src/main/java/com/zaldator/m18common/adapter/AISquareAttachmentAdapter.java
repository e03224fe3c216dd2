/*
 * Binds a list of attachments followed by a footer row. Each attachment row shows the file name
 * and a type icon derived from its extension, plus an enable toggle, a remove button and a button
 * to edit an instruction. The footer row asks for a new file. Clicks are routed back through
 * AttachmentRemoveListener, which also supplies the footer's text. Instruction editing uses one
 * shared dialog field, and the typed text reaches the attachment only on confirm.
 */
package com.zaldator.m18common.adapter;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18base.model.Attachment;
import com.zaldator.m18common.R;
import com.zaldator.m18mobile.AttachmentRemoveListener;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.CustomViewDialog;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.FileOpenUtil;
import com.zaldator.m18mobile.FileTypeIconMapper;
import com.zaldator.m18mobile.OnDialogConfirmListener;

import java.util.List;

public class AISquareAttachmentAdapter extends BaseAdapter<Attachment, BaseViewHolder> {

    /**
     * Receives pickFile, removeAttachment and getString calls from the rows.
     */
    public final AttachmentRemoveListener listener;

    /**
     * Tracks at most one open instruction dialog; it is reset to null on confirm or cancel.
     */
    public ConfirmDialog dialog;

    public AISquareAttachmentAdapter(AttachmentRemoveListener listener, List<Attachment> data) {
        super(R.layout.m18common_adapter_aisquare_file_list, data);
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder holder, final Attachment item) {
        // the FOOTER_VIEW type is the footer item that adds a new attachment
        if (holder.getItemViewType() == FOOTER_VIEW) {
            TextView addNew = holder.getView(R.id.add_new);
            addNew.setText(listener.getString(R.string.m18common_aisquare_add_new_ebi));
            LinearLayout sourceLot = holder.getView(R.id.add_sourceLot);
            sourceLot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.pickFile();
                }
            });
        } else {
            holder.setText(R.id.file_name, item.getCode());
            // Recomputed from the file name on every bind, so the type icon set below always
            // follows the current code.
            refreshExtension(item);
            final ImageView checkIcon = holder.getView(R.id.iv_checked);
            if (item.isEnable()) {
                checkIcon.setImageResource(R.drawable.m18base_ic_check);
            } else {
                checkIcon.setImageResource(R.drawable.m18base_ic_check_no);
            }
            // The toggle flips the item's flag in place and redraws only this icon, without
            // notifying the adapter.
            checkIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setEnable(!item.isEnable());
                    if (item.isEnable()) {
                        checkIcon.setImageResource(R.drawable.m18base_ic_check);
                    } else {
                        checkIcon.setImageResource(R.drawable.m18base_ic_check_no);
                    }
                }
            });
            ImageView fileIcon = holder.getView(R.id.iv_file_type);
            fileIcon.setImageResource(FileTypeIconMapper.getFileTypeIcon(item.getExtension()));
            ImageView clean = holder.getView(R.id.ic_clean);
            clean.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removal is left to the listener; the adapter does not change its own list
                    // here.
                    listener.removeAttachment(item);
                }
            });
            TextView add = holder.getView(R.id.add_instruction);
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showInstructionDialog(item);
                }
            });
        }
    }

    public final void refreshExtension(@NonNull Attachment attachment) {
        String fileName = attachment.getCode();
        String extension = FileOpenUtil.getFileExtension(fileName);
        attachment.setExtension(extension);
    }

    @SuppressLint({"InflateParams", "ClickableViewAccessibility"})
    public void showInstructionDialog(Attachment item) {
        // Dismisses any earlier dialog so that only one is ever showing.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        // A one-element array lets the anonymous watcher write the text and the confirm callback
        // read it, since a plain local captured by them would have to stay effectively final.
        final String[] instruction = {""};
        DialogBuilder builder = new DialogBuilder()
                .layoutRes(R.layout.m18common_dialog_add_instruction, true)
                .titleRes(R.string.m18common_aisquare_ebi_addinstruction)
                .positiveResWithCallback(R.string.m18base_btn_confirm, new OnDialogConfirmListener() {
                    @Override
                    public void onConfirm(@NonNull ConfirmDialog ref) {
                        // Only confirm stores the text; cancel discards the edits and keeps the
                        // item's previous instruction.
                        item.setAddInstruction(instruction[0]);
                        dialog.dismiss();
                        dialog = null;
                    }
                })
                .negativeResWithCallback(R.string.m18base_btn_cancel, new OnDialogConfirmListener() {
                    @Override
                    public void onConfirm(@NonNull ConfirmDialog ref) {
                        dialog.dismiss();
                        dialog = null;
                    }
                });

        dialog = builder.build(mContext);
        final EditText comment = (EditText) CustomViewDialog.getCustomView(dialog).findViewById(R.id.met_comment);
        comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                instruction[0] = s.toString();
            }
        });
        // Setting the text after the watcher is attached fires afterTextChanged. This seeds
        // instruction[0] with the existing instruction, so confirming without edits keeps it
        // instead of storing "".
        comment.setText(item.getAddInstruction());
        dialog.show();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int viewType = holder.getItemViewType();

        // The FOOTER_VIEW type gets a null item, so convert must not touch item on that path. Types
        // HEADER_VIEW, LOADING_VIEW and EMPTY_VIEW are not bound at all.
        switch (viewType) {
            case FOOTER_VIEW:
                convert(holder, null);
                break;
            case HEADER_VIEW:
            case LOADING_VIEW:
            case EMPTY_VIEW:
                break;
            default:
                // Adapter positions include header rows, so the header count is subtracted; for
                // example, with one header, position 1 maps to data index 0.
                convert(holder, getItem(position - getHeaderLayoutCount()));
                break;
        }
    }

}
