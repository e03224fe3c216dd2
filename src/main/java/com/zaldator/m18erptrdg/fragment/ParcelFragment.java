/*
 * Shows and edits a picking list's parcels. Header texts and totals come from a PickingContract
 * presenter, and a RecyclerView lists the parcels through ParcelAdapter. The presenter's editable
 * flag works here as a delete mode: it hides Add, turns Delete into a confirm button and shows
 * Cancel. Each user action changes presenter state and then calls refreshView, which redraws
 * everything from the presenter. setPresenter must run before initPresenterView, because the setup
 * dereferences the presenter.
 */
package com.zaldator.m18erptrdg.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.adapter.ParcelAdapter;
import com.zaldator.m18mobile.AmountFormatter;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.ParcelEvent;
import com.zaldator.m18mobile.PickingContract;
import com.zaldator.m18mobile.PickingNavigator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ParcelFragment extends MediaPickerFragment implements PickingNavigator {
  @BindView(4653) public TextView tvTitle;
  @BindView(3987) public ImageView ivBack;
  @BindView(4625) public TextView tvPlNo;
  @BindView(4611) public TextView tvLsp;
  @BindView(4618) public TextView tvNoOfParcel;
  @BindView(4667) public TextView tvVolCbm;
  @BindView(4668) public TextView tvWeight;
  @BindView(4382) public RecyclerView rvParcel;
  @BindView(3671) public Button btnAdd;
  @BindView(3677) public Button btnDelete;
  @BindView(3673) public Button btnCancelDelete;

  public ParcelAdapter adapter;
  public PickingContract presenter;

  /**
   * Rebuilds every view from the presenter, so callers only need to change state before calling
   * it. Volume is converted to a double before formatting.
   */
  @Override
  public void refreshView() {
    tvTitle.setText(getModuleName());
    tvPlNo.setText(presenter.getPickingCode());
    tvLsp.setText(presenter.getLspCode());
    tvNoOfParcel.setText(AmountFormatter.formatWholeNumber(presenter.getTotalQty()));
    tvVolCbm.setText(AmountFormatter.formatSixDecimals(presenter.getTotalVolumeCBM().doubleValue()));
    tvWeight.setText(AmountFormatter.formatThreeDecimals(presenter.getTotalWeightKG()));

    adapter.setNewData(presenter.getParcels());

    btnAdd.setText(R.string.m18erptrdg_btn_add);
    // Editable true means delete mode: Add is hidden, Cancel is shown and Delete is labelled as a
    // confirm. False gives the reverse.
    btnAdd.setVisibility(presenter.isEditable() ? View.GONE: View.VISIBLE);
    btnDelete.setText(presenter.isEditable() ? R.string.m18erptrdg_btn_confrim_delete : R.string.m18erptrdg_btn_delete);
    btnCancelDelete.setText(R.string.m18erptrdg_btn_cancel_delete);
    btnCancelDelete.setVisibility(presenter.isEditable() ? View.VISIBLE : View.GONE);
  }

  @Override
  public void initPresenterView() {
    ivBack.setOnClickListener(view -> allowsBackPress());
    btnAdd.setOnClickListener(view -> addParcelRow());
    btnDelete.setOnClickListener(view -> toggleDeleteMode());
    btnCancelDelete.setOnClickListener(view -> cancelDelete());
    rvParcel.setLayoutManager(new LinearLayoutManager(getContext()));
    adapter = new ParcelAdapter(presenter, presenter.getParcels());
    adapter.bindToRecyclerView(rvParcel);
    // ParcelAdapter handles clicks on a row's child views itself.
    adapter.setOnItemChildClickListener(adapter);
    // A long press offers to delete that one row. Returning true consumes the press.
    adapter.setOnItemLongClickListener((adapter, view, position) -> {
      showDeleteConfirm(presenter.getParcelCode(position), position);
      return true;
    });

    refreshView();
  }

  /**
   * The position is the one captured at the long press. Confirming removes that index and redraws,
   * while cancelling changes nothing.
   */
  public final void showDeleteConfirm(String code, int pos) {
    new DialogBuilder()
        .titleRes(R.string.m18erptrdg_btn_delete)
        .messageText(String.format("Are you sure to delete %1$s", code))
        .positiveResWithCallback(R.string.m18base_btn_confirm, y -> {
          presenter.removeParcel(pos);
          refreshView();
        })
        .negativeRes(R.string.m18base_btn_cancel)
        .build(context)
        .show();
  }

  /**
   * Adding is refused with a toast while delete mode is on.
   */
  public void addParcelRow() {
    if (presenter.isEditable()) {
      showToastText(getString(R.string.m18erptrdg_error_add_parcel_row));
    } else {
      presenter.addNewParcel();
      refreshView();
    }
  }

  /**
   * EventBus delivers this on the main thread while the fragment is registered. The scan goes
   * straight to the presenter without a redraw.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onParcelSearchEvent(final ParcelEvent event) {
    presenter.onParcelScanned(event);
  }

  /**
   * Leaves delete mode by dropping the selection; nothing is passed to removeParcels.
   */
  public void cancelDelete() {
    if (presenter.isEditable()) {
      presenter.clearSelection();
      presenter.setEditable(false);
      refreshView();
    } else {
      btnCancelDelete.setVisibility(View.GONE);
      refreshView();
    }
  }

  /**
   * The first press enters delete mode with a cleared selection. The second press removes the
   * selected parcels and exits. The selected parcels are fetched and removed before clearSelection
   * runs.
   */
  public void toggleDeleteMode() {
    if (presenter.isEditable()) {
      presenter.removeParcels(presenter.getSelectedParcels());
      presenter.clearSelection();
      presenter.setEditable(false);
      refreshView();
    } else {
      presenter.clearSelection();
      presenter.setEditable(true);
      refreshView();
    }
  }

  @Override
  public PickingContract getPresenter() {
    return presenter;
  }

  public void setPresenter(PickingContract presenter) {
    this.presenter = presenter;
  }

  @Override
  public int getLayoutId() {
    return R.layout.m18erptrdg_fragment_parcel;
  }
}
