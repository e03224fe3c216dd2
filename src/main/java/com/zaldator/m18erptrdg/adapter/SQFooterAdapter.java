/*
 * Binds each sales quotation line row: product code, descriptions, quantity, unit price, discount,
 * amount, photo, a unit spinner, and the detailed description rendered as HTML in a new WebView.
 * Flags from the listener and the page config from serviceProvider decide which fields show, which
 * are tappable, and whether pre-tax or regular price and amount are used. Tapped fields open
 * number, description or delete dialogs, and their results are passed to listener methods.
 * setListener must be called before the first bind, because convert and every dialog path use
 * listener directly. webContainers collects the holders of the rows' WebViews so that
 * clearWebContainers can empty them later.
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
import com.zaldator.m18erptrdg.bean.salesquotation.SalesQuotationFooter;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.CustomViewDialog;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.NumberInputDialog;
import com.zaldator.m18mobile.SalesQuotationFooterView;
import com.zaldator.m18mobile.SalesQuotationPage;
import com.zaldator.m18mobile.SalesQuotationFooterContract;
import com.zaldator.m18mobile.QtyMath;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The adapter of footer list
 */

public class SQFooterAdapter extends BaseAdapter<SalesQuotationFooter, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener{

    /**
     * Stays null until setListener is called.
     */
    public SalesQuotationFooterContract listener;
    public SalesQuotationFooterView serviceProvider;

    /**
     * Kept between openings of the description dialog. descDialogItem records the item the dialog
     * was built for.
     */
    public ConfirmDialog descDialog;
    private SalesQuotationFooter descDialogItem;
    /**
     * Each row's web container is recorded here once and nothing removes entries.
     * clearWebContainers empties their views but keeps the list.
     */
    public List<LinearLayout> webContainers = new ArrayList<>();

    public SQFooterAdapter(SalesQuotationFooterView serviceProvider, @Nullable List<SalesQuotationFooter> data) {
        super(R.layout.m18erptrdg_adapter_sq_footer, data);
        this.serviceProvider = serviceProvider;
    }

    @Override
    public void convert(BaseViewHolder helper, SalesQuotationFooter item) {
        // When VAT is enabled and showPreAmt is set, the pre-tax unit price is shown; otherwise
        // getUp is shown. The discount text gets a % suffix and is visible only when
        // listener.isEnabled() is true.
        helper.setText(R.id.tv_product_code, item.getProCode())
                .setText(R.id.tv_brief_desc, item.getBDesc())
                .setText(R.id.tv_qty, listener.formatQty(item.getQty1()))
                .setText(R.id.tv_unit_price, listener.formatQuantity(
                        serviceProvider.provideConfig(SalesQuotationPage.class).isVatEnabled() && serviceProvider.provideConfig(SalesQuotationPage.class).isShowPreAmt() ? item.getPreTaxUp() :
                        item.getUp()))
                .setText(R.id.tv_discount, listener.formatDiscount(item.getDisc()) + "%")
                .setVisible(R.id.tv_discount,listener.isEnabled())
                .setVisible(R.id.label_discount,listener.isEnabled())
                .addOnClickListener(R.id.iv_remove)
                .addOnClickListener(R.id.tv_brief_desc)
                .addOnClickListener(R.id.iv_add)
                .addOnClickListener(R.id.iv_sub);

        // The unit price label takes the currency only when it is non-null and non-empty;
        // otherwise convert does not set it.
        if(listener.getCurrency() != null) {
            if (!listener.getCurrency().isEmpty()) {
                helper.setText(R.id.label_unit_price, listener.getCurrency());
            }
        }

        LinearLayout lvAmount = helper.getView(R.id.lv_amount);
        LinearLayout lvPrice = helper.getView(R.id.lv_price);
        LinearLayout lvDiscount = helper.getView(R.id.lv_discount);
        AppSettingHeader header = listener.getHeader();
        if (Boolean.valueOf(header.isShowAmt())) {
            lvAmount.setVisibility(View.VISIBLE);
        } else {
            lvAmount.setVisibility(View.GONE);
        }
        if (Boolean.valueOf(header.isShowPrice())) {
            lvPrice.setVisibility(View.VISIBLE);
        } else {
            lvPrice.setVisibility(View.GONE);
        }
        // The discount block is hidden only when both amount and price are hidden; if either
        // shows, it shows.
        if (!Boolean.valueOf(header.isShowAmt()) && !Boolean.valueOf(header.isShowPrice())) {
            lvDiscount.setVisibility(View.GONE);
        } else {
            lvDiscount.setVisibility(View.VISIBLE);
        }

        LinearLayout htv = helper.getView(R.id.htv_detailed_desc);
        // The holder is emptied before a new WebView is added, so rebinding a row does not stack
        // views. Each bind creates its WebView from the application context.
        htv.removeAllViews();
        WebView mHtvDetailedDesc = new WebView(mContext.getApplicationContext());
        // Every "thumbnail=true" in the detailed description is rewritten to "thumbnail=false"
        // before loading. getDDesc must not be null. Relative links resolve against the server URL
        // passed as the base.
        mHtvDetailedDesc.loadDataWithBaseURL(QtyMath.getServerUrl(), "<html><body style='font-size:12px;line-height: 13px;'>"
                + item.getDDesc().replaceAll("thumbnail=true","thumbnail=false")  + "</body></html>", "text/html", "UTF-8", null);
        // The same container can be bound many times, so the contains check keeps it in the list
        // only once.
        if (!webContainers.contains(htv)) webContainers.add(htv);
        htv.addView(mHtvDetailedDesc);

        // Quantity is always highlighted and tappable. Unit price is tappable only when isLoaded()
        // is true, and discount only when isReadOnly() is true.
        helper.setTextColor(R.id.tv_qty, mContext.getResources().getColor(R.color.colorPrimary))
                .addOnClickListener(R.id.label_qty).addOnClickListener(R.id.tv_qty);
        if(listener.isLoaded()) {
            helper.setTextColor(R.id.tv_unit_price, mContext.getResources().getColor(R.color.colorPrimary))
                    .addOnClickListener(R.id.label_unit_price).addOnClickListener(R.id.tv_unit_price);
        }
        if(listener.isReadOnly()) {
            helper.setTextColor(R.id.tv_discount, mContext.getResources().getColor(R.color.colorPrimary))
                    .addOnClickListener(R.id.label_discount).addOnClickListener(R.id.tv_discount);
        }
        // The amount follows the same pre-tax choice as the unit price.
        String amount = listener.formatPrice(serviceProvider.provideConfig(SalesQuotationPage.class).isVatEnabled() && serviceProvider.provideConfig(SalesQuotationPage.class).isShowPreAmt() ?
                item.getPreTaxAmt() :
                item.getAmt());
        helper.setText(R.id.tv_amount, amount);


        ImageView ivProduct = helper.getView(R.id.iv_product);
        // Uses the first photo's link with a placeholder. Without photos the default drawable is
        // loaded through Glide too, which replaces any earlier request on this image view.
        if (item.getProPhoto() != null && !item.getProPhoto().isEmpty()) {
            Glide.with(mContext).load(item.getProPhoto().get(0).getUrlLink())
                    .placeholder(R.drawable.m18erptrdg_ic_default_item)
                    .into(ivProduct);
        } else {
            Glide.with(mContext).load(R.drawable.m18erptrdg_ic_default_item).into(ivProduct);
        }

        TextView tvProduct = helper.getView(R.id.tv_product_code);
        if(this.listener.isVisible()) {
            tvProduct.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the code's space in the layout, unlike GONE.
            tvProduct.setVisibility(View.INVISIBLE);
        }
        // unit spinner
        AppCompatSpinner unitSpinner = helper.getView(R.id.spinner_unit);
        List<String> options = item.getUnitCodeList();

        ArrayAdapter<String> priceTypeAdapter = new ArrayAdapter<>(mContext,
                R.layout.m18base_item_combo_box, options);
        priceTypeAdapter.setDropDownViewResource(R.layout.m18base_item_combo_box_dropdown);
        unitSpinner.setAdapter(priceTypeAdapter);

        // The current unit code selects its entry. With options PCS and BOX, BOX gives 1, while a
        // code missing from the list (index -1) or a null code falls back to entry 0.
        int position = 0;
        if (item.getUnit1Code() != null) {
            position = options.indexOf(item.getUnit1Code());
        }
        unitSpinner.setSelection(position != -1 ? position : 0);
        unitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The chosen unit code is passed to listener.setFooterRemark.
                SQFooterAdapter.this.listener.setFooterRemark(item, options.get(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        SalesQuotationFooter item = getItem(position);
        // A position with no item is ignored.
        if(item == null)  return;
        if(id == R.id.label_qty || id == R.id.tv_qty) {
            showQuantityDialog(item);
        } else if(id == R.id.label_unit_price || id == R.id.tv_unit_price) {
            showUnitPriceDialog(item);
        } else if(id == R.id.label_discount || id == R.id.tv_discount) {
            showDiscountDialog(item);
        } else if(id == R.id.iv_remove) {
            confirmDeleteItem(item);
        } else if(id == R.id.tv_brief_desc) {
            // The current descriptions are copied into the temp fields, which the dialog reads
            // from. Confirm writes from the dialog's views and does not use these copies.
            item.setBDescTemp(item.getBDesc());
            item.setDDescTemp(item.getDDesc());
            showDescDialog(position);
        } else if(id == R.id.iv_add) {
            // Plus adds one to getQty. Minus never goes below zero: 3 becomes 2, and 0.5 becomes 0
            // instead of -0.5.
            listener.setFooterAmount(item, item.getQty() + 1);
        } else if(id == R.id.iv_sub) {
            if(item.getQty() < 1) {
                listener.setFooterAmount(item, 0);
            } else {
                listener.setFooterAmount(item, item.getQty() - 1);
            }
        }
    }

    public void refreshItem(SalesQuotationFooter item) {
        // indexOf matches by equals. An item not in the list causes no refresh.
        int position = getData().indexOf(item);
        if(position != -1) {
            notifyItemChanged(position);
        }
    }

    public void updateDescTemp(int position, String value) {
        // The position must hold an item, since the result of getItem is used without a check.
        getItem(position).setDDescTemp(value);
    }

    public final void showDiscountDialog(SalesQuotationFooter item) {
        // The discount is capped at 100 with two decimals, and no minimum is set here.
        new NumberInputDialog(mContext).setTitle(item.getProCode())
                .setLabel(mContext.getString(R.string.m18erptrdg_label_discount_percent))
                .setValue(item.getDisc())
                .setConfirmTextRes(R.string.m18base_btn_confirm)
                .setOnNumberListener((dialog, value) -> applyDiscount(item, dialog,value))
                .setCancelTextRes(R.string.m18base_btn_cancel)
                .setMaxValue(BigDecimal.valueOf(100))
                .setDecimalLength(2)
                .show().show();
    }

    private void applyDiscount(SalesQuotationFooter item, ConfirmDialog dialog, double value) {
        // The entered discount is passed to listener.setFooterPrice.
        listener.setFooterPrice(item, value);
    }

    public void showDescDialog(int position) {
        final SalesQuotationFooter item = getItem(position);
        // The dialog is built when none exists or it was built for another row, so its callbacks
        // always act on this item. Confirm, cancel and edit all reset it to null.
        if(descDialog == null || descDialogItem != item) {
            descDialogItem = item;
            descDialog = new DialogBuilder()
                    .titleText(item.getProCode())
                    .layoutRes(R.layout.m18erptrdg_dialog_modify_pro_desc, true)
                    .positiveResWithCallback(R.string.m18base_btn_confirm, dialog -> {
                        // Confirm writes the dialog's brief text and HTML straight into the item.
                        // refreshItem then rebinds the row, which reloads its WebView.
                        View view = CustomViewDialog.getCustomView(dialog);
                        EditText etBriefDesc = view.findViewById(R.id.et_brief_desc);
                        HtmlWebView htvDetailedDesc = view.findViewById(R.id.htv_detailed_desc);
                        item.setBDesc(etBriefDesc.getText().toString());
                        item.setDDesc(htvDetailedDesc.getHtml());
                        refreshItem(item);
                        descDialog = null;
                    })
                    .negativeResWithCallback(R.string.m18base_btn_cancel, dialog -> {
                        // Cancel releases the dialog's HtmlWebView and drops the dialog, so the
                        // next opening builds a new one.
                        HtmlWebView htvDetailedDesc = CustomViewDialog.getCustomView(dialog).findViewById(R.id.htv_detailed_desc);
                        htvDetailedDesc.release();
                        descDialog = null;

                    })
                    .build(mContext);
        }
        // Whether built new or reused, the fields are refilled from the temp copies each time the
        // dialog opens.
        View view = CustomViewDialog.getCustomView(descDialog);

        EditText etBriefDesc = view.findViewById(R.id.et_brief_desc);
        HtmlWebView htvDetailedDesc = view.findViewById(R.id.htv_detailed_desc);
        etBriefDesc.setText(item.getBDescTemp());
        htvDetailedDesc.loadHtml(item.getDDescTemp(), QtyMath.getServerUrl());
        RelativeLayout tvEdit = view.findViewById(R.id.tv_edit);
        // Edit saves the current field contents into the temp copies, closes and drops the dialog,
        // then passes the position and the temp HTML to listener.setColumnValue.
        tvEdit.setOnClickListener(v -> {
            item.setBDescTemp(etBriefDesc.getText().toString());
            item.setDDescTemp(htvDetailedDesc.getHtml());
            descDialog.dismiss();
            descDialog = null;
            listener.setColumnValue(position, item.getDDescTemp());
        });
        descDialog.show();
    }

    public final void confirmDeleteItem(SalesQuotationFooter item) {
        // Cancel only closes. Confirm hands the item to deleteItem, and the adapter does not
        // change its own list.
        new DialogBuilder()
                .messageRes(R.string.m18erptrdg_cofrim_delete_item)
                .positiveResWithCallback(R.string.m18base_btn_confirm, dialog -> deleteItem(item, dialog))
                .negativeRes(R.string.m18base_btn_cancel)
                .build(mContext)
                .show();
    }

    private void deleteItem(SalesQuotationFooter item, ConfirmDialog dialog) {
        // The item to delete is passed to listener.addFooter.
        listener.addFooter(item);
    }

    public void setListener(SalesQuotationFooterContract listener) {
        this.listener = listener;
    }

    public final void showQuantityDialog(SalesQuotationFooter item) {
        new NumberInputDialog(mContext)
                .setTitle(item.getProCode())
                .setLabelRes(R.string.m18erptrdg_label_quantity)
                .setValue(item.getQty())
                .setConfirmTextRes(R.string.m18base_btn_confirm)
                .setOnNumberListener((dialog, value) -> applyQuantity(item, dialog, value))
                .setCancelTextRes(R.string.m18base_btn_cancel)
                .setDecimalLength(listener.getFooterCount())
                .show().show();
    }

    private void applyQuantity(SalesQuotationFooter item, ConfirmDialog dialog, double value) {
        listener.setFooterAmount(item, value);
    }

    public final void showUnitPriceDialog(SalesQuotationFooter item) {
        new NumberInputDialog(mContext)
                .setTitle(item.getProCode())
                .setLabelRes(R.string.m18erptrdg_label_unit_price)
                .setValue(serviceProvider.provideConfig(SalesQuotationPage.class).isVatEnabled()
                        && serviceProvider.provideConfig(SalesQuotationPage.class).isShowPreAmt() ?
                        item.getPreTaxUp() : item.getUp())
                .setConfirmTextRes(R.string.m18base_btn_confirm)
                .setOnNumberListener((dialog, value) -> applyUnitPrice(item, dialog, value))
                .setCancelTextRes(R.string.m18base_btn_cancel)
                .setDecimalLength(this.listener.getScale())
                .show().show();
    }

    private void applyUnitPrice(SalesQuotationFooter item, ConfirmDialog dialog, double value) {
        // The entered unit price is passed to listener.setFooterQty.
        listener.setFooterQty(item, value);
    }

    /**
     * Removes the WebViews from every recorded container and skips null entries. The containers
     * themselves stay in the list, so later binds add to them again.
     */
    public void clearWebContainers(){
        if(!webContainers.isEmpty()) {
            for (LinearLayout htv : webContainers) {
                if (htv != null) {
                    htv.removeAllViews();
                }
            }
        }
    }
}
