/*
 * Binds AIModuleRecord rows, plus one footer row that asks the host to add a new record. Each data
 * row has four controls: a module combo whose first entry is the "--" placeholder, an enable
 * toggle, a remove button, and a link that opens a dialog for editing the record's extra
 * instruction. The host's ChatDataStore supplies the module names and codes for the combo, and the
 * full record list used to reject a module already taken by another record. Only one instruction
 * dialog exists at a time, held in the dialog field.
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
import com.zaldator.m18base.custom.field.comboField.ComboFieldHorizontal;
import com.zaldator.m18common.R;
import com.zaldator.m18common.model.AIModuleRecord;
import com.zaldator.m18mobile.ModuleRecordView;
import com.zaldator.m18mobile.ChatDataStore;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.CustomViewDialog;
import com.zaldator.m18mobile.OnDialogConfirmListener;
import com.zaldator.m18mobile.StringCallback2;

import java.util.ArrayList;
import java.util.List;

/**
 * M18 AISquare module add
 */
public class AISquareModuleAdapter extends BaseAdapter<AIModuleRecord, BaseViewHolder> {

    /**
     * Supplies strings, toasts, the add and remove actions, and the ChatDataStore that
     * findModulePresenter resolves.
     */
    public ModuleRecordView host;

    /**
     * The instruction dialog now shown, or null; each button callback clears it after dismissing.
     */
    public ConfirmDialog dialog;

    public AISquareModuleAdapter(ModuleRecordView host, List<AIModuleRecord> list) {
        super(R.layout.m18common_adapter_aisquare_module_record, list);
        this.host = host;
    }

    @Override
    public void convert(BaseViewHolder holder, AIModuleRecord item) {
        // view type FOOTER_VIEW is the "add new" row
        if (holder.getItemViewType() == FOOTER_VIEW) {
            TextView addNew = holder.getView(R.id.add_new);
            addNew.setText(host.getString(R.string.m18common_aisquare_add_new_ebi));
            LinearLayout linearLayout = holder.getView(R.id.add_sourceLot);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The footer is bound with a null item by onBindViewHolder, so addModuleRecord
                    // receives null here.
                    host.addModuleRecord(item);
                }
            });
        } else {
            // Labels and codes are built as two parallel lists, each starting with "--", so index
            // i in one matches index i in the other; the pairing holds only if getModuleNames and
            // getModuleCodes line up.
            List<String> optionList = new ArrayList<>();
            optionList.add("--");
            optionList.addAll(findModulePresenter().getModuleNames());

            List<String> originOptionList = new ArrayList<>();
            originOptionList.add("--");
            originOptionList.addAll(findModulePresenter().getModuleCodes());

            ComboFieldHorizontal combo = holder.getView(R.id.field_combo);
            combo.setLabel(host.getString(R.string.m18common_aisquare_setting_module));
            // Codes are passed first and labels second.
            combo.setOptions(originOptionList, optionList);
            // getModule() must not be null here; an empty module selects the placeholder at index
            // 0.
            if (item.getModule().isEmpty()) {
                combo.setSelection(0);
            } else {
                // For example, codes ["--", "A", "B"] with module "B" select index 2; a code not
                // in the list makes no setSelection call.
                for (int i = 0; i < originOptionList.size(); i++) {
                    if (item.getModule().equals(originOptionList.get(i))) {
                        combo.setSelection(i);
                    }
                }
            }
            // A module, other than "--", already held by another record is rejected: the item
            // falls back to "--", the combo returns to index 0, and a duplicate toast is shown.
            combo.setOnTextChangeListener(new StringCallback2() {
                @Override
                public void onResult(String s) {
                    boolean isSame = false;
                    for (AIModuleRecord d : findModulePresenter().getModuleRecords()) {
                        // The identity check d != item stops a record from clashing with itself,
                        // and "--" is never a duplicate, so any number of records may stay unset.
                        if (d != item && !"--".equals(s) && d.getModule().equals(s)) {
                            isSame = true;
                            break;
                        }
                    }
                    if (!isSame) {
                        item.setModule(s);
                    } else {
                        item.setModule("--");
                        combo.setSelection(0);
                        host.showToastText(host.getString(R.string.m18base_tip_data_duplicate));
                    }
                }
            });

            ImageView checkView = holder.getView(R.id.iv_checked);
            if (item.isEnable()) {
                checkView.setImageResource(R.drawable.m18base_ic_check);
            } else {
                checkView.setImageResource(R.drawable.m18base_ic_check_no);
            }

            checkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle flips the model and redraws the icon in place without rebinding
                    // the row.
                    item.setEnable(!item.isEnable());
                    if (item.isEnable()) {
                        checkView.setImageResource(R.drawable.m18base_ic_check);
                    } else {
                        checkView.setImageResource(R.drawable.m18base_ic_check_no);
                    }
                }
            });

            ImageView clean = holder.getView(R.id.ic_clean);
            clean.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    host.removeModuleRecord(item);
                }
            });

            TextView addInstruction = holder.getView(R.id.add_instruction);
            addInstruction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showInstructionDialog(item);
                }
            });
        }
    }

    /**
     * Looks the store up on the host every time it is called: twice per row bind and once per
     * combo change.
     */
    public final ChatDataStore findModulePresenter() {
        return host.getActivityConfig(ChatDataStore.class);
    }

    @SuppressLint({"InflateParams", "ClickableViewAccessibility"})
    public void showInstructionDialog(AIModuleRecord item) {
        // Dismisses any earlier dialog so that at most one is open and the field never points at a
        // dialog that is no longer shown.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        // A one-element array lets the anonymous TextWatcher write the latest text into a local
        // that the confirm callback reads.
        final String[] texts = new String[]{""};

        dialog = new DialogBuilder().layoutRes(R.layout.m18common_dialog_add_instruction, true)
                .titleRes(R.string.m18common_aisquare_ebi_addinstruction)
                .positiveResWithCallback(R.string.m18base_btn_confirm, new OnDialogConfirmListener() {
                    @Override
                    public void onConfirm(@NonNull ConfirmDialog confirmDialog) {
                        // Only confirm copies the text into the record; cancel drops it. Both
                        // callbacks dismiss through the field rather than through the
                        // confirmDialog argument.
                        item.setAddInstruction(texts[0]);
                        dialog.dismiss();
                        dialog = null;
                    }
                })
                .negativeResWithCallback(R.string.m18base_btn_cancel, new OnDialogConfirmListener() {
                    @Override
                    public void onConfirm(@NonNull ConfirmDialog confirmDialog) {
                        dialog.dismiss();
                        dialog = null;
                    }
                })
                .build(mContext);

        EditText v = CustomViewDialog.getCustomView(dialog).findViewById(R.id.met_comment);
        v.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                texts[0] = s.toString();
            }
        });

        // setText runs after the watcher is attached, so afterTextChanged fills texts[0] with the
        // current instruction; confirming without typing keeps that text instead of writing "".
        v.setText(item.getAddInstruction());
        dialog.show();
    }

    /**
     * Types HEADER_VIEW, LOADING_VIEW and EMPTY_VIEW bind nothing here. Type FOOTER_VIEW binds with a null item. Other rows
     * subtract the header count to get the data index.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case LOADING_VIEW:
                break;
            case FOOTER_VIEW:
                convert(holder, null);
                break;
            case EMPTY_VIEW:
                break;
            default:
                // Data rows sit after the headers, so with one header, position 3 maps to item 2.
                AIModuleRecord item = getItem(position - getHeaderLayoutCount());
                convert(holder, item);
                break;
        }
    }
}
