/*
 * Binds one row per AssistantEBI plus a footer row whose click goes to the listener with no item.
 * Each data row shows an enable check that toggles the item in place, EBI menu and format lookups,
 * a read-only description and an instruction editor. Lookup and clean clicks are forwarded to
 * AssistantEventListener, and refreshEbi rebinds a row once its item has changed. onBindViewHolder
 * sends the footer to convert and maps other positions to data indexes.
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
import com.zaldator.m18base.custom.field.charTextField.CharTextFieldHorizontal;
import com.zaldator.m18base.custom.field.lookupField.LookupFieldHorizontal;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18common.R;
import com.zaldator.m18common.model.AssistantEBI;
import com.zaldator.m18mobile.AssistantEventListener;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.CustomViewDialog;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.OnDialogConfirmListener;
import com.zaldator.m18mobile.OnLookupListener;

import java.util.List;

/**
 * Binds assistant EBI rows plus one add-new row of view type FOOTER_VIEW, which is bound with a null item.
 */
public class AISquareEBIAdapter extends BaseAdapter<AssistantEBI, BaseViewHolder> {

  /**
   * The instruction dialog that is currently open, or null; showInstructionDialog dismisses any
   * earlier one first.
   */
  public ConfirmDialog confirmDialog;
  /**
   * Supplies localized strings and receives every row action except the check toggle and the
   * instruction edit.
   */
  public AssistantEventListener listener;

  public AISquareEBIAdapter(AssistantEventListener listener, List<AssistantEBI> ebiList) {
    super(R.layout.m18common_adapter_assistant_ebi_list_item, ebiList);
    this.listener = listener;
  }

  @Override
  public void convert(BaseViewHolder helper, final AssistantEBI item) {
    // view type FOOTER_VIEW holds the add-new button
    if (helper.getItemViewType() == FOOTER_VIEW) {
      TextView add_new = helper.getView(R.id.add_new);
      add_new.setText(listener.getString(R.string.m18common_aisquare_add_new_ebi));
      LinearLayout add_sourceLot = helper.getView(R.id.add_sourceLot);
      add_sourceLot.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // item is always null here, because onBindViewHolder binds type FOOTER_VIEW with null.
          listener.onAssistantRemoved(item);
        }
      });
    } else {
      final ImageView checkView = helper.getView(R.id.iv_checked);
      if (item.isEnable()) {
        checkView.setImageResource(R.drawable.m18base_ic_check);
      } else {
        checkView.setImageResource(R.drawable.m18base_ic_check_no);
      }
      // The toggle changes the item and the icon directly, without a rebind; the state lives on
      // the item, so a later bind shows the same icon.
      checkView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          item.setEnable(!item.isEnable());
          if (item.isEnable()) {
            checkView.setImageResource(R.drawable.m18base_ic_check);
          } else {
            checkView.setImageResource(R.drawable.m18base_ic_check_no);
          }
        }
      });

      ImageView delView = helper.getView(R.id.ic_clean);
      // The clean icon hands the item to the listener's onAssistantSelected.
      delView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          listener.onAssistantSelected(item);
        }
      });

      LookupFieldHorizontal ebi_menuField = helper.getView(R.id.ebi_menu);
      ebi_menuField.setLabel(listener.getString(R.string.m18common_aisquare_ebi_menu));
      ebi_menuField.setValue(item.getEbiCode());
      // A menu lookup goes to onAssistantAdded, and a format lookup below goes to
      // onAssistantUpdated.
      ebi_menuField.setOnLookupListener(new OnLookupListener() {
        @Override
        public void onLookup(View v) {
          listener.onAssistantAdded(item);
        }
      });

      CharTextFieldHorizontal ebiDesc = helper.getView(R.id.ebi_menu_desc);
      ebiDesc.setLabel(listener.getString(R.string.m18common_aisquare_ebi_menu_name));
      ebiDesc.setValue(item.getEbiDesc());
      // The description only mirrors item.getEbiDesc, so it is locked against editing.
      ebiDesc.setFieldRight(FieldRight.READ_ONLY);

      LookupFieldHorizontal ebiFormat = helper.getView(R.id.ebi_format);
      ebiFormat.setLabel(listener.getString(R.string.m18common_aisquare_ebi_format));
      ebiFormat.setValue(item.getEbiFormatDesc());
      ebiFormat.setOnLookupListener(new OnLookupListener() {
        @Override
        public void onLookup(View v) {
          listener.onAssistantUpdated(item);
        }
      });

      TextView addInstruction = helper.getView(R.id.add_instruction);
      addInstruction.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          showInstructionDialog(item);
        }
      });
    }
  }

  /**
   * Rebinds the row for item; items that are not in the data are ignored.
   */
  public void refreshEbi(AssistantEBI item) {
    final int index = getData().indexOf(item);
    if (index != - 1) {
      notifyItemChanged(index);
    }
  }

  @SuppressLint({"InflateParams", "ClickableViewAccessibility"})
  public void showInstructionDialog(AssistantEBI item) {
    if (confirmDialog != null) {
      confirmDialog.dismiss();
      confirmDialog = null;
    }

    // A one-element array lets the anonymous listeners change a captured local, which has to stay
    // effectively final.
    final String[] temp = new String[]{""};
    confirmDialog = new DialogBuilder().layoutRes(R.layout.m18common_dialog_add_instruction, true)
      .titleRes(R.string.m18common_aisquare_ebi_addinstruction)
      .positiveResWithCallback(R.string.m18base_btn_confirm, new OnDialogConfirmListener() {
        @Override
        public void onConfirm(@NonNull ConfirmDialog dialog) {
          item.setAddInstruction(temp[0]);
          // The dialog is closed through the field, not the dialog parameter, so that the field is
          // cleared together with it.
          confirmDialog.dismiss();
          confirmDialog = null;
        }
      })
      .negativeResWithCallback(R.string.m18base_btn_cancel, new OnDialogConfirmListener() {
        @Override
        public void onConfirm(@NonNull ConfirmDialog dialog) {
          confirmDialog.dismiss();
          confirmDialog = null;
        }
      })
      .build(mContext);

    final View view = CustomViewDialog.getCustomView(confirmDialog);

    final EditText editText = view.findViewById(R.id.met_comment);

    editText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        temp[0] = s.toString();
      }
    });

    // The text is set after the watcher is attached, so temp[0] starts with the existing
    // instruction, and confirming without any edit keeps it.
    editText.setText(item.getAddInstruction());

    confirmDialog.show();
  }

  @Override
  public void onBindViewHolder(BaseViewHolder holder, int position) {
    // Types HEADER_VIEW, LOADING_VIEW and EMPTY_VIEW skip binding, and FOOTER_VIEW binds with null. Other positions are shifted
    // by the header count, so with one header, position 1 reads data index 0.
    switch (holder.getItemViewType()) {
      case HEADER_VIEW:
      case LOADING_VIEW:
      case EMPTY_VIEW:
        // these view types are not bound here
        break;
      case FOOTER_VIEW:

        convert(holder, null);
        break;
      case 0:
      default:
        convert(holder, getItem(position - getHeaderLayoutCount()));
        break;
    }
  }
}
