/*
 * Shows a searchable, checkable list of product barcodes and reports the chosen ones back through
 * an event. initViews picks the data source, hands it to an STSearchAdapter and wires the
 * controls. Text typed in the search view filters the source list, Select All and Deselect All
 * replace the adapter's checked map, and Next posts the checked barcode strings as a
 * BarCodeSelectedEvent before leaving. The adapter calls onSelectionChanged so the fragment can
 * switch between the two select buttons. getSourceBarCodes repeats the source choice each time it
 * is needed.
 */
package com.zaldator.m18erptrdg.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18base.custom.view.SearchView;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.adapter.STSearchAdapter;
import com.zaldator.m18erptrdg.bean.stocktake.ProBarCode;
import com.zaldator.m18mobile.BarCodeListPresenter;
import com.zaldator.m18mobile.BarCodeSelectedEvent;
import com.zaldator.m18mobile.BaseFragment;
import com.zaldator.m18mobile.BasePresenter;
import com.zaldator.m18mobile.EventDispatcher;
import com.zaldator.m18mobile.OnSelectionChangeListener;
import com.zaldator.m18mobile.OnTextChangeListener;
import com.zaldator.m18mobile.ProductListPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class STSearchFragment extends BaseFragment implements OnSelectionChangeListener {

   @BindView(R.id.tv_title)
   public TextView tvTitle;
   @BindView(R.id.tv_search)
   public SearchView searchView;
   @BindView(R.id.tv_next)
   public TextView tvNext;
   @BindView(R.id.view_top)
   public View viewTop;
   @BindView(R.id.view_selector)
   public View viewSelector;
   @BindView(R.id.rv_search)
   public RecyclerView rvSearch;
   @BindView(R.id.tv_cancel)
   public AppCompatTextView tvCancel;
   @BindView(R.id.tv_select_all)
   public TextView tvSelectAll;
   @BindView(R.id.tv_deselect_all)
   public TextView tvDeselectAll;

   /**
    * Created in initViews, so the listeners and onSelectionChanged assume initViews has already
    * run.
    */
   private STSearchAdapter adapter;

   /**
    * The fragment has no presenter of its own; its data comes from the BarCodeListPresenter and
    * ProductListPresenter reached through findPresenter.
    */
   @Override
   public BasePresenter getPresenter() {
      return null;
   }

   @Override
   public int getLayoutId() {
      return R.layout.m18erptrdg_fragment_st_search;
   }

   @SuppressLint("SetTextI18n")
   @Override
   public void initViews() {
      tvTitle.setText(getString(R.string.m18base_search_label) + getString(R.string.m18erptrdg_button_product));

      tvCancel.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            handleBackPressed();
         }
      });

      viewTop.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            handleBackPressed();
         }
      });

      rvSearch.setLayoutManager(new LinearLayoutManager(context));
      // This choice must match getSourceBarCodes, because filtering, select-all and the selection
      // count all read the source again through that method.
      if (!findPresenter(BarCodeListPresenter.class).getProBarCodes().isEmpty()) {
         adapter = new STSearchAdapter(findPresenter(BarCodeListPresenter.class).getProBarCodes(), this);
      } else {
         adapter = new STSearchAdapter(findPresenter(ProductListPresenter.class).getProductBarCodes(), this);
      }
      adapter.bindToRecyclerView(rvSearch);
      tvNext.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // The map's values are the barcode strings, so the event carries strings rather than
            // ProBarCode objects; it is posted before the fragment closes.
            HashMap<ProBarCode, String> checked = adapter.getCheckedMap();
            List<String> list = new ArrayList<>(checked.values());
            EventDispatcher.getDefault().post(new BarCodeSelectedEvent(list));
            handleBackPressed();
         }
      });
      searchView.setOnTextChangeListener(new OnTextChangeListener() {
         @Override
         public void onTextChange(String s) {
            // Filters the full source rather than the rows now shown, so deleting characters
            // widens the list again. The match is a case-sensitive substring test, and an empty
            // query keeps every code.
            List<ProBarCode> list = new ArrayList<>();
            for (ProBarCode code : getSourceBarCodes()) {
               if (code.getBarCode().contains(s)) {
                  list.add(code);
               }
            }
            adapter.setNewData(list);
         }
      });

      tvSelectAll.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            tvSelectAll.setVisibility(View.GONE);
            tvDeselectAll.setVisibility(View.VISIBLE);
            // Checks every source code, including ones hidden by the current filter, keyed by the
            // code with its barcode string as the value.
            HashMap<ProBarCode, String> checked = new HashMap<>();
            for (ProBarCode code : getSourceBarCodes()) {
               checked.put(code, code.getBarCode());
            }
            adapter.setCheckedMap(checked);
            // The checked map is replaced directly, so the rows are redrawn here to show the new
            // check states.
            adapter.notifyDataSetChanged();
         }
      });

      tvDeselectAll.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            tvSelectAll.setVisibility(View.VISIBLE);
            tvDeselectAll.setVisibility(View.GONE);
            HashMap<ProBarCode, String> checked = new HashMap<>();
            adapter.setCheckedMap(checked);
            adapter.notifyDataSetChanged();
         }
      });
   }

   /**
    * Returns true when it closes the fragment: back to its parent when parentTag is set, otherwise
    * through the host's back handling if the host is an M18Activity. Returning false leaves the
    * handling to the caller.
    */
   @Override
   public boolean handleBackPressed() {
      if (!TextUtils.isEmpty(parentTag)) {
         popToParent();
         return true;
      }
      if (getHostActivity() instanceof M18Activity) {
         ((M18Activity) getHostActivity()).onBackPressedSupport();
         return true;
      }
      return false;
   }

   @Override
   public void onSelectionChanged() {
      // Compares counts only. With 5 source codes and 5 checked, Deselect All is shown; with 4
      // checked, Select All is shown.
      if (adapter.getCheckedMap().size() == getSourceBarCodes().size()) {
         tvSelectAll.setVisibility(View.GONE);
         tvDeselectAll.setVisibility(View.VISIBLE);
      } else {
         tvSelectAll.setVisibility(View.VISIBLE);
         tvDeselectAll.setVisibility(View.GONE);
      }
   }

   /**
    * The list the adapter was sourced from: barcodes when present, otherwise product barcodes.
    */
   private List<ProBarCode> getSourceBarCodes() {
      List<ProBarCode> codes = findPresenter(BarCodeListPresenter.class).getProBarCodes();
      if (!codes.isEmpty()) {
         return codes;
      }
      return findPresenter(ProductListPresenter.class).getProductBarCodes();
   }
}
