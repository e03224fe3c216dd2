/*
 * Shows one product's details from its presenter: a horizontal, snapping photo strip, labelled
 * value fields and a stock table that is hidden when the presenter has no stock levels. bindFields
 * copies all values from the presenter, once in initPresenterView and again on each refreshView.
 * Tapping the at-hand or available field opens a dialog that lists the presenter's quantity
 * details.
 */
package com.zaldator.m18erpcore.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldator.m18base.activity.PictureListZOOMActivity;
import com.zaldator.m18base.model.PictureZoom;
import com.zaldator.m18erpcore.R;
import com.zaldator.m18erpcore.adapter.ProPhotoAdapter;
import com.zaldator.m18erpcore.adapter.ProductStockAdapter;
import com.zaldator.m18erpcore.adapter.QtyDetailAdapter;
import com.zaldator.m18erpcore.custom.CombineTextView;
import com.zaldator.m18erpcore.model.product.QtyDetail;
import com.zaldator.m18mobile.BaseFragment3;
import com.zaldator.m18mobile.ProductDetailView;
import com.zaldator.m18mobile.PictureView;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailFragment extends BaseFragment3
  implements PictureView {

  @BindView(R.id.iv_back)
  public ImageView ivBack;
  @BindView(R.id.tv_title)
  public TextView tvTitle;
  @BindView(R.id.rv_photo)
  public RecyclerView rvPhoto;
  @BindView(R.id.ctv_product_code)
  public CombineTextView ctvProductCode;
  @BindView(R.id.ctv_product_desc)
  public CombineTextView ctvProductDesc;
  @BindView(R.id.ctv_series)
  public CombineTextView ctvSeries;
  @BindView(R.id.ctv_business_entity)
  public CombineTextView ctvBusinessEntity;
  @BindView(R.id.ctv_at_hand)
  public CombineTextView ctvAtHand;
  @BindView(R.id.ctv_available)
  public CombineTextView ctvAvailable;
  @BindView(R.id.ll_stock)
  public LinearLayout llStock;
  @BindView(R.id.view_stock)
  public View viewStock;
  @BindView(R.id.rv_stock)
  public RecyclerView rvStock;

  public ProPhotoAdapter photoAdapter;
  public ProductStockAdapter stockAdapter;

  /**
   * Must be set through setPresenter before initPresenterView runs, because bindFields reads it
   * straight away.
   */
  public ProductDetailView presenter;

  /**
   * Static accessor used by the anonymous photo click listener to reach the presenter of the
   * enclosing fragment.
   */
  public static ProductDetailView getPresenter(ProductDetailFragment fragment) {
    return fragment.presenter;
  }

  public void setPresenter(ProductDetailView presenter) {
    this.presenter = presenter;
  }

  @Override
  public ProductDetailView getPresenter() {
    return presenter;
  }

  @Override
  public int getLayoutId() {
    return R.layout.m18erpcore_fragment_product_detail;
  }

  @Override
  public void initPresenterView() {
    ivBack.setOnClickListener(this::onBackClicked);
    ctvAtHand.setOnClickListener(this::onAtHandClicked);
    ctvAvailable.setOnClickListener(this::onAvailableClicked);
    rvPhoto.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
    photoAdapter = new ProPhotoAdapter(null);
    photoAdapter.bindToRecyclerView(rvPhoto);
    // The snap helper settles scrolling on the nearest photo instead of stopping between two.
    new LinearSnapHelper().attachToRecyclerView(rvPhoto);
    // Any photo tap makes the same presenter call; the tapped position is not used.
    photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        getPresenter(ProductDetailFragment.this).refresh();
      }
    });

    rvStock.setLayoutManager(new LinearLayoutManager(getContext()));
    stockAdapter = new ProductStockAdapter(null);
    stockAdapter.bindToRecyclerView(rvStock);
    // With nested scrolling off, the stock list does not scroll by itself and moves with the
    // surrounding page instead.
    rvStock.setNestedScrollingEnabled(false);

    bindFields();
  }

  /**
   * The picture list goes to PictureListZOOMActivity in a Bundle under the key "data".
   */
  @Override
  public void showPictures(ArrayList<PictureZoom> data) {
    Intent intent = new Intent(context, PictureListZOOMActivity.class);
    Bundle bundle = new Bundle();
    bundle.putParcelableArrayList("data", data);
    intent.putExtras(bundle);
    startActivity(intent);
  }

  /**
   * The base refresh runs first, then bindFields copies the presenter's current values back into
   * every field.
   */
  @Override
  public void refreshView() {
    super.refreshView();
    bindFields();
  }

  public final void bindFields() {
    tvTitle.setText(presenter.getTitle());
    ctvProductCode.setLabelText(R.string.m18erpcore_label_product_code);
    ctvProductCode.setValueText(presenter.getUom());
    ctvProductDesc.setLabelText(R.string.m18erpcore_label_brief_description);
    ctvProductDesc.setValueText(presenter.getCustomerName());
    ctvSeries.setLabelText(R.string.m18erpcore_label_series);
    ctvSeries.setValueText(presenter.getCurrency());
    ctvBusinessEntity.setLabelText(getString(R.string.m18erpcore_label_business_entity));
    ctvBusinessEntity.setValueText(presenter.getSku());
    ctvAtHand.setLabelText(R.string.m18erpcore_label_at_hand);
    ctvAtHand.setValueText(presenter.getDescription());
    ctvAvailable.setLabelText(R.string.m18erpcore_label_available);
    ctvAvailable.setValueText(presenter.getBarcode());
    photoAdapter.setNewData(presenter.getPhotos());
    stockAdapter.setUnit(presenter.getStatus());
    stockAdapter.setNewData(presenter.getStockLevels());

    // The stock header, divider and list are shown or hidden together, so an empty or null stock
    // list leaves no blank header behind.
    if (CollectionUtils.isEmpty(presenter.getStockLevels())) {
      llStock.setVisibility(View.GONE);
      viewStock.setVisibility(View.GONE);
      rvStock.setVisibility(View.GONE);
    } else {
      llStock.setVisibility(View.VISIBLE);
      viewStock.setVisibility(View.VISIBLE);
      rvStock.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Returns without a dialog when the fragment has no context or there are no quantity details.
   * This method and showAvailableDetail differ only in the dialog title and the qty type passed to
   * the adapter: 1 here and 0 there.
   */
  public final void showAtHandDetail() {
    if (getContext() == null) {
      return;
    }
    final List<QtyDetail> qtyDetails = presenter.getQtyDetails();
    if (CollectionUtils.isEmpty(qtyDetails)) {
      return;
    }
    QtyDetailAdapter adapter = new QtyDetailAdapter(qtyDetails);
    adapter.setQtyType(1);
    adapter.setUnit(presenter.getStatus());
    new DialogBuilder()
      .titleRes(R.string.m18erpcore_label_at_hand)
      .adapter(adapter, null)
      .build(context)
      .show();
  }

  public final void showAvailableDetail() {
    if (getContext() == null) {
      return;
    }
    final List<QtyDetail> qtyDetails = presenter.getQtyDetails();
    if (CollectionUtils.isEmpty(qtyDetails)) {
      return;
    }
    QtyDetailAdapter adapter = new QtyDetailAdapter(qtyDetails);
    adapter.setQtyType(0);
    adapter.setUnit(presenter.getStatus());
    new DialogBuilder()
      .titleRes(R.string.m18erpcore_label_available)
      .adapter(adapter, null)
      .build(context)
      .show();
  }

  private void onBackClicked(View v) {
    allowsBackPress();
  }

  private void onAtHandClicked(View v) {
    showAtHandDetail();
  }

  private void onAvailableClicked(View v) {
    showAvailableDetail();
  }
}
