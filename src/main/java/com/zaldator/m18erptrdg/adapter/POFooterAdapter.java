/*
 * Binds each PurchaseOrderFooter to a product row showing code, brief and detailed description,
 * quantity, unit price, discount, amount, photo and a unit spinner. Child taps are routed by
 * onItemChildClick to number dialogs, a delete confirmation, plus and minus steps, or a
 * description editor. Each confirmed value is handed to footerPresenter, which must be set through
 * setPresenter before any bind because convert uses it without a check. The VAT and pre-amount
 * flags of serviceProvider's PurchaseOrderConfig decide whether pre-tax price and amount are shown
 * and edited. The description dialog is cached in dialog together with dialogFooter and is dropped
 * after save, cancel or edit.
 */
package com.zaldator.m18erptrdg.adapter;

import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18base.custom.view.HtmlWebView;
import com.zaldator.m18base.model.appsetting.AppSettingHeader;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.bean.purchaseorder.PurchaseOrderFooter;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.CustomViewDialog;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.NumberInputDialog;
import com.zaldator.m18erptrdg.config.PurchaseOrderConfig;
import com.zaldator.m18mobile.PurchaseOrderFooterEditor;
import com.zaldator.m18mobile.PurchaseOrderFooterView;
import com.zaldator.m18mobile.QtyMath;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class POFooterAdapter extends BaseAdapter<PurchaseOrderFooter, BaseViewHolder>
        implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Null until setPresenter is called.
     */
    public PurchaseOrderFooterEditor footerPresenter;
    /**
     * The cached description dialog. Save, cancel and edit set it back to null, so the next
     * showDescDialog builds a new one.
     */
    public ConfirmDialog dialog;
    /**
     * The footer the cached dialog was built for, compared by reference in showDescDialog.
     */
    private PurchaseOrderFooter dialogFooter;
    public PurchaseOrderFooterView serviceProvider;

    /**
     * Every bound description container is recorded once and none is ever removed.
     * clearDescLayouts empties their views.
     */
    public List<LinearLayout> descLayouts = new ArrayList<>();

    public POFooterAdapter(PurchaseOrderFooterView serviceProvider, @Nullable List<PurchaseOrderFooter> data) {
        super(R.layout.m18erptrdg_adapter_po_footer, data);
        this.serviceProvider = serviceProvider;
    }

    // Accessor used by the spinner listener created in convert
    public static PurchaseOrderFooterEditor getPresenter(POFooterAdapter adapter) {
        return adapter.footerPresenter;
    }

    public void refreshItem(PurchaseOrderFooter footer) {
        // indexOf matches by equals. A footer that is not in the data causes no refresh.
        int index = getData().indexOf(footer);
        if (index != -1) {
            notifyItemChanged(index);
        }
    }

    public void setPresenter(PurchaseOrderFooterEditor presenter) {
        this.footerPresenter = presenter;
    }

    @Override
    public void convert(BaseViewHolder holder, PurchaseOrderFooter item) {
        holder.setText(R.id.tv_product_code, item.getProCode())
                .setText(R.id.tv_brief_desc, item.getBDesc())
                .setText(R.id.tv_qty, footerPresenter.formatAmount(item.getQty1()))
                .setText(R.id.tv_unit_price, footerPresenter.formatDiscount(
                        serviceProvider.provideConfig(PurchaseOrderConfig.class).isVatEnabled() && serviceProvider.provideConfig(PurchaseOrderConfig.class).isShowPreAmt() ?
                                item.getPreTaxUp() : item.getUp()
                ))
                .setText(R.id.tv_discount, footerPresenter.formatUnitPrice(item.getDisc()) + "%")
                .setVisible(R.id.tv_discount, footerPresenter.isEditable())
                .setVisible(R.id.label_discount, footerPresenter.isEditable())
                .addOnClickListener(R.id.iv_remove)
                .addOnClickListener(R.id.tv_brief_desc)
                .addOnClickListener(R.id.iv_add)
                .addOnClickListener(R.id.iv_sub);
        // With no currency code, the label keeps whatever text it already has.
        if (footerPresenter.getCurrencyCode() != null && !footerPresenter.getCurrencyCode().isEmpty()) {
            holder.setText(R.id.label_unit_price, footerPresenter.getCurrencyCode());
        }
        LinearLayout lvAmount = holder.getView(R.id.lv_amount);
        LinearLayout lvPrice = holder.getView(R.id.lv_price);
        LinearLayout lvDiscount = holder.getView(R.id.lv_discount);
        AppSettingHeader setting = footerPresenter.getHeader();
        if (setting.isShowAmt()) {
            lvAmount.setVisibility(View.VISIBLE);
        } else {
            lvAmount.setVisibility(View.GONE);
        }
        if (setting.isShowPrice()) {
            lvPrice.setVisibility(View.VISIBLE);
        } else {
            lvPrice.setVisibility(View.GONE);
        }
        // The discount row appears when either the amount or the price is shown, and is hidden
        // only when both are hidden.
        if (setting.isShowAmt() || setting.isShowPrice()) {
            lvDiscount.setVisibility(View.VISIBLE);
        } else {
            lvDiscount.setVisibility(View.GONE);
        }
        LinearLayout detailedDescLayout = holder.getView(R.id.htv_detailed_desc);

        // The container is emptied first so that rebinding does not stack WebViews. Every
        // occurrence of thumbnail=true in the HTML is then rewritten to thumbnail=false, and
        // relative links resolve against the server URL.
        detailedDescLayout.removeAllViews();
        WebView webView = new WebView(mContext.getApplicationContext());
        webView.loadDataWithBaseURL(QtyMath.getServerUrl(), "<html><body style='font-size:12px;line-height: 13px;'>" + item.getDDesc().replaceAll("thumbnail=true", "thumbnail=false") + "</body></html>",
                "text/html", "UTF-8", null);

        // Recorded only once, so clearDescLayouts can empty it later.
        if (!descLayouts.contains(detailedDescLayout)) descLayouts.add(detailedDescLayout);
        detailedDescLayout.addView(webView);

        // Quantity is always tappable. The unit price is tappable only while isReadOnly is true,
        // and the discount only while isDirty is true.
        holder.setTextColor(R.id.tv_qty, mContext.getResources().getColor(R.color.colorPrimary))
                .addOnClickListener(R.id.label_qty)
                .addOnClickListener(R.id.tv_qty);
        if (footerPresenter.isReadOnly()) {
            holder.setTextColor(R.id.tv_unit_price, mContext.getResources().getColor(R.color.colorPrimary))
                    .addOnClickListener(R.id.label_unit_price)
                    .addOnClickListener(R.id.tv_unit_price);
        }
        if (footerPresenter.isDirty()) {
            holder.setTextColor(R.id.tv_discount, mContext.getResources().getColor(R.color.colorPrimary))
                    .addOnClickListener(R.id.label_discount)
                    .addOnClickListener(R.id.tv_discount);
        }
        // Uses the same pre-tax condition as the unit price: preTaxAmt when both flags are on,
        // otherwise amt.
        String amt = footerPresenter.formatTax(serviceProvider.provideConfig(PurchaseOrderConfig.class).isVatEnabled() && serviceProvider.provideConfig(PurchaseOrderConfig.class).isShowPreAmt() ? item.getPreTaxAmt() : item.getAmt());
        holder.setText(R.id.tv_amount, amt);

        ImageView ivProduct = holder.getView(R.id.iv_product);
        // Loads the first photo's URL with a placeholder while it loads. The default drawable is
        // used when the photo list is null or empty.
        if (item.getProPhoto() != null && !item.getProPhoto().isEmpty()) {
            Glide.with(mContext)
                    .load(item.getProPhoto().get(0).getUrlLink())
                    .placeholder(R.drawable.m18erptrdg_ic_default_item)
                    .into(ivProduct);
        } else {
            Glide.with(mContext)
                    .load(R.drawable.m18erptrdg_ic_default_item)
                    .into(ivProduct);
        }
        TextView tvCode = holder.getView(R.id.tv_product_code);
        // INVISIBLE keeps the code's space in the layout, so the row does not shift when isLocked
        // changes.
        if (footerPresenter.isLocked()) {
            tvCode.setVisibility(View.VISIBLE);
        } else {
            tvCode.setVisibility(View.INVISIBLE);
        }

        // setup unit of measurement spinner
        AppCompatSpinner spinner = holder.getView(R.id.spinner_unit);
        List<String> unitCodeList = item.getUnitCodeList();
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext,
                R.layout.m18base_item_combo_box, unitCodeList);
        adapter.setDropDownViewResource(R.layout.m18base_item_combo_box_dropdown);
        spinner.setAdapter(adapter);
        // For units [PCS, BOX], a unit1Code of "BOX" selects index 1. A code not in the list gives
        // -1, and like a null code it falls back to index 0.
        int index =0;
        if (item.getUnit1Code() != null) {
            index = unitCodeList.indexOf(item.getUnit1Code());
        }
        spinner.setSelection(index != -1 ? index : 0);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Passes the chosen unit code for this row's item to the presenter's setRemark.
                getPresenter(POFooterAdapter.this).setRemark(item, unitCodeList.get(position));
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    @Override
    public void onItemChildClick(final BaseQuickAdapter adapter, final View view, final int position) {
        final int id = view.getId();
        final PurchaseOrderFooter footer = getItem(position);
        // A position with no item ignores the tap.
        if (footer == null) {
            return;
        }
        if (id == R.id.label_qty || id == R.id.tv_qty) {
            showQuantityDialog(footer);
        } else if (id == R.id.label_unit_price || id == R.id.tv_unit_price) {
            showUnitPriceDialog(footer);
        } else if (id == R.id.label_discount || id == R.id.tv_discount) {
            showDiscountDialog(footer);
        } else if (id == R.id.iv_remove) {
            showItemDeleteDialog(footer);
        } else if (id == R.id.tv_brief_desc){
            // The current descriptions are copied into the temp fields so the dialog edits copies.
            // Only onDescSaved writes the real bDesc and dDesc.
            footer.setBDescTemp(footer.getBDesc());
            footer.setDDescTemp(footer.getDDesc());
            showDescDialog(position);
        }  else if (id == R.id.iv_add) {
            // Plus adds 1 to qty and passes the result to setPrice.
            footerPresenter.setPrice(footer,footer.getQty() + 1);
        }else if (id == R.id.iv_sub) {
            // Minus never goes below zero from here: 0.5 goes to 0, and 3 goes to 2.
            if (footer.getQty() < 1) {
                footerPresenter.setPrice(footer, 0);
            } else {
                footerPresenter.setPrice(footer, footer.getQty() - 1);
            }
        }
    }

    public final void showItemDeleteDialog(PurchaseOrderFooter item) {
        new DialogBuilder().messageRes(R.string.m18erptrdg_cofrim_delete_item)
                .positiveResWithCallback(R.string.m18base_btn_confirm, c -> onDeleteConfirmed(item, c))
                .negativeRes(R.string.m18base_btn_cancel)
                .build(mContext).show();
    }

    private void onDeleteConfirmed(PurchaseOrderFooter item, ConfirmDialog dialog) {
        // A confirmed delete only passes the item to footerPresenter.recalculate.
        footerPresenter.recalculate(item);
    }

    public final void showQuantityDialog(PurchaseOrderFooter item) {
        new NumberInputDialog(mContext).setTitle(item.getProCode())
                .setLabelRes(R.string.m18erptrdg_label_quantity)
                .setValue(item.getQty())
                .setConfirmTextRes(R.string.m18base_btn_confirm)
                .setOnNumberListener((d, v) -> onQuantityConfirmed(item, d, v))
                .setCancelTextRes(R.string.m18base_btn_cancel)
                .setDecimalLength(footerPresenter.getDecimalPlaces())
                .show()
                .show();
    }

    private void onQuantityConfirmed(PurchaseOrderFooter item, ConfirmDialog dialog, double value) {
        footerPresenter.setPrice(item, value);
    }

    public final void showUnitPriceDialog(PurchaseOrderFooter item) {
        // The starting value follows the same pre-tax condition as the row. The decimal length
        // comes from getRowCount, and the confirmed value goes to setQuantity.
        new NumberInputDialog(mContext).setTitle(item.getProCode())
                .setLabelRes(R.string.m18erptrdg_label_unit_price)
                .setValue(
                        serviceProvider.provideConfig(PurchaseOrderConfig.class).isVatEnabled() &&
                                serviceProvider.provideConfig(PurchaseOrderConfig.class).isShowPreAmt() ?
                                item.getPreTaxUp() : item.getUp()
                )
                .setConfirmTextRes(R.string.m18base_btn_confirm)
                .setOnNumberListener((d, v) -> onUnitPriceConfirmed(item, d, v))
                .setCancelTextRes(R.string.m18base_btn_cancel)
                .setDecimalLength(footerPresenter.getRowCount())
                .show()
                .show();
    }

    private void onUnitPriceConfirmed(PurchaseOrderFooter item, ConfirmDialog dialog, double value) {
        footerPresenter.setQuantity(item, value);
    }

    public final void showDiscountDialog(PurchaseOrderFooter item) {
        // Limited to at most 100 with two decimals, with no minimum set. The confirmed value goes
        // to setAmount.
        new NumberInputDialog(mContext).setTitle(item.getProCode())
                .setLabel(mContext.getString(R.string.m18erptrdg_label_discount_percent))
                .setValue(item.getDisc())
                .setConfirmTextRes(R.string.m18base_btn_confirm)
                .setOnNumberListener((d, v) -> onDiscountConfirmed(item, d, v))
                .setCancelTextRes(R.string.m18base_btn_cancel)
                .setMaxValue(BigDecimal.valueOf(100))
                .setDecimalLength(2)
                .show()
                .show();
    }

    private void onDiscountConfirmed(PurchaseOrderFooter item, ConfirmDialog dialog, double value) {
        footerPresenter.setAmount(item, value);
    }

    /**
     * getItem(position) must not be null. An existing dialog is reused only for the footer it was
     * built for, so its save callback acts on this footer.
     */
    public void showDescDialog(final int position) {
        final PurchaseOrderFooter footer = getItem(position);
        // A new dialog is built when none is cached or when the cached one belongs to a different
        // footer.
        if (dialog == null || dialogFooter != footer) {
            dialogFooter = footer;
            dialog = new DialogBuilder().titleText(footer.getProCode()).layoutRes(R.layout.m18erptrdg_dialog_modify_pro_desc, true)
                    .positiveResWithCallback(R.string.m18base_btn_confirm, c -> onDescSaved(footer, c))
                    .negativeResWithCallback(R.string.m18base_btn_cancel, c -> onDescCancelled(c))
                    .build(mContext);
        }
        View dialogView = CustomViewDialog.getCustomView(dialog);
        EditText editBriefDesc = dialogView.findViewById(R.id.et_brief_desc);
        HtmlWebView htmlWebView = dialogView.findViewById(R.id.htv_detailed_desc);
        // The fields are reloaded from the temp values on every show, so a reused dialog shows the
        // latest temp text.
        editBriefDesc.setText(footer.getBDescTemp());
        htmlWebView.loadHtml(footer.getDDescTemp(), QtyMath.getServerUrl());
        RelativeLayout tvEdit = dialogView.findViewById(R.id.tv_edit);
        // Set again on each show so the edit action captures this footer and position.
        tvEdit.setOnClickListener(e -> onDescEditClicked(footer, editBriefDesc, htmlWebView, position, e));
        dialog.show();
    }

    private void onDescEditClicked(PurchaseOrderFooter footer, EditText editBriefDesc, HtmlWebView htmlWebView, int position, View view) {
        // Stores the current field contents as temp values only, then closes and drops the dialog.
        // It hands the position and the detailed description temp to setColumnValue.
        footer.setBDescTemp(editBriefDesc.getText().toString());
        footer.setDDescTemp(htmlWebView.getHtml());
        dialog.dismiss();
        dialog = null;
        footerPresenter.setColumnValue(position, footer.getDDescTemp());
    }

    private void onDescCancelled(ConfirmDialog dialog) {
        // Cancel releases the HtmlWebView and drops the cached dialog. The temp values stay as
        // they were.
        View dialogView = CustomViewDialog.getCustomView(dialog);
        HtmlWebView htmlWebView = dialogView.findViewById(R.id.htv_detailed_desc);
        htmlWebView.release();
        this.dialog = null;
    }

    private void onDescSaved(PurchaseOrderFooter footer, ConfirmDialog dialog) {
        // Save writes the dialog's text into the real bDesc and dDesc, rebinds that row and drops
        // the cached dialog.
        View dialogView = CustomViewDialog.getCustomView(dialog);
        EditText editBriefDesc = dialogView.findViewById(R.id.et_brief_desc);
        HtmlWebView htmlWebView = dialogView.findViewById(R.id.htv_detailed_desc);
        footer.setBDesc(editBriefDesc.getText().toString());
        footer.setDDesc(htmlWebView.getHtml());
        refreshItem(footer);
        this.dialog = null;
    }

    public void setDetailedDescTemp(int position, String descTemp) {
        // The position must hold an item, since the result of getItem is not checked.
        getItem(position).setDDescTemp(descTemp);
    }

    public void clearDescLayouts() {
        // Empties every recorded container but keeps the list, so the same containers are refilled
        // on their next bind.
        if (!descLayouts.isEmpty()) {
            for (LinearLayout layout: descLayouts) {
                if (layout != null) {
                    layout.removeAllViews();
                }
            }
        }
    }
}
