/*
 * Binds each WMS data row into a card showing product code, unit, scanned count, quantity and a
 * nested list of the display fields chosen by the current capture format. Product photos load
 * lazily. An image code already on the item or in the capture config's cache is used directly.
 * Otherwise one is fetched from the server and cached, as an empty code when none is found, and it
 * is shown only if the card still carries that product code as its tag. Child clicks go to a
 * finalized-count dialog, photo expand/collapse or the presenter's detail view. The footer row
 * holds a button that advances the config's current row.
 */
package com.zaldator.m18erptrdg.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.bean.DisplayData;
import com.zaldator.m18erptrdg.bean.wms.FormatField;
import com.zaldator.m18erptrdg.bean.wms.ProPhoto;
import com.zaldator.m18erptrdg.bean.wms.WmsData;
import com.zaldator.m18erptrdg.bean.wms.WmsGroup;
import com.zaldator.m18mobile.ServerHelper;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import com.zaldator.m18mobile.QtyMath;
import com.zaldator.m18mobile.ErrorConsumer;
import com.zaldator.m18mobile.M18ApiClient;
import com.zaldator.m18mobile.AmountFormatter;
import com.zaldator.m18mobile.ImageLoader;
import com.zaldator.m18mobile.SchedulerProvider;
import com.zaldator.m18mobile.NumberInputDialog;
import com.zaldator.m18mobile.CollectionUtils;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18erptrdg.config.WmsDataCaptureConfig;
import com.zaldator.m18mobile.WmsPresenter;

import java.util.ArrayList;
import java.util.List;

public class WmsDataAdapter extends BaseAdapter<WmsData, BaseViewHolder>
    implements BaseQuickAdapter.OnItemChildClickListener{

  public WmsPresenter presenter;
  public WmsGroup group;
  public final AppSettingFooter footer;
  /**
   * When true the check icon is shown on each row. Setting it through setCheckable does not notify
   * the adapter, so rows change only on their next bind.
   */
  public boolean checkable;

  public WmsDataAdapter(WmsPresenter presenter, WmsGroup group, AppSettingFooter footer, @Nullable List<WmsData> data) {
    super(R.layout.m18erptrdg_adapter_wms_data, data);
    this.presenter = presenter;
    this.group = group;
    this.footer = footer;
  }

  public void setCheckable(boolean checkable) {
    this.checkable = checkable;
  }

  @SuppressLint("checkResult")
  public final void bindProImage(BaseViewHolder helper, WmsData wmsData) {
    LinearLayout card = (LinearLayout) helper.getView(R.id.card_wms_data);
    WmsDataCaptureConfig imageManager = getImageManager();

    // The card is tagged with the product code so that asynchronous photo results can tell whether
    // this recycled card still shows the same product.
    card.setTag(wmsData.getProCode());
    // The lookup runs only when image handling is enabled and the item has no code yet. Otherwise
    // the existing code is loaded, and an empty code gives the default drawable.
    if(getImageManager().isEnabled() && TextUtils.isEmpty(wmsData.getProImgCode())) {
      // A cached code may be empty, meaning an earlier lookup found no photo. loadProPhoto then
      // shows the default drawable without a new request.
      if(imageManager.hasCachedImgCode(wmsData.getProCode())) {
        wmsData.setProImgCode(imageManager.getCachedImgCode(wmsData.getProCode()));
        loadProPhoto(helper, wmsData.getProImgCode());
      } else {
        // The request is bound to the presenter's lifecycle and run on the provided schedulers.
        // The result is applied on success; on failure the default image is shown.
        Observable.just(wmsData)
            .flatMap(it -> requestProImage(imageManager, it))
            .compose(presenter.getLifecycleBinder().createTransformer())
            .compose(SchedulerProvider.applySchedulers())
            .subscribe(it -> applyProImage(imageManager, card, helper, it),
                new ErrorConsumer() {
              @Override public void onError(Throwable throwable) {
                throwable.printStackTrace();
                // The default is set only if the card was not rebound to another product while the
                // request ran.
                if(wmsData.getProCode().equals(card.getTag())) {
                  loadProPhoto(helper, null);
                }
              }
            });
      }
    } else {
      loadProPhoto(helper, wmsData.getProImgCode());
    }
  }

  /**
   * Fetches the photo list for the product code and maps it back to the same item after its image
   * code has been cached.
   */
  public static ObservableSource<WmsData> requestProImage(WmsDataCaptureConfig imageManager, WmsData wmsData) throws Exception {
    return M18ApiClient.fetchPhotoImage(wmsData.getProCode())
        .map(it -> fetchProImage(imageManager, wmsData, it));
  }

  public static WmsData fetchProImage(WmsDataCaptureConfig imageManager, WmsData wmsData, JSONObject in) throws Exception {
    List<ProPhoto> photos = in.getJSONArray("values").toJavaList(ProPhoto.class);
    // An empty code is cached before the scan, so when no photo has an image code the product is
    // still recorded with an empty result.
    imageManager.cacheImgCode(wmsData.getProCode(), "");
    if(!CollectionUtils.isEmpty(photos)) {
      // cache the first photo that has an image code
      for (ProPhoto photo : photos) {
        if(!TextUtils.isEmpty(photo.getImgCode())) {
          imageManager.cacheImgCode(wmsData.getProCode(), photo.getImgCode());
          break;
        }
      }
    }
    return wmsData;
  }

  private void applyProImage(WmsDataCaptureConfig imageManager, LinearLayout card, BaseViewHolder helper, WmsData wmsData) throws Exception {
    // The cached code is copied onto the item so later binds take the direct branch of
    // bindProImage instead of checking the cache again.
    wmsData.setProImgCode(imageManager.getCachedImgCode(wmsData.getProCode()));
    // the card may have been recycled for another product meanwhile
    if(wmsData.getProCode().equals(card.getTag())) {
      loadProPhoto(helper, wmsData.getProImgCode());
    }
  }

  public final void loadProPhoto(BaseViewHolder helper, String proImgCode) {
    AppCompatImageView imageView = (AppCompatImageView) helper.getView(R.id.iv_pro_photo);
    // A null or empty code shows the default item drawable. Otherwise the URL is built from the
    // server base URL, with the default drawable as placeholder.
    if(TextUtils.isEmpty(proImgCode)) {
      imageView.setImageResource(R.drawable.m18erptrdg_ic_default_item);
    } else {
      String baseUrl = QtyMath.getServerUrl();
      String imageUrl = ServerHelper.buildImageUrl(baseUrl, proImgCode);
      ImageLoader.loadImage(mContext, imageView, imageUrl, R.drawable.m18erptrdg_ic_default_item);
    }
  }

  public void setGroup(WmsGroup group) {
    this.group = group;
  }

  public final void showFinalizedDialog(int position) {
    // BaseQuickAdapter.getItem returns null for an out-of-range position, so a stale position does
    // nothing.
    WmsData item = getItem(position);
    if(item == null) {
      return;
    }

    // Zero decimal places keep the input to whole numbers, which applyFinalized stores by casting
    // to int.
    NumberInputDialog numberInputDialog = new NumberInputDialog(mContext)
        .setLabelRes(R.string.m18erptrdg_label_finalized)
        .setValue(item.getFinalized())
        .setDecimalLength(0)
        .setNumericFormat(1)
        .setConfirmTextRes(R.string.m18base_btn_confirm)
        .setOnNumberListener((dialog, value) -> applyFinalized(item, position, dialog, value))
        .setCancelTextRes(R.string.m18base_btn_cancel);

    numberInputDialog.show().show();
  }

  private void applyFinalized(WmsData item, int position, ConfirmDialog dialog, double value) {
    item.setFinalized((int) value);
    // The position is a data index, so the header count is added to reach the adapter position.
    // With one header, item 3 is refreshed at adapter position 4.
    notifyItemChanged(position + getHeaderLayoutCount());
  }

  public final WmsDataCaptureConfig getImageManager() {
    // The config is looked up from the presenter on each call rather than held in a field.
    return presenter.getActivityConfig(WmsDataCaptureConfig.class);
  }

  @Override
  public void onBindViewHolder(BaseViewHolder helper, int position) {
    // Header, loading and empty views bind nothing. The footer binds with a null item, and every
    // other row maps the adapter position back to a data index by subtracting the header count.
    switch (helper.getItemViewType()) {
      case BaseQuickAdapter.HEADER_VIEW:
      case BaseQuickAdapter.LOADING_VIEW:
      case BaseQuickAdapter.EMPTY_VIEW:
        break;
      case BaseQuickAdapter.FOOTER_VIEW:
        // the row that adds a new source lot carries no item
        convert(helper, null);
        break;
      default:
        convert(helper, getItem(position - getHeaderLayoutCount()));
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public void convert(BaseViewHolder helper, WmsData item) {
    if (helper.getItemViewType() == BaseQuickAdapter.FOOTER_VIEW) {
      LinearLayout addNewSourceTo = helper.getView(R.id.add_sourceLot);
      addNewSourceTo.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Each tap moves the current row on by one, for example from 2 to 3.
          imageManagerOf(WmsDataAdapter.this).setCurrentRow(imageManagerOf(WmsDataAdapter.this).getCurrentRow() + 1);
          presenterOf(WmsDataAdapter.this).showToastRes(R.string.m18erptrdg_create_new_current_row_Toast);
        }
      });
    }else{
      TextView view_pro = helper.getView(R.id.view_pro);
      RecyclerView view_display = helper.getView(R.id.view_display);
      List<DisplayData> data = new ArrayList<>();

      // One DisplayData is built per display field, in format order. When the item's display map
      // lacks the field name, the value stays unset but the label is still listed.
      List<FormatField> displayFields = getImageManager().getCurrentFormat().getDisplayFields();
      for (int i = 0; i < displayFields.size(); i++) {
        FormatField formatField = displayFields.get(i);
        DisplayData dpData = new DisplayData();
        dpData.setLabel(formatField.getPattern().getFieldLabel());
        if(item.getDisplayData().containsKey(formatField.getPattern().getFieldName())){
          dpData.setValue(item.getDisplayData().get(formatField.getPattern().getFieldName()));
        }
        data.add(dpData);
      }

      // A fresh layout manager and nested adapter are created on every bind of the row.
      view_display.setLayoutManager(new LinearLayoutManager(presenter.getContext()));
      DisplayFieldsAdapter displayFieldsAdapter = new DisplayFieldsAdapter(data);
      displayFieldsAdapter.bindToRecyclerView(view_display);
      displayFieldsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
          // Any display-field tap opens the detail for the item's index in the current data list,
          // looked up at click time.
          presenterOf(WmsDataAdapter.this).openWmsDataDetail(WmsDataAdapter.this.getData().indexOf(item), item);
        }
      });
      view_pro.setText(item.getProCode());
      // The unit is blank when the code is null or "0". String.valueOf(null) yields "null", which
      // passes the first test, and the null check then gives "".
      helper.setText(R.id.tv_unit, !String.valueOf(item.getUnitCode()).equals("0") && item.getUnitCode()!=null ?
          String.valueOf(item.getUnitCode()) : "")
          .setText(R.id.tv_scanned, String.valueOf(item.getScanned()))
          .setText(R.id.tv_qty, formatQty(item.getQty()))
          .setGone(R.id.iv_checked, checkable)
          .setGone(R.id.view_scanned, true)
          .addOnClickListener(R.id.iv_expand)
          .addOnClickListener(R.id.iv_fold)
          .addOnClickListener(R.id.layout_data)
          .addOnClickListener(R.id.group_qty);

      LinearLayout middle = helper.getView(R.id.middle);
      LinearLayout last = helper.getView(R.id.last);
      // Both sections are reset to GONE first because the views are recycled. A scanned count of 2
      // shows middle only, 3 or more shows middle and last, and 0 or 1 shows neither.
      middle.setVisibility(View.GONE);
      last.setVisibility(View.GONE);
      if(item.getScanned() == 2){
        middle.setVisibility(View.VISIBLE);
      }else if(item.getScanned() > 2){
        middle.setVisibility(View.VISIBLE);
        last.setVisibility(View.VISIBLE);
      }

      TextView layout_change = helper.getView(R.id.layout_change);
      // The change-row button is hidden while the presenter is locked.
      if(presenter.isLocked()){
        layout_change.setVisibility(View.GONE);
      } else {
        layout_change.setVisibility(View.VISIBLE);
      }
      layout_change.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Makes this item's custom row the current row in the capture config.
          imageManagerOf(WmsDataAdapter.this).setCurrentRow(item.getCustomRow());
          presenterOf(WmsDataAdapter.this).showToastRes(R.string.m18erptrdg_message_switch_current_row_yet);
        }
      });

      AppCompatImageView imageView = helper.getView(R.id.iv_checked);
      imageView.setImageResource(item.isChecked() ? R.drawable.m18base_ic_check : R.drawable.m18base_ic_check_no);
      // Toggling flips the checked state and swaps the icon in place without rebinding, then lets
      // the presenter refresh its select buttons.
      imageView.setOnClickListener(v -> toggleChecked(item, imageView, v));

      bindProImage(helper, item);

      // A non-empty message is coloured by group status. TICK and DRAFT use the primary colour and
      // hide the clear button. PROFAIL and FAIL use red and show it. Any other status hides the
      // message layout.
      if(!TextUtils.isEmpty(item.getMessage())) {
        helper.setGone(R.id.layout_message, true);
        helper.setText(R.id.tv_message, item.getMessage());

        switch (group.getStatus()) {
          case TICK:
          case DRAFT:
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

      // Clearing empties the message and rebinds the row, which then hides the message layout.
      helper.getView(R.id.iv_clear).setOnClickListener(v -> clearMessage(item, v));

    }
  }

  /**
   * Static accessors used by the anonymous listeners in convert to reach the adapter's config and
   * presenter.
   */
  public static WmsDataCaptureConfig imageManagerOf(WmsDataAdapter wmsDataAdapter) {
    return wmsDataAdapter.getImageManager();
  }

  public static WmsPresenter presenterOf(WmsDataAdapter wmsDataAdapter) {
    return wmsDataAdapter.presenter;
  }

  public static void loadProPhotoOf(WmsDataAdapter wmsDataAdapter, BaseViewHolder helper, String proImgCode) {
    wmsDataAdapter.loadProPhoto(helper, proImgCode);
  }


  private void toggleChecked(WmsData item, AppCompatImageView imageView, View v) {
    item.setChecked(!item.isChecked());
    imageView.setImageResource(item.isChecked() ? R.drawable.m18base_ic_check : R.drawable.m18base_ic_check_no);

    presenter.updateSelectButtons();
  }

  private void clearMessage(WmsData item, View v) {
    item.setMessage("");
    // The row is found by the item's current index plus the header count, since the position
    // captured at bind time may be out of date.
    notifyItemChanged(getData().indexOf(item) + getHeaderLayoutCount());
  }

  public final String formatQty(double qty) {
    // The quantity is formatted to the footer's scale. Without a footer the quantity text is
    // empty.
    if(footer != null) {
      return AmountFormatter.formatWithDecimals(qty, footer.getScale(), true);
    }

    return "";
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    // A quantity tap opens the finalized dialog only for a scanned group. Of the four child views
    // registered in convert, the remaining one reaching the last branch is iv_fold, which
    // collapses the row.
    if (view.getId() == R.id.group_qty) {
      if(group.isGroupScanned()) {
        showFinalizedDialog(position);
      }
    } else if (view.getId() == R.id.iv_expand) {
        expandItem(position);
    } else if (view.getId() == R.id.layout_data) {
      presenter.openWmsDataDetail(position, getItem(position));
    }else{
       collapseItem(position);
    }
  }

  public final void expandItem(int position) {
    // Shows the photo and fold button and hides the expand button. Views that are not laid out
    // come back null and are skipped.
    View view = getViewByPosition(position, R.id.iv_pro_photo);
    if(view != null) {
      view.setVisibility(View.VISIBLE);
    }
    view = getViewByPosition(position, R.id.iv_expand);
    if(view != null) {
      view.setVisibility(View.GONE);
    }
    view = getViewByPosition(position, R.id.iv_fold);
    if(view != null) {
      view.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Mirrors expandItem: hides the photo and fold button and shows the expand button again.
   */
  public final void collapseItem(int position) {
    View view = getViewByPosition(position, R.id.iv_pro_photo);
    if(view != null) {
      view.setVisibility(View.GONE);
    }
    view = getViewByPosition(position, R.id.iv_expand);
    if(view != null) {
      view.setVisibility(View.VISIBLE);
    }
    view = getViewByPosition(position, R.id.iv_fold);
    if(view != null) {
      view.setVisibility(View.GONE);
    }
  }
}
