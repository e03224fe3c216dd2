/*
 * Binds the rows of a WmsData group into cards and handles their clicks, reading the shared
 * WmsDataCaptureConfig through the manager whenever it is needed. Each content row shows the
 * joined display values, unit, counters and quantity, and loads its product image lazily, checking
 * the config's image-code cache before calling the server. Child clicks expand or fold the card,
 * open the detail view, or change the finalized counter by one step or through a number dialog;
 * the counter controls act only when the group is scanned. The footer row and each row's change
 * button move the config's current row.
 */
package com.zaldator.m18erptrdg.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.bean.wms.ProPhoto;
import com.zaldator.m18erptrdg.bean.wms.WmsData;
import com.zaldator.m18erptrdg.bean.wms.WmsGroup;
import com.zaldator.m18erptrdg.config.WmsDataCaptureConfig;
import com.zaldator.m18mobile.AmountFormatter;
import com.zaldator.m18mobile.CollectionUtils;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.ErrorConsumer;
import com.zaldator.m18mobile.ImageLoader;
import com.zaldator.m18mobile.M18ApiClient;
import com.zaldator.m18mobile.NumberInputDialog;
import com.zaldator.m18mobile.QtyMath;
import com.zaldator.m18mobile.SchedulerProvider;
import com.zaldator.m18mobile.ServerHelper;
import com.zaldator.m18mobile.WmsPresenter;

import io.reactivex.Observable;

import java.util.List;

/**
 * Binds the rows of one WmsData group. The footer row (view type FOOTER_VIEW) is bound with a null item
 * and starts a new current row.
 */
public class BasicDataAdapter extends BaseAdapter<WmsData, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Supplies lifecycle binding for image requests, toasts, the activity config, the detail
     * screen and the select-button refresh.
     */
    public WmsPresenter manager;
    /**
     * isGroupScanned shows or hides the counter controls and gates their clicks; getStatus picks
     * the message style.
     */
    public WmsGroup group;
    /**
     * Source of the quantity scale; when null, quantities are shown as an empty string.
     */
    public final AppSettingFooter footer;
    /**
     * Passed to setGone for iv_checked, so true shows the check box on every row and false removes
     * it.
     */
    public boolean checkVisible;

    public BasicDataAdapter(WmsPresenter manager, WmsGroup group, AppSettingFooter footer, @Nullable List<WmsData> data) {
        // Its own row layout: the display values are one text and the row has the finalized counter.
        super(R.layout.m18erptrdg_adapter_basic_data, data);
        this.manager = manager;
        this.group = group;
        this.footer = footer;
    }


    public void setCheckVisible(boolean checkVisible) {
        this.checkVisible = checkVisible;
    }

    @SuppressLint("checkResult")
    public final void bindImage(BaseViewHolder helper, WmsData item) {
        final LinearLayout cardView = helper.getView(R.id.card_wms_data);
        final WmsDataCaptureConfig dao = requireConfig();
        // Tags the card with the product code so async results are drawn only if this recycled
        // view still shows the same product.
        cardView.setTag(item.getProCode());
        // Looks further only when the config is enabled and the row has no image code; a cached
        // code is copied to the item, otherwise a server fetch runs.
        if (requireConfig().isEnabled() && TextUtils.isEmpty(item.getProImgCode())) {
            if (dao.hasCachedImgCode(item.getProCode())) {
                item.setProImgCode(dao.getCachedImgCode(item.getProCode()));
                loadImage(helper, item.getProImgCode());
            } else {
                // The request is bound to the manager's lifecycle; on success bindProImage copies
                // the cached code into the item.
                Observable.just(item)
                        .flatMap(value -> M18ApiClient.fetchPhotoImage(value.getProCode())
                                .map(json -> resolveProPhoto(dao, value, json)))
                        .compose(manager.getLifecycleBinder().createTransformer())
                        .compose(SchedulerProvider.applySchedulers())
                        .subscribe(value -> bindProImage(dao, cardView, helper, value), new ErrorConsumer() {
                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                // On a failed fetch the default image is shown if the view still shows this product.
                                if (item.getProCode().equals(cardView.getTag())) {
                                    loadImage(helper, null);
                                }
                            }
                        });
            }
        } else {
            loadImage(helper, item.getProImgCode());
        }
    }

    /**
     * Caches an empty code first, so a product whose photos all lack a code ends with an empty
     * entry, which loadImage shows as the default image. The first non-empty code then replaces
     * it, e.g. codes "", "A1", "B2" cache "A1".
     */
    public static WmsData resolveProPhoto(WmsDataCaptureConfig dao, WmsData data, JSONObject json) throws Exception {
        List<ProPhoto> photos = json.getJSONArray("values").toJavaList(ProPhoto.class);
        dao.cacheImgCode(data.getProCode(), "");

        if (!CollectionUtils.isEmpty(photos)) {
            for (ProPhoto photo : photos) {
                if (!TextUtils.isEmpty(photo.getImgCode())) {
                    dao.cacheImgCode(data.getProCode(), photo.getImgCode());
                    break;
                }
            }
        }
        return data;
    }

    private void bindProImage(WmsDataCaptureConfig dao, LinearLayout cardView, BaseViewHolder helper, WmsData value) throws Exception {
        value.setProImgCode(dao.getCachedImgCode(value.getProCode()));
        // The item is updated even if the view was reused; only the drawing is skipped then.
        if (value.getProCode().equals(cardView.getTag())) {
            loadImage(helper, value.getProImgCode());
        }
    }

    public final void loadImage(BaseViewHolder tempHolder, String imgCode) {
        AppCompatImageView imageView = tempHolder.getView(R.id.iv_pro_photo);
        // Empty or null codes show the default item drawable. Otherwise the URL is built from the
        // server URL and the code, with that same drawable as the placeholder.
        if (TextUtils.isEmpty(imgCode)) {
            imageView.setImageResource(R.drawable.m18erptrdg_ic_default_item);
        } else {
            String url = ServerHelper.buildImageUrl(QtyMath.getServerUrl(), imgCode);
            ImageLoader.loadImage(mContext, imageView, url, R.drawable.m18erptrdg_ic_default_item);
        }
    }

    public void setGroup(WmsGroup group) {
        this.group = group;
    }

    @Override
    public void convert(BaseViewHolder helper, WmsData item) {
        // The item is null for the footer, so this branch reads nothing from it. Its add button
        // moves the config's current row one forward, e.g. 3 to 4, and shows a toast.
        if (helper.getItemViewType() == BaseQuickAdapter.FOOTER_VIEW) {
            helper.<LinearLayout>getView(R.id.add_sourceLot).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getConfigOf(BasicDataAdapter.this).setCurrentRow(getConfigOf(BasicDataAdapter.this).getCurrentRow() + 1);
                    manager.showToastRes(R.string.m18erptrdg_create_new_current_row_Toast);
                }
            });

            return;
        }
        TextView view_display = helper.<TextView>getView(R.id.view_display);
        StringBuilder stringBuilder = new StringBuilder();
        // Every display value is followed by a newline, so the text ends with an empty line; the
        // map's iteration order sets the line order.
        for (String str : item.getDisplayData().values()) {
            stringBuilder.append(str).append("\n");
        }

        view_display.setText(stringBuilder);
        // The counters and plus/minus icons show only for scanned groups; the click ids registered
        // here are dispatched in onItemChildClick.
        helper.setText(R.id.tv_unit, String.valueOf(item.getUnitCode()))
                .setText(R.id.tv_scanned, String.valueOf(item.getScanned()))
                .setText(R.id.tv_finalized, String.valueOf(item.getFinalized()))
                .setText(R.id.tv_qty, formatQty(item.getQty()))
                .setGone(R.id.iv_checked, checkVisible)
                .setGone(R.id.view_scanned, group.isGroupScanned())
                .setGone(R.id.view_finalized, group.isGroupScanned())
                .setGone(R.id.iv_sub, group.isGroupScanned())
                .setGone(R.id.iv_add, group.isGroupScanned())
                .addOnClickListener(R.id.iv_expand)
                .addOnClickListener(R.id.iv_fold)
                .addOnClickListener(R.id.layout_data)
                .addOnClickListener(R.id.group_qty)
                .addOnClickListener(R.id.iv_sub)
                .addOnClickListener(R.id.iv_add);

        LinearLayout tvFromLocation = helper.getView(R.id.middle);
        LinearLayout tvFromLot = helper.getView(R.id.last);

        // Both extra sections are hidden first because holders are reused. Scanned 2 shows the
        // middle one, above 2 shows both, and 0 or 1 shows neither.
        tvFromLocation.setVisibility(View.GONE);
        tvFromLot.setVisibility(View.GONE);

        if (item.getScanned()==2){
            tvFromLocation.setVisibility(View.VISIBLE);

        }
        else if (item.getScanned()>2){
            tvFromLocation.setVisibility(View.VISIBLE);
            tvFromLot.setVisibility(View.VISIBLE);
        }
        AppCompatTextView layout_change = helper.<AppCompatTextView>getView(R.id.layout_change);
        // Makes this row's customRow the config's current row.
        layout_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getConfigOf(BasicDataAdapter.this).setCurrentRow(item.getCustomRow());
                manager.showToastRes(R.string.m18erptrdg_message_switch_current_row_yet);
            }
        });

        AppCompatImageView checkedView = helper.getView(R.id.iv_checked);
        // The icon is set from the item's flag on every bind, since the view may have shown
        // another item.
        checkedView.setImageResource(item.isChecked() ? R.drawable.m18base_ic_check : R.drawable.m18base_ic_check_no);
        checkedView.setOnClickListener(view -> toggleChecked(item, checkedView, view));

        // bind pro image
        bindImage(helper, item);

        // set message
        if (!TextUtils.isEmpty(item.getMessage())) {
            // A message shows only for DRAFT/TICK (primary color, no clear icon) and PROFAIL/FAIL
            // (red, with clear icon); any other status hides it.
            helper.setGone(R.id.layout_message, true)
                    .setText(R.id.tv_message, item.getMessage());

            switch (group.getStatus()) {
                case DRAFT:
                case TICK:
                    helper.setTextColor(R.id.tv_message, mContext.getResources().getColor(R.color.colorPrimary));
                    helper.setGone(R.id.iv_clear, false);
                    break;
                case PROFAIL:
                case FAIL:
                    helper.setTextColor(R.id.tv_message, mContext.getResources().getColor(R.color.red));
                    helper.setGone(R.id.iv_clear, true);
                    break;
                default:
                    helper.setGone(R.id.layout_message, false);
                    break;
            }
        } else {
            helper.setGone(R.id.layout_message, false);
        }
        // The listener is attached even when the clear icon is hidden.
        helper.getView(R.id.iv_clear).setOnClickListener(view -> clearMessage(item, view));
    }

    public static WmsDataCaptureConfig getConfigOf(BasicDataAdapter adapter) {
        return adapter.requireConfig();
    }

    /**
     * Formats with footer.getScale() decimals; without a footer the text is empty.
     */
    public final String formatQty(double qty) {
        if (footer != null) {
            return AmountFormatter.formatWithDecimals(qty, footer.getScale(), true);
        }
        return "";
    }

    /**
     * Fetched from the manager on every call rather than stored.
     */
    public final WmsDataCaptureConfig requireConfig() {
        return manager.getActivityConfig(WmsDataCaptureConfig.class);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Counter clicks act only for scanned groups; other rows ignore the qty tap.
        if (view.getId() == R.id.group_qty) {
            if (group.isGroupScanned()) {
                showFinalizedDialog(position);
            }
        } else if (view.getId() == R.id.iv_expand) {
            expandItem(position);
        } else if (view.getId() == R.id.layout_data) {
            manager.openWmsDataDetail(position, getItem(position));
        } else if (view.getId() == R.id.iv_sub) {
            if (group.isGroupScanned()) {
                WmsData item = getItem(position);
                if (item != null) {
                    // Stops at zero: finalized 1 becomes 0, and 0 stays 0.
                    if (item.getFinalized() > 0) {
                        item.setFinalized(item.getFinalized() - 1);
                        notifyItemChanged(position);
                    }
                }
            }
        } else if (view.getId() == R.id.iv_add) {
            if (group.isGroupScanned()) {
                WmsData item = getItem(position);
                if (item != null) {
                    item.setFinalized(item.getFinalized() + 1);
                    notifyItemChanged(position);
                }
            }
        } else {
            // Of the ids registered in convert, only iv_fold reaches this branch.
            collapseItem(position);
        }
    }

    /**
     * getViewByPosition gives null for rows not currently laid out, hence each check. Collapsing
     * hides the photo and restores the normal left padding.
     */
    public final void collapseItem(int position) {
        View view = getViewByPosition(position, R.id.iv_pro_photo);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        view = getViewByPosition(position, R.id.view_display);
        if (view != null) {
            view.setPadding(mContext.getResources().getDimensionPixelOffset(R.dimen.m18base_padding_normal), 0,
                    mContext.getResources().getDimensionPixelOffset(R.dimen.m18base_padding_nano), 0);
        }
        view = getViewByPosition(position, R.id.iv_expand);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        view = getViewByPosition(position, R.id.iv_fold);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Mirror of collapseItem: shows the photo, narrows the left padding to nano and swaps the
     * expand and fold icons.
     */
    public final void expandItem(int position) {
        View view = getViewByPosition(position, R.id.iv_pro_photo);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        view = getViewByPosition(position, R.id.view_display);
        if (view != null) {
            view.setPadding(mContext.getResources().getDimensionPixelOffset(R.dimen.m18base_padding_nano), 0,
                    mContext.getResources().getDimensionPixelOffset(R.dimen.m18base_padding_nano), 0);
        }
        view = getViewByPosition(position, R.id.iv_expand);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        view = getViewByPosition(position, R.id.iv_fold);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    private void toggleChecked(WmsData item, AppCompatImageView checkedView, View view) {
        // Updates the icon directly instead of rebinding, then lets the manager refresh its
        // selection buttons.
        item.setChecked(!item.isChecked());
        checkedView.setImageResource(item.isChecked() ? R.drawable.m18base_ic_check : R.drawable.m18base_ic_check_no);
        manager.updateSelectButtons();
    }

    public final void showFinalizedDialog(int position) {
        WmsData item = getItem(position);
        if (item != null) {
            // The dialog accepts whole numbers from 0 up, starting at the current finalized value.
            NumberInputDialog wheelInputDialog = new NumberInputDialog(mContext);
            wheelInputDialog.setLabelRes(R.string.m18erptrdg_label_finalized);
            wheelInputDialog.setValue(item.getFinalized());
            wheelInputDialog.setMinValue(java.math.BigDecimal.ZERO);
            wheelInputDialog.setDecimalLength(0);
            wheelInputDialog.setConfirmTextRes(R.string.m18base_btn_confirm);
            wheelInputDialog.setOnNumberListener((zDialog, v) -> {
                setFinalizedAndRefresh(item, position, zDialog, v);
            });
            wheelInputDialog.setCancelTextRes(R.string.m18base_btn_cancel);
            wheelInputDialog.show().show();
        }
    }

    private void setFinalizedAndRefresh(WmsData item, int position, ConfirmDialog zDialog, double v) {
        // The double is truncated to int, e.g. 5.0 becomes 5; only this row is rebound.
        item.setFinalized((int) v);
        notifyItemChanged(position);
    }

    private void clearMessage(WmsData item, View view) {
        item.setMessage("");
        // Finds the row by the item's index in the data list.
        notifyItemChanged(getData().indexOf(item));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Content rows (type 0) are offset by the header count, e.g. with one header, position 3
        // binds item 2. The footer is bound with null so convert takes its footer branch. Header,
        // loading and empty views are not bound, and other types bind as content.
        int itemViewType = holder.getItemViewType();
        if (itemViewType != 0) {
            if (itemViewType != BaseQuickAdapter.HEADER_VIEW && itemViewType != BaseQuickAdapter.LOADING_VIEW) {
                if (itemViewType != BaseQuickAdapter.FOOTER_VIEW) {
                    if (itemViewType != BaseQuickAdapter.EMPTY_VIEW) {
                        convert(holder, getItem(position - getHeaderLayoutCount()));
                    }
                } else {
                    convert(holder, null);
                }
            }
        } else {
            convert(holder, getItem(position - getHeaderLayoutCount()));
        }
    }

}
