/*
 * Binds sales-order line items (product code and photo, quantity, unit, price, discount, amount
 * and an HTML detailed description) and sends taps on them to dialogs whose results go to the
 * presenter. Presenter flags decide which price rows show, which fields can be tapped, and whether
 * pre-tax or standard price and amount are shown. Each bind builds a new WebView for the detailed
 * description and records its container in detailViews, so clearDetailViews can later strip them
 * all. Description editing goes through temp fields on the item and one cached descDialog, which
 * showDescDialog and its confirm, cancel and edit callbacks share and reset.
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
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18base.model.appsetting.AppSettingHeader;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.bean.ProductPhoto;
import com.zaldator.m18erptrdg.bean.salesorder.SalesOrderFooter;
import com.zaldator.m18mobile.QtyMath;
import com.zaldator.m18mobile.SalesOrderFooterContract;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.CustomViewDialog;
import com.zaldator.m18mobile.NumberInputDialog;
import com.zaldator.m18mobile.ConfirmDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SOFooterAdapter extends BaseAdapter<SalesOrderFooter, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Supplies formatting, visibility flags and header settings, and receives every edit made
     * through the dialogs and spinner.
     */
    public SalesOrderFooterContract presenter;
    /**
     * Every detailed-description container bound is added here once, so clearDetailViews can
     * strip their WebViews.
     */
    public List<LinearLayout> detailViews = new ArrayList<>();

    public SOFooterAdapter(SalesOrderFooterContract presenter, @Nullable List<SalesOrderFooter> data) {
        super(R.layout.m18erptrdg_adapter_so_footer, data);
        this.presenter = presenter;
    }

    @Override
    public void convert(BaseViewHolder helper, SalesOrderFooter item) {
        helper.setText(R.id.tv_product_code, item.getProCode())
                .setText(R.id.tv_brief_desc, item.getBDesc())
                .setText(R.id.tv_qty, presenter.formatAmount(item.getQty1()))
                .setText(R.id.tv_unit_price, presenter.formatQty(presenter.isSearchEnabled() && presenter.isAddEnabled() ? item.getPreTaxUp() : item.getUp()))
                .setText(R.id.tv_discount, presenter.formatPrice(item.getDisc()) + "%")
                .setVisible(R.id.tv_discount, presenter.isShowDiscount())
                .setVisible(R.id.label_discount, presenter.isShowDiscount())
                .addOnClickListener(R.id.iv_remove)
                .addOnClickListener(R.id.tv_brief_desc)
                .addOnClickListener(R.id.iv_add)
                .addOnClickListener(R.id.iv_sub);

        // A non-empty order number replaces the unit price label text.
        if (presenter.getOrderNo() != null && !presenter.getOrderNo().isEmpty()) {
            helper.setText(R.id.label_unit_price, presenter.getOrderNo());
        }


        LinearLayout lv_amount = helper.getView(R.id.lv_amount);
        LinearLayout lv_price = helper.getView(R.id.lv_price);
        LinearLayout lv_discount = helper.getView(R.id.lv_discount);


        AppSettingHeader info = presenter.getHeader();
        if (info.isShowAmt()) {
            lv_amount.setVisibility(View.VISIBLE);
        } else {
            lv_amount.setVisibility(View.GONE);
        }
        if (info.isShowPrice()) {
            lv_price.setVisibility(View.VISIBLE);
        } else {
            lv_price.setVisibility(View.GONE);
        }

        // The discount row is hidden only when both the amount and price rows are hidden.
        if (!info.isShowAmt() && !info.isShowPrice()) {
            lv_discount.setVisibility(View.GONE);
        } else {
            lv_discount.setVisibility(View.VISIBLE);
        }

        LinearLayout htv_detailed_desc = helper.getView(R.id.htv_detailed_desc);

        // The container is emptied first, so rebinding a reused row does not stack several
        // WebViews.
        htv_detailed_desc.removeAllViews();
        // The WebView is created with the application context.
        WebView webView = new WebView(mContext.getApplicationContext());
        // Every "thumbnail=true" in the HTML becomes "thumbnail=false". The body is given a 12px
        // font, and the server URL is the base against which relative links resolve.
        webView.loadDataWithBaseURL(QtyMath.getServerUrl(),"<html><body style='font-size:12px;line-height: 13px;'>"+
                item.getDDesc().replaceAll("thumbnail=true","thumbnail=false")
                        +"</body></html>","text/html","UTF-8",null);
        // The contains check keeps each container in the list only once, even when the same row is
        // bound many times.
        if (!detailViews.contains(htv_detailed_desc)) detailViews.add(htv_detailed_desc);
        htv_detailed_desc.addView(webView);

        helper.setTextColor(R.id.tv_qty, mContext.getResources().getColor(R.color.colorPrimary))
                .addOnClickListener(R.id.label_qty)
                .addOnClickListener(R.id.tv_qty);

        // Unit price is tinted and tappable only when isShowCost is true. Discount is tinted and
        // tappable only when isShowTax is true. Quantity is always tappable.
        if (presenter.isShowCost()) {
            helper.setTextColor(R.id.tv_unit_price, mContext.getResources().getColor(R.color.colorPrimary))
                    .addOnClickListener(R.id.label_unit_price)
                    .addOnClickListener(R.id.tv_unit_price);
        }

        if (presenter.isShowTax()) {
            helper.setTextColor(R.id.tv_discount, mContext.getResources().getColor(R.color.colorPrimary))
                    .addOnClickListener(R.id.label_discount)
                    .addOnClickListener(R.id.tv_discount);
        }

        helper.setText(R.id.tv_amount, presenter.formatTotal(presenter.isSearchEnabled() && presenter.isAddEnabled() ? item.getPreTaxAmt() : item.getAmt()));



        ImageView iv_product = helper.getView(R.id.iv_product);
        // Only the first photo is loaded. The default item drawable is the placeholder, and it is
        // also shown when there are no photos.
        if (item.getProPhoto() != null && !item.getProPhoto().isEmpty()) {
            ProductPhoto proPhotos = item.getProPhoto().get(0);
            Glide.with(mContext).load(proPhotos.getUrlLink())
                    .placeholder(R.drawable.m18erptrdg_ic_default_item).into(iv_product);
        } else {
            Glide.with(mContext).load(R.drawable.m18erptrdg_ic_default_item)
                    .into(iv_product);
        }

        TextView tv_product_code = helper.getView(R.id.tv_product_code);
        if (presenter.isShowProduct()) {
            tv_product_code.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the code's space in the layout.
            tv_product_code.setVisibility(View.INVISIBLE);
        }

        AppCompatSpinner spinner_unit = helper.getView(R.id.spinner_unit);
        List<String> unitCodes = item.getUnitCodeList();

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(mContext, R.layout.m18base_item_combo_box, unitCodes);
        dataAdapter.setDropDownViewResource(R.layout.m18base_item_combo_box_dropdown);
        spinner_unit.setAdapter(dataAdapter);

        // A null unit code or one not in the list selects the first entry. For example, with list
        // [PCS, BOX] and unit "CTN", indexOf gives -1 and the selection becomes 0.
        int index = 0;
        if (item.getUnit1Code() != null) {
            index = unitCodes.indexOf(item.getUnit1Code());
        }

        spinner_unit.setSelection(index != -1 ? index : 0);
        spinner_unit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The chosen code is read from the same list given to the ArrayAdapter, so the
                // index lines up with what the spinner shows.
                presenter.updateUnit(item, unitCodes.get(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    public void refreshItem(SalesOrderFooter item) {
        // indexOf matches by equals, and an item no longer in the data is skipped without a
        // notify.
        int index = getData().indexOf(item);
        if (index != -1) {
            notifyItemChanged(index);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        SalesOrderFooter item = getItem(position);
        // Taps on positions with no item are ignored.
        if (item == null) return;

        if (id == R.id.label_qty || id == R.id.tv_qty) {
            showQuantityDialog(item);
        } else if (id == R.id.label_unit_price || id == R.id.tv_unit_price) {
            showUnitPriceDialog(item);
        } else if (id == R.id.label_discount || id == R.id.tv_discount) {
            showDiscountDialog(item);
        } else if (id == R.id.iv_remove) {
            showDeleteDialog(item);
        } else if (id == R.id.tv_brief_desc) {
            // The temp fields are seeded from the saved descriptions, so the dialog opens on
            // current values and cancelling leaves the real fields alone.
            item.setBDescTemp(item.getBDesc());
            item.setDDescTemp(item.getDDesc());
            showDescDialog(position);
        } else if (id == R.id.iv_add) {
            presenter.updateQty(item, item.getQty() + 1);
        } else if (id == R.id.iv_sub) {
            // Decrementing never goes below zero: 3 becomes 2, but 0.5 becomes 0 rather than -0.5.
            if (item.getQty() < 1) {
                presenter.updateQty(item, 0);
            } else {
                presenter.updateQty(item, item.getQty() - 1);
            }
        }
    }


    /**
     * Cached description dialog. It is reused only for the same item and is set to null by
     * confirm, cancel and edit, so the next open builds a new one.
     */
    public ConfirmDialog descDialog;

    /**
     * Compared by reference to decide whether the cached dialog belongs to the item being opened.
     */
    private SalesOrderFooter descDialogItem;

    public void updateTempDesc(int position, String html) {
        SalesOrderFooter item = getItem(position);
        // Only the temp HTML changes here; the saved detailed description stays as it was until
        // saveDescription runs.
        item.setDDescTemp(html);
    }

    public void showDescDialog(int position) {
        SalesOrderFooter item = getItem(position);

        // A new dialog is built when none is cached or the item differs, because the confirm
        // callback captures the item it was built for.
        if (descDialog == null || descDialogItem != item) {
            descDialogItem = item;
            descDialog = new DialogBuilder()
                    .titleText(item.getProCode())
                    .layoutRes(R.layout.m18erptrdg_dialog_modify_pro_desc, true)
                    .positiveResWithCallback(R.string.m18base_btn_confirm, dialog ->
                            saveDescription(item, dialog))
                    .negativeResWithCallback(R.string.m18base_btn_cancel, dialog ->
                            cancelDescEdit(dialog))
                    .build(mContext);
        }

        View customView = CustomViewDialog.getCustomView(descDialog);

        EditText et_brief_desc = customView.findViewById(R.id.et_brief_desc);
        HtmlWebView htv_detailed_desc = customView.findViewById(R.id.htv_detailed_desc);

        // The fields are always reloaded from the temp values, so a reused dialog shows the latest
        // temp text and not stale view content.
        et_brief_desc.setText(item.getBDescTemp());
        htv_detailed_desc.loadHtml(item.getDDescTemp(), QtyMath.getServerUrl());
        htv_detailed_desc.setFieldRight(FieldRight.NORMAL);

        RelativeLayout tv_edit = customView.findViewById(R.id.tv_edit);

        // The edit control copies the dialog contents into the temp fields, closes the dialog and
        // passes the HTML and position to the presenter. The saved descriptions stay unchanged.
        tv_edit.setOnClickListener(v ->
                confirmDescEdit(item, et_brief_desc, htv_detailed_desc, position, v));

        descDialog.show();
    }

    private void confirmDescEdit(SalesOrderFooter item, EditText et_brief_desc, HtmlWebView htv_detailed_desc, int position, View view) {
        // The temp fields take the current dialog text before it is dismissed, so the presenter's
        // follow-up can reopen with these values.
        item.setBDescTemp(et_brief_desc.getText().toString());
        item.setDDescTemp(htv_detailed_desc.getHtml());
        descDialog.dismiss();
        descDialog = null;
        presenter.setItemText(position, item.getDDescTemp());
    }

    /**
     * Commits the dialog contents into the real description fields, releases the HTML view,
     * redraws the row and drops the cached dialog.
     */
    private void saveDescription(SalesOrderFooter item, ConfirmDialog dialog) {
        View customView = CustomViewDialog.getCustomView(dialog);
        EditText et_brief_desc = customView.findViewById(R.id.et_brief_desc);
        HtmlWebView htv_detailed_desc = customView.findViewById(R.id.htv_detailed_desc);
        item.setBDesc(et_brief_desc.getText().toString());
        item.setDDesc(htv_detailed_desc.getHtml());
        htv_detailed_desc.release();
        refreshItem(item);
        descDialog = null;
    }

    /**
     * Releases the HTML view and drops the cache; the temp fields keep whatever they held.
     */
    private void cancelDescEdit(ConfirmDialog dialog) {
        View customView = CustomViewDialog.getCustomView(dialog);
        HtmlWebView htv_detailed_desc = customView.findViewById(R.id.htv_detailed_desc);
        htv_detailed_desc.release();
        descDialog = null;
    }

    /**
     * The discount is capped at 100, with at most two decimals.
     */
    public final void showDiscountDialog(SalesOrderFooter item) {
        new NumberInputDialog(mContext)
                .setTitle(item.getProCode())
                .setLabel(mContext.getString(R.string.m18erptrdg_label_discount_percent))
                .setValue(item.getDisc())
                .setConfirmTextRes(R.string.m18base_btn_confirm)
                .setOnNumberListener((dialog, value) -> {
                    applyDiscount(item, dialog, value);
                })
                .setCancelTextRes(R.string.m18base_btn_cancel)
                .setMaxValue(BigDecimal.valueOf(100))
                .setDecimalLength(2)
                .show().show();
    }

    private void applyDiscount(SalesOrderFooter item, ConfirmDialog dialog, double value) {
        presenter.applyDiscount(item, value);
    }

    public final void showQuantityDialog(SalesOrderFooter item) {
        new NumberInputDialog(mContext)
                .setTitle(item.getProCode())
                .setLabelRes(R.string.m18erptrdg_label_quantity)
                .setValue(item.getQty())
                .setConfirmTextRes(R.string.m18base_btn_confirm)
                .setOnNumberListener((dialog, value) -> {
                    applyQuantity(item, dialog, value);
                })
                .setCancelTextRes(R.string.m18base_btn_cancel)
                .setDecimalLength(presenter.getPriceDecimals())
                .show().show();
    }

    private void applyQuantity(SalesOrderFooter item, ConfirmDialog dialog, double value) {
        presenter.updateQty(item, value);
    }

    public final void showUnitPriceDialog(SalesOrderFooter item) {
        new NumberInputDialog(mContext)
                .setTitle(item.getProCode())
                .setLabelRes(R.string.m18erptrdg_label_unit_price)
                .setValue(presenter.isSearchEnabled() && presenter.isAddEnabled() ? item.getPreTaxUp() : item.getUp())
                .setConfirmTextRes(R.string.m18base_btn_confirm)
                .setOnNumberListener((dialog, value) -> {
                    applyUnitPrice(item, dialog, value);
                })
                .setCancelTextRes(R.string.m18base_btn_cancel)
                .setDecimalLength(presenter.getAmountDecimals())
                .show().show();
    }

    private void applyUnitPrice(SalesOrderFooter item, ConfirmDialog dialog, double value) {
        // The entered unit price is handed to the presenter's setFooterAmount.
        presenter.setFooterAmount(item, value);
    }


    public final void showDeleteDialog(SalesOrderFooter item) {
        new DialogBuilder()
                .negativeRes(R.string.m18erptrdg_cofrim_delete_item)
                .positiveResWithCallback(R.string.m18base_btn_confirm, dialog ->
                        confirmItemDelete(item, dialog))
                .titleRes(R.string.m18base_btn_cancel)
                .build(mContext).show();
    }

    private void confirmItemDelete(SalesOrderFooter item, ConfirmDialog dialog) {
        // Removal from the list and any refresh are left to the presenter.
        presenter.removeFooter(item);
    }

    /**
     * Strips every child view, such as the WebViews, from each recorded container. The list itself
     * is kept, so the containers stay recorded, and null entries are skipped.
     */
    public void clearDetailViews() {
        if (!detailViews.isEmpty()) {
            for (LinearLayout view : detailViews) {
                if (view != null)
                    view.removeAllViews();
            }
        }
    }
}
