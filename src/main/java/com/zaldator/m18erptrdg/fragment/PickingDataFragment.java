/*
 * Runs the picking screen for one picking list: header texts and totals, a product list, a barcode
 * search field, and save, clear and cancel buttons, all driven by a PickingListContract presenter.
 * Barcodes reach presenter.searchBarcode by three paths: the search listener, the Enter key and
 * results from the camera scan screen. The presenter answers through notifyResult. Tapping a
 * product or any parcel total pushes a child fragment with its own presenter, and refreshView
 * re-reads the presenter whenever this screen is shown again. setPresenter must come before
 * initPresenterView.
 */
package com.zaldator.m18erptrdg.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldator.m18base.base.BaseActivity;
import com.zaldator.m18base.custom.scan.Activity.ScanPreviewActivity;
import com.zaldator.m18base.custom.view.SearchView;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.adapter.PickingProductAdapter;
import com.zaldator.m18erptrdg.bean.pickinglist.PickingProduct;
import com.zaldator.m18mobile.BaseFragment3;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.NumberInputDialog;
import com.zaldator.m18mobile.OnScanListener;
import com.zaldator.m18mobile.PickingListContract;
import com.zaldator.m18mobile.PickingLotPresenter;
import com.zaldator.m18mobile.PickingPresenter;
import com.zaldator.m18mobile.PickingState;
import com.zaldator.m18mobile.PickingView;
import com.zaldator.m18mobile.ThrottledClickListener;

import java.util.ArrayList;
import java.util.List;

public class PickingDataFragment extends BaseFragment3
    implements PickingView {
  @BindView(4653) public TextView tvTitle;
  @BindView(3987) public ImageView ivBack;
  @BindView(4626) public TextView tvPlNoLabel;
  @BindView(4625) public TextView tvPlNo;
  @BindView(4612) public TextView tvLspLabel;
  @BindView(4611) public TextView tvLsp;
  @BindView(4060) public TextView labelParcel;
  @BindView(4618) public TextView tvNoOfParcel;
  @BindView(4067) public TextView labelVol;
  @BindView(4667) public TextView tvVolCbm;
  @BindView(4068) public TextView labelWeight;
  @BindView(4668) public TextView tvWeight;
  @BindView(4475) public SearchView svSearchBarCode;
  @BindView(4384) public RecyclerView rvProduct;
  @BindView(3682) public TextView btnSaveAsPending;
  @BindView(3681) public TextView btnSaveAsDone;
  @BindView(3674) public TextView btnClearAll;
  @BindView(3672) public TextView btnCancel;

  /**
   * Null until initPresenterView builds it, which is why refreshView and notifyResult check it.
   */
  public PickingProductAdapter productAdapter;

  public PickingListContract presenter;

  /**
   * Static forwarder used from the permission callback, where "this" is the anonymous callback
   * rather than the fragment.
   */
  public static void openScanPreview(PickingDataFragment pickingListFragment) {
    pickingListFragment.startScanPreview();
  }

  @Override
  public PickingListContract getPresenter() {
    return presenter;
  }

  /**
   * Re-reads the header and the list each time the screen is shown, for example after returning
   * from a pushed parcel or product screen.
   */
  @Override
  public void onFragmentShown() {
    super.onFragmentShown();
    refreshView();
  }

  /**
   * Opens the scan screen with an empty extras bundle under request code 1. onActivityResult does
   * not check the code, so any result carrying scanned values is processed.
   */
  public final void startScanPreview() {
    Intent intent = new Intent(context, ScanPreviewActivity.class);
    Bundle bundle = new Bundle();
    intent.putExtras(bundle);
    startActivityForResult(intent, 1);
  }

  /**
   * After the user confirms, the row's final quantity, scanned count and lot numbers are reset
   * before the presenter is told. The whole adapter is then redrawn because the row changed in
   * place.
   */
  @SuppressLint("NotifyDataSetChanged")
  @Override
  public void removeItem(PickingProduct item) {
    new DialogBuilder()
            .messageRes(R.string.m18erptrdg_dialog_picking_list_clear)
            .positiveResWithCallback(R.string.m18erptrdg_btn_confirm, y -> {
              item.setFinalQty(0);
              item.setScanned(0);
              item.setLotNos(new ArrayList<>());
              presenter.updateFinalQty(item, item.getFinalQty() > 1 ? item.getFinalQty() - 1 : 0);
              productAdapter.notifyDataSetChanged();
            })
            .negativeRes(R.string.m18erptrdg_btn_cancel)
            .showInFragment(this);
  }

  /**
   * Until the adapter exists only the header texts are set. After that the product list is
   * replaced with the presenter's current products.
   */
  public final void refreshView() {
    tvPlNo.setText(presenter.getPickingListNo());
    tvLsp.setText(presenter.getLspText());
    tvNoOfParcel.setText(presenter.getParcelCountText());
    tvVolCbm.setText(presenter.getVolumeText());
    tvWeight.setText(presenter.getWeightText());
    if (productAdapter != null) {
      productAdapter.setNewData(presenter.getProducts());
    }
  }

  @Override
  public void initPresenterView() {
    tvTitle.setText(getPageTitle());

    ivBack.setOnClickListener(v -> onBackClick());
    svSearchBarCode.setOnSearchListener(s -> presenter.searchBarcode(s));
    // Each of the six total labels and values opens the same parcel editor.
    labelParcel.setOnClickListener(v -> openParcelEdit());
    tvNoOfParcel.setOnClickListener(v -> openParcelEdit());
    labelVol.setOnClickListener(v -> openParcelEdit());
    tvVolCbm.setOnClickListener(v -> openParcelEdit());
    labelWeight.setOnClickListener(v -> openParcelEdit());
    tvWeight.setOnClickListener(v -> openParcelEdit());

    // Both save buttons go through ThrottledClickListener's onSafeClick, unlike the plain lambdas
    // on the other buttons.
    btnSaveAsPending.setOnClickListener(new ThrottledClickListener() {
      @Override
      public void onSafeClick(final View v) {
        saveAsPending();
      }
    });
    btnSaveAsDone.setOnClickListener(new ThrottledClickListener() {
      @Override
      public void onSafeClick(final View v) {
        saveAsDone();
      }
    });
    btnClearAll.setOnClickListener(v -> showClearAllDialog());
    btnCancel.setOnClickListener(v -> onBackClick());
    rvProduct.setLayoutManager(new LinearLayoutManager(getContext()));
    productAdapter = new PickingProductAdapter(this, presenter.getProducts(), presenter);
    productAdapter.bindToRecyclerView(rvProduct);
    productAdapter.setOnItemClickListener((adapter, view, position) -> onProductClick(adapter, view, position));
    productAdapter.setOnItemChildClickListener(productAdapter);
    // Removing the editor-action listener leaves the key listener below as the handler for Enter
    // in the search field.
    svSearchBarCode.getSearchEditor().setOnEditorActionListener(null);
    svSearchBarCode.getSearchEditor().setOnKeyListener((v, keyCode, event) -> onSearchKey(v, keyCode, event));
    svSearchBarCode.setOnScanListener(new OnScanListener() {
      @Override
      public void onScan() {
        goToScan();
      }
    });

    // Request focus on the search field
    svSearchBarCode.getSearchEditor().setFocusable(true);
    svSearchBarCode.getSearchEditor().setFocusableInTouchMode(true);
    svSearchBarCode.getSearchEditor().requestFocus();
  }

  /**
   * Camera permission is requested first. The scan screen opens only when permission is granted;
   * otherwise a snackbar reports the refusal.
   */
  public void goToScan(){
    askPermission(new BaseActivity.PermissionCallback() {
      @Override
      public void onGranted(final List<String> permissions) {
        openScanPreview(PickingDataFragment.this);
      }

      @Override
      public void onDenied(final List<String> permissions) {
        showSnackBarText(getString(R.string.m18base_message_no_camera_permission));
      }
    }, Manifest.permission.CAMERA);
  }

  /**
   * Passes the tapped row's product to the presenter instead of opening anything here.
   */
  private void onProductClick(BaseQuickAdapter adapter, View view, int position) {
    presenter.selectProduct(productAdapter.getItem(position));
  }

  /**
   * Builds the product screen with a lot presenter over the picking data and this item. The item's
   * to-be-picked quantity is recorded in the activity-level PickingState before the screen is
   * pushed.
   */
  @Override
  public void onItemSelected(PickingProduct item) {
    PickingProductFragment pickingProductFragment = new PickingProductFragment();
    PickingLotPresenter pickingLotPresenter = new PickingLotPresenter(
            pickingProductFragment, presenter.getPickingData(), item);
    final PickingState availableQty = getActivityConfig(PickingState.class);
    availableQty.setAvailableQty(item.getToBePicked());
    pickingProductFragment.setPresenter(pickingLotPresenter);
    pushFragment(pickingProductFragment);
  }

  public void onReload() {
    refreshView();
  }

  /**
   * Leaves through allowsBackPress instead of redrawing; onReload is the entry point that redraws.
   */
  @Override
  public void refresh() {
    allowsBackPress();
  }

  /**
   * Enter is consumed on both key down and key up so the editor does not act on it, but only key
   * up searches, so one press searches once. Empty text is ignored. Otherwise the text is
   * searched, the field is cleared for the next scan and the keyboard is hidden. Other keys return
   * false and pass through.
   */
  private boolean onSearchKey(View v, int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_ENTER) {
      if (event.getAction() == KeyEvent.ACTION_UP) {
        final String barcode = svSearchBarCode.getSearchValue();
        if (!TextUtils.isEmpty(barcode)) {
          presenter.searchBarcode(barcode);
          svSearchBarCode.setSearchValue("");
          hideInput();
        }
      }
      return true;
    }
    return false;
  }

  /**
   * With unsaved changes the user must confirm before leaving; otherwise the screen closes at
   * once. Both the back icon and the Cancel button use this path.
   */
  public final void onBackClick() {
    if (presenter.isModified()) {
      new DialogBuilder()
          .messageRes(R.string.m18erptrdg_warning_for_tran_close)
          .positiveResWithCallback(R.string.m18base_btn_confirm, y -> {
            allowsBackPress();
          }).negativeRes(R.string.m18erptrdg_btn_cancel)
          .showInFragment(this);
    } else {
      allowsBackPress();
    }
  }

  /**
   * Entries above the product's to-be-picked quantity are rejected with a tip and leave the value
   * unchanged. With 5 to be picked, entering 5 saves and redraws the header, while 6 only shows
   * the toast. The number of decimal places comes from the presenter.
   */
  @Override
  public void updateQuantity(PickingProduct product, double qty) {
    new NumberInputDialog(getContext())
            .setTitle(product.getCode())
            .setLabelRes(R.string.m18erptrdg_label_finalized)
            .setValue(qty)
            .setConfirmTextRes(R.string.m18base_btn_confirm)
            .setOnNumberListener((dialog, number) -> {
              if (number <= product.getToBePicked()) {
                presenter.updateFinalQty(product, number);
                refreshView();
              } else {
                showToastRes(R.string.m18erptrdg_dialog_picking_list_tip2);
              }
            })
            .setCancelTextRes(R.string.m18erptrdg_btn_cancel)
            .setDecimalLength(presenter.getQtyDecimal())
            .show().show();
  }

  public void showClearAllDialog() {
    new DialogBuilder()
            .messageRes(R.string.m18erptrdg_info_clear_all_scanned_record)
            .positiveResWithCallback(R.string.m18base_btn_confirm, y -> presenter.clearAllScanned())
            .negativeRes(R.string.m18erptrdg_btn_cancel)
            .showInFragment(this);
  }

  public void setPresenter(PickingListContract presenter) {
    this.presenter = presenter;
  }

  /**
   * The parcel editor gets a PickingPresenter over this list's header and parcel list, bound to
   * the new ParcelFragment before it is pushed.
   */
  public void openParcelEdit() {
    final ParcelFragment taskParcelEditFragment = new ParcelFragment();
    final PickingPresenter pickingJobPresenter =
            new PickingPresenter(taskParcelEditFragment, presenter.getPickingHeader(), presenter.getParcelList());
    taskParcelEditFragment.setPresenter(pickingJobPresenter);
    pushFragment(taskParcelEditFragment);
  }

  /**
   * Both save paths require complete parcel info. Otherwise a dialog offers to open the parcel
   * editor instead of saving.
   */
  public void saveAsDone() {
    if (presenter.isParcelInfoComplete()) {
      presenter.saveDone();
    } else {
      showIncompleteParcelDialog();
    }
  }

  public final void showIncompleteParcelDialog() {
    new DialogBuilder()
            .messageRes(R.string.m18erptrdg_info_incomplete_parcel_info)
            .positiveResWithCallback(R.string.m18erptrdg_btn_edit_parcel, y -> {
              openParcelEdit();
            })
            .negativeRes(R.string.m18erptrdg_btn_cancel)
            .showInFragment(this);
  }

  public void saveAsPending() {
    if (presenter.isParcelInfoComplete()) {
      presenter.savePending();
    } else {
      showIncompleteParcelDialog();
    }
  }

  /**
   * Each scanned string is searched in order, but only when the result list is non-empty and the
   * result code is 0. Null data or a missing list does nothing.
   */
  @Override
  public void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (data != null) {
      final ArrayList<String> trans = data.getStringArrayListExtra("INTENT_KEY_RESULT_SUCCESS");
      if (trans != null && !trans.isEmpty() && resultCode == 0) {
        for (int i = 0; i < trans.size(); i++) {
          final String barcode = trans.get(i);
          presenter.searchBarcode(barcode);
        }
      }
    }
  }

  /**
   * A failed search shows a not-found toast. A successful one replaces the product list and leaves
   * the header totals as they were until the next refreshView.
   */
  @Override
  public void notifyResult(String barcode, boolean isSuccess) {
    if (!isSuccess) {
      showToastText(getString(R.string.m18erptrdg_error_barcode_not_exists));
    } else if (productAdapter != null) {
      productAdapter.setNewData(presenter.getProducts());
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.m18erptrdg_fragment_picking_data;
  }

}
