/*
 * Shows one order line read-only: a title with the product code, labelled value rows, client and
 * staff sections, a snapping horizontal photo strip and a user list, all read from an
 * OrderItemModel presenter. initPresenterView builds both adapters and then calls bindData.
 * onFragmentShown calls bindData again, so the screen reflects the presenter each time it comes
 * back into view. setPresenter has to run before the view is initialized, because bindData reads
 * the presenter at once.
 */
package com.zaldator.m18erpcore.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18erpcore.R;
import com.zaldator.m18erpcore.adapter.ProPhotoAdapter;
import com.zaldator.m18erpcore.adapter.UserAdapter;
import com.zaldator.m18erpcore.custom.CombineTextView;
import com.zaldator.m18mobile.BaseFragment3;
import com.zaldator.m18mobile.OrderItemModel;
import com.zaldator.m18mobile.OrderDetailView;

public class OrderHistoryDetailFragment extends BaseFragment3 implements OrderDetailView {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.ctv_order_code)
    public CombineTextView ctvOrderCode;
    @BindView(R.id.ctv_order_type)
    public CombineTextView ctvOrderType;
    @BindView(R.id.ctv_date)
    public CombineTextView ctvDate;
    @BindView(R.id.ctv_be_desc)
    public CombineTextView ctvBeDesc;
    @BindView(R.id.ctv_pro_code)
    public CombineTextView ctvProCode;
    @BindView(R.id.ctv_pro_desc)
    public CombineTextView ctvProDesc;
    @BindView(R.id.ctv_qty)
    public CombineTextView ctvQty;
    @BindView(R.id.ctv_unit_price)
    public CombineTextView ctvUnitPrice;
    @BindView(R.id.ctv_discount)
    public CombineTextView ctvDiscount;
    @BindView(R.id.ctv_amount)
    public CombineTextView ctvAmount;
    @BindView(R.id.label_cli)
    public TextView labelCli;
    @BindView(R.id.ctv_cli_code)
    public CombineTextView ctvCliCode;
    @BindView(R.id.ctv_cli_desc)
    public CombineTextView ctvCliDesc;
    @BindView(R.id.ctv_staff_code)
    public CombineTextView ctvStaffCode;
    @BindView(R.id.ctv_staff_desc)
    public CombineTextView ctvStaffDesc;
    @BindView(R.id.rv_photo)
    public RecyclerView rvPhoto;
    @BindView(R.id.rl_user_container)
    public RelativeLayout rlUserContainer;
    @BindView(R.id.rv_user)
    public RecyclerView rvUser;
    @BindView(R.id.ll_staff_container)
    public LinearLayout llStaffContainer;

    /**
     * Both adapters are created in initPresenterView before bindData first fills them.
     */
    public ProPhotoAdapter photoAdapter;
    public UserAdapter userAdapter;
    public OrderItemModel presenter;

    private void onBackClick(View view) {
        allowsBackPress();
    }

    @Override
    public int getLayoutId() {
        return R.layout.m18erpcore_fragment_order_history_detail;
    }

    @Override
    public void initPresenterView() {
        ivBack.setOnClickListener(this::onBackClick);
        // Photos scroll horizontally, and LinearSnapHelper settles the strip with an item centred
        // after a fling.
        rvPhoto.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        photoAdapter = new ProPhotoAdapter(null);
        photoAdapter.bindToRecyclerView(rvPhoto);
        LinearSnapHelper helper = new LinearSnapHelper();
        helper.attachToRecyclerView(rvPhoto);
        // Users go in a vertical list; both adapters start empty.
        rvUser.setLayoutManager(new LinearLayoutManager(getContext()));
        userAdapter = new UserAdapter(null);
        userAdapter.bindToRecyclerView(rvUser);
        // bindData goes last because it needs both adapters and all the bound views.
        bindData();
    }

    @Override
    public void onFragmentShown() {
        super.onFragmentShown();
        bindData();
    }

    /**
     * Each label is set together with its value, so the method can run repeatedly. The user list
     * is hidden and the staff section shown whatever the presenter returns.
     */
    public final void bindData() {
        tvTitle.setText(presenter.getProductCode());

        ctvOrderCode.setLabelText(R.string.m18erpcore_label_doc_no);
        ctvOrderCode.setValueText(presenter.getOrderCode());

        ctvOrderType.setLabelText(R.string.m18erpcore_label_order_type);
        ctvOrderType.setValueText(presenter.getOrderTypeMess());

        ctvDate.setLabelText(R.string.m18erpcore_label_date);
        ctvDate.setValueText(presenter.getTDate());

        ctvBeDesc.setLabelText(R.string.m18erpcore_label_business_entity);
        ctvBeDesc.setValueText(presenter.getBeDesc());

        ctvProCode.setLabelText(R.string.m18base_label_code);
        ctvProCode.setValueText(presenter.getProCode());

        ctvProDesc.setLabelText(R.string.m18erpcore_label_brief_description);
        ctvProDesc.setValueText(presenter.getBDesc());

        ctvQty.setLabelText(R.string.m18erpcore_label_quantity);
        ctvQty.setValueText(presenter.getQuantityText());

        ctvUnitPrice.setLabelText(R.string.m18erpcore_label_unit_price);
        ctvUnitPrice.setValueText(presenter.getUnitPriceText());

        // The label is the localized word with a literal suffix, so a resource reading "Discount"
        // shows as "Discount (%)".
        ctvDiscount.setLabelText(getString(R.string.m18erpcore_label_discount) + " (%)");
        ctvDiscount.setValueText(presenter.getDiscountText());

        ctvAmount.setLabelText(R.string.m18erpcore_label_amount);
        ctvAmount.setValueText(presenter.getAmountText());

        // The client heading uses customer wording only for CUSTOMER and vendor wording for any
        // other module node.
        labelCli.setText(presenter.getModuleNode() == ModuleNode.CUSTOMER ? R.string.m18erpcore_name_customer : R.string.m18erpcore_name_vendor);
        ctvCliCode.setLabelText(R.string.m18erpcore_label_code);
        ctvCliCode.setValueText(String.valueOf(presenter.getCliCode()));

        ctvCliDesc.setLabelText(R.string.m18erpcore_label_name);
        ctvCliDesc.setValueText(String.valueOf(presenter.getCliDesc()));

        ctvStaffCode.setLabelText(R.string.m18erpcore_label_code);
        ctvStaffCode.setValueText(presenter.getStaffCode());
        ctvStaffDesc.setLabelText(R.string.m18erpcore_label_name);
        ctvStaffDesc.setValueText(presenter.getStaffDesc());

        // setNewData replaces each adapter's list, so repeated bindData calls do not stack up
        // duplicate rows.
        photoAdapter.setNewData(presenter.getProPhotos());
        userAdapter.setNewData(presenter.getUsers());
        rlUserContainer.setVisibility(View.GONE);
        llStaffContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public OrderItemModel getPresenter() {
        return presenter;
    }

    public void setPresenter(OrderItemModel presenter) {
        this.presenter = presenter;
    }
}
