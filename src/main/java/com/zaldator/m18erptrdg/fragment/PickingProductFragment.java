/*
 * Shows one product's code, description, image and scanned, adjusted and finalized quantities,
 * with a list of lot rows, all read from an IPickingProductPresenter. clearOptions redraws the
 * header, totals and lot rows from the presenter, while showOptions builds and binds a new lot
 * adapter. Tapping a lot row calls selectLot. applyValue opens a number dialog for one row; a
 * confirmed value is checked by validateQuantity, written with updateLotQty, and the screen is
 * redrawn by clearOptions.
 */
package com.zaldator.m18erptrdg.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.adapter.ProLotNoAdapter;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.IPickingProductPresenter;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.NumberInputDialog;
import com.zaldator.m18mobile.PickingProductView;

import java.util.List;

public class PickingProductFragment extends MediaPickerFragment implements PickingProductView {

  @BindView(R.id.iv_back)
  public ImageView ivBack;
  @BindView(R.id.tv_title)
  public TextView tvTitle;
  @BindView(R.id.tv_code)
  public TextView tvCode;
  @BindView(R.id.tv_desc)
  public TextView tvDesc;
  @BindView(R.id.iv_product)
  public ImageView ivProduct;
  @BindView(R.id.menu_lotno)
  public TextView menuLotno;
  @BindView(R.id.menu_scanned)
  public TextView menuScanned;
  @BindView(R.id.menu_finalized)
  public TextView menuFinalized;
  @BindView(R.id.menu_uom)
  public TextView menuUom;
  @BindView(R.id.rv_product_lot_no)
  public RecyclerView rvProLotNo;
  @BindView(R.id.label_scanned)
  public TextView labelScanned;
  @BindView(R.id.label_adjusted)
  public TextView labelAdjusted;
  @BindView(R.id.label_finalized)
  public TextView labelFinalized;
  @BindView(R.id.tv_scanned)
  public TextView tvScanned;
  @BindView(R.id.tv_adjusted)
  public TextView tvAdjusted;
  @BindView(R.id.tv_finalized)
  public TextView tvFinalized;

  /**
   * Stays null until showOptions runs; clearOptions checks for null so it can be called before
   * that.
   */
  public ProLotNoAdapter lotNoAdapter;

  public IPickingProductPresenter presenter;

  @SuppressLint("NotifyDataSetChanged")
  @Override
  public void showOptions(List<String> selected) {
    // Every call replaces the adapter with a new one bound to rvProLotNo. It is handed the
    // presenter and the current lot options, and also acts as its own child-click listener.
    lotNoAdapter = new ProLotNoAdapter(this, presenter.getBaseUnit(), presenter.getLotOptions(), presenter);
    lotNoAdapter.setLotOptions(selected);
    lotNoAdapter.bindToRecyclerView(rvProLotNo);
    lotNoAdapter.setOnItemChildClickListener(lotNoAdapter);
    lotNoAdapter.setOnItemClickListener(this::onLotNoItemClick);
  }

  @Override
  public void clearOptions() {

    tvCode.setText(presenter.getCode());
    tvDesc.setText(presenter.getDesc());

    // The placeholder drawable stays in view until Glide finishes loading the presenter's image.
    Glide.with(getContext()).load(presenter.getImageUrl())
        .placeholder(R.drawable.m18erptrdg_ic_default_item)
        .into(ivProduct);

    // All three totals go through formatQuantity, so they share the presenter's number format.
    tvScanned.setText(presenter.formatQuantity(presenter.getScannedQty()));
    tvAdjusted.setText(presenter.formatQuantity(presenter.getAdjustedQty()));
    tvFinalized.setText(presenter.formatQuantity(presenter.getFinalizedQty()));

    // Lot rows are refreshed only once showOptions has created the adapter; before that only the
    // header and totals change.
    if (lotNoAdapter != null) {
      lotNoAdapter.setNewData(presenter.getLotOptions());
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.m18erptrdg_fragment_picking_product;
  }

  @Override
  public void initPresenterView() {
    tvTitle.setText(getModuleName());
    ivBack.setOnClickListener(this::onBackButtonClick);
    // The layout manager is set before clearOptions, but no adapter exists yet, so the lot list
    // stays empty until showOptions runs.
    rvProLotNo.setLayoutManager(new LinearLayoutManager(getContext()));
    clearOptions();
  }

  private void onBackButtonClick(View v) {
    allowsBackPress();
  }

  private void onLotNoItemClick(BaseQuickAdapter adapter, View view, int position) {
    presenter.selectLot(position);
  }

  @Override
  public void applyValue(String pickingData, double qty, int position) {
    // The dialog is titled with the given text and filled with qty, and the presenter sets how
    // many decimals it allows; position is captured so the confirmed value goes to that same row.
    new NumberInputDialog(getContext()).setTitle(pickingData)
        .setLabelRes(R.string.m18erptrdg_label_to_be_delivered_qty)
        .setValue(qty).setConfirmTextRes(R.string.m18base_btn_confirm)
        .setOnNumberListener((dialog, value) -> onQuantityConfirmed(position, dialog, value))
        .setCancelTextRes(R.string.m18base_btn_cancel)
        .setDecimalLength(presenter.getDecimalLength()).show().show();
  }

  @Override
  public IPickingProductPresenter getPresenter() {
    return presenter;
  }

  public void setPresenter(IPickingProductPresenter presenter) {
    this.presenter = presenter;
  }

  private void onQuantityConfirmed(int position, ConfirmDialog dialog, double value) {
    // A rejected value shows a toast and changes nothing; an accepted one is stored first and then
    // clearOptions redraws the totals and lot rows with it.
    if (presenter.validateQuantity(position, value)) {
      presenter.updateLotQty(position, value);
      clearOptions();
    } else {
      showToastRes(R.string.m18erptrdg_dialog_picking_list_tip2);
    }
  }
}
