/*
 * Shows a pivot-style grid held by the bound ExcelField view, with an overlay for empty or error
 * states, and lets the user resize the grid's cells through a dialog. The presenter set with
 * setPresenter loads the data and answers through showFieldLists on success or showError on
 * failure. showFieldLists sets dataLoaded, so requestDataIfNotLoaded asks the presenter for a
 * refresh only until the first successful load. The resize dialog copies the grid's current width,
 * height and text size into working fields, lets plus/minus buttons and typed text change them,
 * and on confirm writes the three input boxes back into the grid and rebuilds its adapters. The
 * view fields are filled by ExcelFragment_ViewBinding, so they are null before binding and after
 * unbind.
 */
package com.zaldator.m18base.fragment;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldator.m18base.R;
import com.zaldator.m18base.custom.field.excelField.ExcelField;
import com.zaldator.m18base.custom.view.NumericMaterialEditText;
import com.zaldator.m18mobile.AssistantEbiPresenterBase;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.IPivotTablePresenter;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.ExcelFieldView;
import com.zaldator.m18mobile.MediaPickerFragment;

import java.math.BigDecimal;
import java.util.List;

public class ExcelFragment extends MediaPickerFragment implements ExcelFieldView {

    @BindView(3719)
    public ExcelField excel;
    @BindView(4284)
    public LinearLayout tipEmpty;
    @BindView(4329)
    public TextView tvEmpty;
    @BindView(4330)
    public TextView tvError;
    @BindView(4285)
    public LinearLayout tipError;
    @BindView(4158)
    public RelativeLayout rootEmpty;

    public IPivotTablePresenter presenter;
    public ConfirmDialog dialog;

    /**
     * Working copies of the cell width, height and text size while the resize dialog is open.
     * showChangeSizeDialog reloads them from the grid each time it opens, and they drive the
     * plus/minus buttons. The confirm path reads the input boxes, not these fields.
     */
    public int itemWidth = 0;
    public int itemHeight = 0;
    public int itemTextSize = 0;

    /**
     * Set by the first successful load and not cleared anywhere in this class, so
     * requestDataIfNotLoaded stops refreshing once it is set.
     */
    public boolean dataLoaded = false;

    /**
     * Casts each box's double value to int, which drops any fraction (12.9 becomes 12). It then
     * rebuilds the grid's adapters so the new sizes are drawn.
     */
    private void applyItemSize(NumericMaterialEditText widthNumber, NumericMaterialEditText heightNumber, NumericMaterialEditText textSizeNumber, ConfirmDialog dialog) {
        excel.setItemWidth((int) widthNumber.getDouble());
        excel.setItemHeight((int) heightNumber.getDouble());
        excel.setItemTextSize((int) textSizeNumber.getDouble());
        excel.setupAdapters();
    }

    @Override
    public void showFieldLists(List<ExcelField.ExcelItem> colList, List<ExcelField.ExcelItem> rowList, boolean showZero) {
        // Set before the views change, so a later requestDataIfNotLoaded skips the presenter.
        dataLoaded = true;
        // Hides the whole empty/error overlay, including an error that showErrorTip showed
        // earlier.
        rootEmpty.setVisibility(View.GONE);
        tipError.setVisibility(View.GONE);
        excel.setColList(colList);
        excel.setRowList(rowList);
        excel.setShowZero(showZero);
    }

    @Override
    public void showError(String errMsg) {
        showErrorTip(errMsg);
    }

    @Override
    public AssistantEbiPresenterBase getPresenter() {
        return presenter;
    }

    @Override
    public void initPresenterView() {
        // Only the empty tip is hidden here; rootEmpty and tipError are left as they are.
        tipEmpty.setVisibility(View.GONE);
    }


    /**
     * The presenter must be set first, because it is dereferenced whenever no data has loaded yet.
     */
    public void requestDataIfNotLoaded() {
        if (!dataLoaded) {
            presenter.refresh();
        }
    }

    public void setPresenter(IPivotTablePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.m18base_fragment_excel;
    }

    public void showChangeSizeDialog() {
        // Cancels a dialog still open from an earlier call, so only one resize dialog is shown
        // before the field is replaced below.
        if (dialog != null) {
            dialog.cancel();
        }
        View dialogView = getLayoutInflater().inflate(R.layout.m18base_dialog_excel_changesize, null);

        ImageView ivWidthSub = dialogView.findViewById(R.id.iv_width_sub);
        ImageView ivWidthAdd = dialogView.findViewById(R.id.iv_width_add);
        ImageView ivHeightSub = dialogView.findViewById(R.id.iv_height_sub);
        ImageView ivHeightAdd = dialogView.findViewById(R.id.iv_height_add);
        ImageView ivSub = dialogView.findViewById(R.id.iv_sub);
        ImageView ivAdd = dialogView.findViewById(R.id.iv_add);

        NumericMaterialEditText metNumber = dialogView.findViewById(R.id.met_number);
        NumericMaterialEditText heightNumber = dialogView.findViewById(R.id.iv_height_number);
        NumericMaterialEditText widthNumber = dialogView.findViewById(R.id.iv_width_number);

        // Seeds the working values from the grid, so the steppers start from what is on screen and
        // not from an earlier unconfirmed session.
        itemWidth = excel.getItemWidth();
        itemHeight = excel.getItemHeight();
        itemTextSize = excel.getItemTextSize();

        // Text size is a whole number from 12 to 28, and the plus/minus handlers below enforce the
        // same bounds.
        metNumber.setDecimalLength(0);
        metNumber.setMinValue(BigDecimal.valueOf(12));
        metNumber.setMaxValue(BigDecimal.valueOf(28));
        metNumber.setText(String.valueOf(itemTextSize));

        // Keeps itemTextSize in step with typed text, so the steppers continue from the typed
        // number. Empty text leaves the last value in place.
        metNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().isEmpty()) {
                    itemTextSize = Integer.parseInt(s.toString());
                }
            }
        });

        ivSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decrement stops at the lower bound. At 13 a tap sets 12 and writes it to the
                // box, which fires the watcher with the same value; at 12 a tap does nothing.
                if (itemTextSize > 12) {
                    itemTextSize--;
                    metNumber.setText(String.valueOf(itemTextSize));
                }
            }
        });

        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemTextSize < 28) {
                    itemTextSize++;
                    metNumber.setText(String.valueOf(itemTextSize));
                }
            }
        });

        // Height is bounded to 44 to 84, and width below to 80 to 150, each using the same
        // watcher-and-stepper pattern as text size.
        heightNumber.setDecimalLength(0);
        heightNumber.setMinValue(BigDecimal.valueOf(44));
        heightNumber.setMaxValue(BigDecimal.valueOf(84));
        heightNumber.setText(String.valueOf(itemHeight));

        heightNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().isEmpty()) {
                    itemHeight = Integer.parseInt(s.toString());
                }
            }
        });

        ivHeightSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemHeight > 44) {
                    itemHeight--;
                    heightNumber.setText(String.valueOf(itemHeight));
                }
            }
        });

        ivHeightAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemHeight < 84) {
                    itemHeight++;
                    heightNumber.setText(String.valueOf(itemHeight));
                }
            }
        });

        widthNumber.setDecimalLength(0);
        widthNumber.setMinValue(BigDecimal.valueOf(80));
        widthNumber.setMaxValue(BigDecimal.valueOf(150));
        widthNumber.setText(String.valueOf(itemWidth));

        widthNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().isEmpty()) {
                    itemWidth = Integer.parseInt(s.toString());
                }
            }
        });

        ivWidthSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemWidth > 80) {
                    itemWidth--;
                    widthNumber.setText(String.valueOf(itemWidth));
                }
            }
        });

        ivWidthAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemWidth < 150) {
                    itemWidth++;
                    widthNumber.setText(String.valueOf(itemWidth));
                }
            }
        });

        // Confirm applies whatever the three boxes show. Cancel calls Dialog.cancel, which leaves
        // the grid sizes unchanged.
        dialog = new DialogBuilder()
                .customView(dialogView, true)
                .positiveResWithCallback(R.string.m18base_btn_confirm, confirmDialog -> applyItemSize(widthNumber, heightNumber, metNumber, confirmDialog))
                .negativeResWithCallback(R.string.m18base_btn_cancel, Dialog::cancel)
                .build(context);
        dialog.show();
    }


    /**
     * Shows the overlay with the error tip in place of the empty tip and puts the message in its
     * text. The method is final, so subclasses cannot override it, and showError routes through
     * it.
     */
    public final void showErrorTip(String message) {
        rootEmpty.setVisibility(View.VISIBLE);
        tipEmpty.setVisibility(View.GONE);
        tipError.setVisibility(View.VISIBLE);
        tvError.setText(message);
    }
}
